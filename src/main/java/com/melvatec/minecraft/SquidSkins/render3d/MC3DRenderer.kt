package com.melvatec.minecraft.Squidskins.render3d

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.opengl.GLU
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.max
import kotlin.math.tan

class MC3DRenderer : GLSurfaceView.Renderer {
	private var mCharacterTexData = 0

	var model: GameModel
	private var mContext: Context
	var path: String? = null
	var changeSkinImage = false
	@Volatile
	var updateBitmapSkin = false
	@Volatile
	var skin: Bitmap? = null

	constructor(context: Context, isAlexSkin: Boolean) {
		mContext = context
		model = GameModel(isAlexSkin)
	}

	constructor(context: Context, resid: Int, isAlexSkin: Boolean) {
		mContext = context
		model = GameModel(isAlexSkin, resid)
	}

	override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
		// Runs again when the GL context is recreated and old texture ids are lost, so the texture
		// is reloaded here.
		mCharacterTexData = TextureHelper.loadTexture(mContext, GameModel.selectedResource)
		gl.apply {
			glEnable(GL10.GL_CULL_FACE)
			// Front faces are culled, so with default counter-clockwise winding only clockwise
			// faces draw.
			glCullFace(GL10.GL_FRONT)
			glShadeModel(GL10.GL_SMOOTH)
			glEnable(GL10.GL_DITHER)
			glEnable(GL10.GL_DEPTH_TEST)
			glDepthFunc(GL10.GL_LEQUAL)
			glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST)
		}
	}

	override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
		gl.glViewport(0, 0, width, height) //Reset current viewport
		gl.glMatrixMode(GL10.GL_PROJECTION) //Select projection matrix
		gl.glLoadIdentity() //Reset projection matrix
		//Calculate aspect ratio
		val ratio = width.toFloat() / height.toFloat()
		// The eye distance at which a 45° field of view spans exactly height units at z = 0. For
		// example, height 1000 gives 500 / tan(22.5°) ≈ 1207.
		val distZ = height / 2f / tan(Utils.d2r(22.5f))
		GLU.gluPerspective(gl, 45f, ratio, 0.5f, max(1500f, distZ))
		gl.glMatrixMode(GL10.GL_MODELVIEW)
		gl.glLoadIdentity()

		//Camera setting. 3 triplets: eye coords, center coords and up vector
		GLU.gluLookAt(gl, width / 2f, height / 2f, distZ, width / 2f, height / 2f, 0f, 0f, 1f, 0f)
		gl.glEnable(GL10.GL_LIGHTING)
		gl.glEnable(GL10.GL_LIGHT0)

		val lightAmbient = floatArrayOf(3.5f, 3.5f, 3.5f, 1f)
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, lightAmbient, 0)

		// w = 0: directional light along the view axis
		light0Position = floatArrayOf(0f, 0f, distZ, 0f)
		// Set after gluLookAt, so the light direction is transformed by the camera matrix. This
		// also overwrites the shared companion value.
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, light0Position, 0)
	}

	override fun onDrawFrame(gl: GL10) {
		// Texture loads run here on the GL thread; the flags only request them.
		if (changeSkinImage) {
			updateTexture(path)
			changeSkinImage = false
		}
		// The flag is cleared before the bitmap is read, so a bitmap stored meanwhile is uploaded
		// on the next frame.
		if (updateBitmapSkin) {
			updateBitmapSkin = false
			mCharacterTexData = TextureHelper.loadGLTextureFromBitmap(skin, gl)
		}
		gl.apply {
			glClear(GL10.GL_COLOR_BUFFER_BIT or GL10.GL_DEPTH_BUFFER_BIT)
			glEnable(GL10.GL_TEXTURE_2D)
			glLoadIdentity()
			glColor4f(
				/* red = */ 163f / 256f,
				/* green = */ 197f / 256f,
				/* blue = */ 57f / 256f,
				/* alpha = */ 1f
			)
			// Modelview restarts from identity each frame, so the model sits 60 units down -z.
			glTranslatef(0f, 0f, -60f)

			glPushMatrix()
			glBindTexture(GL10.GL_TEXTURE_2D, mCharacterTexData)
			model.draw(gl)
			glPopMatrix()

			glLoadIdentity()
		}
	}

	private fun updateTexture(path: String?) {
		mCharacterTexData = TextureHelper.loadTextureFromFile(path, mCharacterTexData)
	}

	/**
	 * Only stores the bitmap; the upload happens in the next onDrawFrame. The bitmap is stored
	 * before the flag is raised, so the GL thread never sees the flag with an older bitmap.
	 */
	fun updateTexture(bitmap: Bitmap?) {
		skin = bitmap
		updateBitmapSkin = true
	}

	companion object {
		var light0Position = floatArrayOf(0f, 0f, 100f, 0f)
	}
}
