/*
 * Defines a CubeT subclass with fixed constructor arguments that registers an 80-float texture
 * table of ten rows of eight through addTextures when built. It matches AlexRightArm except for
 * the signs of the fourth, seventh and thirteenth constructor arguments.
 */
package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

class AlexLeftArm : CubeT(3f, 12f, 4f, 5.5f, 2f, 0f, -0.5f, 1f, 0f, 0f, 10f, -10f, 1f, 20f, -20f, true, -1f) {
    var textureCoordinates = floatArrayOf(
        0.5625f, 1.0f, 0.5625f, 0.90625f, 0.609375f, 0.90625f, 0.609375f, 1.0f,
        0.5625f, 0.90625f, 0.5625f, 0.8125f, 0.609375f, 0.8125f, 0.609375f, 0.90625f,
        0.5625f, 0.8125f, 0.5625f, 0.75f, 0.609375f, 0.75f, 0.609375f, 0.8125f,
        0.609375f, 0.8125f, 0.609375f, 0.75f, 0.65625f, 0.75f, 0.65625f, 0.8125f,
        0.609375f, 1.0f, 0.609375f, 0.90625f, 0.671875f, 0.90625f, 0.671875f, 1.0f,
        0.609375f, 0.90625f, 0.609375f, 0.8125f, 0.671875f, 0.8125f, 0.671875f, 0.90625f,
        0.5f, 1.0f, 0.5f, 0.90625f, 0.5625f, 0.90625f, 0.5625f, 1.0f,
        0.5f, 0.90625f, 0.5f, 0.8125f, 0.5625f, 0.8125f, 0.5625f, 0.90625f,
        0.671875f, 1.0f, 0.671875f, 0.90625f, 0.71875f, 0.90625f, 0.71875f, 1.0f,
        0.671875f, 0.90625f, 0.671875f, 0.8125f, 0.71875f, 0.8125f, 0.71875f, 0.90625f
    )

    /**
     * Must stay below the textureCoordinates declaration, because Kotlin runs property
     * initializers and init blocks in textual order.
     */
    init {
        addTextures(textureCoordinates)
    }
}
