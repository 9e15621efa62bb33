/*
 * Drives the save chooser from the preview. Option 0 inserts the PNG through the media provider,
 * and option 1 writes it into the game's folder and rewrites the options file there. Each path is
 * first run in a failing state, a failing provider or a missing folder, which must show the
 * problem toast and no further dialog. It is then run again to succeed, confirm the saved dialog
 * and check which ad that dialog shows. A third test denies all-files access and expects the
 * settings screen instead of a write.
 */
package com.melvatec.minecraft.Squidskins

import android.app.AppOpsManager
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore.MediaColumns
import android.provider.Settings
import android.widget.TextView

import com.melvatec.minecraft.Squidskins.config.SystemConfig
import com.melvatec.minecraft.Squidskins.dialog.PreviewDialog
import com.melvatec.minecraft.Squidskins.manager.DrawableManager
import com.melvatec.minecraft.Squidskins.model.Model

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Saving: Save → gallery or game, each with its failure and its dialog's ad. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveTest : AppTest() {

    /**
     * Clicks Save, then picks the chooser item by index: 0 for the gallery, 1 for the game.
     */
    private fun PreviewDialog.save(to: Int) {
        click(R.id.btnSave)
        latestAlert().choose(to)
    }

    private fun png(bytes: ByteArray) = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    /** The problem toast, and no dialog after the chooser. */
    private fun assertProblemToast() {
        assertEquals(app.getString(R.string.problem_save_skin), ShadowToast.getTextOfLatestToast())
        // The latest dialog is the chooser, which must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    private fun pressSavedDialog(message: Int) = latestAlert().run {
        assertEquals(app.getString(message), findViewById<TextView>(android.R.id.message)!!.text)
        press(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun galleryInsertsThePngAndItsDialogShowsTheInterstitialOrAFailedInsertShowsTheProblem() {
        // The provider is created under the "media" authority, so the app's inserts reach it;
        // failing makes its inserts fail.
        val media = Robolectric.buildContentProvider(Media::class.java).create("media").get()
        media.failing = true
        startApp()
        val model = Model.values()[3]
        val preview = activity.openPreview(3)
        preview.save(0)
        assertProblemToast()

        media.failing = false
        preview.save(0)
        // The failed attempt is recorded too, so the successful insert is the second one.
        assertEquals(2, media.inserts.size)
        val values = media.inserts.last()
        assertEquals("${model.path}.png", values.getAsString(MediaColumns.DISPLAY_NAME))
        assertEquals("image/png", values.getAsString(MediaColumns.MIME_TYPE))
        assertEquals(Environment.DIRECTORY_PICTURES, values.getAsString(MediaColumns.RELATIVE_PATH))
        // The bytes written to the provider decode to exactly the model's bitmap.
        assertTrue(png(media.written.toByteArray()).sameAs(DrawableManager.bitmap(app, model)))
        pressSavedDialog(R.string.skin_was_saved_to_gallery)
        assertEquals(ad(SystemConfig.INTERSTITIAL_ID), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun gameNeedsItsFolderThenGetsCustomPngAndOptionsAndItsDialogUnlocksTheEditor() {
        startApp()
        val model = Model.values()[4]
        val preview = activity.openPreview(4)
        // The game folder does not exist yet, so this save must fail.
        preview.save(1)
        assertProblemToast()

        val dir = File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe")
        dir.mkdirs()
        // An older skin named Custom.PNG in upper case must be replaced, leaving only custom.png
        // beside options.txt.
        File(dir, "Custom.PNG").writeText("an older skin")
        val options = File(dir, "options.txt")
        val lines = listOf("mp_username:Steve", "game_skintypefull:Standard_Alex", "gfx_fov:70",
            "game_lastcustomskinnew:Standard_Alex", "ctrl_sensitivity:0.5")
        options.writeText(lines.joinToString("\n", postfix = "\n"))
        preview.save(1)
        assertEquals(listOf("custom.png", "options.txt"), dir.list()!!.sorted())
        assertTrue(png(File(dir, "custom.png").readBytes()).sameAs(DrawableManager.bitmap(app, model)))
        // Only the two skin-type lines change (a classic skin); the rest stay as they were.
        val expected = lines.map { it.replace("Standard_Alex", "Standard_Custom") }
        // Both lines holding Standard_Alex become Standard_Custom; the other three lines and the
        // trailing newline stay unchanged.
        assertEquals(expected.joinToString("\n", postfix = "\n"), options.readText())

        pressSavedDialog(R.string.skin_was_saved_to_game)
        assertEquals(ad(SystemConfig.REWARD_ID), ShadowToast.getTextOfLatestToast())
        // Confirming the game dialog shows the reward ad and opens the editor for this model.
        assertEditorOpened(activity, model)
    }

    @Test
    fun withoutAllFilesAccessSavingToTheGameOpensItsSettingsAndWritesNothing() {
        startApp()
        // Setting the mode to errored denies all-files access to this app's uid.
        app.getSystemService(AppOpsManager::class.java)
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val dir = File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe").apply { mkdirs() }
        activity.openPreview(4).save(1)
        // The save sends the user to the all-files-access settings screen.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        // The folder exists but stays empty, so nothing is written without access.
        assertEquals(emptyList<String>(), dir.list()!!.toList())
    }
}
