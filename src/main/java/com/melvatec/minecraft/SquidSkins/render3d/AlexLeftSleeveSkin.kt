/*
 * Gives BodyPart.ALEX_LEFT_SLEEVE its six face rectangles, labelled Left Arm Overlay.
 */
package com.melvatec.minecraft.Squidskins.render3d

/**
 * AlexLeftArmSkin 16 pixels lower, from x 40, y 32.
 */
enum class AlexLeftSleeveSkin(
    val partId: Int,
    val displayName: String,
    val startX: Int,
    val startY: Int,
    val width: Int,
    val height: Int
) {
    FRONT(0, "Front", 44, 36, 3, 12),
    RIGHT(1, "Right", 40, 36, 4, 12),
    /**
     * BACK starts at 51 = LEFT's 47 + 4, as the slim arm's sides run 4, 3, 4, 3 wide from x 40.
     */
    BACK(2, "Back", 51, 36, 3, 12),
    LEFT(3, "Left", 47, 36, 4, 12),
    TOP(4, "Top", 44, 32, 3, 4),
    BOTTOM(5, "Bottom", 47, 32, 3, 4);

    fun getBodyPartSection(): BodyPartSection {
        return BodyPartSection("Left Arm Overlay", displayName, startX, startY, width, height)
    }
}
