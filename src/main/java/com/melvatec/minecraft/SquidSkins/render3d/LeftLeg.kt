package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

/**
 * The left leg.
 *
 * @see CubeT
 */

class LeftLeg : CubeT(
	/* width = */ 4.0f,
	/* height = */ 12.0f,
	/* depth = */ 4.0f,
	/* x = */ 2.0f,
	/* y = */ -10.0f,
	/* z = */ 0.0f,
	/* speed = */ 1.5f,
	/* axisX = */ 1.0f,
	/* axisY = */ 0.0f,
	/* axisZ = */ 0.0f,
	/* maxAngle = */ 30f,
	/* minAngle = */ -30f,
	/* secondSpeed = */ -1.5f,
	/* secondMax = */ 30f,
	/* secondMin = */ -30f,
	/* isCenter = */ true,
	/* bendSign = */ 1f
) {
	// UV coordinates, four (u, v) corners per face
	var textureCoordinates = floatArrayOf(
		0.3125f, 1.0f,
		0.3125f, 0.90625f,
		0.375f, 0.90625f,
		0.375f, 1.0f,

		0.3125f, 0.90625f,
		0.3125f, 0.8125f,
		0.375f, 0.8125f,
		0.375f, 0.90625f,

		0.3125f, 0.8125f,
		0.3125f, 0.75f,
		0.375f, 0.75f,
		0.375f, 0.8125f,

		0.375f, 0.8125f,
		0.375f, 0.75f,
		0.4375f, 0.75f,
		0.4375f, 0.8125f,

		0.375f, 1.0f,
		0.375f, 0.90625f,
		0.4375f, 0.90625f,
		0.4375f, 1.0f,

		0.375f, 0.90625f,
		0.375f, 0.8125f,
		0.4375f, 0.8125f,
		0.4375f, 0.90625f,

		0.25f, 1.0f,
		0.25f, 0.90625f,
		0.3125f, 0.90625f,
		0.3125f, 1.0f,

		0.25f, 0.90625f,
		0.25f, 0.8125f,
		0.3125f, 0.8125f,
		0.3125f, 0.90625f,

		0.4375f, 1.0f,
		0.4375f, 0.90625f,
		0.5f, 0.90625f,
		0.5f, 1.0f,

		0.4375f, 0.90625f,
		0.4375f, 0.8125f,
		0.5f, 0.8125f,
		0.5f, 0.90625f
	)

	/**
	 * Must stay below textureCoordinates, since Kotlin runs property initializers and init blocks
	 * in declaration order.
	 */
	init {
		// Passes ten groups of four (u, v) corners, 80 floats in all.
		addTextures(textureCoordinates)
	}
}
