/*
 * Builds a slightly larger cube for the right leg with its own UV table, constructed the same way
 * as RightLeg.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

/**
 * Each of the first three sizes is RightLeg's scaled by one factor (4.2352943 / 4 = 12.705883 / 12
 * ≈ 1.0588), so the shell stays proportional. The other fourteen arguments match RightLeg.
 */
class RightLegOverlay : CubeT(
    4.2352943f,
    12.705883f,
    4.2352943f,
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
        0.0625f, 0.75f, 0.0625f, 0.65625f, 0.125f, 0.65625f, 0.125f, 0.75f,
        0.0625f, 0.65625f, 0.0625f, 0.5625f, 0.125f, 0.5625f, 0.125f, 0.65625f,
        0.0625f, 0.5625f, 0.0625f, 0.5f, 0.125f, 0.5f, 0.125f, 0.5625f,
        0.125f, 0.5625f, 0.125f, 0.5f, 0.1875f, 0.5f, 0.1875f, 0.5625f,
        0.125f, 0.75f, 0.125f, 0.65625f, 0.1875f, 0.65625f, 0.1875f, 0.75f,
        0.125f, 0.65625f, 0.125f, 0.5625f, 0.1875f, 0.5625f, 0.1875f, 0.65625f,
        0.0f, 0.75f, 0.0f, 0.65625f, 0.0625f, 0.65625f, 0.0625f, 0.75f,
        0.0f, 0.65625f, 0.0f, 0.5625f, 0.0625f, 0.5625f, 0.0625f, 0.65625f,
        0.1875f, 0.75f, 0.1875f, 0.65625f, 0.25f, 0.65625f, 0.25f, 0.75f,
        0.1875f, 0.65625f, 0.1875f, 0.5625f, 0.25f, 0.5625f, 0.25f, 0.65625f
    )

    /**
     * The table repeats RightLeg's u values with every v raised by 0.25 (0.5 becomes 0.75). It
     * must stay declared above this block.
     */
    init {
        // Apply the predefined texture coordinates to the appropriate faces of the cube.
        addTextures(this.textureCoordinates)
    }
}
