/*
 * Lets the user paint a skin one face at a time while a 3D renderer shows the result, then saves
 * the skin as a PNG. personBitmap is the shared source: the renderer texture and every crop in the
 * grid and dialogs are cut from it, and grid edits come back through a PixelGridUpdateListener
 * that writes the crop at its section offset and refreshes the texture. pixelGridView is first
 * assigned in setupPixelGridView, which runs from onCreateOptionsMenu, so setColor, setTool and
 * setEditingBodyPart need that to have run first. Back, Up and Done all open the save dialogs, the
 * only places that call finish.
 */
package com.melvatec.minecraft.Squidskins.render3d

import android.app.Dialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.melvatec.minecraft.Squidskins.R
import com.melvatec.minecraft.Squidskins.config.SystemConfig
import com.melvatec.minecraft.Squidskins.databinding.ActivityEditModelBinding
import com.melvatec.minecraft.Squidskins.manager.DrawableManager
import com.melvatec.minecraft.Squidskins.manager.ShowInterstitialEvent
import com.melvatec.minecraft.Squidskins.model.Model
import com.thebluealliance.spectrum.SpectrumDialog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import org.greenrobot.eventbus.EventBus

class EditModelActivity : AppCompatActivity() {

    /**
     * Set by onConfigurationChanged so that the next onCreateOptionsMenu puts the stored part and
     * side back once; cleared there.
     */
    private var justReset = false
    /**
     * Section whose offset PixelGridUpdater uses to place edited pixels. While it is null, that
     * updater writes at offset 0,0.
     */
    private var bodyPartSection: BodyPartSection? = null
    /**
     * Current paint color, kept here so it can be pushed again to a rebuilt grid; starts as white.
     */
    private var color = Color.WHITE
    /**
     * Current tool, applied again after a configuration change. setupPixelGridView resets it to
     * PENCIL.
     */
    private var tool = Tool.PENCIL
    /**
     * Part, section and side last opened by setEditingBodyPart. The starting values match the body
     * front crop that setupPixelGridView shows.
     */
    private var bodyPartEditing = BodyPart.BODY
    private var bodyPartSectionEditing = bodyPartEditing.getBodyPartSection(0)
    // side index: 0 front, 1 right, 2 back, 3 left, 4 top, 5 bottom
    private var bodyPartEditingSide = 0
    /**
     * Read from the intent extra and used in onCreate to load the starting bitmap.
     */
    private lateinit var model: Model
    /**
     * Replaced by a new renderer on each configuration change, so code must go through this field
     * rather than keep its own reference.
     */
    private lateinit var renderer: MC3DRenderer
    private lateinit var pixelGridView: PixelGridView
    /**
     * The full skin being edited. The crops shown in the grid and the dialogs are cut from it with
     * Bitmap.createBitmap, every edit is written back into it pixel by pixel before the texture is
     * refreshed, and it is the image that gets saved.
     */
    private lateinit var personBitmap: Bitmap
    private lateinit var binding: ActivityEditModelBinding
    /**
     * Counts tool and color actions for checkForAds, and goes back to 0 each time checkForAds
     * posts an interstitial event.
     */
    private var currentEditActionCount = 0

    /**
     * True when SkinRender.isSteveSkin rejects the loaded bitmap. It is passed to the renderer and
     * selects the ALEX_ arm and sleeve parts and sections in the dialogs.
     */
    private var isAlexSkin = false

    /**
     * False until setupPixelGridView has built the grid. onCreateOptionsMenu builds the grid only
     * while it is false, and a configuration change clears it so the grid is built again.
     */
    private var hasUpdated = false

    /**
     * Loads the skin and starts the 3D view but does not set up the pixel grid; that happens
     * later, from onCreateOptionsMenu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditModelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws if the "model" extra is missing or holds another type, so callers must
        // always supply it.
        model = intent.getSerializableExtra("model") as Model
        hasUpdated = false
        binding.pickColor.setOnClickListener(OnPickColorClickListener())
        personBitmap = DrawableManager.bitmap(this@EditModelActivity, model)
        // The skin type is read from the loaded bitmap before that bitmap is replaced by the
        // mutable copy.
        isAlexSkin = !SkinRender.isSteveSkin(personBitmap)
        // A mutable copy is needed because edits call setPixel on this bitmap, and setPixel throws
        // on an immutable bitmap.
        personBitmap =
            SkinRender.convertToMutable(personBitmap).copy(personBitmap.config, true)
        renderer = MC3DRenderer(this@EditModelActivity, isAlexSkin)
        val displayMetrics = DisplayMetrics()
        binding.skinGlSurfaceView.setRenderer(renderer, displayMetrics.density)
        binding.skinGlSurfaceView.setZOrderOnTop(true)
        // Gives the renderer the starting texture. Each edit later calls updateTexture again after
        // writing pixels into personBitmap.
        renderer.updateTexture(personBitmap)
        // Initial pose at a 30 degree turn. setEditingBodyPart later sets both rotations for the
        // chosen side.
        renderer.model.yRotation = 30
        renderer.model.setRunning(false)
        hasUpdated = false
        title = getString(R.string.edit_skin_title)
    }

    /**
     * The Up press arrives as android.R.id.home in onOptionsItemSelected. The !! throws if the
     * theme provides no action bar.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
    }

    /**
     * Both Up and the Done item go through onBackPressed, so neither leaves directly: the save
     * question always comes first.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.edit_done -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The activity handles this change itself. The layout is inflated again into a new binding, a
     * new renderer gets the current personBitmap, and pixelGridView is looked up again because the
     * previous view belonged to the old content. Color, tool and editing part are then applied
     * from the stored fields.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        hasUpdated = false
        // Makes the next onCreateOptionsMenu restore the stored part and side after it rebuilds
        // the grid.
        justReset = true
        super.onConfigurationChanged(newConfig)
        binding = ActivityEditModelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pickColor.setOnClickListener(OnPickColorClickListener())
        hasUpdated = false
        val displayMetrics = DisplayMetrics()
        renderer = MC3DRenderer(this@EditModelActivity, isAlexSkin)
        binding.skinGlSurfaceView.setRenderer(renderer, displayMetrics.density)
        binding.skinGlSurfaceView.setZOrderOnTop(true)
        renderer.updateTexture(personBitmap)
        renderer.model.yRotation = 30
        renderer.model.setRunning(false)
        // The grid is only looked up here, not set up. setEditingBodyPart below gives it a crop
        // and a listener.
        pixelGridView = findViewById(R.id.editSkin)
        pixelGridView.activity = this@EditModelActivity
        setColor(this.color)
        // Keeps the chosen tool and its button highlight. setupPixelGridView, by contrast, resets
        // the tool to PENCIL.
        setTool(this.tool)
        // Like every setEditingBodyPart call, this posts ShowInterstitialEvent, and
        // ChangeEditingBodyPart below makes a second call.
        setEditingBodyPart(
            this.bodyPartEditing,
            this.bodyPartSectionEditing,
            this.bodyPartEditingSide
        )
        val handler = Handler(Looper.getMainLooper())
        // Runs the same restore again about 20 ms later on the main thread, after the current
        // message has been handled.
        handler.postDelayed(ChangeEditingBodyPart(), 20L)
        hasUpdated = false
    }

    /**
     * Besides inflating the menu, this is where the pixel grid is first built, so the methods that
     * touch pixelGridView depend on it having run.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_skin, menu)
        // Builds the grid from the body front and resets the tool to PENCIL whenever hasUpdated is
        // false, which is the case on first creation and after a configuration change.
        if (!hasUpdated)
            setupPixelGridView()
        // After a configuration change, setupPixelGridView has just shown the body front again.
        // The stored part and side are put back here, and the flag is cleared so this happens only
        // once.
        if (justReset) {
            setEditingBodyPart(
                this.bodyPartEditing,
                this.bodyPartSectionEditing,
                this.bodyPartEditingSide
            )
            justReset = false
        }
        return true
    }

    /**
     * Back never finishes directly. The activity ends only through the buttons of the dialogs that
     * follow.
     */
    override fun onBackPressed() {
        showSavingDialog()
    }

