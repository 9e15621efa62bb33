/*
 * Declares an empty class with no state, so only its type carries meaning.
 */
package com.melvatec.minecraft.Squidskins.manager

class CanBeEditedEvent {

}
