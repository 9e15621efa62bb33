/*
 * Lets an implementer receive a skin bitmap, which may be null.
 */
package com.melvatec.minecraft.Squidskins.render3d

import android.graphics.Bitmap

interface PixelGridUpdateListener {
	fun skinUpdated(bitmap: Bitmap?)
}
