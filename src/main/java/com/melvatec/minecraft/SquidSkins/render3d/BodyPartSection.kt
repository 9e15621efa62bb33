package com.melvatec.minecraft.Squidskins.render3d

/**
 * One face of a part in the 64×64 skin: parent part name, face name and pixel rectangle.
 */
class BodyPartSection(
    val parent: String,
    val displayName: String,
    val startX: Int,
    val startY: Int,
    val width: Int,
    val height: Int
)
