/*
 * Builds the left arm as a CubeT from fixed constructor values and hands it ten textured quads at
 * construction.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

class LeftArm : CubeT(
    4.0f,
    12.0f,
    4.0f,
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
    true, -1.0f
) {
    /**
     * Holds 40 u,v pairs forming ten quads of four corners. Four columns, each 0.0625 wide between
     * u 0.5 and 0.75, are each split at v 0.90625 into two quads covering 0.8125 to 1.0. Two more
     * quads sit in the band from v 0.75 to 0.8125.
     */
    var textureCoordinates: FloatArray = floatArrayOf(

        0.5625f, 1.0f, 0.5625f, 0.90625f, 0.6250f, 0.90625f, 0.6250f, 1.0f, 0.5625f, 0.90625f,
        0.5625f, 0.8125f, 0.6250f, 0.8125f, 0.6250f, 0.90625f, 0.5625f, 0.8125f, 0.5625f, 0.7500f,
        0.6250f, 0.7500f, 0.6250f, 0.8125f, 0.6250f, 0.8125f, 0.6250f, 0.7500f, 0.6875f, 0.75f,
        0.6875f, 0.8125f, 0.6250f, 1.0f, 0.6250f, 0.90625f, 0.6875f, 0.90625f, 0.6875f, 1.0f,
        0.6250f, 0.90625f, 0.6250f, 0.8125f, 0.6875f, 0.81250f, 0.6875f, 0.90625f, 0.5f, 1.0f,
        0.5f, 0.90625f, 0.56250f, 0.90625f, 0.56250f, 1.0f, 0.5f, 0.90625f, 0.5f, 0.8125f,
        0.56250f, 0.8125f, 0.56250f, 0.90625f, 0.6875f, 1.0f, 0.6875f, 0.90625f, 0.75f, 0.90625f,
        0.75f, 1.0f, 0.6875f, 0.90625f, 0.6875f, 0.8125f, 0.75f, 0.8125f, 0.75f, 0.90625f
    )

    init {
        addTextures(textureCoordinates)
    }
}
