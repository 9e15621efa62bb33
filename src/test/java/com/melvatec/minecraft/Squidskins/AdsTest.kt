/*
 * Checks each ad through the toast it leaves: ad() builds the expected "Ad: <unit>" text, and
 * toasts() counts the toasts shown so far. Each test starts the launcher with AppTest.startApp and
 * reads the count before and after a step, so a rise of one with the matching text means one ad
 * was shown. AppTest's teardown destroys the activities and clears the app singletons between
 * tests.
 */
package com.melvatec.minecraft.Squidskins

import android.content.DialogInterface
import android.os.Looper
import android.view.View

import androidx.lifecycle.ProcessLifecycleOwnerInitializer

import com.melvatec.minecraft.Squidskins.config.SystemConfig
import com.melvatec.minecraft.Squidskins.model.Model
import com.melvatec.minecraft.Squidskins.render3d.EditModelActivity

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Ads: the rewarded ad unlocks the editor; the interstitial and app-open ads show. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsTest : AppTest() {

    /**
     * Declining the rewarded-ad question must neither start an activity nor show a toast;
     * accepting shows the rewarded ad and opens the editor; after that, Edit opens the editor
     * without a new question.
     */
    @Test
    fun editAsksForTheRewardedVideoThenOpensTheEditorForThatSkin() {
        startApp()
        // Cell 5 is the one opened, so it must show Model.values()[5] for the editor check to
        // pass.
        val model = Model.values()[5]
        val preview = activity.openPreview(5)
        preview.click(R.id.btnEdit)
        val shown = toasts()
        latestAlert().press(DialogInterface.BUTTON_NEGATIVE)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(shown, toasts())

        preview.click(R.id.btnEdit)
        val question = latestAlert()
        question.press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(shown + 1, toasts())
        assertEquals(ad(SystemConfig.REWARD_ID), ShadowToast.getTextOfLatestToast())
        assertEditorOpened(activity, model)

        // The latest dialog is still the first question, which shows that no new question was
        // raised.
        preview.click(R.id.btnEdit)
        assertSame(question, ShadowDialog.getLatestDialog())
        assertEditorOpened(activity, model)
    }

    /**
     * Reaches the editor through the preview, then starts it with the intent the preview sent, as
     * the app would.
     */
    @Test
    fun everyFifthEditorActionShowsTheInterstitial() {
        startApp()
        activity.openPreview(0).click(R.id.btnEdit)
        latestAlert().press(DialogInterface.BUTTON_POSITIVE)
        val intent = shadowOf(activity).nextStartedActivity
        // Main is paused and stopped, as when the editor covers it.
        main.pause().stop()
        val editor = start(Robolectric.buildActivity(EditModelActivity::class.java, intent))
        val eraser = editor.findViewById<View>(R.id.buttonErase)
        val shown = toasts()
        // Four eraser clicks leave the toast count unchanged; the fifth adds the interstitial's
        // toast.
        repeat(4) { eraser.performClick() }
        idle()
        assertEquals(shown, toasts())
        eraser.performClick()
        idle()
        assertEquals(shown + 1, toasts())
        assertEquals(ad(SystemConfig.INTERSTITIAL_ID), ShadowToast.getTextOfLatestToast())
    }

    /** Through the generated adapter, which must forward each ON_START once (not on ON_ANY too). */
    @Test
    fun theAppOpenAdShowsOnceEachTimeTheAppComesToTheFront() {
        // Starts ProcessLifecycleOwner, whose events the application observes; the first start
        // must then show the app-open ad and nothing else.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        startApp()
        assertEquals(1, toasts())
        assertEquals(ad(SystemConfig.APP_OPEN_AD_ID), ShadowToast.getTextOfLatestToast())

        main.pause().stop()
        // Waiting a second lets the delayed ON_STOP arrive, so the restart counts as a return to
        // the front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.restart().resume()
        idle()
        // Two toasts in all means one app-open ad for each return to the front.
        assertEquals(2, toasts())
        main.pause().stop() // so that the process is in the background for the next tests
    }
}
