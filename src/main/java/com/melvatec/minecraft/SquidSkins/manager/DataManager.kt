/*
 * Exposes all Model values in declaration order, plus the favourites DiskManager holds.
 */
package com.melvatec.minecraft.Squidskins.manager

import com.melvatec.minecraft.Squidskins.model.Model

object DataManager {

    fun data() = Model.values().toList()

    fun favorites(): List<Model> = DiskManager.getAllSaved()
}
