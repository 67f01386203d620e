/*
 * Runs the home screen, whose two scan buttons behave differently for free and subscribed users.
 * setupButtons reads RecoverApplication.hasSubcription and wires one of two handler sets. The free
 * handlers show an interstitial first and send deep scan to the subscribe screen. The subscribed
 * handlers clear SharedFileState.foundFiles and scan directly. A scan checks storage permissions,
 * starts a ScanTask over the storage volumes and opens SearchScreenActivity. Free users also get a
 * banner and an interstitial that reloads each time it closes, and onResume rewires the buttons
 * once after a purchase.
 */
package midania.photo.recovery.activitys

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast

import midania.photo.recovery.RecoverApplication
import midania.photo.recovery.ScanTask
import midania.photo.recovery.SharedFileState
import midania.photo.recovery.StorageHelper
import midania.photo.recovery.WelcomePrefs
import midania.photo.recovery.introslider.IntroSliderActivity
import midania.photo.recovery.subscribe.SubscribeActivity

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.recover.my.photos.R

class HomeScreenActivity : AppCompatActivity() {

    /**
     * lateinit: assigned in onCreate only when there is no subscription, and again by
     * recreateInterstitialAd.
     */
    lateinit var mInterstitialAd: InterstitialAd
    private var appContext: Context? = null

    var myMotor: ScanTask? = null
    var volums: ArrayList<String>? = null

    private var prefManager: WelcomePrefs? = null

    /**
     * True for the two seconds after a first back press; a second press within that window exits.
     */
    var doubleBackToExitPressedOnce = false

