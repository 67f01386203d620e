/*
 * Follows a purchase from home through SubscribeActivity and back, and also a refused purchase.
 * Starts are read from the application's shadow, not the activity's, which matches
 * SubscribeActivity.newIntent's use of the application context.
 */
package midania.photo.recovery

import android.widget.Button

import midania.photo.recovery.activitys.SearchScreenActivity
import midania.photo.recovery.subscribe.SubscribeActivity

import com.recover.my.photos.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import unnamed.BillingConnector

@RunWith(RobolectricTestRunner::class)
class SubscribeTest {

    @Before
    fun setUp() = resetApp()

    @Test
    fun aPurchaseGivesBothHomeButtonsTheScan() {
        storage()
        val controller = home()
        val home = controller.get()
        // Without a subscription, the deep scan button opens the subscribe screen.
        home.findViewById<Button>(R.id.btn_recover_deep).performClick()
        val subscribe = shadowOf(app()).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, subscribe.component!!.className)

        BillingConnector.subscribedForTests = true
        // Home is paused for the purchase and resumed after it, so its onResume runs with the new
        // subscription state.
        controller.pause()
        Robolectric.buildActivity(SubscribeActivity::class.java, subscribe).setup().get()
            .findViewById<Button>(R.id.sub1month).performClick()
        assertTrue(RecoverApplication.hasSubcription)
        controller.resume()

        for (button in listOf(R.id.btn_recover_deep, R.id.btn_recover)) {
            // Cleared before each click, so a non-null value proves this click set it.
            home.myMotor = null
            home.findViewById<Button>(button).performClick()
            idle()
            assertEquals(SearchScreenActivity::class.java.name, shadowOf(app()).nextStartedActivity.component!!.className)
            assertTrue(home.myMotor != null)
        }
    }

    @Test
    fun aRefusedPurchaseChangesNothing() {
        // subscribedForTests stays false from resetApp, so the purchase is refused and neither
        // flag changes.
        Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
            .findViewById<Button>(R.id.sub1year).performClick()
        assertFalse(RecoverApplication.hasSubcription)
        assertFalse(RecoverApplication.subscribedJustNow)
    }
}
