package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

/**
 * Each size is 18/17 of AlexLeftArm's 3, 12 and 4 (3 × 18/17 ≈ 3.1764708). All other arguments
 * match AlexLeftArm.
 */
class AlexLeftArmOverlay : CubeT(
    3.1764708f,
    12.705883f,
    4.2352943f,
    5.5f,
    2f,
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
    -1f
) {

    /**
     * Same 80-float layout as AlexLeftArm, placed in the u range 0.75–1.0.
     */
    var textureCoordinates = floatArrayOf(
        0.8125f, 1.0f, 0.8125f, 0.90625f, 0.875f, 0.90625f, 0.875f, 1.0f,
        0.8125f, 0.90625f, 0.8125f, 0.8125f, 0.875f, 0.8125f, 0.875f, 0.90625f,
        0.8125f, 0.8125f, 0.8125f, 0.75f, 0.875f, 0.75f, 0.875f, 0.8125f,
        0.875f, 0.8125f, 0.875f, 0.75f, 0.9375f, 0.75f, 0.9375f, 0.8125f,
        0.875f, 1.0f, 0.875f, 0.90625f, 0.9375f, 0.90625f, 0.9375f, 1.0f,
        0.875f, 0.90625f, 0.875f, 0.8125f, 0.9375f, 0.8125f, 0.9375f, 0.90625f,
        0.75f, 1.0f, 0.75f, 0.90625f, 0.8125f, 0.90625f, 0.8125f, 1.0f,
        0.75f, 0.90625f, 0.75f, 0.8125f, 0.8125f, 0.8125f, 0.8125f, 0.90625f,
        0.9375f, 1.0f, 0.9375f, 0.90625f, 1.0f, 0.90625f, 1.0f, 1.0f,
        0.9375f, 0.90625f, 0.9375f, 0.8125f, 1.0f, 0.8125f, 1.0f, 0.90625f
    )

    /**
     * Must stay below textureCoordinates, or it would read an uninitialized property.
     */
    init {
        addTextures(textureCoordinates)
    }
}
