/*
 * Shows a Model's skin in a bottom-anchored dialog with a live 3D preview, and lets the user mark
 * it as a favorite, save it to the gallery or the game's folder, or open it in the editor.
 * onCreate reads the model from the arguments, decodes its bitmap and registers on the EventBus.
 * onViewCreated sizes the layout, starts the GL renderer and wires the buttons. Editing is gated
 * by canDoEdit, which only a CanBeEditedEvent sets; until then the edit button asks for a reward
 * video through a ShowRewardEvent. The host learns how the dialog ended through a fragment result
 * under "ActionRequest", which it reads through onAction.
 */
package com.melvatec.minecraft.Squidskins.dialog

import android.Manifest
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

import com.google.android.material.button.MaterialButton
import com.melvatec.minecraft.Squidskins.R
import com.melvatec.minecraft.Squidskins.ktx.getDisplayHeight
import com.melvatec.minecraft.Squidskins.manager.CanBeEditedEvent
import com.melvatec.minecraft.Squidskins.manager.DiskManager
import com.melvatec.minecraft.Squidskins.manager.DrawableManager
import com.melvatec.minecraft.Squidskins.manager.GoToEditEvent
import com.melvatec.minecraft.Squidskins.manager.ShowInterstitialEvent
import com.melvatec.minecraft.Squidskins.manager.ShowRewardEvent
import com.melvatec.minecraft.Squidskins.model.Model
import com.melvatec.minecraft.Squidskins.render3d.EditModelActivity
import com.melvatec.minecraft.Squidskins.render3d.MC3DRenderer
import com.melvatec.minecraft.Squidskins.render3d.Skin3DView
import com.melvatec.minecraft.Squidskins.render3d.SkinRender

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Must be created through newInstance, because onCreate casts the "model" argument and fails with
 * an exception when it is absent.
 */
