/*
 * Gives each of the left arm's six faces its rectangle on the skin picture, returned as a
 * BodyPartSection named "Left Arm".
 */
package com.melvatec.minecraft.Squidskins.render3d

/**
 * LeftLegSkin's layout at x 40–56: sides 4×12 from y 20, top and bottom 4×4 at y 16.
 */
enum class LeftArmSkin(
    val partId: Int,
    val displayName: String,
    val startX: Int,
    val startY: Int,
    val width: Int,
    val height: Int
) {
    FRONT(0, "Front", 44, 20, 4, 12),
    RIGHT(1, "Right", 40, 20, 4, 12),
    BACK(2, "Back", 52, 20, 4, 12),
    LEFT(3, "Left", 48, 20, 4, 12),
    /**
     * Top covers x 44–48 and bottom x 48–52, both at y 16–20, above the front and left sides.
     */
    TOP(4, "Top", 44, 16, 4, 4),
    BOTTOM(5, "Bottom", 48, 16, 4, 4);

    fun getBodyPartSection(): BodyPartSection {
        return BodyPartSection("Left Arm", displayName, startX, startY, width, height)
    }
}
