package com.melvatec.minecraft.Squidskins.render3d

/**
 * The four 4×12 sides form one strip at y 52 (RIGHT 32, FRONT 36, LEFT 40, BACK 44); TOP and
 * BOTTOM are 4×4 at y 48.
 */
enum class RightArmSkin(val partId: Int, val displayName: String, val startX: Int, val startY: Int, val width: Int, val height: Int) {
    FRONT(0, "Front", 36, 52, 4, 12),
    RIGHT(1, "Right", 32, 52, 4, 12),
    BACK(2, "Back", 44, 52, 4, 12),
    LEFT(3, "Left", 40, 52, 4, 12),
    TOP(4, "Top", 36, 48, 4, 4),
    BOTTOM(5, "Bottom", 40, 48, 4, 4);

    fun getBodyPartSection(): BodyPartSection {
        // Используем имя родительской части ("Right Arm") и отображаемое имя ("Front", "Left" и т.д.)
        return BodyPartSection("Right Arm", displayName, startX, startY, width, height)
    }
}
