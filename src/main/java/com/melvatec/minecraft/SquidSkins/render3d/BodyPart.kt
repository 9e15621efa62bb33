/*
 * Names each editable part of the character and maps a part and face number to that face's pixel
 * rectangle. getBodyPartSection switches on the part to its enum, takes the first entry whose
 * partId equals i, and wraps it as a BodyPartSection carrying the part name.
 */
package com.melvatec.minecraft.Squidskins.render3d

/**
 * Editable parts; each takes its face rectangles from the *Skin enum of the same name.
 */
enum class BodyPart {
    HEAD,
    HAT,
    BODY,
    JACKET,
    LEFT_ARM,
    RIGHT_ARM,
    LEFT_SLEEVE,
    RIGHT_SLEEVE,
    LEFT_LEG,
    RIGHT_LEG,
    LEFT_LEG_OVERLAY,
    RIGHT_LEG_OVERLAY,
    /**
     * The slim-arm parts, e.g. ALEX_LEFT_ARM with i 2 finds AlexLeftArmSkin.BACK: 51,20, 3×12.
     */
    ALEX_LEFT_ARM,
    ALEX_RIGHT_ARM,
    ALEX_LEFT_SLEEVE,
    ALEX_RIGHT_SLEEVE;

    /**
     * Face i: 0 front, 1 right, 2 back, 3 left, 4 top, 5 bottom (the enums' partId).
     */
    fun getBodyPartSection(i: Int): BodyPartSection = when (this) {
        // Matches partId rather than position, so reordering entries keeps face numbers; an i that
        // no entry has makes first throw NoSuchElementException.
        HEAD -> HeadSkin.entries.first { it.partId == i }.getBodyPartSection()
        HAT -> HatSkin.entries.first { it.partId == i }.getBodyPartSection()
        BODY -> BodySkin.entries.first { it.partId == i }.getBodyPartSection()
        JACKET -> JacketSkin.entries.first { it.partId == i }.getBodyPartSection()
        LEFT_ARM -> LeftArmSkin.entries.first { it.partId == i }.getBodyPartSection()
        RIGHT_ARM -> RightArmSkin.entries.first { it.partId == i }.getBodyPartSection()
        LEFT_SLEEVE -> LeftSleeveSkin.entries.first { it.partId == i }.bodyPartSection
        RIGHT_SLEEVE -> RightSleeveSkin.entries.first { it.partId == i }.getBodyPartSection()
        LEFT_LEG -> LeftLegSkin.entries.first { it.partId == i }.bodyPartSection
        RIGHT_LEG -> RightLegSkin.entries.first { it.partId == i }.getBodyPartSection()
        LEFT_LEG_OVERLAY -> LeftLegOverlaySkin.entries.first { it.partId == i }.bodyPartSection
        RIGHT_LEG_OVERLAY -> RightLegOverlaySkin.entries.first { it.partId == i }.getBodyPartSection()
        ALEX_LEFT_ARM -> AlexLeftArmSkin.entries.first { it.partId == i }.getBodyPartSection()
        ALEX_RIGHT_ARM -> AlexRightArmSkin.entries.first { it.partId == i }.getBodyPartSection()
        ALEX_LEFT_SLEEVE -> AlexLeftSleeveSkin.entries.first { it.partId == i }.getBodyPartSection()
        ALEX_RIGHT_SLEEVE -> AlexRightSleeveSkin.entries.first { it.partId == i }.getBodyPartSection()
    }
}
