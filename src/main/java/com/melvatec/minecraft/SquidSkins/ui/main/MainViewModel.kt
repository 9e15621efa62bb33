/*
 * Loads the skin list from DataProvider through doSingleAction when the view model is constructed.
 * It publishes the list as a one-shot event. A second event carries requests to show or hide the
 * menu dialog.
 */
package com.melvatec.minecraft.SquidSkins.ui.main

import android.app.Application
import com.melvatec.common.model.GameSkin
import com.melvatec.common.utils.SingleLiveEvent
import com.melvatec.minecraft.SquidSkins.base.BaseViewModel
import com.melvatec.minecraft.SquidSkins.utils.DataProvider
import javax.inject.Inject

class MainViewModel @Inject constructor(
    private val application: Application
) : BaseViewModel(application) {

    val data = SingleLiveEvent<List<GameSkin>>()

    val showMenuDialog = SingleLiveEvent<Boolean>()

    init {
        loadData()
    }

    /**
     * This method is private and called only from init, so the list is fetched once for each view
     * model instance.
     */
    private fun loadData() {
        doSingleAction(action = { DataProvider.getSkins(application) },
            success = {
                data.value = it
            })
    }

    /**
     * Passing false publishes a hide request; it does not clear the event.
     */
    fun showMenuDialog(show: Boolean) {
        showMenuDialog.value = show
    }
}
