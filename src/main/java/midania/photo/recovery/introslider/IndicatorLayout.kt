/*
 * setIndicatorCount rebuilds the row as plain views with no background, so the dots stay blank
 * until selectCurrentPosition colours every one, the matching index with dot_selected.
 */
package midania.photo.recovery.introslider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.recover.my.photos.R

/**
 * The row of dots under the intro pager: one dot a page, the current page's dot in its own colour.
 */
class IndicatorLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setIndicatorCount(count: Int) {
        removeAllViews()
        // This is 10 dp in pixels: at density 2 it gives 20 px squares with 10 px gaps at the
        // sides and 20 px above and below.
        val size = (10 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) })
        }
    }

    fun selectCurrentPosition(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).setBackgroundResource(if (i == position) R.color.dot_selected else R.color.dot)
        }
    }
}
