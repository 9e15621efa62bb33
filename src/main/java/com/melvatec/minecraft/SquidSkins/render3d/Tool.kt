package com.melvatec.minecraft.Squidskins.render3d

/**
 * What a touch on the pixel grid does.
 */
enum class Tool {
    PENCIL,
    ERASER,
    COLOR_PICKER
}
