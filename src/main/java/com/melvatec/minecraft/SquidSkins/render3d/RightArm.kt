/*
 * Builds the right arm as a CubeT and attaches its texture coordinates once construction reaches
 * the init block. The coordinate table is handed over whole; the superclass constructor runs first
 * and does not see it.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

/**
 * Right arm model.
 */
class RightArm : CubeT(4.0f, 12.0f, 4.0f, -6.0f, 2.0f, 0.0f, 0.5f, 1.0f, 0.0f, 0.0f, 10.0f, -10.0f, -1.0f, 20.0f, -20.0f, true, -1.0f) {
    /**
     * Ten groups of four (u, v) corners, 80 floats, each ordered (u0, v1), (u0, v0), (u1, v0),
     * (u1, v1) with v0 < v1. Groups are 0.0625 wide; the taller regions are split into two groups
     * of 0.09375 each, so 0.3125–0.5 appears as 0.40625–0.5 and 0.3125–0.40625.
     */
    var textureCoordinates: FloatArray = floatArrayOf(
        0.6875f,
        0.50000f,
        0.6875f,
        0.40625f,
        0.7500f,
        0.40625f,
        0.7500f,
        0.5000f,

        0.6875f,
        0.40625f,
        0.6875f,
        0.3125f,
        0.7500f,
        0.3125f,
        0.7500f,
        0.40625f,

        0.6875f,
        0.3125f,
        0.6875f,
        0.2500f,
        0.7500f,
        0.2500f,
        0.7500f,
        0.3125f,

        0.7500f,
        0.3125f,
        0.7500f,
        0.2500f,
        0.8125f,
        0.2500f,
        0.8125f,
        0.3125f,

        0.7500f,
        0.5000f,
        0.7500f,
        0.40625f,
        0.8125f,
        0.40625f,
        0.8125f,
        0.5000f,

        0.7500f,
        0.40625f,
        0.7500f,
        0.3125f,
        0.8125f,
        0.3125f,
        0.8125f,
        0.40625f,

        0.6250f,
        0.5000f,
        0.6250f,
        0.40625f,
        0.6875f,
        0.40625f,
        0.6875f,
        0.5000f,

        0.6250f,
        0.40625f,
        0.6250f,
        0.3125f,
        0.6875f,
        0.3125f,
        0.6875f,
        0.40625f,

        0.8125f,
        0.5000f,
        0.8125f,
        0.40625f,
        0.8750f,
        0.40625f,
        0.8750f,
        0.5000f,

        0.8125f,
        0.40625f,
        0.8125f,
        0.3125f,
        0.8750f,
        0.3125f,
        0.8750f,
        0.40625f
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this must stay
     * below textureCoordinates for the array to be filled when it is passed.
     */
    init {
        addTextures(textureCoordinates)
    }
}
