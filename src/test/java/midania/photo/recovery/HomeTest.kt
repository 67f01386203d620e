/*
 * Drives the home screen's scan button and back key under Robolectric. Each case starts from
 * resetApp, so AsyncTasks run inline and the shared file list is empty. The first case builds a
 * small tree under the storage root, and its expected names, locations and order follow ScanTask's
 * name filter, hidden-folder rule and date sort.
 */
package midania.photo.recovery

import android.os.Environment
import android.view.View
import android.widget.Button

import midania.photo.recovery.activitys.SearchScreenActivity

import androidx.recyclerview.widget.RecyclerView

import com.recover.my.photos.R

import java.io.File
import java.time.Duration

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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() = resetApp()

    @Test
    fun scanFindsEveryImageAndOpensTheGrid() {
        val root = storage()
        photo(root, "DCIM/new.JPG", 3_000_000)
        photo(root, "DCIM/old.png", 1_000_000)
        photo(root, "DCIM/notes.txt")
        // Neither notes.txt nor a name with nothing before .jpg passes the image pattern.
        photo(root, "DCIM/.jpg")
        photo(root, ".hidden/gone.jpeg", 2_000_000)
        photo(root, "Private/.nomedia")
        // Private holds .nomedia, so kept.jpg two levels down is still NOMEDIA.
        photo(root, "Private/Sub/kept.jpg", 4_000_000)

        val home = home().get()
        home.findViewById<Button>(R.id.btn_recover).performClick()
        idle()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(SearchScreenActivity::class.java.name, started.component!!.className)

        val grid = Robolectric.buildActivity(SearchScreenActivity::class.java, started).setup().get()
        val found = SharedFileState.liveDataAllFiles.value!!
        // Oldest first: 1, 2, 3 and 4 million ms of last-modified time.
        assertEquals(listOf("old.png" to FileLocation.GALLERY, "gone.jpeg" to FileLocation.NOMEDIA,
            "new.JPG" to FileLocation.GALLERY, "kept.jpg" to FileLocation.NOMEDIA),
            found.map { it.file.name to it.location })
        assertEquals(4, grid.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun scanWithoutPermissionsAsksForThem() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val home = home().get()
        home.findViewById<Button>(R.id.btn_recover).performClick()
        // Without grants, the click only requests permissions, with request code 10, and starts no
        // scan.
        assertEquals(10, shadowOf(home).lastRequestedPermission.requestCode)
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }
            .none { it.component?.className == SearchScreenActivity::class.java.name })
        assertNull(home.myMotor)
    }

    @Test
    fun scanWithNoMountedStorageOpensAnEmptyGrid() {
        storage()
        // storage() grants the permissions first, so only the storage state differs from the first
        // case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        val home = home().get()
        home.findViewById<Button>(R.id.btn_recover).performClick()
        assertNull(home.myMotor)
        assertEquals(SearchScreenActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        val home = home().get()
        home.onBackPressed()
        assertEquals(home.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // Three seconds outruns the two-second window, so the next press starts over with the
        // toast, and only the third press finishes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        home.onBackPressed()
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
