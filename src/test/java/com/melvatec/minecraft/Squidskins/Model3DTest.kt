/*
 * Checks the 3D character the preview renders. Each test builds an MC3DRenderer with a
 * RecordingGl, calls onSurfaceCreated and onSurfaceChanged, and reads every onDrawFrame back as
 * drawn parts with their texture faces, swing and bend. Expected faces come from the BodyPart skin
 * sections through faces, partsOf and sectionsShownAs, so the geometry is compared with the skin
 * layout rather than with fixed numbers. The tests cover which parts classic and slim models draw,
 * hiding and showing parts, the running animation's limits, the model's rotation and the texture
 * upload.
 */
package com.melvatec.minecraft.Squidskins

import android.graphics.Bitmap

import com.melvatec.minecraft.Squidskins.render3d.BodyPart
import com.melvatec.minecraft.Squidskins.render3d.MC3DRenderer
import com.melvatec.minecraft.Squidskins.render3d.base.ModelPart

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The 3D model as the preview builds it (MC3DRenderer → GameModel → the parts), driven
 * through the renderer's three callbacks with a recording GL10.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Model3DTest {
    /**
     * One recorder serves every renderer in a test. frame clears its calls before drawing, so each
     * Frame holds only its own calls.
     */
    private val gl = RecordingGl()

    @After
    fun tearDown() = releaseApp()

    /** As PreviewDialog builds it, with the surface created and sized. */
    private fun preview(alex: Boolean) =
        MC3DRenderer(RuntimeEnvironment.getApplication(), R.raw.mhf_alex, alex).apply {
            onSurfaceCreated(gl.gl, object : EGLConfig() {})
            onSurfaceChanged(gl.gl, 1080, 1920)
        }

    @Test
    fun everyPartIsDrawnWithTheFacesOfItsOwnSkinSections() {
        for (alex in listOf(false, true)) {
            val frame = gl.frame(preview(alex))
            // Counting parts as well as comparing face sets catches a part drawn twice, which the
            // set comparison alone would hide.
            assertEquals(partsOf(alex).size, frame.parts.size)
            assertFaces("alex $alex", partsOf(alex).map(::faces).toSet(), frame.faces)
        }
    }

    @Test
    fun theJavaEditorsPartsShowTheFacesOfTheSectionsTheirKotlinTwinsShow() {
        for ((name, shownAs) in listOf("RightArm" to BodyPart.RIGHT_ARM, "RightArmOverlay" to BodyPart.RIGHT_SLEEVE, "RightLegOverlay" to BodyPart.RIGHT_LEG_OVERLAY)) {
            // The editor classes are looked up by name, and their constructor is made accessible
            // by reflection before an instance is built, so their drawing can be compared with the
            // body part they correspond to.
            val part = Class.forName("com.melvatec.editor.$name").getDeclaredConstructor().apply { isAccessible = true }.newInstance() as ModelPart
            gl.calls.clear()
            part.draw(gl.gl)
            // For a classic model each editor part must show the sections of the swapped side; for
            // example, RightArm must show what sectionsShownAs(RIGHT_ARM, false) gives, which is
            // the LEFT_ARM sections.
            assertEquals(name, faces(sectionsShownAs(shownAs, false)), DrawnPart(gl.calls).faces)
        }
    }

    @Test
    fun aHiddenPartIsNotDrawnUntilAllAreShownAgain() {
        for (alex in listOf(false, true)) {
            val renderer = preview(alex)
            val all = partsOf(alex).map(::faces).toSet()
            // ALEX_ parts are tried only with the slim model, because partsOf(false) contains none
            // of them.
            for (name in BodyPart.values().filter { alex || !it.name.startsWith("ALEX_") }) {
                renderer.model.hideBodyPart(name)
                // Hiding one part must remove exactly that part's faces from the full set, and
                // nothing else.
                assertFaces("$name alex $alex", all - setOf(faces(sectionsShownAs(name, alex))), gl.frame(renderer).faces)
                renderer.model.showAllBodyParts()
                assertFaces("shown again", all, gl.frame(renderer).faces)
            }
        }
    }

    @Test
    fun limbsSwingWithinTheirLimitsWhileRunningAndStayWhenNot() {
        val renderer = preview(false)
        // part with its overlay → swing limit, bend limit (degrees)
        val limits = mapOf(
            (BodyPart.HEAD to BodyPart.HAT) to (5f to 0f),
            (BodyPart.BODY to BodyPart.JACKET) to (0f to 0f),
            (BodyPart.LEFT_ARM to BodyPart.LEFT_SLEEVE) to (10f to 20f),
            (BodyPart.RIGHT_ARM to BodyPart.RIGHT_SLEEVE) to (10f to 20f),
            (BodyPart.LEFT_LEG to BodyPart.LEFT_LEG_OVERLAY) to (30f to 30f),
            (BodyPart.RIGHT_LEG to BodyPart.RIGHT_LEG_OVERLAY) to (30f to 30f)
        )
        renderer.model.running = true
        // Each of the 100 running frames is keyed by face list, so a part and its overlay can be
        // found in every frame regardless of drawing order.
        val frames = (1..100).map { gl.frame(renderer).parts.associateBy { it.faces } }
        for ((pair, limit) in limits) {
            val part = frames.map { it.getValue(faces(pair.first)) }
            val overlay = frames.map { it.getValue(faces(pair.second)) }
            // Within the 100 frames the swing must reach exactly minus and plus its limit: the
            // legs go from -30 to 30 degrees, the head to ±5, and the body stays at 0.
            assertEquals("${pair.first} swing", listOf(0f - limit.first, limit.first), listOf(part.minOf { it.swing }, part.maxOf { it.swing }))
            assertEquals("${pair.first} bend", limit.second, part.maxOf { Math.abs(it.bend) })
            // For every part that swings, consecutive frames must differ, so the animation
            // advances on each frame.
            if (limit.first > 0) part.zipWithNext { a, b -> assertNotEquals(a.swing, b.swing) }
            // An overlay must follow its part's swing and bend in every frame.
            assertEquals("${pair.second} keeps with its part", part.map { it.swing to it.bend }, overlay.map { it.swing to it.bend })
        }

        // With running off, two frames in a row must match each other and the last running frame,
        // so the pose freezes where it stopped instead of resetting.
        renderer.model.setRunning(false)
        val still = gl.frame(renderer).parts.map { it.swing to it.bend }
        assertEquals(still, gl.frame(renderer).parts.map { it.swing to it.bend })
        assertEquals(frames.last().values.map { it.swing to it.bend }, still)
    }

    @Test
    fun theModelIsTurnedAsTheEditorSetsAndTheNewSkinUploadedOnTheNextFrame() {
        // This renderer is built with the constructor that takes no raw skin resource; here its
        // texture comes from updateTexture.
        val renderer = MC3DRenderer(RuntimeEnvironment.getApplication(), false).apply {
            onSurfaceCreated(gl.gl, object : EGLConfig() {})
            onSurfaceChanged(gl.gl, 1080, 1920)
        }
        renderer.model.xRotation = 60
        renderer.model.yRotation = 90
        renderer.updateTexture(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))
        val first = gl.frame(renderer)
        // The turns are the glRotatef calls at depth one: the x rotation of 60 degrees about
        // (1,0,0) first, then the y rotation of 90 degrees about (0,1,0).
        assertEquals(listOf(listOf(60f, 1f, 0f, 0f), listOf(90f, 0f, 1f, 0f)), first.turns)
        // RecordingGl hands out texture ids from 1, so the first uploaded bitmap is id 1, and it
        // is the last texture bound in this frame.
        assertEquals(listOf(GL10.GL_TEXTURE_2D, 1), first.calls.last { it.first == "glBindTexture" }.second)
        // Both the minifying and the magnifying filter are set to nearest, in that order, and
        // nothing else is set with glTexParameterf.
        assertEquals(
            listOf(GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_TEXTURE_MAG_FILTER).map { listOf(GL10.GL_TEXTURE_2D, it, GL10.GL_NEAREST.toFloat()) },
            first.calls.filter { it.first == "glTexParameterf" }.map { it.second }
        )
        // A frame without a new bitmap generates no texture.
        assertEquals(0, gl.frame(renderer).calls.count { it.first == "glGenTextures" })

        renderer.updateTexture(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))
        val next = gl.frame(renderer)
        assertEquals(listOf(GL10.GL_TEXTURE_2D, 2), next.calls.last { it.first == "glBindTexture" }.second)
        // The second bitmap is uploaded as id 2 on the next frame, and that same frame's single
        // glDeleteTextures call removes id 1; its argument at index 1 is the id array.
        assertEquals(1, (next.calls.single { it.first == "glDeleteTextures" }.second[1] as IntArray)[0])
    }
}
