package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.ModelPart
import javax.microedition.khronos.opengles.GL10

/**
 * The whole character. Base parts draw first, then the see-through overlays (hat, jacket,
 * sleeves, leg overlays) blended over them. An Alex model has the slim arms, which LEFT_ARM,
 * RIGHT_ARM, LEFT_SLEEVE and RIGHT_SLEEVE hide as well as their ALEX_ names.
 */
class GameModel(isAlexSkin: Boolean) {

    constructor(isAlexSkin: Boolean, resid: Int) : this(isAlexSkin) {
        selectedResource = resid
    }

    /** While true, every part moves one animation step per draw. */
    @set:JvmName("changeRunning")
    var running = false

    /** Tilt about x in degrees. */
    var xRotation = 0

    /** Turn about y in degrees. */
    var yRotation = 0

    /** Replaced, never changed in place, since the GL thread reads it while drawing. */
    @Volatile
    private var hidden: Set<BodyPart> = emptySet()

    private class Entry(val part: ModelPart, vararg names: BodyPart) {
        val names = names.toSet()
    }

    private val parts: List<Entry>
    private val overlays: List<Entry>

    init {
        val arms = if (isAlexSkin) {
            listOf(
                Entry(AlexLeftArm(), BodyPart.ALEX_LEFT_ARM, BodyPart.LEFT_ARM),
                Entry(AlexRightArm(), BodyPart.ALEX_RIGHT_ARM, BodyPart.RIGHT_ARM)
            )
        } else {
            listOf(Entry(LeftArm(), BodyPart.LEFT_ARM), Entry(RightArm(), BodyPart.RIGHT_ARM))
        }
        val sleeves = if (isAlexSkin) {
            listOf(
                Entry(AlexLeftArmOverlay(), BodyPart.ALEX_LEFT_SLEEVE, BodyPart.LEFT_SLEEVE),
                Entry(AlexRightArmOverlay(), BodyPart.ALEX_RIGHT_SLEEVE, BodyPart.RIGHT_SLEEVE)
            )
        } else {
            listOf(
                Entry(LeftArmOverlay(), BodyPart.LEFT_SLEEVE),
                Entry(RightArmOverlay(), BodyPart.RIGHT_SLEEVE)
            )
        }
        parts = listOf(
            Entry(Head(), BodyPart.HEAD),
            Entry(Body(), BodyPart.BODY),
            Entry(LeftLeg(), BodyPart.LEFT_LEG),
            Entry(RightLeg(), BodyPart.RIGHT_LEG)
        ) + arms
        overlays = listOf(
            Entry(Hat(), BodyPart.HAT),
            Entry(Jacket(), BodyPart.JACKET),
            Entry(LeftLegOverlay(), BodyPart.LEFT_LEG_OVERLAY),
            Entry(RightLegOverlay(), BodyPart.RIGHT_LEG_OVERLAY)
        ) + sleeves
    }

    fun setRunning(running: Boolean) {
        this.running = running
    }

    /** Stops drawing the part of that name until showAllBodyParts. */
    fun hideBodyPart(bodyPart: BodyPart) {
        hidden = hidden + bodyPart
    }

    fun showAllBodyParts() {
        hidden = emptySet()
    }

    /**
     * Hidden parts keep stepping, so each overlay stays in time with its part.
     */
    fun draw(gl: GL10) {
        gl.glRotatef(xRotation.toFloat(), 1f, 0f, 0f)
        gl.glRotatef(yRotation.toFloat(), 0f, 1f, 0f)
        if (running) {
            parts.forEach { it.part.step() }
            overlays.forEach { it.part.step() }
        }
        val hiddenNow = hidden
        parts.forEach { if (it.names.none(hiddenNow::contains)) it.part.draw(gl) }
        gl.glEnable(GL10.GL_BLEND)
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA)
        // Fully clear texels write no depth, so they hide nothing behind them.
        gl.glEnable(GL10.GL_ALPHA_TEST)
        gl.glAlphaFunc(GL10.GL_GREATER, 0f)
        overlays.forEach { if (it.names.none(hiddenNow::contains)) it.part.draw(gl) }
        gl.glDisable(GL10.GL_ALPHA_TEST)
        gl.glDisable(GL10.GL_BLEND)
    }

    companion object {
        /** Raw resource the renderer loads as the first texture (0 = none). */
        @JvmStatic
        var selectedResource = 0
    }
}
