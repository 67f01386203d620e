/*
 * Shows the terms or the privacy text, stored as HTML string resources, in an immersive
 * full-screen view with a close button. Callers build the launch intent with newIntent, passing
 * TERMS or PRIVACY under TEXT_KEY. onCreate picks the matching resource and renders it. The
 * immersive flags are set again whenever the window regains focus.
 */
package midania.photo.recovery.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View


import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

import com.recover.my.photos.R

class FullTextViewActivity : AppCompatActivity() {

    companion object{
        const val TEXT_KEY = "dasd"
        const val TERMS = "TERMS"
        const val PRIVACY = "PRIVACY"
        fun newIntent(context: Context, text: String) = Intent(context,
            FullTextViewActivity::class.java).apply {
            putExtra(TEXT_KEY, text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_text_view)
        findViewById<AppCompatImageView>(R.id.close).setOnClickListener { onCloseClicked() }

        val textView = findViewById<AppCompatTextView>(R.id.content)

        // Without extras the terms text is shown
        textView.text = HtmlCompat.fromHtml(
            getString(if (intent.extras?.get(TEXT_KEY) == PRIVACY) R.string.privacy_text else R.string.terms_text),
            0
        )

        hideSystemUI()
    }

    private fun onCloseClicked() {
        finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars that appeared while focus was elsewhere are hidden again once focus returns.
        if (hasFocus) {
            hideSystemUI()
        }
    }

    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }
}
