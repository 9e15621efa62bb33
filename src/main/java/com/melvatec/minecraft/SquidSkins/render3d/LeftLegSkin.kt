/*
 * Pairs each left leg face with its rectangle on the skin image.
 */
package com.melvatec.minecraft.Squidskins.render3d

enum class LeftLegSkin(
	val partId: Int,
	val displayName: String,
	val startX: Int,
	val startY: Int,
	val width: Int,
	val height: Int
) {
	/**
	 * The four side faces share one row at y 20, each 4 wide and 12 tall.
	 */
	FRONT(0, "Front", 4, 20, 4, 12),
	RIGHT(1, "Right", 0, 20, 4, 12),
	BACK(2, "Back", 12, 20, 4, 12),
	LEFT(3, "Left", 8, 20, 4, 12),
	TOP(4, "Top", 4, 16, 4, 4),
	BOTTOM(5, "Bottom", 8, 16, 4, 4);

	val bodyPartSection: BodyPartSection
		get() = BodyPartSection("Left Leg", displayName, startX, startY, width, height)
}
