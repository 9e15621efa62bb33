package com.melvatec.minecraft.Squidskins.render3d

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT

/**
 * The left leg's overlay.
 *
 * @see CubeT
 */

class LeftLegOverlay : CubeT(
	/* width = */ 4.2352943f,
	/* height = */ 12.705883f,
	/* depth = */ 4.2352943f,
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
		0.0625f, 1.0f,
		0.0625f, 0.90625f,
		0.125f, 0.90625f,
		0.125f, 1.0f,

		0.0625f, 0.90625f,
		0.0625f, 0.8125f,
		0.125f, 0.8125f,
		0.125f, 0.90625f,

		0.0625f, 0.8125f,
		0.0625f, 0.75f,
		0.125f, 0.75f,
		0.125f, 0.8125f,

		0.125f, 0.8125f,
		0.125f, 0.75f,
		0.1875f, 0.75f,
		0.1875f, 0.8125f,

		0.125f, 1.0f,
		0.125f, 0.90625f,
		0.1875f, 0.90625f,
		0.1875f, 1.0f,

		0.125f, 0.90625f,
		0.125f, 0.8125f,
		0.1875f, 0.8125f,
		0.1875f, 0.90625f,

		0.0f, 1.0f,
		0.0f, 0.90625f,
		0.0625f, 0.90625f,
		0.0625f, 1.0f,

		0.0f, 0.90625f,
		0.0f, 0.8125f,
		0.0625f, 0.8125f,
		0.0625f, 0.90625f,

		0.1875f, 1.0f,
		0.1875f, 0.90625f,
		0.25f, 0.90625f,
		0.25f, 1.0f,

		0.1875f, 0.90625f,
		0.1875f, 0.8125f,
		0.25f, 0.8125f,
		0.25f, 0.90625f
	)

	/**
	 * Must stay below textureCoordinates, since Kotlin runs initializers and init blocks in
	 * declaration order.
	 */
	init {
		// Uses the same v rows as LeftLeg with every u 0.25 lower, e.g. 0.3125 becomes 0.0625. The
		// box is LeftLeg's size times 18/17 (4 → 4.2352943) with the same shifts and rotations.
		addTextures(textureCoordinates)
	}
}
