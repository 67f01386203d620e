/*
 * Runs the first-launch intro: a ViewPager2 with two pages, an indicator row that follows the
 * current page, and Skip, Next and Back controls. The WelcomePrefs first-launch flag decides
 * whether the intro runs. finishIntro clears that flag and opens the home screen, so the intro
 * appears until the user finishes or skips it once. Skip is visible on every page but the last,
 * and Back only on the last.
 */
package midania.photo.recovery.introslider

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import midania.photo.recovery.activitys.HomeScreenActivity
import midania.photo.recovery.WelcomePrefs

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.recover.my.photos.R

class IntroSliderActivity : AppCompatActivity() {

    private lateinit var prefManager: WelcomePrefs
    /**
     * Holds the same pages that are handed to the adapter; its size decides which page counts as
     * last for the buttons.
     */
    private val fragmentList = arrayListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefManager = WelcomePrefs(this)
        // On later launches finishIntro sends the user straight to the home screen.
        if (!prefManager.isFirstTimeLaunch()) {
            finishIntro()
            finish()
        }
        // Lets the layout draw behind the status bar on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        setContentView(R.layout.activity_intro_slider)

        val introPagerAdapter = IntroPagerAdapter(this)
        findViewById<ViewPager2>(R.id.vpIntroSlider).adapter = introPagerAdapter

        fragmentList.addAll(listOf(IntroFragmentOne(), IntroFragmentTwo()))
        introPagerAdapter.setFragmentList(fragmentList)
        // The indicator gets one dot per page, two here, and starts on the first.
        findViewById<IndicatorLayout>(R.id.indicatorLayout).setIndicatorCount(introPagerAdapter.itemCount)
        findViewById<IndicatorLayout>(R.id.indicatorLayout).selectCurrentPosition(0)

        setupPager()
    }

    private fun finishIntro() {
        prefManager.setFirstTimeLaunch(false)
        startActivity(Intent(this, HomeScreenActivity::class.java))
        finish()
    }

    private fun setupPager() {
        findViewById<ViewPager2>(R.id.vpIntroSlider).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                findViewById<IndicatorLayout>(R.id.indicatorLayout).selectCurrentPosition(position)

                // With two pages, position 0 shows Skip and hides Back, and position 1 hides Skip
                // and shows Back.
                if (position < fragmentList.size - 1)
                    findViewById<TextView>(R.id.tvSkip).visibility =
                        View.VISIBLE
                else
                    findViewById<TextView>(R.id.tvSkip).visibility =
                        View.GONE

                // back button only on the last screen

                if (position < fragmentList.size - 1)
                    findViewById<Button>(R.id.tvBack).visibility =
                        View.GONE
                else
                    findViewById<Button>(R.id.tvBack).visibility =
                        View.VISIBLE


            }
        })

        findViewById<TextView>(R.id.tvSkip).setOnClickListener {
            onSkipClicked(it)
        }
        findViewById<Button>(R.id.tvNext).setOnClickListener {
            onNextClicked(it)
        }
        findViewById<Button>(R.id.tvBack).setOnClickListener {
            onBackClicked(it)
        }
    }

    /**
     * Skip ends the intro at once from any page and clears the first-launch flag.
     */
    private fun onSkipClicked(view: View) {
        finishIntro()
    }

    /**
     * On the last page, Next finishes the intro instead of moving on; for example, at position 1
     * of 2, 1 < 1 is false, so finishIntro runs.
     */
    private fun onNextClicked(view: View) {
        val currentPosition = findViewById<ViewPager2>(R.id.vpIntroSlider).currentItem
        if (currentPosition < fragmentList.size - 1) {
            findViewById<ViewPager2>(R.id.vpIntroSlider).currentItem = currentPosition + 1
        } else {
            finishIntro()
        }
    }

    /**
     * On the first page Back does nothing, since the position cannot go below 0.
     */
    private fun onBackClicked(view: View) {
        val currentPosition = findViewById<ViewPager2>(R.id.vpIntroSlider).currentItem
        if (currentPosition > 0) {
            findViewById<ViewPager2>(R.id.vpIntroSlider).currentItem = currentPosition - 1
        }
    }
}
