/*
 * Builds the textured 3D cube for the right leg. The fixed arguments passed to CubeT set its
 * shape, and a table of 80 UV floats (40 pairs, 10 quads) is handed to addTextures during
 * construction.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

/**
 * The first three arguments, 4, 12 and 4, are the only ones RightLegOverlay changes.
 */
class RightLeg : CubeT(
    4.0f,
    12.0f,
    4.0f,
    -2.0f,
    -10.0f,
    0.0f,
    -1.5f,
    1.0f,
    0.0f,
    0.0f,
    30.0f,
    -30.0f,
    1.5f,
    30.0f,
    -30.0f,
    true,
    1.0f
) {

    // UV coordinates, four (u, v) pairs per quad.
    var textureCoordinates = floatArrayOf(
        0.0625f, 0.5f, 0.0625f, 0.40625f, 0.125f, 0.40625f, 0.125f, 0.5f,
        0.0625f, 0.40625f, 0.0625f, 0.3125f, 0.125f, 0.3125f, 0.125f, 0.40625f,
        0.0625f, 0.3125f, 0.0625f, 0.25f, 0.125f, 0.25f, 0.125f, 0.3125f,
        0.125f, 0.3125f, 0.125f, 0.25f, 0.1875f, 0.25f, 0.1875f, 0.3125f,
        0.125f, 0.5f, 0.125f, 0.40625f, 0.1875f, 0.40625f, 0.1875f, 0.5f,
        0.125f, 0.40625f, 0.125f, 0.3125f, 0.1875f, 0.3125f, 0.1875f, 0.40625f,
        0.0f, 0.5f, 0.0f, 0.40625f, 0.0625f, 0.40625f, 0.0625f, 0.5f,
        0.0f, 0.40625f, 0.0f, 0.3125f, 0.0625f, 0.3125f, 0.0625f, 0.40625f,
        0.1875f, 0.5f, 0.1875f, 0.40625f, 0.25f, 0.40625f, 0.25f, 0.5f,
        0.1875f, 0.40625f, 0.1875f, 0.3125f, 0.25f, 0.3125f, 0.25f, 0.40625f
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so
     * textureCoordinates is already filled here; moved above the array, this block would pass
     * null.
     */
    init {
        // Apply the predefined texture coordinates to the appropriate faces of the cube.
        addTextures(this.textureCoordinates)
    }
}
