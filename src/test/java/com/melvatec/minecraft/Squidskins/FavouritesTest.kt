/*
 * Checks that favourites make the whole round trip. Toggling the preview's heart marks the grid
 * cells, writes the names as a JSON array under the "savedModelsToDisk" preference, and fills the
 * favourites tab. The favourites then come back after the process is started again. Each toggle
 * opens the preview for a grid position, clicks the heart, checks its new state and closes the
 * preview, so the next toggle starts from the grid. favouritesTab switches the bottom navigation
 * and checks that no cell in that grid shows a heart.
 */
package com.melvatec.minecraft.Squidskins

import android.view.View
import android.widget.ImageView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melvatec.minecraft.Squidskins.manager.DiskManager
import com.melvatec.minecraft.Squidskins.manager.PrefManager
import com.melvatec.minecraft.Squidskins.model.Model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Favourites: the preview's heart saves and removes favourites, which both tabs and a restart show. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavouritesTest : AppTest() {

    private fun heart(view: View) = view.findViewById<ImageView>(R.id.btnFavorite)

    private fun toggle(position: Int, on: Boolean) = activity.openPreview(position).run {
        click(R.id.btnFavorite)
        assertEquals(on, heart(requireView()).showsFavouriteOn())
        click(R.id.btnClose)
    }

    private fun favouritesTab(): List<Model> {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_favorites
        idle()
        val grid = activity.grid()
        val shown = activity.shownModels()
        // The list of GONE values has one entry per shown model and the other list has one entry
        // per grid child, so this fails if any heart is visible or if the child count differs from
        // the shown count.
        assertEquals(List(shown.size) { View.GONE }, List(grid.childCount) { heart(grid.getChildAt(it)).visibility })
        return shown
    }

    @Test
    fun theHeartSavesAndRemovesAndTheTabsAndARestartShowTheFavourites() {
        startApp()
        val (first, _, third) = Model.values()
        // The order 2, 1, 0 and then removing 1 leaves positions 0 and 2 saved, and the third
        // model is saved before the first.
        toggle(2, true)
        toggle(1, true)
        toggle(0, true)
        toggle(1, false)
        assertEquals(listOf(true, false, true), (0..2).map { heart(activity.cell(it)).showsFavouriteOn() })
        // The stored JSON keeps the order of saving, third before first.
        assertEquals("[\"${third.name}\",\"${first.name}\"]", PrefManager.getString(app, "savedModelsToDisk"))
        assertEquals(listOf(third, first), favouritesTab())

        // A new start of the process: memory is gone, the application and its activity start again.
        main.destroy()
        // Clearing the in-memory list means only the preference can bring the favourites back, so
        // a pass cannot come from what is left in memory.
        DiskManager.getAllSaved().clear()
        app.onCreate()
        startApp()
        // After the restart the tab follows Model order (first, third), not the saving order it
        // showed before.
        assertEquals(listOf(first, third), favouritesTab())
    }
}
