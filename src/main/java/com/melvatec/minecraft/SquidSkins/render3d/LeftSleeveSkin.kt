/*
 * Pairs each left sleeve face with its rectangle on the skin image, labelled Left Arm Overlay.
 */
package com.melvatec.minecraft.Squidskins.render3d

enum class LeftSleeveSkin(
	val partId: Int,
	val displayName: String,
	val startX: Int,
	val startY: Int,
	val width: Int,
	val height: Int
) {
	FRONT(0, "Front", 44, 36, 4, 12),
	RIGHT(1, "Right", 40, 36, 4, 12),
	BACK(2, "Back", 52, 36, 4, 12),
	LEFT(3, "Left", 48, 36, 4, 12),
	/**
	 * Top and bottom sit in the row above the sides, at y 32 to 35.
	 */
	TOP(4, "Top", 44, 32, 4, 4),
	BOTTOM(5, "Bottom", 48, 32, 4, 4);

	val bodyPartSection: BodyPartSection
		get() = BodyPartSection("Left Arm Overlay", displayName, startX, startY, width, height)
}
