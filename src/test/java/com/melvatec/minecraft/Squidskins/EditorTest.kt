/*
 * Opens EditModelActivity with the first model, as the preview would, and drives it only through
 * views, dialogs, touches and the back key. A Media provider registered as "media" takes the app's
 * MediaStore inserts, and the Ads subscriber counts ShowInterstitialEvent posts on EventBus. The
 * skin and renderer are read from the activity's private renderer field, and gl draws frames whose
 * texture calls and drawn faces the tests check. Each test must call controller.setup() itself;
 * teardown unregisters Ads, destroys the activity and runs releaseApp.
 */
package com.melvatec.minecraft.Squidskins

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.melvatec.minecraft.Squidskins.manager.ShowInterstitialEvent
import com.melvatec.minecraft.Squidskins.model.Model
import com.melvatec.minecraft.Squidskins.render3d.BodyPart
import com.melvatec.minecraft.Squidskins.render3d.EditModelActivity
import com.melvatec.minecraft.Squidskins.render3d.MC3DRenderer
import com.melvatec.minecraft.Squidskins.render3d.PixelGridView
import com.melvatec.minecraft.Squidskins.render3d.Skin3DView
import com.thebluealliance.spectrum.SpectrumDialog
import com.thebluealliance.spectrum.internal.ColorItem

