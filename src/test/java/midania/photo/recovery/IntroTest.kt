/*
 * Covers the intro slider that the manifest launches: its two pages, the skip, back and next
 * controls, and the dot colours. It also checks the first-launch flag in WelcomePrefs, which
 * decides whether a later launch shows the intro or forwards straight to home. Each case begins
 * from resetApp, and launch() asserts the launcher class before building it.
 */
package midania.photo.recovery

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import midania.photo.recovery.activitys.HomeScreenActivity
import midania.photo.recovery.introslider.IndicatorLayout
import midania.photo.recovery.introslider.IntroSliderActivity

import androidx.viewpager2.widget.ViewPager2

import com.recover.my.photos.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroTest {

    @Before
    fun setUp() = resetApp()

    private fun launch(): Activity {
        val intent = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        assertEquals(IntroSliderActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(IntroSliderActivity::class.java, intent).setup().get()
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read false.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun firstLaunchShowsTheIntroThenHome() {
        val intro = launch()
        val pager = intro.findViewById<ViewPager2>(R.id.vpIntroSlider)
        val dots = intro.findViewById<IndicatorLayout>(R.id.indicatorLayout)
        // There is one dot a page, so the pager holds two pages.
        assertEquals(2, dots.childCount)
        assertEquals(0, pager.currentItem)
        assertTrue(intro.shown(R.id.tvSkip))
        assertFalse(intro.shown(R.id.tvBack))

        intro.findViewById<View>(R.id.tvNext).performClick()
        // Lets queued main-looper work from the click run before the page is read.
        idle()
        assertEquals(1, pager.currentItem)
        assertFalse(intro.shown(R.id.tvSkip))
        assertTrue(intro.shown(R.id.tvBack))
        // The cast holds because IndicatorLayout sets a colour resource as each dot's background.
        assertEquals(intro.getColor(R.color.dot_selected), (dots.getChildAt(1).background as ColorDrawable).color)
        assertEquals(intro.getColor(R.color.dot), (dots.getChildAt(0).background as ColorDrawable).color)

        intro.findViewById<View>(R.id.tvBack).performClick()
        idle()
        assertEquals(0, pager.currentItem)
        assertNull(shadowOf(intro).nextStartedActivity)

        intro.findViewById<View>(R.id.tvNext).performClick()
        // From page 0, the first click reaches the last page, and the second click, made there,
        // starts home and ends the intro.
        intro.findViewById<View>(R.id.tvNext).performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
        assertFalse(WelcomePrefs(app()).isFirstTimeLaunch())
    }

    @Test
    fun skipEndsTheIntroAndLaterLaunchesGoStraightHome() {
        val intro = launch()
        intro.findViewById<TextView>(R.id.tvSkip).performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)

        // The first-launch flag is now off, so this launch forwards to home and finishes itself.
        val again = launch()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)

        // setClearIntroPref brings the intro back: the next launch starts nothing and stays open.
        WelcomePrefs(app()).setClearIntroPref()
        val cleared = launch()
        assertNull(shadowOf(cleared).nextStartedActivity)
        assertFalse(cleared.isFinishing)
    }
}
