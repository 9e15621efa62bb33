package com.melvatec.minecraft.Squidskins.render3d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES10
import android.opengl.GLUtils
import java.util.WeakHashMap
import javax.microedition.khronos.opengles.GL10

/**
 * Uploads skins as GL textures with nearest filtering, so pixels stay sharp. Each call must run
 * on the GL thread and returns the new texture id, or 0 when there is nothing to upload.
 */
object TextureHelper {

    /** Last id made by loadGLTextureFromBitmap for each context, deleted on the next upload. */
    private val bitmapTextures = WeakHashMap<GL10, Int>()

    fun loadTexture(context: Context, resId: Int): Int {
        if (resId == 0) return 0
        val options = BitmapFactory.Options().apply { inScaled = false }
        val bitmap = BitmapFactory.decodeResource(context.resources, resId, options) ?: return 0
        val id = upload(bitmap)
        bitmap.recycle()
        return id
    }

    /** The bitmap stays the caller's; it is not recycled. */
    fun loadGLTextureFromBitmap(bitmap: Bitmap?, gl: GL10): Int {
        if (bitmap == null || bitmap.isRecycled) return 0
        val ids = IntArray(1)
        gl.glGenTextures(1, ids, 0)
        gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0])
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST.toFloat())
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST.toFloat())
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0)
        val old = synchronized(bitmapTextures) { bitmapTextures.put(gl, ids[0]) }
        if (old != null && old != ids[0]) {
            gl.glDeleteTextures(1, intArrayOf(old), 0)
        }
        return ids[0]
    }

    /** Deletes oldTextureId once the file is decoded; if it cannot be, returns oldTextureId. */
    fun loadTextureFromFile(path: String?, oldTextureId: Int): Int {
        if (path == null) return oldTextureId
        val options = BitmapFactory.Options().apply { inScaled = false }
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return oldTextureId
        if (oldTextureId != 0) {
            GLES10.glDeleteTextures(1, intArrayOf(oldTextureId), 0)
        }
        val id = upload(bitmap)
        bitmap.recycle()
        return id
    }

    private fun upload(bitmap: Bitmap): Int {
        val ids = IntArray(1)
        GLES10.glGenTextures(1, ids, 0)
        GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, ids[0])
        GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_NEAREST.toFloat())
        GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_NEAREST.toFloat())
        GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmap, 0)
        return ids[0]
    }
}
