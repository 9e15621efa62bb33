/*
 * Gives the screen fragments a shared way to preview a model in a dialog and to count previews
 * toward an interstitial ad. openPreview shows the dialog. On any dialog action it increments the
 * shared counter in SkinsApplication and then runs the caller's callback. checkToShowAds posts an
 * event and resets the counter once the counter reaches the configured limit.
 */
package com.melvatec.minecraft.Squidskins.activity.ui

import androidx.fragment.app.Fragment

import com.melvatec.minecraft.Squidskins.SkinsApplication
import com.melvatec.minecraft.Squidskins.config.SystemConfig
import com.melvatec.minecraft.Squidskins.dialog.DialogAction
import com.melvatec.minecraft.Squidskins.dialog.PreviewDialog
import com.melvatec.minecraft.Squidskins.manager.ShowInterstitialEvent
import com.melvatec.minecraft.Squidskins.model.Model

import org.greenrobot.eventbus.EventBus

abstract class BaseFragment: Fragment() {
    protected fun openPreview(model: Model, onPreviewClosed: () -> Unit) {
        val previewDialog = PreviewDialog.newInstance(model)
        previewDialog.show(childFragmentManager, "PreviewDialog")
        // The listener is registered after show(), and every branch is empty, so each action runs
        // the same counting step.
        previewDialog.onAction {
            when (it) {
                DialogAction.Save -> {}
                DialogAction.Edit -> {}
                DialogAction.Close -> {}
                else -> {}
            }

            // показываем рекламу раз в три скина
            SkinsApplication.currentIndex++
            onPreviewClosed()
        }
    }

    fun checkToShowAds() {
        // The check uses equality, so it fires only when the counter equals the limit. With a
        // limit of 3, the third closed preview posts the event and sets the counter back to 0.
        if (SkinsApplication.currentIndex == SystemConfig.maxOpenActionsCount) {
            EventBus.getDefault().post(ShowInterstitialEvent())
            SkinsApplication.currentIndex = 0
        }
    }
}
