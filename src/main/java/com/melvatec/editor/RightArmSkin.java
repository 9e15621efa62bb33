/*
 * Lists the six faces of the right arm, each with an id, a label and a pixel rectangle in the skin
 * texture. getBodyPartSection turns a face into a BodyPartSection labelled "Right Arm".
 */
package com.melvatec.editor;

import com.melvatec.minecraft.Squidskins.render3d.BodyPartSection;

public enum RightArmSkin {
    /**
     * The four sides sit side by side in row 52 at x 32, 36, 40 and 44, so BACK covers x 44 to 47
     * and y 52 to 63.
     */
    FRONT(0, "Front", 36, 52, 4, 12),
    RIGHT(1, "Right", 32, 52, 4, 12),
    BACK(2, "Back", 44, 52, 4, 12),
    LEFT(3, "Left", 40, 52, 4, 12),
    /**
     * Top and bottom are 4 by 4 squares in the row just above the sides.
     */
    TOP(4, "Top", 36, 48, 4, 4),
    BOTTOM(5, "Bottom", 40, 48, 4, 4);

    private int id;
    private int width, height;
    private String displayName;
    private int startX, startY;

    RightArmSkin(int id, String displayName, int startX, int startY, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.displayName = displayName;
        this.startX = startX;
        this.startY = startY;
    }

    int getPartId() { return id; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    String getDisplayName() { return displayName; }
    public int getStartX() { return startX; }
    public int getStartY() { return startY; }

    /**
     * Returns a new object on every call, built from this face's rectangle.
     */
    BodyPartSection getBodyPartSection() {
        return new BodyPartSection("Right Arm", displayName, startX, startY, width, height);
    }
}
