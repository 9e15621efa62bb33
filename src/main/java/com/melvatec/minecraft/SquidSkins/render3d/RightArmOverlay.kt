/*
 * Builds a second, slightly larger right arm whose texture coordinates point at another region of
 * the same texture, and hands them over in init as RightArm does. Only the three sizes and the v
 * values differ from RightArm.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

/**
 * The three sizes are RightArm's 4, 12 and 4, each times the same factor of about 1.0588, so the
 * box is larger on every axis; the other fourteen arguments match RightArm's exactly.
 */
class RightArmOverlay : CubeT(
    4.2352943f,
    12.705883f,
    4.2352943f,
    -6.0f,
    2.0f,
    0.0f,
    0.5f,
    1.0f,
    0.0f,
    0.0f,
    10.0f,
    -10.0f,
    -1.0f,
    20.0f,
    -20.0f,
    true,
    -1.0f
) {
    /**
     * Same layout as RightArm's array. All ten groups are RightArm's with v raised by 0.25 (16
     * pixels, LeftSleeveSkin), so 0.40625–0.5 becomes 0.65625–0.75.
     */
    var textureCoordinates: FloatArray = floatArrayOf(
        0.6875f,
        0.7500f,
        0.6875f,
        0.65625f,
        0.7500f,
        0.65625f,
        0.7500f,
        0.7500f,

        0.6875f,
        0.65625f,
        0.6875f,
        0.5625f,
        0.7500f,
        0.5625f,
        0.7500f,
        0.65625f,

        0.6875f,
        0.5625f,
        0.6875f,
        0.5000f,
        0.7500f,
        0.5000f,
        0.7500f,
        0.5625f,

        0.7500f,
        0.5625f,
        0.7500f,
        0.5000f,
        0.8125f,
        0.5000f,
        0.8125f,
        0.5625f,

        0.7500f,
        0.7500f,
        0.7500f,
        0.65625f,
        0.8125f,
        0.65625f,
        0.8125f,
        0.7500f,

        0.7500f,
        0.65625f,
        0.7500f,
        0.5625f,
        0.8125f,
        0.5625f,
        0.8125f,
        0.65625f,

        0.6250f,
        0.7500f,
        0.6250f,
        0.65625f,
        0.6875f,
        0.65625f,
        0.6875f,
        0.7500f,

        0.6250f,
        0.65625f,
        0.6250f,
        0.5625f,
        0.6875f,
        0.5625f,
        0.6875f,
        0.65625f,

        0.8125f,
        0.7500f,
        0.8125f,
        0.65625f,
        0.8750f,
        0.65625f,
        0.8750f,
        0.7500f,

        0.8125f,
        0.65625f,
        0.8125f,
        0.5625f,
        0.8750f,
        0.5625f,
        0.8750f,
        0.65625f
    )

    /**
     * Same ordering rule as RightArm's init: it must follow the property initializer so the array
     * is filled when passed.
     */
    init {
        addTextures(textureCoordinates)
    }
}
