package com.melvatec.minecraft.Squidskins.render3d.base

import javax.microedition.khronos.opengles.GL10

/**
 * One piece of the character that GameModel animates and draws.
 */
interface ModelPart {

    /** Moves the animation on by one frame. */
    fun step()

    /** Draws with the texture that is bound. */
    fun draw(gl: GL10)
}
