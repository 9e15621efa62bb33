/*
 * Gives BodyPart.ALEX_RIGHT_ARM its six face rectangles, labelled Right Arm.
 */
package com.melvatec.minecraft.Squidskins.render3d

/**
 * AlexLeftArmSkin's layout from x 32, y 48.
 */
enum class AlexRightArmSkin(
    val partId: Int,
    val displayName: String,
    val startX: Int,
    val startY: Int,
    val width: Int,
    val height: Int
) {
    /**
     * Each x is AlexLeftArmSkin's minus 8 and each y is AlexLeftArmSkin's plus 32, e.g. FRONT
     * 44,20 becomes 36,52.
     */
    FRONT(0, "Front", 36, 52, 3, 12),
    RIGHT(1, "Right", 32, 52, 4, 12),
    BACK(2, "Back", 43, 52, 3, 12),
    LEFT(3, "Left", 39, 52, 4, 12),
    TOP(4, "Top", 36, 48, 3, 4),
    BOTTOM(5, "Bottom", 39, 48, 3, 4);

    fun getBodyPartSection(): BodyPartSection {
        return BodyPartSection("Right Arm", displayName, startX, startY, width, height)
    }
}
