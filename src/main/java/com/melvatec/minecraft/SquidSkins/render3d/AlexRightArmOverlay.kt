/*
 * Builds a CubeT with AlexRightArm's arguments, except that the first three are scaled by about
 * 1.0588 (3.1764708 / 3). It registers an 80-float table when constructed.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

class AlexRightArmOverlay : CubeT(
    3.1764708f,
    12.705883f,
    4.2352943f,
    -5.5f,
    2f,
    0f,
    0.5f,
    1f,
    0f,
    0f,
    10f,
    -10f,
    -1f,
    20f,
    -20f,
    true,
    -1f
) {
    /**
     * Equals AlexRightArm's table with every second value raised by 0.25, so 0.5 becomes 0.75 and
     * 0.40625 becomes 0.65625; the other values are unchanged.
     */
    var textureCoordinates = floatArrayOf(
        0.6875f, 0.75f, 0.6875f, 0.65625f, 0.734375f, 0.65625f, 0.734375f, 0.75f,
        0.6875f, 0.65625f, 0.6875f, 0.5625f, 0.734375f, 0.5625f, 0.734375f, 0.65625f,
        0.6875f, 0.5625f, 0.6875f, 0.5f, 0.734375f, 0.5f, 0.734375f, 0.5625f,
        0.734375f, 0.5625f, 0.734375f, 0.5f, 0.78125f, 0.5f, 0.78125f, 0.5625f,
        0.734375f, 0.75f, 0.734375f, 0.65625f, 0.796875f, 0.65625f, 0.796875f, 0.75f,
        0.734375f, 0.65625f, 0.734375f, 0.5625f, 0.796875f, 0.5625f, 0.796875f, 0.65625f,
        0.625f, 0.75f, 0.625f, 0.65625f, 0.6875f, 0.65625f, 0.6875f, 0.75f,
        0.625f, 0.65625f, 0.625f, 0.5625f, 0.6875f, 0.5625f, 0.6875f, 0.65625f,
        0.796875f, 0.75f, 0.796875f, 0.65625f, 0.84375f, 0.65625f, 0.84375f, 0.75f,
        0.796875f, 0.65625f, 0.796875f, 0.5625f, 0.84375f, 0.5625f, 0.84375f, 0.65625f
    )

    /**
     * Relies on textureCoordinates already being set, which holds only while this block follows
     * its declaration.
     */
    init {
        addTextures(textureCoordinates)
    }
}