import java.io.File
import java.time.Duration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * The skin editor and saving its edit, opened as the preview opens it, used through its views
 * and dialogs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built here but created only by each test's setup(); the "model" extra holds the first Model.
     */
    private val controller = Robolectric.buildActivity(
        EditModelActivity::class.java,
        Intent(context, EditModelActivity::class.java).putExtra("model", Model.values()[0])
    )
    private val activity get() = controller.get()
    private val grid get() = activity.findViewById<PixelGridView>(R.id.editSkin)
    private val ads = Ads()
    private val gl = RecordingGl()

    /**
     * Counts interstitial requests: shown rises by one for each ShowInterstitialEvent posted while
     * this object is registered.
     */
    class Ads {
        var shown = 0

        @Subscribe
        fun onShow(event: ShowInterstitialEvent) {
            shown++
        }
    }

    /**
     * Registered under the authority "media", so the app's inserts to MediaStore uris reach this
     * provider and its written stream.
     */
    private val media = Robolectric.buildContentProvider(Media::class.java).create("media").get()

    @Before
    fun setUp() {
        EventBus.getDefault().register(ads)
    }

    @After
    fun tearDown() {
        // Unregistering first keeps events from later tests out of this counter.
        EventBus.getDefault().unregister(ads)
        controller.destroy()
        releaseApp()
    }

    /**
     * The view and all its descendants, depth-first with itself first, so colour items and text
     * fields inside dialogs can be found.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** A finger down and up on the centre of cell (i, j). */
    private fun touch(i: Int, j: Int) {
        // Integer cell size: a 400-pixel grid with 8 columns gives 50, so touch(2, 3) lands at
        // (125, 175).
        val cell = grid.width / grid.numColumns
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (i + 0.5f) * cell, (j + 0.5f) * cell, 0))
        }
    }

    /**
     * Read by reflection because the activity keeps the renderer in a private field.
     */
    private val renderer
        get() = EditModelActivity::class.java.getDeclaredField("renderer").apply { isAccessible = true }.get(activity) as MC3DRenderer

    /** The skin as last handed to the renderer. */
    private val skin get() = renderer.skin!!

    /**
     * Reads a 64 × 64 bitmap row by row, so index k is pixel (k % 64, k / 64).
     */
    private fun pixels(bitmap: Bitmap) = IntArray(64 * 64).also { bitmap.getPixels(it, 0, 64, 0, 0, 64, 64) }

    /**
     * A tool button counts as selected when its background is a ColorDrawable; the tests expect
     * exactly one.
     */
    private val tool get() = listOf(R.id.buttonDraw, R.id.buttonErase, R.id.buttonPickColor).filter { activity.findViewById<View>(it).background is ColorDrawable }

    /** The FAB's colour dialog; clicks the colour at index and gives that colour. */
    private fun pickColour(index: Int): Int {
        click(R.id.pickColor)
        val dialog = (activity.supportFragmentManager.findFragmentByTag("SpectrumDialog") as SpectrumDialog).dialog!!
        val items = dialog.window!!.decorView.all().filterIsInstance<ColorItem>()
        val colours = activity.resources.getIntArray(R.array.editing_colors)
        // The dialog's colour items must match editing_colors one for one, so index means the same
        // colour in both.
        assertEquals(colours.size, items.size)
        items[index].performClick()
        idle()
        assertFalse(dialog.isShowing)
        return colours[index]
    }

    /** The person button, then a picture in each of the layer, part and side dialogs; gives the dialogs. */
    private fun choose(vararg pictures: Int): List<Dialog> {
        // Each picture click must close its dialog, so the latest dialog is always the one for the
        // next step.
        click(R.id.buttonPerson)
        return pictures.map { id ->
            ShadowDialog.getLatestDialog().also {
                assertTrue(it.isShowing)
                it.findViewById<View>(id).performClick()
                assertFalse(it.isShowing)
                idle()
            }
        }
    }

    private fun answer(button: Int, name: String? = null) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A given name is typed into the dialog's only EditText before the button is pressed.
        name?.let { dialog.window!!.decorView.all().filterIsInstance<EditText>().single().setText(it) }
        dialog.getButton(button).performClick()
        idle()
    }

    @Test
    fun pencilEraserPickerAndPaletteEditTheBodyFrontAndThe3DTexture() {
        controller.setup()
        val bar = activity.supportActionBar!!
        assertTrue(bar.isShowing && bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertTrue(activity.findViewById<View>(R.id.edit_done).isShown)
        assertTrue(activity.findViewById<Skin3DView>(R.id.skinGlSurfaceView).isShown)
        // The editor opens with the pencil on an 8 × 12 section whose top-left, going by the
        // writes below, is skin pixel (20, 20).
        assertEquals(listOf(8, 12), listOf(grid.numColumns, grid.numRows))
        assertEquals(listOf(R.id.buttonDraw), tool)

        // Entry 4 of editing_colors; it only has to differ from the skin pixel checked next.
        val red = pickColour(4)
        assertEquals(red, activity.findViewById<FloatingActionButton>(R.id.pickColor).backgroundTintList!!.defaultColor)
        // Pixel (26, 27) is cell (6, 7) of that section; its colour is kept for the picker check.
        val skinColour = skin.getPixel(26, 27)
        assertNotEquals(red, skinColour)
        // Drawing one frame first means a glGenTextures in the next frame can only come from the
        // stroke.
        gl.frame(renderer)
        // Cell (2, 3) writes skin pixel (20 + 2, 20 + 3) = (22, 23).
        touch(2, 3)
        assertEquals(red, skin.getPixel(22, 23))
        assertEquals("uploaded on the next frame", 1, gl.frame(renderer).calls.count { it.first == "glGenTextures" })

        click(R.id.buttonErase)
        touch(4, 5)
        assertEquals(Color.TRANSPARENT, skin.getPixel(24, 25))

        click(R.id.buttonPickColor)
        assertEquals(listOf(R.id.buttonPickColor), tool)
        // The cell just erased is transparent, so picking there must keep the current colour.
        touch(4, 5)
        assertEquals("an empty cell keeps the colour", red, grid.currentColor)
        click(R.id.buttonPickColor)
        // Picking an opaque cell copies its colour to the FAB and returns to the pencil.
        touch(6, 7)
        assertEquals(listOf(R.id.buttonDraw), tool)
        assertEquals(skinColour, activity.findViewById<FloatingActionButton>(R.id.pickColor).backgroundTintList!!.defaultColor)
        touch(2, 3)
        assertEquals(skinColour, skin.getPixel(22, 23))
    }

    @Test
    fun layerPartAndSideDialogsChooseTheFaceTurnTheModelAndHideWhatCoversIt() {
        controller.setup()
        val red = pickColour(4)
        // Body layer, then body part, then right side; each answer opens the next dialog.
        val (layers, parts, sides) = choose(R.id.imageViewBody, R.id.imageViewBody, R.id.imageViewRight)
        // The layer dialog shows two pictures and the part dialog six.
        assertEquals(listOf(2, 6), listOf(layers, parts).map { d -> d.window!!.decorView.all().count { (it as? ImageView)?.drawable is BitmapDrawable } })
        val sideViews = listOf(R.id.imageViewFront, R.id.imageViewRight, R.id.imageViewBack, R.id.imageViewLeft, R.id.imageViewTop, R.id.imageViewBottom)
        // Each side picture has the size of the body section it stands for.
        assertEquals(
            (0..5).map { BodyPart.BODY.getBodyPartSection(it).run { width to height } },
            sideViews.map { (sides.findViewById<ImageView>(it).drawable as BitmapDrawable).bitmap.run { width to height } }
        )
        // One interstitial for the whole chain of three dialogs, not one for each.
        assertEquals("one interstitial for the change", 1, ads.shown)

        assertEquals(listOf(4, 12), listOf(grid.numColumns, grid.numRows))
        touch(1, 2)
        // The right side starts at (16, 20), so cell (1, 2) writes (17, 22).
        assertEquals(red, skin.getPixel(16 + 1, 20 + 2))
        // The model turns 90 degrees about y, so the chosen side faces the viewer.
        assertEquals(listOf(0, 90), listOf(renderer.model.xRotation, renderer.model.yRotation))
        // Only the parts that would cover the body's right side may be left out of the frame.
        val hidden = listOf(BodyPart.RIGHT_ARM, BodyPart.RIGHT_SLEEVE).map { faces(sectionsShownAs(it, false)) }.toSet()
        assertFaces("the right arm and sleeve hidden", partsOf(false).map(::faces).toSet() - hidden, gl.frame(renderer).faces)
    }

    @Test
    fun aLimbsChosenSideFaceIsDrawnWithNothingBetweenItAndTheViewer() {
        controller.setup()
        // The part dialog names limbs by the side of the picture, the 3D parts by the character's side.
        val choices = listOf(
            Triple("arm's inner face", listOf(R.id.imageViewBody, R.id.imageViewRightArm, R.id.imageViewRight), listOf(BodyPart.RIGHT_ARM, BodyPart.BODY, BodyPart.RIGHT_SLEEVE, BodyPart.JACKET)),
            Triple("arm's outer face", listOf(R.id.imageViewBody, R.id.imageViewRightArm, R.id.imageViewLeft), emptyList()),
            Triple("leg overlay's inner face", listOf(R.id.imageViewOverlay, R.id.imageViewLeftLeg, R.id.imageViewLeft), listOf(BodyPart.LEFT_LEG, BodyPart.LEFT_LEG_OVERLAY))
        )
        // Each choice must draw every part except those listed, which lie between the face and the
        // viewer; an empty list hides nothing.
        for ((face, views, between) in choices) {
            choose(*views.toIntArray())
            val hidden = between.map { faces(sectionsShownAs(it, false)) }.toSet()
            assertFaces(face, partsOf(false).map(::faces).toSet() - hidden, gl.frame(renderer).faces)
        }
    }

    @Test
    fun strokesAreWrittenBackAtTheChosenSectionsOffset() {
        controller.setup()
        val colour = pickColour(9)
        val choices = listOf(
            Triple(listOf(R.id.imageViewBody, R.id.imageViewHead, R.id.imageViewTop), BodyPart.HEAD, 4),
            Triple(listOf(R.id.imageViewBody, R.id.imageViewLeftLeg, R.id.imageViewBack), BodyPart.LEFT_LEG, 2),
            Triple(listOf(R.id.imageViewBody, R.id.imageViewRightArm, R.id.imageViewLeft), BodyPart.RIGHT_ARM, 3),
            Triple(listOf(R.id.imageViewOverlay, R.id.imageViewBody, R.id.imageViewLeft), BodyPart.JACKET, 3),
            Triple(listOf(R.id.imageViewOverlay, R.id.imageViewLeftArm, R.id.imageViewBottom), BodyPart.LEFT_SLEEVE, 5),
            Triple(listOf(R.id.imageViewOverlay, R.id.imageViewRightLeg, R.id.imageViewFront), BodyPart.RIGHT_LEG_OVERLAY, 0)
        )
        // For each choice, the grid takes the section's size, and a touch on its last cell must
        // change exactly one skin pixel, the section's bottom-right; with JacketSkin.LEFT's (28,
        // 36) and 4 × 12, that is cell (3, 11) and pixel (31, 47).
        for ((views, part, side) in choices) {
            choose(*views.toIntArray())
            val section = part.getBodyPartSection(side)
            assertEquals("$part $side", listOf(section.width, section.height), listOf(grid.numColumns, grid.numRows))
            val before = pixels(skin)
            touch(section.width - 1, section.height - 1)
            // Positions of changed pixels, turned from the row-major index k back into (x, y).
            val changed = pixels(skin).withIndex().filter { (k, p) -> p != before[k] }.map { it.index % 64 to it.index / 64 }
            assertEquals("$part $side", listOf(section.startX + section.width - 1 to section.startY + section.height - 1), changed)
            assertEquals(colour, skin.getPixel(section.startX + section.width - 1, section.startY + section.height - 1))
        }
    }

    @Test
    fun everyFifthEraserPickerOrPaletteActionShowsAnInterstitial() {
        controller.setup()
        val actions = listOf(R.id.buttonErase, R.id.buttonDraw, R.id.buttonPickColor, R.id.pickColor)
        // Cycles eraser, pencil, picker and palette fourteen times, reading the interstitial count
        // after each click.
        val shown = (0 until 14).map {
            click(actions[it % 4])
            ads.shown
        }
        // The pencil does not count: the 5th and 10th counted actions are clicks 7 and 13.
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 2), shown)
    }

    @Test
    fun doneAsksThenSavesTheEditUnderItsNameAndOkFinishes() {
        val written = media.written
        controller.setup()
        val colour = pickColour(12)
        touch(2, 3)

        // Done raises a question first; answering yes leads to the name prompt, and answering yes
        // there saves.
        shadowOf(activity).clickMenuItem(R.id.edit_done)
        answer(AlertDialog.BUTTON_POSITIVE)
        answer(AlertDialog.BUTTON_POSITIVE, "my_skin")
        // Exactly one insert, with the given name plus ".png", the PNG type and the Pictures
        // folder.
        val values = media.inserts.single()
        assertEquals(
            listOf("my_skin.png", "image/png", "Pictures"),
            listOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH).map(values::getAsString)
        )
        // The stream must be closed, which marks the bytes as complete before they are decoded as
        // an image.
        assertTrue("the PNG is handed over whole", written.closed)
        val saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size())
        assertEquals(colour, saved.getPixel(22, 23))
        // The saved image must match the editor's skin pixel for pixel.
        assertTrue(pixels(skin).contentEquals(pixels(saved)))

        val before = ads.shown
        assertFalse(activity.isFinishing)
        // The neutral button of the result dialog requests one interstitial and finishes the
        // editor.
        answer(AlertDialog.BUTTON_NEUTRAL)
        assertEquals(before + 1, ads.shown)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyNameSavesAsCustomEditedAFailedInsertKeepsTheEditorAndNoLeavesUnsaved() {
        // From here on, every insert returns no uri, so saving fails.
        media.failing = true
        controller.setup()
        // Back raises the same question as Done.
        activity.onBackPressed()
        answer(AlertDialog.BUTTON_POSITIVE)
        // An empty name is saved as custom_edited.
        answer(AlertDialog.BUTTON_POSITIVE, "")
        assertEquals("custom_edited.png", media.inserts.single().getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        // A failed save shows problem_save_skin and keeps the editor open.
        assertEquals(activity.getString(R.string.problem_save_skin), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        // Answering no to the second question finishes the editor without another insert.
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
        assertEquals(1, media.inserts.size)
    }

    @Test
    fun belowApi29TheEditIsWrittenUnderItsNameAndThatFileIsScanned() {
        controller.setup()
        activity.onBackPressed()
        answer(AlertDialog.BUTTON_POSITIVE)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is set to 28 only for the answer that saves, and restored in finally so a
        // failure cannot carry the change into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            answer(AlertDialog.BUTTON_POSITIVE, "my_skin")
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // At this level the PNG goes to <external storage>/<package>/custom/<name>.png.
        val file = File(Environment.getExternalStorageDirectory(), "${context.packageName}/custom/my_skin.png")
        assertTrue(pixels(skin).contentEquals(pixels(file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) })))
        // The last broadcast carries that file's uri, which is how the file gets scanned.
        assertEquals(Uri.fromFile(file), shadowOf(context).broadcastIntents.last().data)
    }

    @Test
    fun aGridBuiltWithItsBitmapSizesItselfInTheParentItIsAddedTo() {
        controller.setup()
        // Built from a 4 × 12 bitmap, the grid takes 4 columns and 12 rows from it.
        val made = PixelGridView(activity, null, Bitmap.createBitmap(4, 12, Bitmap.Config.ARGB_8888))
        (grid.parent as ViewGroup).addView(made)
        idle()
        assertEquals(listOf(4, 12), listOf(made.numColumns, made.numRows))
        // The width scales with the column count from the editor grid's width: 720 pixels gives
        // 720 / 8 * 4 = 360.
        assertEquals(grid.layoutParams.width / 8 * 4, made.layoutParams.width)
    }

    @Test
    fun afterAConfigurationChangeColourToolAndPartStayAndTheNewViewsWork() {
        controller.setup()
        val red = pickColour(4)
        choose(R.id.imageViewBody, R.id.imageViewBody, R.id.imageViewRight)
        click(R.id.buttonErase)

        // Swaps width and height in dp along with the orientation, as turning the device would.
        val landscape = Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
            screenWidthDp = activity.resources.configuration.screenHeightDp
            screenHeightDp = activity.resources.configuration.screenWidthDp
        }
        controller.configurationChange(landscape)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // Tool, colour, section size and model turn all carry over to the recreated activity.
        assertEquals(listOf(R.id.buttonErase), tool)
        assertEquals(red, activity.findViewById<FloatingActionButton>(R.id.pickColor).backgroundTintList!!.defaultColor)
        assertEquals(listOf(4, 12), listOf(grid.numColumns, grid.numRows))
        assertEquals(90, renderer.model.yRotation)
        touch(1, 2)
        // The eraser still works on the new grid: cell (1, 2) of the right side clears (17, 22).
        assertEquals(Color.TRANSPARENT, skin.getPixel(17, 22))
        click(R.id.buttonDraw)
        touch(2, 3)
        assertEquals(red, skin.getPixel(18, 23))
        // The palette of the new activity still sets the grid's current colour.
        assertEquals(pickColour(9), grid.currentColor)
    }
}
