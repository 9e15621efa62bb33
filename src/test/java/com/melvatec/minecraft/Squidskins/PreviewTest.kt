/*
 * Opens the preview for a grid cell and checks that it receives the right model, and that its 3D
 * view's renderer holds that model's bitmap and runs the animation. Closing by the button and
 * closing by back both dismiss the preview and advance SkinsApplication.currentIndex, which goes
 * 1, 2 and then wraps to 0. The close that wraps it shows the interstitial ad's toast.
 */
package com.melvatec.minecraft.Squidskins

import com.melvatec.minecraft.Squidskins.config.SystemConfig
import com.melvatec.minecraft.Squidskins.manager.DrawableManager
import com.melvatec.minecraft.Squidskins.model.Model
import com.melvatec.minecraft.Squidskins.render3d.MC3DRenderer
import com.melvatec.minecraft.Squidskins.render3d.Skin3DView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Preview: a tapped cell previews its skin; closed previews are counted towards the interstitial. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewTest : AppTest() {

    @Test
    fun aTappedCellPreviewsItsSkinAndEveryThirdClosedPreviewShowsTheInterstitial() {
        startApp()
        val model = Model.values()[1]
        val preview = activity.openPreview(1)
        assertEquals(model, preview.requireArguments()["model"])
        // The 3D view keeps its renderer to itself.
        val view = preview.requireView().findViewById<Skin3DView>(R.id.characterPreview)
        // The renderer field is private, so it is read by reflection; renaming the field breaks
        // this test.
        val renderer = Skin3DView::class.java.getDeclaredField("renderer")
            .apply { isAccessible = true }.get(view) as MC3DRenderer
        assertTrue(renderer.skin!!.sameAs(DrawableManager.bitmap(app, model)))
        assertTrue(renderer.model.running)

        preview.click(R.id.btnClose)
        assertFalse(preview.isAdded)
        assertEquals(1, SkinsApplication.currentIndex)

        // The back press goes through the dialog itself, and idle lets the dismissal finish before
        // the index is read.
        activity.openPreview(2).requireDialog().onBackPressed()
        idle()
        assertEquals(2, SkinsApplication.currentIndex)

        // The toast count is taken before the third close, so the check below shows exactly one
        // new toast, the interstitial's.
        val shown = toasts()
        activity.openPreview(0).click(R.id.btnClose)
        assertEquals(0, SkinsApplication.currentIndex)
        assertEquals(shown + 1, toasts())
        assertEquals(ad(SystemConfig.INTERSTITIAL_ID), ShadowToast.getTextOfLatestToast())
    }
}
