/*
 * Builds the right arm's outer sleeve as a CubeT. Its size is RightArm's scaled by one common
 * factor, and its other constructor arguments match RightArm's exactly, so the shell encloses the
 * arm at the same place.
 */
package com.melvatec.editor;

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT;

class RightArmOverlay extends CubeT {

    float[] textureCoordinates;
    RightArmOverlay() {
        // The factor is the same on all three axes, because 4.2352943 divided by 4 equals
        // 12.705883 divided by 12.
        super(4.2352943f, 12.705883f, 4.2352943f, -6f, 2f, 0f, 0.5f, 1f, 0f, 0f, 10f, -10f, -1f, 20f, -20f, true, -1f);
        // All ten groups match RightArm's with v raised by 0.25 (16 pixels, the sleeve's rows).
        textureCoordinates = new float[]{
                0.6875f, 0.75f,  0.6875f, 0.65625f, 0.75f, 0.65625f, 0.75f, 0.75f,
                0.6875f, 0.65625f,  0.6875f, 0.5625f, 0.75f, 0.5625f, 0.75f, 0.65625f,
                0.6875f, 0.5625f,  0.6875f, 0.5f, 0.75f, 0.5f, 0.75f, 0.5625f,
                0.75f, 0.5625f,  0.75f, 0.5f, 0.8125f, 0.5f, 0.8125f, 0.5625f,
                0.75f, 0.75f,  0.75f, 0.65625f, 0.8125f, 0.65625f, 0.8125f, 0.75f,
                0.75f, 0.65625f,  0.75f, 0.5625f, 0.8125f, 0.5625f, 0.8125f, 0.65625f,
                0.625f, 0.75f,  0.625f, 0.65625f, 0.6875f, 0.65625f, 0.6875f, 0.75f,
                0.625f, 0.65625f,  0.625f, 0.5625f, 0.6875f, 0.5625f, 0.6875f, 0.65625f,
                0.8125f, 0.75f,  0.8125f, 0.65625f, 0.875f, 0.65625f, 0.875f, 0.75f,
                0.8125f, 0.65625f,  0.8125f, 0.5625f, 0.875f, 0.5625f, 0.875f, 0.65625f
        };

        // The same addTextures step as RightArm, so both cubes take coordinates in the same group
        // order.
        addTextures(textureCoordinates);
    }
}
