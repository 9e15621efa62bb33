/*
 * Gives each of the jacket's six faces its rectangle on the skin picture and wraps it as a
 * BodyPartSection.
 */
package com.melvatec.minecraft.Squidskins.render3d

/**
 * BodySkin 16 pixels lower: sides from y 36, top and bottom at y 32.
 */
enum class JacketSkin(
    val partId: Int,
    val displayName: String,
    val startX: Int,
    val startY: Int,
    val width: Int,
    val height: Int
) {
    /**
     * The four sides form one strip over x 16–40: right 16–20, front 20–28, left 28–32, back
     * 32–40.
     */
    FRONT(0, "Front", 20, 36, 8, 12),
    RIGHT(1, "Right", 16, 36, 4, 12),
    BACK(2, "Back", 32, 36, 8, 12),
    LEFT(3, "Left", 28, 36, 4, 12),
    TOP(4, "Top", 20, 32, 8, 4),
    BOTTOM(5, "Bottom", 28, 32, 8, 4);

    fun getBodyPartSection(): BodyPartSection {
        return BodyPartSection("Jacket", displayName, startX, startY, width, height)
    }
}
