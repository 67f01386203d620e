/*
 * A Glide transformation that redraws the loaded bitmap into a pooled ARGB_8888 bitmap of the same
 * size at reduced alpha. equals, hashCode and the disk key all carry opacity, so each opacity is
 * cached apart.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

/**
 * Shows a deleted photo dimmed: the bitmap is drawn at the given percent of opacity.
 */
class DeletedImageTransformation(private val opacity: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Sized from the source, not from outWidth and outHeight, so no scaling happens here.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        // Converts percent to 0-255 with integer division: 50 gives 127, and 100 gives 255.
        Canvas(result).drawBitmap(toTransform, 0f, 0f, Paint().apply { alpha = opacity * 255 / 100 })
        return result
    }

    // Glide's caches tell transformations apart by these three.
    override fun equals(other: Any?) = other is DeletedImageTransformation && other.opacity == opacity

    override fun hashCode() = ID.hashCode() * 31 + opacity

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + opacity).toByteArray(CHARSET))
    }

    companion object {
        private const val ID = "unnamed.DeletedImageTransformation"
    }
}
