package com.melvatec.minecraft.Squidskins.render3d

/**
 * Sides 12 tall from y 20 (right 16, front 20, left 28, back 32); top and bottom 8×4 at y 16.
 */
enum class BodySkin(
    val partId: Int,
    val displayName: String,
    val startX: Int,
    val startY: Int,
    val width: Int,
    val height: Int
) {
    FRONT(0, "Front", 20, 20, 8, 12),
    RIGHT(1, "Right", 16, 20, 4, 12),
    BACK(2, "Back", 32, 20, 8, 12),
    LEFT(3, "Left", 28, 20, 4, 12),
    TOP(4, "Top", 20, 16, 8, 4),
    BOTTOM(5, "Bottom", 28, 16, 8, 4);

    fun getBodyPartSection(): BodyPartSection {
        return BodyPartSection("Body", displayName, startX, startY, width, height)
    }
}
