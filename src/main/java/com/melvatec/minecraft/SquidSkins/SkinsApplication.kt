package com.melvatec.minecraft.Squidskins

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AppOpenAd
import com.melvatec.minecraft.Squidskins.config.SystemConfig
import com.melvatec.minecraft.Squidskins.manager.DiskManager

/**
 * Restores the favourites at start and shows the app-open ad each time the app comes to the
 * foreground. androidx.lifecycle reaches onMoveToForeground through the generated
 * SkinsApplication_LifecycleAdapter, found by this class's name.
 */
class SkinsApplication : Application(), LifecycleObserver {

    override fun onCreate() {
        super.onCreate()
        DiskManager.initData(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        AppOpenAd(this, SystemConfig.APP_OPEN_AD_ID).show()
    }

    companion object {
        /**
         * Previews closed since the last interstitial; BaseFragment counts it up and resets it.
         */
        var currentIndex = 0
    }
}
