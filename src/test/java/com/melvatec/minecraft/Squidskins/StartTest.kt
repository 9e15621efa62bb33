/*
 * Starts the launcher activity under Robolectric with native graphics and checks its first screen:
 * two bottom-navigation tabs with home selected, the "Ad" banner, and a two-column grid holding
 * one cell per Model value. It then draws the window into a PNG, checks that the activity is
 * registered with the default EventBus, and switches to favourites, where the grid must be empty.
 * The controller is a field so tearDown can destroy the activity after the test.
 */
package com.melvatec.minecraft.Squidskins

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melvatec.minecraft.Squidskins.activity.MainActivity
import com.melvatec.minecraft.Squidskins.model.Model

import java.io.File
import java.io.FileOutputStream

import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: opens the launcher activity on a fresh install, as a user would,
 * and writes a picture of its first screen to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        controller.destroy()
        releaseApp()
    }

    @Test
    fun startsWithBothTabsBannerAndTheSkinGrid() {
        val activity = controller.setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(listOf(R.id.navigation_home, R.id.navigation_favorites),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
        assertEquals(R.id.navigation_home, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val ads = activity.findViewById<androidx.appcompat.widget.LinearLayoutCompat>(R.id.adsLayout)
        assertEquals("Ad", (ads.getChildAt(0) as TextView).text)

        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(Model.values().size, grid.adapter!!.itemCount)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertTrue(grid.childCount > 0)
        // Index 1 pairs with Model.values()[1] below, so the test relies on adapter positions
        // following Model order.
        val cell = grid.getChildAt(1)
        val preview = (cell.findViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap
        // Only the top-left pixel is compared, enough to tie the cell to its preview asset.
        assertEquals(BitmapFactory.decodeStream(activity.assets.open("preview/${Model.values()[1].path}.png")).getPixel(0, 0),
            preview.getPixel(0, 0))
        assertTrue(cell.findViewById<ImageView>(R.id.btnFavorite).showsFavouriteOn().not())

        val root = activity.window.decorView
        // The size comes from the laid-out decor view, and a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and FileOutputStream fails if target/ is
        // missing.
        val picture = File("target/first-screen.png")
        FileOutputStream(picture).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(picture.length() > 0)
        assertTrue(EventBus.getDefault().isRegistered(activity))

        nav.selectedItemId = R.id.navigation_favorites
        idle()
        // The grid is found again after the tab switch, and zero items means no skin starts as a
        // favourite.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
