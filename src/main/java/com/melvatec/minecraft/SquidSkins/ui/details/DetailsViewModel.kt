/*
 * Holds dialog visibility flags and favorite state for a skin's details. The show methods push a
 * value into their event for observers. initGameSkin loads stored favorites to set isFavorite.
 * onFavoriteClicked reads that flag to add or remove the skin, then reloads through initGameSkin.
 */
package com.melvatec.minecraft.SquidSkins.ui.details

import android.app.Application
import com.melvatec.common.model.GameSkin
import com.melvatec.common.utils.SingleLiveEvent
import com.melvatec.minecraft.SquidSkins.base.BaseViewModel
import com.melvatec.minecraft.SquidSkins.ui.AdvertisementDialogDetails
import com.melvatec.minecraft.SquidSkins.utils.DataProvider
import javax.inject.Inject

class DetailsViewModel @Inject constructor(
    private val application: Application
) : BaseViewModel(application) {

    val skinSavedDialog = SingleLiveEvent<Boolean>()
    val saveSkinToDialog = SingleLiveEvent<Boolean>()
    val adsForEditDialog = SingleLiveEvent<Boolean>()
    /**
     * Packs the show flag and the gallery choice into one value, which showAdsForSaveDialog sets.
     */
    val showAdvertisementDialog = SingleLiveEvent<AdvertisementDialogDetails>()
    val isFavorite = SingleLiveEvent<Boolean>()

    fun showSkinSavedDialog(show: Boolean) {
        skinSavedDialog.value = show
    }

    fun showSaveSkinToDialog(show: Boolean) {
        saveSkinToDialog.value = show
    }

    fun showAdsForEditDialog(show: Boolean) {
        adsForEditDialog.value = show
    }

    fun showAdsForSaveDialog(show: Boolean, saveToGallery: Boolean) {
        showAdvertisementDialog.value = AdvertisementDialogDetails(
            show,
            saveToGallery
        )
    }

    /**
     * Sets isFavorite to whether the loaded favorites contain this skin, so GameSkin equality
     * decides the match.
     */
    fun initGameSkin(gameSkin: GameSkin) {
        doSingleAction(action = {
            DataProvider.getFavorite(application)
        }, onSuccess = {
            isFavorite.value = it.contains(gameSkin)
        })
    }

    /**
     * If initGameSkin has not yet set isFavorite, its null value counts as not favorite, and the
     * skin is added.
     */
    fun onFavoriteClicked(gameSkin: GameSkin) {
        doSingleAction(action = {
            if (isFavorite.value == true)
                DataProvider.removeFromFavorites(application, gameSkin)
            else
                DataProvider.addToFavorites(application, gameSkin)
        }, onSuccess = {
            initGameSkin(gameSkin)
        })
    }
}
