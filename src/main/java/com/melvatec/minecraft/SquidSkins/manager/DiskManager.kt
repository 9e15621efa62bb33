/*
 * Keeps the favourite Models in an in-memory list and mirrors it to preferences as JSON under one
 * key. initData fills the list from storage. saveModel and deleteFromSaved change the list and
 * rewrite all of it. getAllSaved and isFavorite only read it, so initData has to run first,
 * because the list starts empty.
 */
package com.melvatec.minecraft.Squidskins.manager

import android.app.Activity
import android.app.Application
import com.google.gson.Gson
import com.melvatec.minecraft.Squidskins.model.Model

object DiskManager {
    private val favList: ArrayList<Model> = arrayListOf()

    fun initData(application: Application) {
        val data = PrefManager.getString(application, "savedModelsToDisk")
        val prevFavorites =
            Gson().fromJson(data, ArrayList::class.java) as ArrayList<*>? ?: arrayListOf<Any>()
        // Filtering Model.values() keeps only stored names that still match a constant and orders
        // them by declaration, not save order; a name stored twice loads once.
        favList.addAll(
            ArrayList(Model.values().toList().filter {
                prevFavorites.contains(it.name)
            })
        )
    }

    fun getAllSaved(): ArrayList<Model> {
        // Returns the live list rather than a copy, so edits made through it are not written to
        // storage.
        return favList
    }

    fun saveModel(activity: Activity, model: Model) {
        favList.add(model)
        val data = Gson().toJson(favList)
        PrefManager.saveString(activity, "savedModelsToDisk", data)
    }

    fun deleteFromSaved(activity: Activity, model: Model) {
        // Removes only the first matching entry; an absent model changes nothing, but the list is
        // still rewritten.
        favList.remove(model)
        val data = Gson().toJson(favList)
        PrefManager.saveString(activity, "savedModelsToDisk", data)
    }

    fun isFavorite(model: Model): Boolean {
        return favList.contains(model)
    }
}
