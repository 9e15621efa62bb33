/*
 * Maps a Model's path to asset file names and loads them. Preview images under preview/ become
 * Drawables, and source images under src/ become Bitmaps. Both are named after the path plus .png.
 */
package com.melvatec.minecraft.Squidskins.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.melvatec.minecraft.Squidskins.model.Model
import java.io.InputStream

object DrawableManager {

    fun drawable(context: Context, skinCharacter: Model): Drawable {
        val inputStream: InputStream = context.assets.open(previewPath(skinCharacter))
        // use closes the stream even if decoding throws; assets.open throws IOException when the
        // file is absent.
        return inputStream.use { Drawable.createFromStream(it, null) }
    }

    fun previewPath(skinCharacter: Model): String {
        return "preview/${skinCharacter.path}.png"
    }

    fun sourcePath(skinCharacter: Model): String {
        return "src/${skinCharacter.path}.png"
    }


    fun getName(skinCharacter: Model): String {
        return "${skinCharacter.path}.png"
    }

    /**
     * Reads the src/ image, not the preview; for path "a" it opens "src/a.png".
     */
    fun bitmap(context: Context,model: Model): Bitmap {
        val inputStream: InputStream = context.assets.open(sourcePath(model))
        return inputStream.use { BitmapFactory.decodeStream(it) }

    }
}
