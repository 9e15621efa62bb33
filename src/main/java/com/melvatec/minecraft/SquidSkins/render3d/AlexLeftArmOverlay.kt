/*
 * Builds a CubeT with the same arguments as AlexLeftArm from the fourth on. Its first three values
 * are AlexLeftArm's 3, 12 and 4, each multiplied by about 1.0588 (3.1764708 / 3). It registers its
 * own 80-float table when constructed.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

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
     * AlexLeftArm's 80 floats with u + 0.25 (16 pixels, AlexRightSleeveSkin).
     */
    var textureCoordinates = floatArrayOf(
        0.8125f, 1.0f, 0.8125f, 0.90625f, 0.859375f, 0.90625f, 0.859375f, 1.0f,
        0.8125f, 0.90625f, 0.8125f, 0.8125f, 0.859375f, 0.8125f, 0.859375f, 0.90625f,
        0.8125f, 0.8125f, 0.8125f, 0.75f, 0.859375f, 0.75f, 0.859375f, 0.8125f,
        0.859375f, 0.8125f, 0.859375f, 0.75f, 0.90625f, 0.75f, 0.90625f, 0.8125f,
        0.859375f, 1.0f, 0.859375f, 0.90625f, 0.921875f, 0.90625f, 0.921875f, 1.0f,
        0.859375f, 0.90625f, 0.859375f, 0.8125f, 0.921875f, 0.8125f, 0.921875f, 0.90625f,
        0.75f, 1.0f, 0.75f, 0.90625f, 0.8125f, 0.90625f, 0.8125f, 1.0f,
        0.75f, 0.90625f, 0.75f, 0.8125f, 0.8125f, 0.8125f, 0.8125f, 0.90625f,
        0.921875f, 1.0f, 0.921875f, 0.90625f, 0.96875f, 0.90625f, 0.96875f, 1.0f,
        0.921875f, 0.90625f, 0.921875f, 0.8125f, 0.96875f, 0.8125f, 0.96875f, 0.90625f
    )

    /**
     * Runs after the CubeT constructor and after textureCoordinates is set; placed above the
     * property, the read would not compile, since Kotlin initializes in declaration order.
     */
    init {
        addTextures(textureCoordinates)
    }
}
