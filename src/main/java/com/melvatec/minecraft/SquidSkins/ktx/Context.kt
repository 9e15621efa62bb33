/*
 * Extends Context with a helper that returns the default display's height in pixels, scaled by a
 * fraction and rounded.
 */
package com.melvatec.minecraft.Squidskins.ktx

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

fun Context.getDisplayHeight(percents: Float = 1f):Int{
    return (Point().run {
        // If no WindowManager comes back, the Point stays (0,0) and the result is 0; for y=1921
        // and percents 0.5, 960.5 rounds to 961.
        ContextCompat.getSystemService(this@getDisplayHeight, WindowManager::class.java)?.defaultDisplay?.getSize(this)
        this.y
    } * percents).roundToInt()
}
