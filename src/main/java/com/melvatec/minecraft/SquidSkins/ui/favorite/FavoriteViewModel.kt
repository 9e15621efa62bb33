/*
 * Loads the favorite skins from DataProvider when the view model is created and again on request.
 * Each result is published as a one-shot event.
 */
package com.melvatec.minecraft.SquidSkins.ui.favorite

import android.app.Application
import com.melvatec.common.model.GameSkin
import com.melvatec.common.utils.SingleLiveEvent
import com.melvatec.minecraft.SquidSkins.base.BaseViewModel
import com.melvatec.minecraft.SquidSkins.utils.DataProvider
import javax.inject.Inject

class FavoriteViewModel @Inject constructor(
    private val application: Application
) : BaseViewModel(application) {

    val data = SingleLiveEvent<List<GameSkin>>()

    init {
        reloadData()
    }

    /**
     * The list is written to data inside the success callback given to doSingleAction.
     */
    fun reloadData() {
        doSingleAction(
            action = {
                DataProvider.getFavorite(application)
            },
            success = {
                data.value = it
            })
    }
}
