package com.melvatec.minecraft.Squidskins

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import com.melvatec.minecraft.Squidskins.activity.MainActivity
import com.melvatec.minecraft.Squidskins.adapter.ModelAdapter
import com.melvatec.minecraft.Squidskins.dialog.PreviewDialog
import com.melvatec.minecraft.Squidskins.manager.DiskManager
import com.melvatec.minecraft.Squidskins.model.Model
import com.melvatec.minecraft.Squidskins.render3d.EditModelActivity

import java.io.ByteArrayOutputStream
import java.time.Duration

import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * What the tests share: the app started at its launcher activity, the user's ways into its views
 * and dialogs, and a teardown of the singletons that outlive a Robolectric test.
 */
abstract class AppTest {
    protected val app get() = RuntimeEnvironment.getApplication() as SkinsApplication
    protected lateinit var main: ActivityController<MainActivity>
    protected val activity: MainActivity get() = main.get()
    private val started = mutableListOf<ActivityController<out Activity>>()

    /** Starts the launcher activity, as the app starts. */
    protected fun startApp(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java)
        return start(main)
    }

    protected fun <T : Activity> start(controller: ActivityController<T>): T {
        started += controller
        return controller.setup().get().also { idle() }
    }

    @After
    fun tearDown() {
        // Destroying the activities also ends the preview's GL thread. EventBus outlives the test.
        for (controller in started.reversed()) {
            if (!controller.get().isDestroyed) controller.destroy()
            if (EventBus.getDefault().isRegistered(controller.get())) EventBus.getDefault().unregister(controller.get())
        }
        // ProcessLifecycleOwner sends ON_STOP 700 ms after the last activity stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        releaseApp()
    }
}

/**
 * Clears what the app keeps in singletons, which outlive a Robolectric test: the favourites, the
 * preview count, and the process lifecycle that each test's application observes.
 */
fun releaseApp() {
    DiskManager.getAllSaved().clear()
    SkinsApplication.currentIndex = 0
    ProcessLifecycleOwner.get().lifecycle.removeObserver(RuntimeEnvironment.getApplication() as SkinsApplication)
}

/** What the app writes to a MediaStore uri; closing hands the file over. */
class Written : ByteArrayOutputStream() {
    var closed = false

    override fun close() {
        closed = true
    }
}

/**
 * MediaStore, as far as the app uses it: keeps each insert and what is written to its uri; while
 * failing, an insert gives no uri.
 */
class Media : ContentProvider() {
    val inserts = mutableListOf<ContentValues>()
    val written = Written()
    var failing = false

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        inserts += values!!
        if (failing) return null
        return Uri.withAppendedPath(uri, "${inserts.size}").also {
            shadowOf(context!!.contentResolver).registerOutputStream(it, written)
        }
    }
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun ad(unitId: String) = "Ad: $unitId"

fun toasts() = ShadowToast.shownToastCount()

fun MainActivity.grid(): RecyclerView = findViewById(R.id.recyclerView)

fun MainActivity.cell(position: Int): View = grid().findViewHolderForAdapterPosition(position)!!.itemView

fun MainActivity.shownModels(): List<Model> = (grid().adapter as ModelAdapter).currentList

/** Taps the cell and gives the preview it opens. */
fun MainActivity.openPreview(position: Int): PreviewDialog {
    cell(position).performClick()
    idle()
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val tab = host.childFragmentManager.primaryNavigationFragment!!
    return tab.childFragmentManager.findFragmentByTag("PreviewDialog") as PreviewDialog
}

fun PreviewDialog.click(id: Int) {
    requireView().findViewById<View>(id).performClick()
    idle()
}

fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

fun AlertDialog.press(button: Int) {
    getButton(button).performClick()
    idle()
}

fun AlertDialog.choose(item: Int) {
    listView.performItemClick(null, item, item.toLong())
    idle()
}

fun ImageView.showsFavouriteOn(): Boolean {
    val on = context.getDrawable(R.drawable.ic_favorite_on) as BitmapDrawable
    return (drawable as BitmapDrawable).bitmap.sameAs(on.bitmap)
}

fun assertEditorOpened(activity: Activity, model: Model) {
    val intent: Intent = shadowOf(activity).nextStartedActivity
    assertEquals(EditModelActivity::class.java.name, intent.component!!.className)
    assertEquals(model, intent.getSerializableExtra("model"))
}
