/*
 * Pairs each left leg overlay face with its rectangle on the skin image.
 */
package com.melvatec.minecraft.Squidskins.render3d

enum class LeftLegOverlaySkin(
	val partId: Int,
	val displayName: String,
	val startX: Int,
	val startY: Int,
	val width: Int,
	val height: Int
) {
	FRONT(0, "Front", 4, 36, 4, 12),
	RIGHT(1, "Right", 0, 36, 4, 12),
	BACK(2, "Back", 12, 36, 4, 12),
	LEFT(3, "Left", 8, 36, 4, 12),
	TOP(4, "Top", 4, 32, 4, 4),
	BOTTOM(5, "Bottom", 8, 32, 4, 4);

	/**
	 * A new section is built on every read. For example, FRONT covers x 4 to 7 and y 36 to 47.
	 */
	val bodyPartSection: BodyPartSection
		get() = BodyPartSection("Left Leg Overlay", displayName, startX, startY, width, height)
}
