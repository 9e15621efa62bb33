package com.melvatec.minecraft.Squidskins.render3d

/**
 * This uses the RightArmSkin layout moved 16 pixels right: the sides start at x 48, 52, 56 and 60,
 * and TOP and BOTTOM sit at y 48.
 */
enum class RightSleeveSkin(val partId: Int, val displayName: String, val startX: Int, val startY: Int, val width: Int, val height: Int) {
    FRONT(0, "Front", 52, 52, 4, 12),
    RIGHT(1, "Right", 48, 52, 4, 12),
    BACK(2, "Back", 60, 52, 4, 12),
    LEFT(3, "Left", 56, 52, 4, 12),
    TOP(4, "Top", 52, 48, 4, 4),
    BOTTOM(5, "Bottom", 56, 48, 4, 4);

    fun getBodyPartSection(): BodyPartSection {
        // Используем имя родительской части ("Right Arm Overlay") и отображаемое имя ("Front", "Left" и т.д.)
        return BodyPartSection("Right Arm Overlay", displayName, startX, startY, width, height)
    }
}
