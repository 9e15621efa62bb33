package com.melvatec.minecraft.Squidskins.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.RewardedAd
import com.melvatec.minecraft.Squidskins.R
import com.melvatec.minecraft.Squidskins.config.SystemConfig
import com.melvatec.minecraft.Squidskins.databinding.ActivityMainBinding
import com.melvatec.minecraft.Squidskins.manager.CanBeEditedEvent
import com.melvatec.minecraft.Squidskins.manager.GoToEditEvent
import com.melvatec.minecraft.Squidskins.manager.ShowInterstitialEvent
import com.melvatec.minecraft.Squidskins.manager.ShowRewardEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Launcher: the skins and favourites tabs under a bottom navigation, a banner in adsLayout, and
 * the interstitial and rewarded ads that the fragments, dialogs and the editor ask for by event.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The host is a <fragment> tag, so its NavController exists once the layout is set.
        val navController = findNavController(R.id.nav_host_fragment)
        // Both tabs are top-level destinations, so neither shows an up arrow.
        val appBarConfiguration = AppBarConfiguration(
            setOf(R.id.navigation_home, R.id.navigation_favorites)
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.navView.setupWithNavController(navController)

        val adView = AdView(this)
        adView.adUnitId = SystemConfig.BANNER_ID
        binding.adsLayout.addView(adView)
        adView.loadAd()

        // Registered until onDestroy, so events posted from EditModelActivity in front still arrive.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onShowInterstitial(event: ShowInterstitialEvent) {
        InterstitialAd(this, SystemConfig.INTERSTITIAL_ID).show()
    }

    /**
     * An earned reward unlocks editing and then opens the editor; PreviewDialog handles both
     * events, in this order.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onShowReward(event: ShowRewardEvent) {
        RewardedAd(this, SystemConfig.REWARD_ID).show {
            EventBus.getDefault().post(CanBeEditedEvent())
            EventBus.getDefault().post(GoToEditEvent())
        }
    }
}
