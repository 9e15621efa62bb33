/*
 * Holds compile-time constants in a companion object, read as SystemConfig.name and inlined where
 * used, so a changed value needs its users recompiled.
 */
package com.melvatec.minecraft.Squidskins.config

class SystemConfig {
    companion object {
        const val developerName = "ExampleDeveloper"
        const val policyUrl = "https://developer.example/privacy"



        /**
         * Integer limits kept here as plain constants; nothing in this class enforces them.
         */
        const val maxOpenActionsCount = 3
        const val maxFreeEditActions = 4
        const val BANNER_ID = "YOUR_BANNER_AD_UNIT_ID"
        const val INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        const val REWARD_ID = "YOUR_REWARD_AD_UNIT_ID"
        const val APP_OPEN_AD_ID = "YOUR_APP_OPEN_AD_UNIT_ID"
    }
}
