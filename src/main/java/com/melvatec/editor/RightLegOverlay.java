/*
 * Builds the right leg's outer sleeve as a CubeT with the same scaled size as RightArmOverlay, but
 * with its own position and remaining constructor values.
 */
package com.melvatec.editor;

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT;

class RightLegOverlay extends CubeT {

    float[] textureCoordinates;
    RightLegOverlay() {
        super(4.2352943f, 12.705883f, 4.2352943f, -2f, -10f, 0f, -1.5f, 1f, 0f, 0f, 30f, -30f, 1.5f, 30f, -30f, true, 1f);
        // The layout matches RightArmOverlay's coordinates moved left by 0.625 in u, for example
        // 0.6875 becoming 0.0625, with v kept in 0.5 to 0.75.
        textureCoordinates = new float[]{
                0.0625f, 0.75f,  0.0625f, 0.65625f, 0.125f, 0.65625f, 0.125f, 0.75f,
                0.0625f, 0.65625f,  0.0625f, 0.5625f, 0.125f, 0.5625f, 0.125f, 0.65625f,
                0.0625f, 0.5625f,  0.0625f, 0.5f, 0.125f, 0.5f, 0.125f, 0.5625f,
                0.125f, 0.5625f,  0.125f, 0.5f, 0.1875f, 0.5f, 0.1875f, 0.5625f,
                0.125f, 0.75f,  0.125f, 0.65625f, 0.1875f, 0.65625f, 0.1875f, 0.75f,
                0.125f, 0.65625f,  0.125f, 0.5625f, 0.1875f, 0.5625f, 0.1875f, 0.65625f,
                0f, 0.75f,  0f, 0.65625f, 0.0625f, 0.65625f, 0.0625f, 0.75f,
                0f, 0.65625f,  0f, 0.5625f, 0.0625f, 0.5625f, 0.0625f, 0.65625f,
                0.1875f, 0.75f,  0.1875f, 0.65625f, 0.25f, 0.65625f, 0.25f, 0.75f,
                0.1875f, 0.65625f,  0.1875f, 0.5625f, 0.25f, 0.5625f, 0.25f, 0.65625f
        };

        // Coordinates are passed in the same ten-group order as the arm cubes, so each group lands
        // on the matching face.
        addTextures(textureCoordinates);
    }
}
