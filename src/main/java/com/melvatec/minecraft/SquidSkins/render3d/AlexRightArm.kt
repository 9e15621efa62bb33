/*
 * Defines a CubeT subclass that matches AlexLeftArm except for negated fourth, seventh and
 * thirteenth arguments (-5.5, 0.5, -1 instead of 5.5, -0.5, 1). It registers its own 80-float
 * table of ten rows of eight when built.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

class AlexRightArm : CubeT(
    3f,
    12f,
    4f,
    -5.5f,
    2f,
    0f,
    0.5f,
    1f,
    0f,
    0f,
    10f,
    -10f,
    -1f,
    20f,
    -20f,
    true,
    -1f
) {
    /**
     * AlexRightArmOverlay repeats this table with every second value raised by 0.25, so edits here
     * need matching edits there.
     */
    var textureCoordinates = floatArrayOf(
        0.6875f, 0.5f, 0.6875f, 0.40625f, 0.734375f, 0.40625f, 0.734375f, 0.5f,
        0.6875f, 0.40625f, 0.6875f, 0.3125f, 0.734375f, 0.3125f, 0.734375f, 0.40625f,
        0.6875f, 0.3125f, 0.6875f, 0.25f, 0.734375f, 0.25f, 0.734375f, 0.3125f,
        0.734375f, 0.3125f, 0.734375f, 0.25f, 0.78125f, 0.25f, 0.78125f, 0.3125f,
        0.734375f, 0.5f, 0.734375f, 0.40625f, 0.796875f, 0.40625f, 0.796875f, 0.5f,
        0.734375f, 0.40625f, 0.734375f, 0.3125f, 0.796875f, 0.3125f, 0.796875f, 0.40625f,
        0.625f, 0.5f, 0.625f, 0.40625f, 0.6875f, 0.40625f, 0.6875f, 0.5f,
        0.625f, 0.40625f, 0.625f, 0.3125f, 0.6875f, 0.3125f, 0.6875f, 0.40625f,
        0.796875f, 0.5f, 0.796875f, 0.40625f, 0.84375f, 0.40625f, 0.84375f, 0.5f,
        0.796875f, 0.40625f, 0.796875f, 0.3125f, 0.84375f, 0.3125f, 0.84375f, 0.40625f
    )

    /**
     * Must stay below the property, because Kotlin runs initializers in textual order and the
     * array must exist before addTextures reads it.
     */
    init {
        addTextures(textureCoordinates)
    }
}
