package com.melvatec.minecraft.Squidskins.render3d

/**
 * This uses the RightArmSkin layout moved to x 16: the sides start at 16, 20, 24 and 28 from y 52,
 * and the caps sit at y 48.
 */
enum class RightLegSkin(val partId: Int, val displayName: String, val startX: Int, val startY: Int, val width: Int, val height: Int) {
    FRONT(0, "Front", 20, 52, 4, 12),
    RIGHT(1, "Right", 16, 52, 4, 12),
    BACK(2, "Back", 28, 52, 4, 12),
    LEFT(3, "Left", 24, 52, 4, 12),
    TOP(4, "Top", 20, 48, 4, 4),
    BOTTOM(5, "Bottom", 24, 48, 4, 4);

    fun getBodyPartSection(): BodyPartSection {
        // Используем имя родительской части ("Right Leg") и отображаемое имя ("Front", "Left" и т.д.)
        return BodyPartSection("Right Leg", displayName, startX, startY, width, height)
    }
}
