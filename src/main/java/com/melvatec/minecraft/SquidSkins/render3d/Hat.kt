package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.Cube

/**
 * Head's overlay: 8 × 18/17 = 8.470588 on each side; every other argument matches Head, so both
 * turn together.
 */
class Hat : Cube(
    8.470588f,
    8.470588f,
    8.470588f,
    0f,
    12.0f,
    0f,
    0.25f,
    0f,
    1f,
    0f,
    5f,
    -5f
) {

    /**
     * Head's UVs shifted 0.5 in u, which is 32 pixels to the right (HatSkin).
     */
    var textureCoordinates: FloatArray = floatArrayOf(
        0.625f, 0.25f, 0.625f, 0.125f, 0.75f, 0.125f, 0.75f, 0.25f,
        0.625f, 0.125f, 0.625f, 0.0f, 0.75f, 0.0f, 0.75f, 0.125f,
        0.75f, 0.0f, 0.75f, 0.125f, 0.875f, 0.125f, 0.875f, 0.0f,
        0.75f, 0.25f, 0.75f, 0.125f, 0.875f, 0.125f, 0.875f, 0.25f,
        0.5f, 0.25f, 0.5f, 0.125f, 0.625f, 0.125f, 0.625f, 0.25f,
        0.875f, 0.25f, 0.875f, 0.125f, 1.0f, 0.125f, 1.0f, 0.25f
    )

    init {
        addTextures(textureCoordinates)
    }
}
