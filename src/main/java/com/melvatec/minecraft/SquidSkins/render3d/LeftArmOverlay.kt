/*
 * Builds the left arm's overlay as a CubeT with the same arguments as LeftArm except the first
 * three, which are LeftArm's 4, 12 and 4 each scaled by about 1.0588.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

class LeftArmOverlay : CubeT(
    4.2352943f,
    12.705883f,
    4.2352943f,
    6.0f,
    2.0f,
    0f,
    -0.5f,
    1f,
    0f,
    0f,
    10f,
    -10f,
    1f,
    20f,
    -20f,
    true,
    -1.0f
) {

    /**
     * Same quad layout as LeftArm, with every u shifted by 0.25 and every v unchanged, so 0.5625
     * becomes 0.8125 and the last column ends at 1.0.
     */
    var textureCoordinates: FloatArray = floatArrayOf(
        0.8125f, 1.0f, 0.8125f, 0.90625f, 0.8750f, 0.90625f, 0.8750f, 1.0f, 0.8125f, 0.90625f,
        0.8125f, 0.8125f, 0.8750f, 0.8125f, 0.8750f, 0.90625f, 0.8125f, 0.8125f, 0.8125f, 0.7500f,
        0.8750f, 0.7500f, 0.8750f, 0.8125f, 0.8750f, 0.8125f, 0.8750f, 0.7500f, 0.9375f, 0.75f,
        0.9375f, 0.8125f, 0.8750f, 1.0f, 0.8750f, 0.90625f, 0.9375f, 0.90625f, 0.9375f, 1.0f,
        0.8750f, 0.90625f, 0.8750f, 0.8125f, 0.9375f, 0.81250f, 0.9375f, 0.90625f, 0.75f, 1.0f,
        0.75f, 0.90625f, 0.81250f, 0.90625f, 0.81250f, 1.0f, 0.75f, 0.90625f, 0.75f, 0.8125f,
        0.81250f, 0.8125f, 0.81250f, 0.90625f, 0.9375f, 1.0f, 0.9375f, 0.90625f, 1.0f, 0.90625f,
        1.0f, 1.0f, 0.9375f, 0.90625f, 0.9375f, 0.8125f, 1.0f, 0.8125f, 1.0f, 0.90625f
    )

    init {
        addTextures(textureCoordinates)
    }
}
