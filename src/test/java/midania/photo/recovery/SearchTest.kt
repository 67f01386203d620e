/*
 * Exercises the photo grid, its menu and back handling, the full text screen and the square views.
 * Each case seeds SharedFileState.liveDataAllFiles before building SearchScreenActivity, then
 * clicks the first cell. A GALLERY photo asks before moving into the root's .nomedia folder. A
 * NOMEDIA photo is recovered into PhotoRecovery_CD for a subscriber, while anyone else is sent to
 * SubscribeActivity. Files written by photo() hold their own relative path as text, so reading a
 * file's content shows where it came from.
 */
package midania.photo.recovery

import android.content.DialogInterface
import android.content.Intent
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import android.widget.TextView

import midania.photo.recovery.activitys.FullTextViewActivity
import midania.photo.recovery.activitys.HomeScreenActivity
import midania.photo.recovery.activitys.SearchScreenActivity
import midania.photo.recovery.subscribe.SubscribeActivity

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.recover.my.photos.R

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun setUp() = resetApp()

    private fun grid(vararg files: FileModel): SearchScreenActivity {
        // Set before the activity is built, so the grid sees these files when it is created; with
        // no arguments the grid is empty.
        SharedFileState.liveDataAllFiles.value = arrayListOf(*files)
        return Robolectric.buildActivity(SearchScreenActivity::class.java).setup().get()
    }

    private fun SearchScreenActivity.recycler() = findViewById<RecyclerView>(R.id.recycler_view)

    private fun SearchScreenActivity.cell(): View = recycler().run {
        // Robolectric lays out nothing on its own, so an exact 800 by 800 pass makes the recycler
        // bind its first child. This is called anew each time because the cell can change after an
        // adapter update.
        measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        layout(0, 0, 800, 800)
        getChildAt(0)
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call reads the next start.
     */
    private fun started(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun deleteAsksThenMovesThePhotoIntoNomedia() {
        val root = storage()
        val photo = photo(root, "DCIM/a.jpg")
        val grid = grid(FileModel(photo, FileLocation.GALLERY))
        assertEquals(View.VISIBLE, grid.cell().findViewById<View>(R.id.delete).visibility)

        grid.cell().performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(grid.getString(R.string.delete_photo), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // Cancelling keeps both the file and its item.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(photo.exists())
        assertEquals(1, grid.recycler().adapter!!.itemCount)

        grid.cell().performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(photo.exists())
        // The photo moved under the volume's .nomedia folder with its name kept, and its text
        // still names where it came from.
        assertEquals("DCIM/a.jpg", File(root, ".nomedia/a.jpg").readText())
        assertEquals(0, grid.recycler().adapter!!.itemCount)
    }

    @Test
    fun recoverAsSubscriberCopiesIntoPhotoRecoveryAndOffersTheFolder() {
        RecoverApplication.hasSubcription = true
        val root = storage()
        // The extension is upper case so that the MIME type can be checked below.
        val hidden = photo(root, ".nomedia/b.PNG")
        val model = FileModel(hidden, FileLocation.NOMEDIA)
        val grid = grid(model)
        assertEquals(View.VISIBLE, grid.cell().findViewById<View>(R.id.recover).visibility)

        grid.cell().performClick()
        idle()
        val copy = File(root, "PhotoRecovery_CD/b.PNG")
        assertEquals(".nomedia/b.PNG", copy.readText())
        assertFalse(hidden.exists())
        // The very FileModel given to the grid now points at the copy as a GALLERY photo, so its
        // cell flips to the delete overlay.
        assertEquals(FileModel(copy, FileLocation.GALLERY), model)
        assertEquals(View.VISIBLE, grid.cell().findViewById<View>(R.id.delete).visibility)
        // Recovery also registers the copy with the media store, and the MIME type is image/png
        // even though the extension is upper case.
        val values = shadowOf(grid.contentResolver).insertStatements.last().contentValues
        assertEquals(copy.path, values.getAsString(MediaStore.Images.Media.DATA))
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE))

        val dialog = ShadowDialog.getLatestDialog() as OpenFolderDialog
        dialog.findViewById<Button>(R.id.check_butt).performClick()
        val chooser = started(grid)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val open = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("content", open.data!!.scheme)
        // The chooser wraps a documents view of the new folder on the primary volume, typed as a
        // directory.
        assertEquals("primary:PhotoRecovery_CD", DocumentsContract.getDocumentId(open.data))
        assertEquals(DocumentsContract.Document.MIME_TYPE_DIR, open.type)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun recoverWithoutSubscriptionOpensTheSubscribeScreen() {
        // No subscription is set, so the click opens the subscribe screen and leaves the file
        // where it was.
        val hidden = photo(storage(), ".nomedia/c.jpg")
        val grid = grid(FileModel(hidden, FileLocation.NOMEDIA))
        grid.cell().performClick()
        idle()
        assertEquals(SubscribeActivity::class.java.name, started(grid).component!!.className)
        assertTrue(hidden.exists())
    }

    @Test
    fun menuSharesRatesAndOpensPrivacyAndUpGoesHome() {
        val grid = grid()
        // The three items are share, rate and privacy; up is handled apart.
        assertEquals(3, grid.findViewById<Toolbar>(R.id.anim_toolbar).menu.size())

        shadowOf(grid).clickMenuItem(R.id.share_app)
        val share = started(grid)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, text.action)
        // The text must end with the store path for this package; what comes before it is not
        // checked.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.recover.my.photos"))

        shadowOf(grid).clickMenuItem(R.id.rate_us)
        val rate = started(grid)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("http://play.google.com/store/apps/details?id=com.recover.my.photos", rate.dataString)

        shadowOf(grid).clickMenuItem(R.id.privacy)
        val privacy = started(grid)
        assertEquals(FullTextViewActivity::class.java.name, privacy.component!!.className)
        assertEquals(FullTextViewActivity.PRIVACY, privacy.getStringExtra(FullTextViewActivity.TEXT_KEY))

        // Up, like back below, starts home and finishes the grid rather than just closing it.
        shadowOf(grid).clickMenuItem(android.R.id.home)
        assertEquals(HomeScreenActivity::class.java.name, started(grid).component!!.className)
        assertTrue(grid.isFinishing)
    }

    @Test
    fun backGoesHome() {
        val grid = grid()
        grid.onBackPressed()
        assertEquals(HomeScreenActivity::class.java.name, started(grid).component!!.className)
        assertTrue(grid.isFinishing)
    }

    @Test
    fun textScreenShowsPrivacyForPrivacyAndTermsOtherwiseAndCloses() {
        fun shown(text: String?) = Robolectric.buildActivity(FullTextViewActivity::class.java,
            FullTextViewActivity.newIntent(app(), text ?: "")).setup().get()
        // Compares plain text, so HTML tags in the string resources do not matter.
        fun html(id: Int) = HtmlCompat.fromHtml(app().getString(id), 0).toString()

        assertEquals(html(R.string.privacy_text), shown(FullTextViewActivity.PRIVACY).findViewById<TextView>(R.id.content).text.toString())
        val terms = shown(FullTextViewActivity.TERMS)
        assertEquals(html(R.string.terms_text), terms.findViewById<TextView>(R.id.content).text.toString())
        terms.findViewById<View>(R.id.close).performClick()
        assertTrue(terms.isFinishing)
    }

    @Test
    fun squareViewsMeasureSquare() {
        val width = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY)
        // The width is fixed at 200 and the height is allowed up to 1000, yet each view takes 200
        // for both.
        val height = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST)
        for (view in listOf(SquareView(app(), null), SquareImageView(app(), null), ImagesHeightAdjuster(app()))) {
            view.measure(width, height)
            assertEquals(200, view.measuredWidth)
            assertEquals(200, view.measuredHeight)
        }
        // After the loop, the static CellWidth reads 190, ten below the 200 width.
        assertEquals(190, ImagesHeightAdjuster.CellWidth)
    }
}
