package com.melvatec.minecraft.Squidskins.render3d

/**
 * Slim arm at x 40, y 16: front and back 3 wide, right and left 4 wide, top and bottom 3×4.
 */
enum class AlexLeftArmSkin(
    val partId: Int,
    val displayName: String,
    val startX: Int,
    val startY: Int,
    val width: Int,
    val height: Int
) {
    FRONT(0, "Front", 44, 20, 3, 12),
    RIGHT(1, "Right", 40, 20, 4, 12),
    BACK(2, "Back", 51, 20, 3, 12),
    LEFT(3, "Left", 47, 20, 4, 12),
    TOP(4, "Top", 44, 16, 3, 4),
    BOTTOM(5, "Bottom", 47, 16, 3, 4);

    fun getBodyPartSection(): BodyPartSection {
        return BodyPartSection("Left Arm", displayName, startX, startY, width, height)
    }
}