    /**
     * The tint list has one entry whose state set holds only 0. Android's state matching stops at
     * 0, so that entry matches every state and the button always shows this color.
     */
    private fun setPaletteColor(color: Int) {
        val colorStateList =
            ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(color))
        binding.pickColor.backgroundTintList = colorStateList
    }

    /**
     * Updates the field, the palette button tint and the grid, in that order. pixelGridView must
     * already be assigned.
     */
    fun setColor(color: Int) {
        this.color = color
        setPaletteColor(color)
        pixelGridView.setColor(color)
    }

    /**
     * Passes the tool to the grid, then highlights the matching button with colorAccentLight and
     * clears the other two. The buttons are looked up on every call because the layout is inflated
     * again on configuration changes. A tool other than the three handled here only changes the
     * grid.
     */
    fun setTool(tool: Tool) {
        this.tool = tool
        pixelGridView.tool = tool
        if (tool == Tool.PENCIL) {
            val eraseButton = findViewById<ImageButton>(R.id.buttonErase)
            val pickColorButton = findViewById<ImageButton>(R.id.buttonPickColor)
            val drawButton = findViewById<ImageButton>(R.id.buttonDraw)
            drawButton.setBackgroundColor(resources.getColor(R.color.colorAccentLight))
            pickColorButton.setBackgroundResource(0)
            eraseButton.setBackgroundResource(0)
        }
        if (tool == Tool.ERASER) {
            val drawButton = findViewById<ImageButton>(R.id.buttonDraw)
            val eraseButton = findViewById<ImageButton>(R.id.buttonErase)
            val pickColorButton = findViewById<ImageButton>(R.id.buttonPickColor)
            pickColorButton.setBackgroundResource(0)
            eraseButton.setBackgroundColor(resources.getColor(R.color.colorAccentLight))
            drawButton.setBackgroundResource(0)
        }
        if (tool == Tool.COLOR_PICKER) {
            val drawButton = findViewById<ImageButton>(R.id.buttonDraw)
            val eraseButton = findViewById<ImageButton>(R.id.buttonErase)
            val pickColorButton = findViewById<ImageButton>(R.id.buttonPickColor)
            pickColorButton.setBackgroundColor(resources.getColor(R.color.colorAccentLight))
            eraseButton.setBackgroundResource(0)
            drawButton.setBackgroundResource(0)
        }
    }

    /**
     * Builds the grid for the body front with the shared PixelGridUpdater. That updater places
     * edits at bodyPartSection's offset, so the field is set to the body's first section before
     * the listener is handed over.
     */
    private fun setupPixelGridView() {
        val newBit = Bitmap.createBitmap(
            personBitmap,
            BodySkin.FRONT.startX,
            BodySkin.FRONT.startY,
            BodySkin.FRONT.width,
            BodySkin.FRONT.height
        )
        bodyPartSection = BodyPart.BODY.getBodyPartSection(0)
        pixelGridView = findViewById(R.id.editSkin)
        pixelGridView.activity = this@EditModelActivity
        pixelGridView.setup(newBit, PixelGridUpdater())
        setColor(this.color)
        hasUpdated = true
        // The tool goes back to PENCIL each time the grid is rebuilt here.
        setTool(Tool.PENCIL)
    }

    /**
     * Opens one face of one part in the grid and turns the 3D model to show it. bodySkin gives the
     * crop and the write-back offset, and i is the side index. Every call posts
     * ShowInterstitialEvent first and stores the part, section and side at the end, so that later
     * restores can repeat it.
     */
    fun setEditingBodyPart(bodyPart: BodyPart, bodySkin: BodyPartSection, i: Int) {

        EventBus.getDefault().post(ShowInterstitialEvent())
        // A new crop is cut from personBitmap on each call, so the grid starts from the current
        // skin, including earlier edits.
        val newBit = Bitmap.createBitmap(
            personBitmap,
            bodySkin.startX,
            bodySkin.startY,
            bodySkin.width,
            bodySkin.height
        )
        // The listener captures bodySkin, so writes go to this call's section. For example, with a
        // section starting at (8, 8), an edited pixel at (2, 3) in the grid lands at (10, 11) in
        // personBitmap.
        pixelGridView.setup(newBit, object : PixelGridUpdateListener {
            override fun skinUpdated(newSkin: Bitmap?) {
                // A null report is ignored, and the texture is not refreshed.
                if (newSkin == null) return
                for (x in 0 until newSkin.width) {
                    for (y in 0 until newSkin.height) {
                        // Writes without checking isMutable; onCreate has already replaced
                        // personBitmap with a mutable copy.
                        personBitmap.setPixel(
                            x + bodySkin.startX,
                            y + bodySkin.startY,
                            newSkin.getPixel(x, y)
                        )
                    }
                }
                // The whole bitmap is sent to the renderer again after each report.
                renderer.updateTexture(personBitmap)
            }
        })
        // Parts hidden for the previous side are shown again before this side hides its own.
        renderer.model.showAllBodyParts()
        // Side indices follow the mapping on bodyPartEditingSide. Any value other than 0 to 4 takes
        // the bottom branch.
        when (i) {
            // Front (0) and back (2) only turn the model and hide nothing.
            0 -> {
                renderer.model.yRotation = 0
                renderer.model.xRotation = 0
            }
            // For the right side the model turns 90 degrees, and parts on that side that would
            // cover the edited face are hidden. For example, editing the body hides the right arm
            // and sleeve. The skin sections name a limb by the side of the picture it stands on,
            // the hidden 3D parts by the character's own side: the right face of the arm or leg
            // pictured on the right is its inner face, covered by the character's right limb.
            1 -> {
                renderer.model.yRotation = 90
                renderer.model.xRotation = 0
                if (bodyPart == BodyPart.BODY || bodyPart == BodyPart.JACKET) {
                    renderer.model.hideBodyPart(BodyPart.RIGHT_ARM)
                    renderer.model.hideBodyPart(BodyPart.RIGHT_SLEEVE)
                }
                if (bodyPart == BodyPart.RIGHT_ARM || bodyPart == BodyPart.RIGHT_SLEEVE || bodyPart == BodyPart.ALEX_RIGHT_ARM || bodyPart == BodyPart.ALEX_RIGHT_SLEEVE) {
                    renderer.model.hideBodyPart(BodyPart.RIGHT_ARM)
                    renderer.model.hideBodyPart(BodyPart.BODY)
                    renderer.model.hideBodyPart(BodyPart.RIGHT_SLEEVE)
                    renderer.model.hideBodyPart(BodyPart.JACKET)
                }
                if (bodyPart == BodyPart.RIGHT_LEG || bodyPart == BodyPart.RIGHT_LEG_OVERLAY) {
                    renderer.model.hideBodyPart(BodyPart.RIGHT_LEG)
                    renderer.model.hideBodyPart(BodyPart.RIGHT_LEG_OVERLAY)
                }
            }
            2 -> {
                renderer.model.yRotation = 180
                renderer.model.xRotation = 0
            }
            // This mirrors side 1 for the left side at 270 degrees: the left face of the arm or leg
            // pictured on the left is its inner face, so the character's left limb is hidden, and
            // for an arm or sleeve the body and jacket too.
            3 -> {
                renderer.model.yRotation = 270
                renderer.model.xRotation = 0
                if (bodyPart == BodyPart.BODY || bodyPart == BodyPart.JACKET) {
                    renderer.model.hideBodyPart(BodyPart.LEFT_ARM)
                    renderer.model.hideBodyPart(BodyPart.LEFT_SLEEVE)
                }
                if (bodyPart == BodyPart.LEFT_ARM || bodyPart == BodyPart.LEFT_SLEEVE || bodyPart == BodyPart.ALEX_LEFT_ARM || bodyPart == BodyPart.ALEX_LEFT_SLEEVE) {
                    renderer.model.hideBodyPart(BodyPart.LEFT_ARM)
                    renderer.model.hideBodyPart(BodyPart.BODY)
                    renderer.model.hideBodyPart(BodyPart.LEFT_SLEEVE)
                    renderer.model.hideBodyPart(BodyPart.JACKET)
                }
                if (bodyPart == BodyPart.LEFT_LEG || bodyPart == BodyPart.LEFT_LEG_OVERLAY) {
                    renderer.model.hideBodyPart(BodyPart.LEFT_LEG)
                    renderer.model.hideBodyPart(BodyPart.LEFT_LEG_OVERLAY)
                }
            }
            // The top view tilts the model 60 degrees about x. Editing the top of a leg or leg
            // overlay hides every part above it, and the top of the body or jacket hides the head
            // and hat. For the other parts nothing is hidden.
            4 -> {
                renderer.model.yRotation = 0
                renderer.model.xRotation = 60
                if (bodyPart == BodyPart.RIGHT_LEG || bodyPart == BodyPart.RIGHT_LEG_OVERLAY || bodyPart == BodyPart.LEFT_LEG || bodyPart == BodyPart.LEFT_LEG_OVERLAY) {
                    renderer.model.hideBodyPart(BodyPart.BODY)
                    renderer.model.hideBodyPart(BodyPart.JACKET)
                    renderer.model.hideBodyPart(BodyPart.HEAD)
                    renderer.model.hideBodyPart(BodyPart.HAT)
                    renderer.model.hideBodyPart(BodyPart.RIGHT_ARM)
                    renderer.model.hideBodyPart(BodyPart.LEFT_ARM)
                    renderer.model.hideBodyPart(BodyPart.RIGHT_SLEEVE)
                    renderer.model.hideBodyPart(BodyPart.LEFT_SLEEVE)
                }
                if (bodyPart == BodyPart.BODY || bodyPart == BodyPart.JACKET) {
                    renderer.model.hideBodyPart(BodyPart.HEAD)
                    renderer.model.hideBodyPart(BodyPart.HAT)
                }
            }
            else -> {
                // The bottom view tilts the model -60 degrees about x. The bottom of the body or
                // jacket hides both legs and leg overlays, and the bottom of the head or hat hides
                // the body, jacket and legs. Arms and legs hide nothing here.
                renderer.model.yRotation = 0
                renderer.model.xRotation = -60
                if (bodyPart == BodyPart.BODY || bodyPart == BodyPart.JACKET) {
                    renderer.model.hideBodyPart(BodyPart.LEFT_LEG)
                    renderer.model.hideBodyPart(BodyPart.RIGHT_LEG)
                    renderer.model.hideBodyPart(BodyPart.LEFT_LEG_OVERLAY)
                    renderer.model.hideBodyPart(BodyPart.RIGHT_LEG_OVERLAY)
                }
                if (bodyPart == BodyPart.HEAD || bodyPart == BodyPart.HAT) {
                    renderer.model.hideBodyPart(BodyPart.BODY)
                    renderer.model.hideBodyPart(BodyPart.JACKET)
                    renderer.model.hideBodyPart(BodyPart.RIGHT_LEG)
                    renderer.model.hideBodyPart(BodyPart.LEFT_LEG)
                    renderer.model.hideBodyPart(BodyPart.RIGHT_LEG_OVERLAY)
                    renderer.model.hideBodyPart(BodyPart.LEFT_LEG_OVERLAY)
                }
            }
        }
        // This is the section that PixelGridUpdater uses, and it is taken from bodyPart and i, not
        // from the bodySkin argument.
        bodyPartSection = bodyPart.getBodyPartSection(i)
        // Recorded so that a configuration change restores this part and side.
        bodyPartEditing = bodyPart
        bodyPartSectionEditing = bodySkin
        bodyPartEditingSide = i
    }

    /**
     * This previews all six sides of one part, using the same side indices as bodyPartEditingSide.
     * Tapping a side opens it for editing and closes the dialog.
     */
    private fun openBodyPartDialogue(bodyPart: BodyPart) {
        val chooseSideDialog = Dialog(this@EditModelActivity)
        chooseSideDialog.setContentView(R.layout.choose_body_part_side_dialog)
        chooseSideDialog.setTitle(R.string.choose_body_part)
        val topView = chooseSideDialog.findViewById<ImageView>(R.id.imageViewTop)
        val rightView = chooseSideDialog.findViewById<ImageView>(R.id.imageViewRight)
        val frontView = chooseSideDialog.findViewById<ImageView>(R.id.imageViewFront)
        val leftView = chooseSideDialog.findViewById<ImageView>(R.id.imageViewLeft)
        val backView = chooseSideDialog.findViewById<ImageView>(R.id.imageViewBack)
        val bottomView = chooseSideDialog.findViewById<ImageView>(R.id.imageViewBottom)
        // Each preview is cut from personBitmap when the dialog opens, so it shows the edits made
        // so far. The index passed to getBodyPartSection matches the side the image stands for.
        val topBitmap = Bitmap.createBitmap(
            personBitmap,
            bodyPart.getBodyPartSection(4).startX,
            bodyPart.getBodyPartSection(4).startY,
            bodyPart.getBodyPartSection(4).width,
            bodyPart.getBodyPartSection(4).height
        )
        val rightBitmap = Bitmap.createBitmap(
            personBitmap,
            bodyPart.getBodyPartSection(1).startX,
            bodyPart.getBodyPartSection(1).startY,
            bodyPart.getBodyPartSection(1).width,
            bodyPart.getBodyPartSection(1).height
        )
        val frontBitmap = Bitmap.createBitmap(
            personBitmap,
            bodyPart.getBodyPartSection(0).startX,
            bodyPart.getBodyPartSection(0).startY,
            bodyPart.getBodyPartSection(0).width,
            bodyPart.getBodyPartSection(0).height
        )
        val leftBitmap = Bitmap.createBitmap(
            personBitmap,
            bodyPart.getBodyPartSection(3).startX,
            bodyPart.getBodyPartSection(3).startY,
            bodyPart.getBodyPartSection(3).width,
            bodyPart.getBodyPartSection(3).height
        )
        val backBitmap = Bitmap.createBitmap(
            personBitmap,
            bodyPart.getBodyPartSection(2).startX,
            bodyPart.getBodyPartSection(2).startY,
            bodyPart.getBodyPartSection(2).width,
            bodyPart.getBodyPartSection(2).height
        )
        val bottomBitmap = Bitmap.createBitmap(
            personBitmap,
            bodyPart.getBodyPartSection(5).startX,
            bodyPart.getBodyPartSection(5).startY,
            bodyPart.getBodyPartSection(5).width,
            bodyPart.getBodyPartSection(5).height
        )
        // Filtering, dithering and anti-aliasing are off, so a small crop scaled up in the
        // ImageView keeps hard pixel edges.
        val topDraw = BitmapDrawable(topBitmap)
        topDraw.setAntiAlias(false)
        topDraw.setDither(false)
        topDraw.setFilterBitmap(false)
        topView.setImageDrawable(topDraw)
        val rightDraw = BitmapDrawable(rightBitmap)
        rightDraw.setAntiAlias(false)
        rightDraw.setDither(false)
        rightDraw.setFilterBitmap(false)
        rightView.setImageDrawable(rightDraw)
        val frontDraw = BitmapDrawable(frontBitmap)
        frontDraw.setAntiAlias(false)
        frontDraw.setDither(false)
        frontDraw.setFilterBitmap(false)
        frontView.setImageDrawable(frontDraw)
        val leftDraw = BitmapDrawable(leftBitmap)
        leftDraw.setAntiAlias(false)
        leftDraw.setDither(false)
        leftDraw.setFilterBitmap(false)
        leftView.setImageDrawable(leftDraw)
        val backDraw = BitmapDrawable(backBitmap)
        backDraw.setAntiAlias(false)
        backDraw.setDither(false)
        backDraw.setFilterBitmap(false)
        backView.setImageDrawable(backDraw)
        val bottomDraw = BitmapDrawable(bottomBitmap)
        bottomDraw.setAntiAlias(false)
        bottomDraw.setDither(false)
        bottomDraw.setFilterBitmap(false)
        bottomView.setImageDrawable(bottomDraw)
        // Each tap passes the same index for the section and for the side, so the crop and the
        // model rotation agree.
        topView.setOnClickListener {
            setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(4), 4)
            chooseSideDialog.dismiss()
        }
        rightView.setOnClickListener {
            setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(1), 1)
            chooseSideDialog.dismiss()
        }
        frontView.setOnClickListener {
            setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(0), 0)
            chooseSideDialog.dismiss()
        }
        leftView.setOnClickListener {
            setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(3), 3)
            chooseSideDialog.dismiss()
        }
        backView.setOnClickListener {
            setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(2), 2)
            chooseSideDialog.dismiss()
        }
        bottomView.setOnClickListener {
            setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(5), 5)
            chooseSideDialog.dismiss()
        }
        chooseSideDialog.show()
    }

    /**
     * Starts a three-step chooser: base layer or overlay, then one of six parts, then a side
     * through openBodyPartDialogue. Each step dismisses the dialog before it. The view argument is
     * not read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openBodyDialogue(view: View?) {
        val chooseLayerDialog = Dialog(this@EditModelActivity)
        chooseLayerDialog.setContentView(R.layout.choose_overlay_dialog)
        chooseLayerDialog.setTitle(R.string.choose_body_layer)
        val bodyView = chooseLayerDialog.findViewById<ImageView>(R.id.imageViewBody)
        val overlayView = chooseLayerDialog.findViewById<ImageView>(R.id.imageViewOverlay)
        val bodyLayerBitmap: Bitmap
        val overlayLayerBitmap: Bitmap
        // The layer previews come from SkinRender, with the Alex variants when the skin is an Alex
        // skin.
        if (!isAlexSkin) {
            bodyLayerBitmap = SkinRender.getFullNoOverlay(personBitmap)
            overlayLayerBitmap = SkinRender.getFullOverlayOnly(personBitmap)
        } else {
            bodyLayerBitmap = SkinRender.getFullNoOverlayAlex(personBitmap)
            overlayLayerBitmap = SkinRender.getFullOverlayOnlyAlex(personBitmap)
        }
        val bodyDraw = BitmapDrawable(bodyLayerBitmap)
        bodyDraw.setAntiAlias(false)
        bodyDraw.setDither(false)
        bodyDraw.setFilterBitmap(false)
        bodyView.setImageDrawable(bodyDraw)
        val overlayDraw = BitmapDrawable(overlayLayerBitmap)
        overlayDraw.setAntiAlias(false)
        overlayDraw.setDither(false)
        overlayDraw.setFilterBitmap(false)
        overlayView.setImageDrawable(overlayDraw)
        bodyView.setOnClickListener {
            chooseLayerDialog.dismiss()
            val chooseBodyPartDialog = Dialog(this@EditModelActivity)
            chooseBodyPartDialog.setContentView(R.layout.choose_body_part_dialog)
            chooseBodyPartDialog.setTitle(R.string.choose_body_part_title)
            val headView = chooseBodyPartDialog.findViewById<ImageView>(R.id.imageViewHead)
            val rightArmView = chooseBodyPartDialog.findViewById<ImageView>(R.id.imageViewRightArm)
            val bodyV = chooseBodyPartDialog.findViewById<ImageView>(R.id.imageViewBody)
            val leftArmView = chooseBodyPartDialog.findViewById<ImageView>(R.id.imageViewLeftArm)
            val rightLegView = chooseBodyPartDialog.findViewById<ImageView>(R.id.imageViewRightLeg)
            val leftLegView = chooseBodyPartDialog.findViewById<ImageView>(R.id.imageViewLeftLeg)
            val headBitmap: Bitmap
            val leftArmBitmap: Bitmap
            val rightArmBitmap: Bitmap
            val bodyBitmap: Bitmap
            val leftLegBitmap: Bitmap
            val rightLegBitmap: Bitmap
            // Only the arm previews differ between the two skin types. Head, body and legs use the
            // same sections in both branches.
            if (!isAlexSkin) {
                headBitmap = Bitmap.createBitmap(
                    personBitmap,
                    HeadSkin.FRONT.startX,
                    HeadSkin.FRONT.startY,
                    HeadSkin.FRONT.width,
                    HeadSkin.FRONT.height
                )
                leftArmBitmap = Bitmap.createBitmap(
                    personBitmap,
                    LeftArmSkin.FRONT.startX,
                    LeftArmSkin.FRONT.startY,
                    LeftArmSkin.FRONT.width,
                    LeftArmSkin.FRONT.height
                )
                rightArmBitmap = Bitmap.createBitmap(
                    personBitmap,
                    RightArmSkin.FRONT.startX,
                    RightArmSkin.FRONT.startY,
                    RightArmSkin.FRONT.width,
                    RightArmSkin.FRONT.height
                )
                bodyBitmap = Bitmap.createBitmap(
                    personBitmap,
                    BodySkin.FRONT.startX,
                    BodySkin.FRONT.startY,
                    BodySkin.FRONT.width,
                    BodySkin.FRONT.height
                )
                leftLegBitmap = Bitmap.createBitmap(
                    personBitmap,
                    LeftLegSkin.FRONT.startX,
                    LeftLegSkin.FRONT.startY,
                    LeftLegSkin.FRONT.width,
                    LeftLegSkin.FRONT.height
                )
                rightLegBitmap = Bitmap.createBitmap(
                    personBitmap,
                    RightLegSkin.FRONT.startX,
                    RightLegSkin.FRONT.startY,
                    RightLegSkin.FRONT.width,
                    RightLegSkin.FRONT.height
                )
            } else {
                headBitmap = Bitmap.createBitmap(
                    personBitmap,
                    HeadSkin.FRONT.startX,
                    HeadSkin.FRONT.startY,
                    HeadSkin.FRONT.width,
                    HeadSkin.FRONT.height
                )
                leftArmBitmap = Bitmap.createBitmap(
                    personBitmap,
                    AlexLeftArmSkin.FRONT.startX,
                    AlexLeftArmSkin.FRONT.startY,
                    AlexLeftArmSkin.FRONT.width,
                    AlexLeftArmSkin.FRONT.height
                )
                rightArmBitmap = Bitmap.createBitmap(
                    personBitmap,
                    AlexRightArmSkin.FRONT.startX,
                    AlexRightArmSkin.FRONT.startY,
                    AlexRightArmSkin.FRONT.width,
                    AlexRightArmSkin.FRONT.height
                )
                bodyBitmap = Bitmap.createBitmap(
                    personBitmap,
                    BodySkin.FRONT.startX,
                    BodySkin.FRONT.startY,
                    BodySkin.FRONT.width,
                    BodySkin.FRONT.height
                )
                leftLegBitmap = Bitmap.createBitmap(
                    personBitmap,
                    LeftLegSkin.FRONT.startX,
                    LeftLegSkin.FRONT.startY,
                    LeftLegSkin.FRONT.width,
                    LeftLegSkin.FRONT.height
                )
                rightLegBitmap = Bitmap.createBitmap(
                    personBitmap,
                    RightLegSkin.FRONT.startX,
                    RightLegSkin.FRONT.startY,
                    RightLegSkin.FRONT.width,
                    RightLegSkin.FRONT.height
                )
            }
            val headDraw = BitmapDrawable(headBitmap)
            headDraw.setAntiAlias(false)
            headDraw.setDither(false)
            headDraw.setFilterBitmap(false)
            headView.setImageDrawable(headDraw)
            val leftArmDraw = BitmapDrawable(leftArmBitmap)
            leftArmDraw.setAntiAlias(false)
            leftArmDraw.setDither(false)
            leftArmDraw.setFilterBitmap(false)
            leftArmView.setImageDrawable(leftArmDraw)
            val rightArmDraw = BitmapDrawable(rightArmBitmap)
            rightArmDraw.setAntiAlias(false)
            rightArmDraw.setDither(false)
            rightArmDraw.setFilterBitmap(false)
            rightArmView.setImageDrawable(rightArmDraw)
            val bodyDraw = BitmapDrawable(resources, bodyBitmap)
            bodyDraw.setAntiAlias(false)
            bodyDraw.setDither(false)
            bodyDraw.setFilterBitmap(false)
            bodyV.setImageDrawable(bodyDraw)
            val leftLegDraw = BitmapDrawable(leftLegBitmap)
            leftLegDraw.setAntiAlias(false)
            leftLegDraw.setDither(false)
            leftLegDraw.setFilterBitmap(false)
            leftLegView.setImageDrawable(leftLegDraw)
            val rightLegDraw = BitmapDrawable(rightLegBitmap)
            rightLegDraw.setAntiAlias(false)
            rightLegDraw.setDither(false)
            rightLegDraw.setFilterBitmap(false)
            rightLegView.setImageDrawable(rightLegDraw)
            headView.setOnClickListener {
                openBodyPartDialogue(BodyPart.HEAD)
                chooseBodyPartDialog.dismiss()
            }
            // For Alex skins the arms map to the ALEX_ parts, so the side dialog crops the Alex
            // arm sections.
            rightArmView.setOnClickListener {
                if (!isAlexSkin) {
                    openBodyPartDialogue(BodyPart.RIGHT_ARM)
                } else {
                    openBodyPartDialogue(BodyPart.ALEX_RIGHT_ARM)
                }
                chooseBodyPartDialog.dismiss()
            }
            bodyV.setOnClickListener {
                openBodyPartDialogue(BodyPart.BODY)
                chooseBodyPartDialog.dismiss()
            }
            leftArmView.setOnClickListener {
                if (!isAlexSkin) {
                    openBodyPartDialogue(BodyPart.LEFT_ARM)
                } else {
                    openBodyPartDialogue(BodyPart.ALEX_LEFT_ARM)
                }
                chooseBodyPartDialog.dismiss()
            }
            rightLegView.setOnClickListener {
                openBodyPartDialogue(BodyPart.RIGHT_LEG)
                chooseBodyPartDialog.dismiss()
            }
            leftLegView.setOnClickListener {
                openBodyPartDialogue(BodyPart.LEFT_LEG)
                chooseBodyPartDialog.dismiss()
            }
            chooseBodyPartDialog.show()
        }
        // Uses the same six-slot layout as the base chooser, filled with hat, sleeve, jacket and
        // leg overlay crops. Only the sleeves differ between the two skin types.
        overlayView.setOnClickListener {
            chooseLayerDialog.dismiss()
            val chooseOverlayPartDialog = Dialog(this@EditModelActivity)
            chooseOverlayPartDialog.setContentView(R.layout.choose_body_part_dialog)
            chooseOverlayPartDialog.setTitle(R.string.choose_overlay_body_part_title)
            val headView = chooseOverlayPartDialog.findViewById<ImageView>(R.id.imageViewHead)
            val rightArmView = chooseOverlayPartDialog.findViewById<ImageView>(R.id.imageViewRightArm)
            val bodyV = chooseOverlayPartDialog.findViewById<ImageView>(R.id.imageViewBody)
            val leftArmView = chooseOverlayPartDialog.findViewById<ImageView>(R.id.imageViewLeftArm)
            val rightLegView = chooseOverlayPartDialog.findViewById<ImageView>(R.id.imageViewRightLeg)
            val leftLegView = chooseOverlayPartDialog.findViewById<ImageView>(R.id.imageViewLeftLeg)
            val headBitmap: Bitmap
            val leftArmBitmap: Bitmap
            val rightArmBitmap: Bitmap
            val bodyBitmap: Bitmap
            val leftLegBitmap: Bitmap
            val rightLegBitmap: Bitmap
            if (!isAlexSkin) {
                headBitmap = Bitmap.createBitmap(
                    personBitmap,
                    HatSkin.FRONT.startX,
                    HatSkin.FRONT.startY,
                    HatSkin.FRONT.width,
                    HatSkin.FRONT.height
                )
                leftArmBitmap = Bitmap.createBitmap(
                    personBitmap,
                    LeftSleeveSkin.FRONT.startX,
                    LeftSleeveSkin.FRONT.startY,
                    LeftSleeveSkin.FRONT.width,
                    LeftSleeveSkin.FRONT.height
                )
                rightArmBitmap = Bitmap.createBitmap(
                    personBitmap,
                    RightSleeveSkin.FRONT.startX,
                    RightSleeveSkin.FRONT.startY,
                    RightSleeveSkin.FRONT.width,
                    RightSleeveSkin.FRONT.height
                )
                bodyBitmap = Bitmap.createBitmap(
                    personBitmap,
                    JacketSkin.FRONT.startX,
                    JacketSkin.FRONT.startY,
                    JacketSkin.FRONT.width,
                    JacketSkin.FRONT.height
                )
                leftLegBitmap = Bitmap.createBitmap(
                    personBitmap,
                    LeftLegOverlaySkin.FRONT.startX,
                    LeftLegOverlaySkin.FRONT.startY,
                    LeftLegOverlaySkin.FRONT.width,
                    LeftLegOverlaySkin.FRONT.height
                )
                rightLegBitmap = Bitmap.createBitmap(
                    personBitmap,
                    RightLegOverlaySkin.FRONT.startX,
                    RightLegOverlaySkin.FRONT.startY,
                    RightLegOverlaySkin.FRONT.width,
                    RightLegOverlaySkin.FRONT.height
                )
            } else {
                headBitmap = Bitmap.createBitmap(
                    personBitmap,
                    HatSkin.FRONT.startX,
                    HatSkin.FRONT.startY,
                    HatSkin.FRONT.width,
                    HatSkin.FRONT.height
                )
                leftArmBitmap = Bitmap.createBitmap(
                    personBitmap,
                    AlexLeftSleeveSkin.FRONT.startX,
                    AlexLeftSleeveSkin.FRONT.startY,
                    AlexLeftSleeveSkin.FRONT.width,
                    AlexLeftSleeveSkin.FRONT.height
                )
                rightArmBitmap = Bitmap.createBitmap(
                    personBitmap,
                    AlexRightSleeveSkin.FRONT.startX,
                    AlexRightSleeveSkin.FRONT.startY,
                    AlexRightSleeveSkin.FRONT.width,
                    AlexRightSleeveSkin.FRONT.height
                )
                bodyBitmap = Bitmap.createBitmap(
                    personBitmap,
                    JacketSkin.FRONT.startX,
                    JacketSkin.FRONT.startY,
                    JacketSkin.FRONT.width,
                    JacketSkin.FRONT.height
                )
                leftLegBitmap = Bitmap.createBitmap(
                    personBitmap,
                    LeftLegOverlaySkin.FRONT.startX,
                    LeftLegOverlaySkin.FRONT.startY,
                    LeftLegOverlaySkin.FRONT.width,
                    LeftLegOverlaySkin.FRONT.height
                )
                rightLegBitmap = Bitmap.createBitmap(
                    personBitmap,
                    RightLegOverlaySkin.FRONT.startX,
                    RightLegOverlaySkin.FRONT.startY,
                    RightLegOverlaySkin.FRONT.width,
                    RightLegOverlaySkin.FRONT.height
                )
            }
            val headDraw = BitmapDrawable(headBitmap)
            headDraw.setAntiAlias(false)
            headDraw.setDither(false)
            headDraw.setFilterBitmap(false)
            headView.setImageDrawable(headDraw)
            val leftArmDraw = BitmapDrawable(leftArmBitmap)
            leftArmDraw.setAntiAlias(false)
            leftArmDraw.setDither(false)
            leftArmDraw.setFilterBitmap(false)
            leftArmView.setImageDrawable(leftArmDraw)
            val rightArmDraw = BitmapDrawable(rightArmBitmap)
            rightArmDraw.setAntiAlias(false)
            rightArmDraw.setDither(false)
            rightArmDraw.setFilterBitmap(false)
            rightArmView.setImageDrawable(rightArmDraw)
            val bodyDraw = BitmapDrawable(bodyBitmap)
            bodyDraw.setAntiAlias(false)
            bodyDraw.setDither(false)
            bodyDraw.setFilterBitmap(false)
            bodyV.setImageDrawable(bodyDraw)
            val leftLegDraw = BitmapDrawable(leftLegBitmap)
            leftLegDraw.setAntiAlias(false)
            leftLegDraw.setDither(false)
            leftLegDraw.setFilterBitmap(false)
            leftLegView.setImageDrawable(leftLegDraw)
            val rightLegDraw = BitmapDrawable(rightLegBitmap)
            rightLegDraw.setAntiAlias(false)
            rightLegDraw.setDither(false)
            rightLegDraw.setFilterBitmap(false)
            rightLegView.setImageDrawable(rightLegDraw)
            // Each slot opens the overlay counterpart of the base part in the same position.
            headView.setOnClickListener {
                openBodyPartDialogue(BodyPart.HAT)
                chooseOverlayPartDialog.dismiss()
            }
            rightArmView.setOnClickListener {
                if (!isAlexSkin) {
                    openBodyPartDialogue(BodyPart.RIGHT_SLEEVE)
                } else {
                    openBodyPartDialogue(BodyPart.ALEX_RIGHT_SLEEVE)
                }
                chooseOverlayPartDialog.dismiss()
            }
            bodyV.setOnClickListener {
                openBodyPartDialogue(BodyPart.JACKET)
                chooseOverlayPartDialog.dismiss()
            }
            leftArmView.setOnClickListener {
                if (!isAlexSkin) {
                    openBodyPartDialogue(BodyPart.LEFT_SLEEVE)
                } else {
                    openBodyPartDialogue(BodyPart.ALEX_LEFT_SLEEVE)
                }
                chooseOverlayPartDialog.dismiss()
            }
            rightLegView.setOnClickListener {
                openBodyPartDialogue(BodyPart.RIGHT_LEG_OVERLAY)
                chooseOverlayPartDialog.dismiss()
            }
            leftLegView.setOnClickListener {
                openBodyPartDialogue(BodyPart.LEFT_LEG_OVERLAY)
                chooseOverlayPartDialog.dismiss()
            }
            chooseOverlayPartDialog.show()
        }
        chooseLayerDialog.show()
    }

    /**
     * The view parameter is not read. Choosing the eraser counts one action toward checkForAds
     * after the switch.
     */
    @Suppress("UNUSED_PARAMETER")
    fun eraserPicked(view: View?) {
        setTool(Tool.ERASER)
        checkForAds()

    }

    /**
     * Switching back to the pencil does not count toward checkForAds.
     */
    @Suppress("UNUSED_PARAMETER")
    fun pencilPicked(view: View?) {
        setTool(Tool.PENCIL)
    }

    /**
     * Counts one action, then opens a palette from R.array.editing_colors with the grid's current
     * color selected. The dialog closes when a color is picked. setColor runs whatever value
     * positiveResult has.
     */
    @Suppress("UNUSED_PARAMETER")
    fun pickColor(view: View?) {
        checkForAds()
        val builder = SpectrumDialog.Builder(this)
            .setColors(R.array.editing_colors)
            .setSelectedColor(pixelGridView.currentColor)
            .setDismissOnColorSelected(true)
            .setOutlineWidth(2)
            .setOnColorSelectedListener(object : SpectrumDialog.OnColorSelectedListener {
                override fun onColorSelected(positiveResult: Boolean, color: Int) {
                    setColor(color)
                }
            })
        builder.build().show(supportFragmentManager, "SpectrumDialog")
    }

    /**
     * Counts one action toward checkForAds after the switch.
     */
    @Suppress("UNUSED_PARAMETER")
    fun colorPickerPicked(view: View?) {
        setTool(Tool.COLOR_PICKER)
        checkForAds()
    }

    /**
     * The listener used by setupPixelGridView. It reads bodyPartSection at write time, so it
     * follows whatever section was last assigned, and it falls back to offset 0,0 when that field
     * is null.
     */
    inner class PixelGridUpdater : PixelGridUpdateListener {
        override fun skinUpdated(newSkin: Bitmap?) {
            if (newSkin == null) return
            for (x in 0 until newSkin.width) {
                for (y in 0 until newSkin.height) {
                    // If personBitmap is not mutable, it is swapped for
                    // SkinRender.convertToMutable's result before writing. The check runs before
                    // every pixel.
                    if (!personBitmap.isMutable) {
                        personBitmap = SkinRender.convertToMutable(personBitmap)
                    }
                    personBitmap.setPixel(
                        x + (bodyPartSection?.startX ?: 0),
                        y + (bodyPartSection?.startY ?: 0),
                        newSkin.getPixel(x, y)
                    )
                }
            }
            renderer.updateTexture(personBitmap)
        }
    }

    /**
     * Applies the stored part, section and side again. onConfigurationChanged posts it with a
     * short delay.
     */
    inner class ChangeEditingBodyPart : Runnable {
        override fun run() {
            setEditingBodyPart(
                this@EditModelActivity.bodyPartEditing,
                this@EditModelActivity.bodyPartSectionEditing,
                this@EditModelActivity.bodyPartEditingSide
            )
        }
    }

    /**
     * The palette button goes through pickColor, so it counts toward checkForAds like the tool
     * buttons.
     */
    inner class OnPickColorClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            pickColor(null)
        }
    }

    /**
     * Yes leads to the name prompt in saveImageToGallery, and No finishes without saving.
     * Cancelling only closes the dialog, so editing continues.
     */
    private fun showSavingDialog() {
        val finishDialog: AlertDialog.Builder = AlertDialog.Builder(this@EditModelActivity)
        finishDialog.setTitle(R.string.save_skin).setMessage(R.string.would_you_like_save_modified_skin)
            .setCancelable(true).setNegativeButton(R.string.no) { dialog, _ ->
                dialog.cancel()
                finish()
            }.setPositiveButton(R.string.yes) { _, _ ->
                saveImageToGallery()
            }
        val finishAlert: AlertDialog = finishDialog.create()
        finishAlert.show()
    }


    /**
     * Asks for a file name, then writes personBitmap as a PNG: through MediaStore into Pictures on
     * Android 10 and later, and into a folder named after the package on external storage before
     * that. Success shows showSucceedDialog; failure shows a toast and leaves the activity open.
     * The suppression covers deprecated calls such as Environment.getExternalStorageDirectory and
     * ACTION_MEDIA_SCANNER_SCAN_FILE.
     */
    @Suppress("DEPRECATION")
    private fun saveImageToGallery() {

        val input = EditText(this@EditModelActivity)
        val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // These margin values are in pixels, as layout params take them.
        lp.marginStart = 15
        lp.marginEnd = 15
        lp.leftMargin = 15
        lp.rightMargin = 15
        input.layoutParams = lp
        val builder = AlertDialog.Builder(this@EditModelActivity)
        // The extra setView arguments give 50 of spacing left and right and none above or below
        // the field.
        builder.setTitle(R.string.enter_skin_name).setView(input, 50, 0, 50, 0)
            .setCancelable(true).setNegativeButton(R.string.no
            ) { dialogaccept: DialogInterface, _: Int ->
                dialogaccept.cancel()
                finish()
            }
            .setPositiveButton(R.string.yes) { dialogaccept: DialogInterface, _: Int ->
                var name = input.text.toString()
                // An empty name becomes custom_edited, and .png is always appended: "steve" saves
                // as steve.png and "a.png" as a.png.png.
                name = if (name.isEmpty()) "custom_edited" else name
                name += ".png"
                var saveSucceed = true
                // On Android 10 and later the file is written through MediaStore, so no file path
                // to shared storage is built.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }

                    // insert returns null when no row could be created. That counts as a failure,
                    // and nothing is written.
                    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values

                    )

                    var fos: OutputStream? = null
                    if (uri != null) {
                        try {
                            fos = contentResolver.openOutputStream(uri)

                            // PNG is lossless, so the quality value 100 has no effect.
                            personBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            // Closing hands the finished file to the MediaStore.
                            fos?.close()
                        } catch (e: Exception) {
                            // Any exception from opening, compressing or closing the stream marks
                            // the save as failed.
                            e.printStackTrace()
                            saveSucceed = false
                        }
                    } else {
                        saveSucceed = false
                    }
                }else {
                    // Before Android 10 the file goes to <external storage>/<package
                    // name>/custom/, and mkdirs creates the folders when they are missing.
                    val packageName = this@EditModelActivity.packageName
                    val skinFolderPath =
                        Environment.getExternalStorageDirectory().toString() + "/" + packageName + "/custom/"
                    val skinFolder = File(skinFolderPath)
                    try {
                        if (!skinFolder.exists()) skinFolder.mkdirs()
                        val imageFile = File(skinFolder, name)
                        val fos = FileOutputStream(imageFile)
                        personBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        try {
                            fos.close()
                            // The media scanner broadcast makes the new file appear in gallery
                            // apps.
                            val contentUri = Uri.fromFile(imageFile)
                            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri
                            )
                            sendBroadcast(mediaScanIntent)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            saveSucceed = false
                        }

                    } catch (e: IOException) {
                        // FileOutputStream throws FileNotFoundException, which is an IOException,
                        // when the file cannot be created, so that case ends here.
                        e.printStackTrace()
                        saveSucceed = false
                    }
                }
                // Both outcomes dismiss the name dialog. Only success goes on to finish, through
                // showSucceedDialog's button.
                if (saveSucceed) {
                    showSucceedDialog()
                } else {
                    Toast.makeText(
                        this@EditModelActivity,
                        getString(R.string.problem_save_skin),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                dialogaccept.dismiss()
            }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Not cancelable, so Ok is the only way out. It posts ShowInterstitialEvent before finishing.
     */
    private fun showSucceedDialog() {
        val finishDialog: AlertDialog.Builder = AlertDialog.Builder(this@EditModelActivity)
        finishDialog.setTitle(R.string.important_message).setMessage(R.string.skin_was_saved_to_gallery)
            .setCancelable(false).setNeutralButton("Ok") { d, _ ->
                EventBus.getDefault().post(ShowInterstitialEvent())
                d.cancel()
                finish()
            }
        val finishAlert: AlertDialog = finishDialog.create()
        finishAlert.show()
    }

    /**
     * Posts ShowInterstitialEvent on every (maxFreeEditActions + 1)th call. With a limit of 3,
     * calls one to three raise the count to 3, the fourth posts and resets the count to 0, and the
     * cycle repeats. With a limit of 0, every call posts.
     */
    private fun checkForAds() {
        if (currentEditActionCount == SystemConfig.maxFreeEditActions) {
            EventBus.getDefault().post(ShowInterstitialEvent())
            currentEditActionCount = 0
        } else {
            currentEditActionCount++
        }
    }
}
