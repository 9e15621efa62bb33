/*
 * Defines the see-through layer drawn over Body as a Cube of Body's size enlarged, at Body's
 * place. Its init hands the Cube 48 UV numbers: six faces of four corners of two.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.Cube

/**
 * Body's overlay: sizes are Body's times 18/17 (8 → 8.470588, 12 → 12.705883), same place.
 */
class Jacket : Cube(
    8.470588f,
    12.705883f,
    4.2352943f,
    0f,
    2.0f,
    0f,
    0f,
    0f,
    1f,
    0f,
    0f,
    0f
) {

    /**
     * Body's UVs 16 pixels lower (v + 0.25), as in JacketSkin.
     */
    var textureCoordinates: FloatArray = floatArrayOf(
        0.3125f, 0.75f, 0.3125f, 0.5625f, 0.4375f, 0.5625f, 0.4375f, 0.75f,
        0.3125f, 0.5625f, 0.3125f, 0.5f, 0.4375f, 0.5f, 0.4375f, 0.5625f,
        0.4375f, 0.5f, 0.4375f, 0.5625f, 0.5625f, 0.5625f, 0.5625f, 0.5f,
        0.4375f, 0.75f, 0.4375f, 0.5625f, 0.5f, 0.5625f, 0.5f, 0.75f,
        0.25f, 0.75f, 0.25f, 0.5625f, 0.3125f, 0.5625f, 0.3125f, 0.75f,
        0.5f, 0.75f, 0.5f, 0.5625f, 0.625f, 0.5625f, 0.625f, 0.75f
    )

    /**
     * Follows textureCoordinates, so the array is assigned before it is handed on.
     */
    init {
        addTextures(textureCoordinates)
    }
}
