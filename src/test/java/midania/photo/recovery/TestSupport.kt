/*
 * Helpers shared by the Robolectric cases. resetApp clears the static state that one sandbox keeps
 * between cases, and home, storage and photo build the screen and files a case needs.
 */
package midania.photo.recovery

import android.Manifest
import android.os.Environment
import android.os.Looper

import midania.photo.recovery.activitys.HomeScreenActivity

import androidx.lifecycle.MutableLiveData

import java.io.File

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPausedAsyncTask

import unnamed.BillingConnector

fun app() = RuntimeEnvironment.getApplication()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Resets what lives on from test to test in one sandbox, after the start's billing answer; the
 * app's AsyncTasks then run at once, their results on the next idle().
 */
fun resetApp() {
    BillingConnector.subscribedForTests = false
    idle()
    RecoverApplication.hasSubcription = false
    RecoverApplication.subscribedJustNow = false
    SharedFileState.foundFiles.clear()
    // A new LiveData rather than a cleared value, so no observer or value from the last case
    // carries over.
    SharedFileState.liveDataAllFiles = MutableLiveData()
    // An executor that runs each task on the calling thread, so doInBackground finishes inside
    // execute.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run)
}

/** Home as a returning user opens it. */
fun home() = WelcomePrefs(app()).setFirstTimeLaunch(false).let {
    Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
}

/** Mounted storage, with the scan's permissions granted; returns its root. */
fun storage(): File {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE)
    return Environment.getExternalStorageDirectory()
}

fun photo(folder: File, name: String, modified: Long = 0) = File(folder, name).apply {
    parentFile!!.mkdirs()
    // The file's text is its relative name, which later reads compare to trace a move or copy.
    writeText(name)
    // Times are in milliseconds, and 0 leaves the file's own time.
    if (modified > 0) setLastModified(modified)
}
