/*
 * Enumerates five actions; Undefined comes first, so its ordinal is 0.
 */
package com.melvatec.minecraft.Squidskins.dialog

enum class DialogAction {
    Undefined, Close, Edit, Save, Dismiss
}
