/*
 * Converts degrees to radians; d2r(180f) gives π as a Float.
 */
package com.melvatec.minecraft.Squidskins.render3d

import kotlin.math.PI

object Utils {

    /** Degrees to radians. */
    fun d2r(degrees: Float): Float = degrees * PI.toFloat() / 180f
}
