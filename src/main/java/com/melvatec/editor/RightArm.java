/*
 * Builds the right arm as a CubeT with fixed constructor arguments and attaches 80 texture
 * coordinates. These form ten groups of four (u, v) corners, one group per quad, and consecutive
 * pairs of groups share a u range and stack their v ranges.
 */
package com.melvatec.editor;

import com.melvatec.minecraft.Squidskins.render3d.base.CubeT;

class RightArm extends CubeT {
    float[] textureCoordinates;
    RightArm() {
        super(4f, 12f, 4f, -6f, 2f, 0f, 0.5f, 1f, 0f, 0f, 10f, -10f, -1f, 20f, -20f, true, -1f);
        // Each group spans one sixteenth of the texture width in u, for example 0.6875 to 0.75 in
        // the first. The first two groups split v 0.3125 to 0.5 into two equal halves.
        textureCoordinates = new float[] {
                0.6875f, 0.5f, 0.6875f, 0.40625f, 0.75f, 0.40625f, 0.75f, 0.5f,
                0.6875f, 0.40625f, 0.6875f, 0.3125f, 0.75f, 0.3125f, 0.75f, 0.40625f,
                0.6875f, 0.3125f, 0.6875f, 0.25f, 0.75f, 0.25f, 0.75f, 0.3125f,
                0.75f, 0.3125f, 0.75f, 0.25f, 0.8125f, 0.25f, 0.8125f, 0.3125f,
                0.75f, 0.5f, 0.75f, 0.40625f, 0.8125f, 0.40625f, 0.8125f, 0.5f,
                0.75f, 0.40625f, 0.75f, 0.3125f, 0.8125f, 0.3125f, 0.8125f, 0.40625f,
                0.625f, 0.5f, 0.625f, 0.40625f, 0.6875f, 0.40625f, 0.6875f, 0.5f,
                0.625f, 0.40625f, 0.625f, 0.3125f, 0.6875f, 0.3125f, 0.6875f, 0.40625f,
                0.8125f, 0.5f, 0.8125f, 0.40625f, 0.875f, 0.40625f, 0.875f, 0.5f,
                0.8125f, 0.40625f, 0.8125f, 0.3125f, 0.875f, 0.3125f, 0.875f, 0.40625f
        };
        addTextures(textureCoordinates);
    }
}
