package com.melvatec.minecraft.Squidskins.manager

import android.content.Context
import android.content.SharedPreferences

/**
 * Strings kept in one private SharedPreferences file, which survives restarts.
 */
object PrefManager {
    private const val PREFS_NAME = "squidskins_prefs"

    /**
     * Null when nothing was saved under key.
     */
    fun getString(context: Context, key: String): String? {
        return prefs(context).getString(key, null)
    }

    fun saveString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    private fun prefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}
