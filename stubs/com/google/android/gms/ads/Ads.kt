/*
 * Plain stand-in for the ad network (com.google.android.gms.ads): play-services-ads is not served
 * to this build, and real ads need a server. Nothing is fetched. "Showing" an ad is a Toast
 * "Ad: <unit id>" and the banner is an "Ad" placeholder text. Only the members the app calls are
 * here.
 */
package com.google.android.gms.ads

import android.content.Context
import android.widget.TextView
import android.widget.Toast

/**
 * Through the application context, so it works from the Application and while another activity
 * is in front.
 */
private fun showAd(context: Context, adUnitId: String) {
    Toast.makeText(context.applicationContext, "Ad: $adUnitId", Toast.LENGTH_SHORT).show()
}

/**
 * Banner: a placeholder text once loaded.
 */
class AdView(context: Context) : TextView(context) {
    var adUnitId: String = ""

    fun loadAd() {
        text = "Ad"
    }
}

class InterstitialAd(private val context: Context, private val adUnitId: String) {
    fun show() {
        showAd(context, adUnitId)
    }
}

/**
 * Once shown, the reward counts as earned and is reported to the caller at once.
 */
class RewardedAd(private val context: Context, private val adUnitId: String) {
    fun show(onUserEarnedReward: () -> Unit) {
        showAd(context, adUnitId)
        onUserEarnedReward()
    }
}

class AppOpenAd(private val context: Context, private val adUnitId: String) {
    fun show() {
        showAd(context, adUnitId)
    }
}
