/*
 * Checks two rules without starting the activity: restoring favourites from the stored JSON, and
 * telling classic skins from slim skins by one pixel's transparency.
 */
package com.melvatec.minecraft.Squidskins

import android.graphics.Bitmap
import android.graphics.Color

import com.google.gson.Gson
import com.melvatec.minecraft.Squidskins.manager.DiskManager
import com.melvatec.minecraft.Squidskins.manager.DrawableManager
import com.melvatec.minecraft.Squidskins.manager.PrefManager
import com.melvatec.minecraft.Squidskins.model.Model
import com.melvatec.minecraft.Squidskins.render3d.SkinRender

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The rules that favourites and saving to the game rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RulesTest : AppTest() {

    @Test
    fun restoredFavouritesDropNamesNoLongerInModelAndFollowModelOrder() {
        val (first, _, third) = Model.values()
        // The stored list holds a name that is not in Model, and the known names are in reverse
        // Model order.
        PrefManager.saveString(app, "savedModelsToDisk", Gson().toJson(listOf(third.name, "SKIN_GONE", first.name)))
        DiskManager.initData(app)
        // initData drops the unknown name and orders the rest by Model, which gives first and then
        // third.
        assertEquals(listOf(first, third), DiskManager.getAllSaved())
    }

    @Test
    fun aSkinIsSteveUnlessTheColumnASlimArmLeavesEmptyIsTransparent() {
        val classic = DrawableManager.bitmap(app, Model.values()[0])
        assertTrue(SkinRender.isSteveSkin(classic))
        // Clearing the pixel at (54, 22) in a mutable copy is enough for the classic skin to be
        // read as slim.
        val slim = classic.copy(Bitmap.Config.ARGB_8888, true).apply { setPixel(54, 22, Color.TRANSPARENT) }
        assertFalse(SkinRender.isSteveSkin(slim))
    }
}
