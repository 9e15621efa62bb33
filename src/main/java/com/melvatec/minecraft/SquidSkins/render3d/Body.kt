package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.Cube

/**
 * The torso; it does not move.
 */
class Body : Cube(
    8.0f,
    12.0f,
    4.0f,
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
     * Faces in Head's order and corner pattern, from BodySkin: front 20,20 8×12, top 20,16,
     * bottom 28,16, left 28,20, right 16,20, back 32,20 (pixels / 64).
     */
    var textureCoordinates: FloatArray = floatArrayOf(
        0.3125f, 0.5f, 0.3125f, 0.3125f, 0.4375f, 0.3125f, 0.4375f, 0.5f,
        0.3125f, 0.3125f, 0.3125f, 0.25f, 0.4375f, 0.25f, 0.4375f, 0.3125f,
        0.4375f, 0.25f, 0.4375f, 0.3125f, 0.5625f, 0.3125f, 0.5625f, 0.25f,
        0.4375f, 0.5f, 0.4375f, 0.3125f, 0.5f, 0.3125f, 0.5f, 0.5f,
        0.25f, 0.5f, 0.25f, 0.3125f, 0.3125f, 0.3125f, 0.3125f, 0.5f,
        0.5f, 0.5f, 0.5f, 0.3125f, 0.625f, 0.3125f, 0.625f, 0.5f
    )

    /**
     * Must stay below textureCoordinates, because initializers run in declaration order.
     */
    init {
        addTextures(textureCoordinates)
    }
}
