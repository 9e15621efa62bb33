/*
 * Gives BodyPart.ALEX_RIGHT_SLEEVE its six face rectangles, labelled Right Arm Overlay.
 */
package com.melvatec.minecraft.Squidskins.render3d

/**
 * AlexRightArmSkin 16 pixels to the right, from x 48, y 48.
 */
enum class AlexRightSleeveSkin(
    val partId: Int,
    val displayName: String,
    val startX: Int,
    val startY: Int,
    val width: Int,
    val height: Int
) {
    /**
     * FRONT x 52 is AlexRightArmSkin's 36 + 16; y and every width and height match that enum.
     */
    FRONT(0, "Front", 52, 52, 3, 12),
    RIGHT(1, "Right", 48, 52, 4, 12),
    BACK(2, "Back", 59, 52, 3, 12),
    LEFT(3, "Left", 55, 52, 4, 12),
    TOP(4, "Top", 52, 48, 3, 4),
    BOTTOM(5, "Bottom", 55, 48, 3, 4);

    fun getBodyPartSection(): BodyPartSection {
        return BodyPartSection("Right Arm Overlay", displayName, startX, startY, width, height)
    }
}