class PreviewDialog : DialogFragment() {
    /**
     * Set once in onCreate and never reassigned, so every button acts on the same model.
     */
    private lateinit var model: Model
    /**
     * Decoded once for the preview; the save paths decode a fresh bitmap instead of reusing this
     * one.
     */
    private lateinit var modelBitmap: Bitmap
    /**
     * Holds the last action sent as a fragment result, so onDismiss can tell whether a result has
     * already gone out.
     */
    private var dialogAction : DialogAction = DialogAction.Dismiss
    /**
     * Starts false and only onCanBeEdited sets it; nothing in this class resets it.
     */
    private var canDoEdit : Boolean = false
    companion object {
        fun newInstance(model: Model): PreviewDialog {
            val frag = PreviewDialog()
            // bundleOf only accepts the model if its type is one a Bundle can hold, such as
            // Parcelable or Serializable; otherwise it throws here.
            frag.arguments = bundleOf(
                "model" to model
            )
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature must run before the window gets its content, which is why the title is
        // dropped here and not in onStart.
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        return inflater.inflate(R.layout.dialog_preview, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                // Full width, height from content, pinned to the bottom edge, with the
                // DialogAnimation style for entry and exit.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setWindowAnimations(R.style.DialogAnimation)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Works without a null check because a dialog built by newInstance always has this
        // argument.
        model = arguments?.get("model") as Model
        modelBitmap = DrawableManager.bitmap(requireContext(), model)
        // Paired with unregister in onDestroy; events reach startEditing and onCanBeEdited for the
        // whole life of the fragment.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.rootContainer).apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Replaces the layout's height with a fixed value from getDisplayHeight(0.95f), so the
            // root no longer takes its height from the layout file.
            params.height = view.context.getDisplayHeight(0.95f)
            layoutParams = params
        }
        initModel()
        requireView().findViewById<MaterialButton>(R.id.btnEdit)
            .setOnClickListener {
                editModel()
            }
        requireView().findViewById<ImageView>(R.id.btnClose)
            .setOnClickListener {
                // dialogAction is set to Close before dismiss, so onDismiss sees a value other
                // than Dismiss and sends no second result.
                setFragmentResult(DialogAction.Close)
                dismiss()
            }
        requireView().findViewById<MaterialButton>(R.id.btnSave)
            .setOnClickListener {
                saveModel()
            }
        requireView().findViewById<ImageView>(R.id.btnFavorite)
            .setOnClickListener {
                // Toggles the saved state, then checkForFav redraws the icon from DiskManager
                // rather than from a local flag.
                if (DiskManager.isFavorite(model)) {
                    DiskManager.deleteFromSaved(requireActivity(), model)
                } else {
                    DiskManager.saveModel(requireActivity(), model)
                }
                checkForFav()
            }
        checkForFav()
    }

    private fun initModel() {
        // The third argument is true when SkinRender.isSteveSkin rejects the bitmap, so the
        // renderer picks its variant from the skin itself.
        val renderer = MC3DRenderer(requireContext(), R.raw.mhf_alex, !SkinRender.isSteveSkin(modelBitmap))
        renderer.updateTexture(modelBitmap)
        requireView().findViewById<Skin3DView>(R.id.characterPreview).apply {
            // Asks for 8-bit RGBA with a 16-bit depth buffer and no stencil. Together with the
            // translucent format and on-top Z order, this lets transparent pixels show the dialog
            // behind the model.
            setEGLConfigChooser(8, 8, 8, 8, 16, 0)
            holder.setFormat(PixelFormat.TRANSLUCENT)
            setZOrderOnTop(true)
            setRenderer(renderer, resources.displayMetrics.density)
            // Redraws every frame rather than only when requested.
            renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        }
        // Set after the view has its renderer, once setup is finished.
        renderer.model.running = true
    }

    private fun checkForFav() {
        if (DiskManager.isFavorite(model)) {
            requireView().findViewById<ImageView>(R.id.btnFavorite)
                .setImageResource(R.drawable.ic_favorite_on)
        } else {
            requireView().findViewById<ImageView>(R.id.btnFavorite)
                .setImageResource(R.drawable.ic_favorite_off)
        }
    }

    private fun saveModel() {
        // Order matters: index 0 saves to the gallery and index 1 to the game, since doSave
        // receives which == 1.
        val options = arrayOf(getString(R.string.save_to_gallery), getString(R.string.save_to_game))
        AlertDialog.Builder(requireContext())
            .apply {
                setTitle(getString(R.string.save_to_title))
                setItems(options) { dialog, which ->
                    doSave(model, which == 1)
                    dialog.dismiss()
                }
                setNegativeButton(getString(R.string.negative_button)) { dialog: DialogInterface, _: Int ->
                    dialog.cancel()
                }
                show()
            }
    }

    private fun doSave(model: Model, saveToGame : Boolean = false) {
        // For example, a model whose path is "steve01" is saved as "steve01.png". Only the gallery
        // path uses this name; the game path always writes custom.png.
        val fileName = "${model.path}.png"
        if (saveToGame) {
            // If permission is missing, the save is dropped rather than queued; the user has to
            // pick the option again after granting it.
            if (!checkPermissions(true)) return
            if (saveToGame(DrawableManager.bitmap(requireContext().applicationContext, model))) {
                showSkinWasSavedDialog(R.string.skin_was_saved_to_game, true)
            } else Toast.makeText(
                requireContext().applicationContext,
                getString(R.string.problem_save_skin),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (!checkPermissions()) return
            if (saveImageToGallery(fileName, DrawableManager.bitmap(requireContext().applicationContext, model))) {
                showSkinWasSavedDialog(R.string.skin_was_saved_to_gallery, false)
            } else Toast.makeText(
                requireContext().applicationContext,
                getString(R.string.problem_save_skin),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    private fun checkPermissions(toGame: Boolean = false) : Boolean {
        // Only API 23 to 28 need a runtime WRITE_EXTERNAL_STORAGE grant for the gallery and the
        // editor. Q and later write those through MediaStore, and older versions grant it at
        // install. The game's folder is outside MediaStore: Q reaches it through legacy storage,
        // which still needs the grant, and R and later only with all-files access, which the user
        // gives in the settings screen opened here.
        val lastGrantSdk = if (toGame) Build.VERSION_CODES.Q else Build.VERSION_CODES.P
        // For example, on API 29 the game path checks the grant because lastGrantSdk is Q (29),
        // while the gallery path skips it because P is 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= lastGrantSdk) {
            if (requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Asked through the fragment, so the answer reaches its onRequestPermissionsResult.
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                return false
            }
        }
        // This is the path-taking overload, so it checks all-files access for the primary external
        // storage root.
        if (toGame && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
            val packageUri = Uri.parse("package:" + requireContext().packageName)
            startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri))
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry is checked because checkPermissions asks for a single permission.
        // The toast only invites a retry; nothing is saved automatically.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.now_you_can_save_skins),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun saveImageToGallery(name: String, bitmap: Bitmap) : Boolean {
        // On Q and later the image goes through MediaStore into Pictures. A failed insert returns
        // false, and a null output stream also gives false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = requireActivity().contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val imageUri = requireActivity().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return false
            // use closes the stream even if compress throws. The result is true once the stream
            // opened, whatever compress returned.
            resolver.openOutputStream(imageUri)?.use {
                bitmap.compress(Bitmap.CompressFormat.PNG,100,it)
                true
            } ?: false
        } else {
            // Before Q the file goes to a folder named after the package at the storage root,
            // created on first use.
            val packageName = requireActivity().packageName
            val path = File(Environment.getExternalStorageDirectory().toString() + "/" + packageName + "/")
            try {
                if (!path.exists()) path.mkdirs()
                val out = FileOutputStream(File(path, name))
                bitmap.compress(Bitmap.CompressFormat.PNG,100, out)
                try {
                    out.close()
                    // The scan broadcast lets the gallery index the new file without waiting for a
                    // media rescan.
                    requireActivity().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
                        File(path, name))))
                    true
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }
    }
    private fun saveToGame(bitmap: Bitmap) : Boolean {
        try {
            // Any entry named custom.png in any letter case is deleted first, so the new file does
            // not sit beside a differently cased copy. If the folder is missing, opening the
            // output stream throws and the method returns false.
            val dirs = File(Environment.getExternalStorageDirectory().toString() + "/games/com.mojang/minecraftpe")
            if (dirs.isDirectory) {
                dirs.list()?.forEach {
                    if (it.equals("custom.png", true))
                        File(dirs, it).delete()
                }
            }
            var out = FileOutputStream(dirs.path + "/" + "custom.png")
            bitmap.compress(Bitmap.CompressFormat.PNG,100, out)
            out.close()

            // A missing options.txt throws and returns false, even though custom.png has already
            // been written by then.
            val file = File(dirs, "options.txt")
            val lines = ArrayList<String>()

            val fis = FileInputStream(file)
            val isr = InputStreamReader(fis)
            val bfr = BufferedReader(isr)
            var line: String? = bfr.readLine()

            while (line != null) {
                lines.add(line)
                line = bfr.readLine()
            }
            bfr.close()
            isr.close()
            fis.close()
            var replacement = ""
            var skinTypeIndex = -1
            // Every line containing the key is visited and the last match sets the replacement.
            // indexOf still gives the first line equal to that match. If the key is absent, no
            // line is added.
            lines.forEach {
                Log.i("mc", it)
                if (it.contains("game_skintypefull:")) {
                    skinTypeIndex = lines.indexOf(it)
                    // For example, a skin that isSteveSkin accepts turns the whole line into
                    // "game_skintypefull:Standard_Custom"; any other skin gets
                    // Standard_CustomSlim.
                    replacement = if (SkinRender.isSteveSkin(bitmap)) "game_skintypefull:Standard_Custom" else "game_skintypefull:Standard_CustomSlim"
                }
            }
            if (skinTypeIndex != -1) {
                lines.removeAt(skinTypeIndex)
                lines.add(skinTypeIndex, replacement)
            }
            var lastSkinReplacement = ""
            var lastSkinIndex = -1
            // Same scan and whole-line replacement as above, for the last-custom-skin entry.
            lines.forEach {
                if (it.contains("game_lastcustomskinnew:")) {
                    lastSkinIndex = lines.indexOf(it)
                    lastSkinReplacement = if (SkinRender.isSteveSkin(bitmap)) "game_lastcustomskinnew:Standard_Custom" else "game_lastcustomskinnew:Standard_CustomSlim"
                }
            }
            if (lastSkinIndex != -1) {
                lines.removeAt(lastSkinIndex)
                lines.add(lastSkinIndex, lastSkinReplacement)
            }
            val sb = StringBuilder()
            // Every line, the last one included, ends with "\n", so the file always ends with a
            // newline.
            for (s in lines) sb.append(s).append("\n")
            out = FileOutputStream(file)
            val pw = PrintWriter(out)
            // Each line already ends in "\n"; println would add an empty line at every save.
            pw.print(sb.toString())
            pw.flush()
            pw.close()
            out.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun editModel() {
        // Uses the gallery-level check (toGame false), so on R and later editing never opens the
        // all-files settings screen.
        if (!checkPermissions()) return
        // When editing is not yet allowed, the positive button only posts ShowRewardEvent. Editing
        // starts later, when a GoToEditEvent arrives after CanBeEditedEvent has set canDoEdit.
        if (canDoEdit)  {
            startEditing(null)
        } else {
            val builder = AlertDialog.Builder(requireContext()).apply {
                setTitle(R.string.important_message)
                    .setMessage(getString(R.string.skin_will_edited_after_video_preview))
                    .setCancelable(false)
                    .setPositiveButton(
                        getString(R.string.yes_look_and_load)
                    ) { dialog, _ ->
                        EventBus.getDefault().post(ShowRewardEvent())
                        dialog.dismiss()
                    }
                    .setNegativeButton(
                        getString(R.string.no_no_load)
                    ) { dialog, _ ->
                        dialog.cancel()
                    }
            }
            val alert = builder.create()
            alert.show()
        }
    }

    @Subscribe
    fun startEditing(event: GoToEditEvent?) {
        // Guards both the direct call from editModel and calls from the EventBus, so a
        // GoToEditEvent that arrives before CanBeEditedEvent does nothing.
        if (!canDoEdit) return
        val intent = Intent(requireActivity(), EditModelActivity::class.java)
        // The model is passed as an extra, which again needs a type a Bundle can hold.
        intent.putExtra("model", model)
        startActivity(intent)
    }

    @Subscribe
    fun onCanBeEdited(event: CanBeEditedEvent) {
        // Once set, it stays true for this dialog instance.
        canDoEdit = true
    }

    private fun setFragmentResult(action : DialogAction) {
        dialogAction = action
        // The key "ActionRequest" and the bundle key "action" must match what onAction reads.
        setFragmentResult("ActionRequest", bundleOf("action" to action))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A back press or an outside tap leaves dialogAction at Dismiss, so it is reported here.
        // After Close has been sent, nothing more is reported.
        if (dialogAction == DialogAction.Dismiss) {
            setFragmentResult(dialogAction)
        }
        super.onDismiss(dialog)
    }

    fun onAction(function : (DialogAction) -> Unit) {
        // The result is registered through the same FragmentManager that setFragmentResult uses
        // and is tied to this fragment's lifecycle. A result without "action" is passed on as
        // Undefined.
        setFragmentResultListener("ActionRequest") { _, result ->
            val action = if (result.containsKey("action")) {
                result["action"] as DialogAction
            } else {
                DialogAction.Undefined
            }
            function(action)
        }

    }

    /**
     * isReward is true only for the game save, so that save posts ShowRewardEvent and a gallery
     * save posts ShowInterstitialEvent, after the user confirms.
     */
    private fun showSkinWasSavedDialog(message: Int, isReward: Boolean) {
        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.important_message)
                .setMessage(getString(message))
                .setCancelable(false)
                .setPositiveButton(
                    getString(R.string.positive_button)
                ) { dialog, _ ->
                    when (isReward) {
                        true -> EventBus.getDefault().post(ShowRewardEvent())
                        false -> EventBus.getDefault().post(ShowInterstitialEvent())
                    }
                    dialog.dismiss()
                }
        }
        builder.create().show()
    }

}
