/*
 * Gives each face of the right leg overlay its rectangle on the skin picture and wraps it as a
 * BodyPartSection.
 */
package com.melvatec.minecraft.Squidskins.render3d

/**
 * RightLegSkin's layout 16 pixels to the left, at x 0–16, y 48–64.
 */
enum class RightLegOverlaySkin(
    val partId: Int,
    val displayName: String,
    val startX: Int,
    val startY: Int,
    val width: Int,
    val height: Int
) {
    /**
     * Sides run right 0–4, front 4–8, left 8–12, back 12–16, all at y 52–64; top and bottom sit at
     * y 48–52.
     */
    FRONT(0, "Front", 4, 52, 4, 12),
    RIGHT(1, "Right", 0, 52, 4, 12),
    BACK(2, "Back", 12, 52, 4, 12),
    LEFT(3, "Left", 8, 52, 4, 12),
    TOP(4, "Top", 4, 48, 4, 4),
    BOTTOM(5, "Bottom", 8, 48, 4, 4);

    fun getBodyPartSection(): BodyPartSection {
        return BodyPartSection("Right Leg Overlay", displayName, startX, startY, width, height)
    }
}
