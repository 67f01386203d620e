/*
 * Checks what the billing answer at app start does to the home banner, and that EmptyActivity
 * inflates its layout. Each case calls RecoverApplication.onCreate again after resetApp and idles,
 * so that the answer arrives before home is built.
 */
package midania.photo.recovery

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.google.android.gms.ads.AdView
import com.recover.my.photos.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import unnamed.BillingConnector

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = resetApp()

    @Test
    fun aStartWithNothingOwnedShowsTheBanner() {
        (app() as RecoverApplication).onCreate()
        idle()
        assertFalse(RecoverApplication.hasSubcription)
        val adLayout = home().get().findViewById<RelativeLayout>(R.id.adLayout)
        assertEquals(View.VISIBLE, adLayout.visibility)
        assertTrue(adLayout.getChildAt(0) is AdView)
    }

    @Test
    fun aStartWithAnOwnedSubscriptionHidesTheBanner() {
        // Set before onCreate, so the start's billing query reports an owned subscription.
        BillingConnector.subscribedForTests = true
        (app() as RecoverApplication).onCreate()
        idle()
        assertTrue(RecoverApplication.hasSubcription)
        // Subscribers get no banner: the ad container is GONE, not just empty.
        assertEquals(View.GONE, home().get().findViewById<RelativeLayout>(R.id.adLayout).visibility)
    }

    @Test
    fun emptyActivityOpensWithItsLayout() {
        val activity = Robolectric.buildActivity(EmptyActivity::class.java).setup().get()
        // The content frame's first child is the layout's root, a FrameLayout.
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is FrameLayout)
    }
}
