/*
 * Names the head's six faces as pixel rectangles in the skin image; getBodyPartSection turns one
 * into a BodyPartSection tagged "Head".
 */
package com.melvatec.minecraft.Squidskins.render3d

enum class HeadSkin(
    val partId: Int,
    val displayName: String,
    val startX: Int,
    val startY: Int,
    val width: Int,
    val height: Int
) {
    /**
     * partId runs 0 to 5 in the order front, right, back, left, top, bottom.
     */
    FRONT(0, "Front", 8, 8, 8, 8),
    RIGHT(1, "Right", 0, 8, 8, 8),
    BACK(2, "Back", 24, 8, 8, 8),
    LEFT(3, "Left", 16, 8, 8, 8),
    TOP(4, "Top", 8, 0, 8, 8),
    BOTTOM(5, "Bottom", 16, 0, 8, 8);

    fun getBodyPartSection(): BodyPartSection {
        return BodyPartSection("Head", displayName, startX, startY, width, height)
    }

}
