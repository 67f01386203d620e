package midania.photo.recovery

import com.recover.my.photos.R

/**
 * The view ids under the names the screens look them up by.
 */
object ViewIds {
    val close = R.id.close
    val content = R.id.content
    val btn_recover = R.id.btn_recover
    val btn_recover_deep = R.id.btn_recover_deep
    val adLayout = R.id.adLayout
    val recycler_view = R.id.recycler_view
    val vpIntroSlider = R.id.vpIntroSlider
    val indicatorLayout = R.id.indicatorLayout
    val tvSkip = R.id.tvSkip
    val tvNext = R.id.tvNext
    val tvBack = R.id.tvBack
    val image = R.id.image
    val delete = R.id.delete
    val recover = R.id.recover
    val image_deleted = R.id.image_deleted
}
