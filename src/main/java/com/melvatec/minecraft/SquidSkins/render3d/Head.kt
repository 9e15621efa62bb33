/*
 * Builds the head as a Cube from fixed constructor values and registers its texture coordinates at
 * construction.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.Cube

class Head : Cube(
    8.0f,
    8.0f,
    8.0f,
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
     * Holds 24 u,v pairs, four per face over six faces; the first face spans 0.125 to 0.25 on both
     * axes.
     */
    var textureCoordinates: FloatArray = floatArrayOf(
        0.1250f, 0.25f, 0.1250f, 0.1250f, 0.25f, 0.1250f, 0.25f, 0.25f, 0.1250f, 0.1250f, 0.1250f, 0.0f,
        0.25f, 0.0f, 0.25f, 0.1250f, 0.25f, 0.1250f, 0.25f, 0.0f, 0.3750f, 0.0f, 0.3750f, 0.1250f,
        0.25f, 0.25f, 0.25f, 0.1250f, 0.3750f, 0.1250f, 0.3750f, 0.25f, 0.0f, 0.25f, 0.0f, 0.1250f,
        0.1250f, 0.1250f, 0.1250f, 0.25f, 0.3750f, 0.25f, 0.3750f, 0.1250f, 0.50f, 0.1250f, 0.50f, 0.25f
    )

    /**
     * Must come after the array's declaration, since initializers run in source order and the
     * array would otherwise still be unset here.
     */
    init {
        addTextures(textureCoordinates)
    }
}
