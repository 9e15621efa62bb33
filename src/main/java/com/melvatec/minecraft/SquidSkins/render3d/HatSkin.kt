/*
 * Names the hat layer's six faces as pixel rectangles in the skin image; getBodyPartSection turns
 * one into a BodyPartSection tagged "Hat".
 */
package com.melvatec.minecraft.Squidskins.render3d

enum class HatSkin(
    val partId: Int,
    val displayName: String,
    val startX: Int,
    val startY: Int,
    val width: Int,
    val height: Int
) {
    /**
     * Each x is the HeadSkin value plus 32 with y unchanged, e.g. FRONT 8 becomes 40.
     */
    FRONT(0, "Front", 40, 8, 8, 8),
    RIGHT(1, "Right", 32, 8, 8, 8),
    BACK(2, "Back", 56, 8, 8, 8),
    LEFT(3, "Left", 48, 8, 8, 8),
    TOP(4, "Top", 40, 0, 8, 8),
    BOTTOM(5, "Bottom", 48, 0, 8, 8);

    fun getBodyPartSection(): BodyPartSection {
        return BodyPartSection("Hat", displayName, startX, startY, width, height)
    }

}
