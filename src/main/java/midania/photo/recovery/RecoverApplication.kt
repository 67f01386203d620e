/*
 * Sets up process-wide services once at app start: Mobile Ads, a BillingConnector for three
 * subscription IDs, and AppsFlyer attribution. Billing callbacks land in this class and become two
 * companion flags that activities read. hasSubcription gates ads and scan behaviour, and
 * subscribedJustNow is a one-shot signal after a purchase. MultiDex is installed in
 * attachBaseContext, before onCreate runs any of this.
 */
package midania.photo.recovery

import android.app.Application
import android.content.Context

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.MobileAds
import com.recover.my.photos.R

import android.util.Log

import androidx.multidex.MultiDex

import unnamed.BillingConnector
import unnamed.BillingEventListener
import unnamed.BillingResponse
import unnamed.PurchaseInfo
import unnamed.SkuInfo

class RecoverApplication : Application(), BillingEventListener {

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var billingConnector: BillingConnector
        /**
         * Set to true when fetched purchases are non-empty or a purchase goes through. This class
         * never sets it back to false.
         */
        var hasSubcription = false
        /**
         * Set on a purchase; HomeScreenActivity.onResume reads it, clears it and rewires its
         * buttons, so it takes effect once.
         */
        var subscribedJustNow = false
    }

    private val appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY"

    private val billingKey = "YOUR_PLAY_LICENSE_KEY"

    /**
     * Runs before onCreate, so the classes MultiDex installs are in place before ads, billing and
     * AppsFlyer start.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this, getString(R.string.mobile_ad_id))

        billingConnector = BillingConnector(this, billingKey)
            .setSubscriptionIds(arrayListOf(
                "sub1month",
                "sub1week",
                "sub1year"
            ))
            .autoAcknowledge()
            .autoConsume()
            .enableLogging()
            .connect()

        initAppsFlyer()
        // Billing results reach onPurchasedProductsFetched and onProductsPurchased through this
        // listener, and those two are the only places that set the subscription flags.
        billingConnector.setBillingEventListener(this)
    }


    override fun onProductsFetched(skuDetails: List<SkuInfo>) {

    }

    override fun onPurchasedProductsFetched(purchases: List<PurchaseInfo>) {
        // An empty list leaves hasSubcription as it was, so a fetch with no purchases never clears
        // an earlier true.
        if (purchases.isNotEmpty()) {
            hasSubcription = true
        }
    }

    override fun onProductsPurchased(purchases: List<PurchaseInfo>) {
        hasSubcription = true
        subscribedJustNow = true
    }

    override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {

    }

    override fun onPurchaseConsumed(purchase: PurchaseInfo) {

    }

    override fun onBillingError(billingConnector: BillingConnector, response: BillingResponse) {}

    fun initAppsFlyer() {
        val listener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {

                for (attrName in conversionData.keys)
                    Log.d("LOG_TAG", "attribute: $attrName = ${conversionData[attrName]}")
            }

            override fun onConversionDataFail(errorMessage: String) {
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>) {

                for (attrName in attributionData.keys) {
                }
            }

            override fun onAttributionFailure(errorMessage: String) {
            }
        }

        // AppsFlyer needs init before start; both calls go to the same AppsFlyerLib singleton.
        AppsFlyerLib.getInstance ()
            .init (appsFlyerKey, listener, this)
        AppsFlyerLib.getInstance ().start (this)
    }
}