    private fun createInterstitialAd(): InterstitialAd {
        val interstitialAd = InterstitialAd(this)
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id))
        // onAdClosed swaps in and loads a fresh ad, so the next show call has one ready; load
        // results are ignored.
        interstitialAd.setAdListener(object : AdListener() {
            override fun onAdLoaded() {}
            override fun onAdFailedToLoad(errorCode: Int) {}
            override fun onAdClosed()  = this@HomeScreenActivity.recreateInterstitialAd()
        })
        return interstitialAd
    }

    private fun loadInterstitialAd(){
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(adRequest)
    }

    private fun resetBackPressFlag() {
        doubleBackToExitPressedOnce = false
    }

    override fun onBackPressed() {
        // Example: a press at 0 s shows the toast and sets the flag. A press at 1.5 s then exits.
        // A press at 2.5 s instead finds the flag reset by the posted runnable and shows the toast
        // again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        this.doubleBackToExitPressedOnce = true
        Toast.makeText(this,getString(R.string.exit_message), Toast.LENGTH_SHORT).show()
        Handler().postDelayed(
            { resetBackPressFlag() },
            (2 * 1000).toLong() // wait 2 seconds, then reset back press flag
        )
    }

    private fun setupButtons(){
        Log.e("TAG", " subscription " + RecoverApplication.hasSubcription)
        // Runs from onCreate and again from onResume after a purchase; each call replaces
        // whichever handlers were set before.
        this.findViewById<Button>(R.id.btn_recover).setOnClickListener(null)
        this.findViewById<Button>(R.id.btn_recover_deep).setOnClickListener(null)
        if (!RecoverApplication.hasSubcription){
            this.findViewById<Button>(R.id.btn_recover).setOnClickListener { onSearchClicked() }
            this.findViewById<Button>(R.id.btn_recover_deep).setOnClickListener { onDeepScanClicked() }
        } else {
            Log.e("TAG", "subs true")
            this.findViewById<Button>(R.id.btn_recover).setOnClickListener { onSearchSubscribedClicked() }
            this.findViewById<Button>(R.id.btn_recover_deep).setOnClickListener { onDeepScanSubscribedClicked() }
        }
    }

    private fun onSearchClicked(){
        // Old results are cleared so this scan starts from an empty list. The ad is shown and the
        // scan starts in the same call, without waiting for the ad to close.
        SharedFileState.foundFiles.clear()
        FirebaseAnalytics.getInstance(this).logEvent("SearchFilePageEvent_subsFalse", null)
        showInterstitialOrProceed()
        startStorageScan()
    }

    private fun onDeepScanClicked(){
        FirebaseAnalytics.getInstance(this).logEvent("DeepScanPageEvent_subsFalse", null)
        Log.e("TAG", "subs false")
        // Free deep scan does not scan; after the ad it opens the subscribe screen.
        showInterstitialOrProceed()
        openSubscribe()
    }

    private fun onSearchSubscribedClicked(){
        FirebaseAnalytics.getInstance(this).logEvent("SearchFilePageEvent_subsTrue", null)
        SharedFileState.foundFiles.clear()
        startStorageScan()
    }

    private fun onDeepScanSubscribedClicked(){
        Log.e("TAG", "subs true")
        FirebaseAnalytics.getInstance(this).logEvent("DeepScanPageEvent_subsTrue", null)
        SharedFileState.foundFiles.clear()
        // For subscribers, deep scan runs the same storage scan as the normal search.
        startStorageScan()
    }

    private fun setupBannerAd() {
        // Subscribers get the ad container hidden; everyone else gets a BANNER AdView added to
        // adLayout and loaded.
        if (!RecoverApplication.hasSubcription) {
            // Load Banner Ad.
            MobileAds.initialize(this)
            val adView = AdView(this)
            adView.adSize = AdSize.BANNER
            adView.adUnitId = getString(R.string.banner_ad_unit_id)
            this.findViewById<RelativeLayout>(R.id.adLayout).addView(adView)
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } else {
            this.findViewById<RelativeLayout>(R.id.adLayout).visibility = View.GONE
        }
    }



    fun hideSystemUI(){
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    private fun showInterstitialOrProceed(){
        // A loaded ad is shown. Otherwise a new ad with the close listener replaces it and starts
        // loading, so a later tap can show it.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
        } else {
            recreateInterstitialAd()
        }
    }

    private fun recreateInterstitialAd(){
        mInterstitialAd = createInterstitialAd()
        loadInterstitialAd()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_home_screen)

        this.appContext = applicationContext

        hideSystemUI()
        setupButtons()
        setupBannerAd()

        // The ad built here has no listener. If it is not loaded yet, showInterstitialOrProceed
        // right after loadAd replaces it with one that has a listener.
        if (!RecoverApplication.hasSubcription) {
            mInterstitialAd = InterstitialAd(this)
            this.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id))
            val adRequest: AdRequest = AdRequest.Builder().build()
            mInterstitialAd.loadAd(adRequest)
            showInterstitialOrProceed()
        }

        this.prefManager = WelcomePrefs(applicationContext)

        // First launch hands over to the intro slider and finishes this activity, after the
        // buttons and ads are already set up. The flag is cleared first so this happens once.
        if (prefManager!!.isFirstTimeLaunch) {
            prefManager!!.setFirstTimeLaunch(false)
            startActivity(Intent(this, IntroSliderActivity::class.java))
            finish()
        }


    }



    override fun onResume() {
        super.onResume()
        // RecoverApplication sets subscribedJustNow on a purchase; clearing it here makes the
        // rewiring happen once.
        if (RecoverApplication.subscribedJustNow) {
            RecoverApplication.subscribedJustNow = false
            setupButtons()
        }
    }



    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    private fun startStorageScan(){
        this.appContext = applicationContext

            // Below Android M runtime permissions don't apply. From M on, if any of the three is
            // missing, all three are requested with code 10 and this call starts no scan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_WIFI_STATE
                    ),
                    10
                )
            } else {
                volums = StorageHelper.getStorageVolums(this)
                // SearchScreenActivity opens even when no volumes were returned and no ScanTask
                // was started.
                if (volums != null) {
                    myMotor = ScanTask(volums, this, this)
                    myMotor!!.execute()
                }
                val resultIntent = Intent(this.appContext, SearchScreenActivity::class.java)
                startActivity(resultIntent)
            }

    }

    private fun openSubscribe() {
        startActivity(SubscribeActivity.newIntent(applicationContext))
    }
}
