package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

/**
 * Square: LeftLeg
 *
 * @see CubeT
 */

class LeftLeg : CubeT(
	/* width = */ 4.0f,
	/* height = */ 12.0f,
	/* depth = */ 4.0f,
	/* cubeMovingXShift = */ 2.0f,
	/* cubeMovingYShift = */ -10.0f,
	/* cubeMovingZShift = */ 0.0f,
	/* cubeRotationRx = */ 1.5f,
	/* cubeRotationRy = */ 1.0f,
	/* cubeRotationRz = */ 0.0f,
	/* leftXpercent = */ 0.0f,
	/* rightXPercent = */ 30f,
	/* topYPercent = */ -30f,
	/* bottomYPercent = */ -1.5f,
	/* frontZPercent = */ 30f,
	/* backZPercent = */ -30f,
	/* isCenter = */ true,
	/* scale = */ 1f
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
