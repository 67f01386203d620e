/*
 * Shows every file from the shared live list in a four-column staggered grid and lets the user
 * delete or recover each one from its tile. onCreate builds the FileListAdapter with two callbacks
 * and attaches it to the RecyclerView. It then observes SharedFileState.liveDataAllFiles, so each
 * new list value replaces the adapter's items. Deleting goes through a yes/no dialog and then a
 * HiddenImageTransferTask. Recovering runs an ImageRecoveryTask only when
 * RecoverApplication.hasSubcription is true, and otherwise opens the subscription screen, which is
 * also the flag that hides the banner ad.
 */
package midania.photo.recovery.activitys

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import midania.photo.recovery.FileModel
import midania.photo.recovery.HiddenImageTransferTask
import midania.photo.recovery.ImageRecoveryTask
import midania.photo.recovery.RecoverApplication
import midania.photo.recovery.SharedFileState
import midania.photo.recovery.subscribe.SubscribeActivity

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.recover.my.photos.R

import java.io.File
import java.util.ArrayList

import unnamed.FileListAdapter

class SearchScreenActivity : AppCompatActivity(){


    /**
     * Found in onCreate, set as the support action bar and given the deleted photos title.
     */
    var toolbar: Toolbar? = null
    var pos: Int = 0

    /**
     * Created in onCreate before the LiveData observer is registered, so refreshList and the
     * dialog callbacks can use it without a null check.
     */
    lateinit var searchAdapter: FileListAdapter


    /**
     * After the default back handling, opens the home screen and closes this one, so back always
     * lands on home.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, HomeScreenActivity::class.java))
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_screen)
        // Applied once here; onWindowFocusChanged applies it again whenever the window regains
        // focus.
        hideSystemUI()
        toolbar = findViewById(R.id.anim_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar!!.setTitle(R.string.deleted_photos)

        loadBannerAd()

        // Records the display size in the companion fields so it can be read through ScreenWidth
        // and ScreenHieght.
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        ScreenWidth = wm.defaultDisplay.width
        ScreenHieght = wm.defaultDisplay.height
        Log.d("DCIMfolder", Environment.getExternalStorageDirectory().path + "/PhotoRecovery_CD")


        // The first lambda handles the delete action on a tile and the second the recover action;
        // each receives that tile's FileModel.
        searchAdapter = FileListAdapter(this, { fileModel ->

            confirmDelete(fileModel)
            // The event is logged as soon as the dialog opens, before the user confirms or
            // cancels.
            FirebaseAnalytics.getInstance(this).logEvent("DeleteFileEvent", null)

        }, {  fileModel ->

            if (RecoverApplication.hasSubcription) {
                FirebaseAnalytics.getInstance(this).logEvent("RecoverFileEvent", null)
                // Recovers only this one file; when the task reports back, onFileRecovered redraws
                // the grid.
                ImageRecoveryTask(this, arrayListOf(fileModel), this) { onFileRecovered(it) }.execute()
            } else {
                // Without the subscription flag no recovery runs; the user is sent to
                // SubscribeActivity instead.
                startActivity(SubscribeActivity.newIntent(applicationContext))
            }

        })

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = searchAdapter
            layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        }

        // With this activity as owner, updates arrive only while it is started, and the observer
        // is removed when it is destroyed.
        SharedFileState.liveDataAllFiles.observe(this, { refreshList(it) })

    }

    /**
     * Replaces the whole item set and redraws every tile, so any list size, including empty, is
     * handled the same way.
     */
    private fun refreshList(list: ArrayList<FileModel>) {
        searchAdapter.setItem(list)
        searchAdapter.notifyDataSetChanged()
    }


    /**
     * For non-subscribers, initialises the Mobile Ads SDK, adds a standard banner to adLayout and
     * requests an ad; for subscribers the container is set to GONE so it takes no space.
     */
    private fun loadBannerAd() {
        if (!RecoverApplication.hasSubcription) {
            MobileAds.initialize(this)
            val bannerAdView = AdView(this)
            bannerAdView.adSize = AdSize.BANNER
            bannerAdView.adUnitId = getString(R.string.banner_ad_unit_id)
            findViewById<RelativeLayout>(R.id.adLayout).addView(bannerAdView)
            val adRequest = AdRequest.Builder().build()
            bannerAdView.loadAd(adRequest)
        } else findViewById<RelativeLayout>(R.id.adLayout).visibility = View.GONE

    }


    /**
     * Immersive flags can be cleared while the window lacks focus, for example while a dialog is
     * up; reapplying them on regaining focus keeps the bars hidden.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) hideSystemUI()
    }

    /**
     * IMMERSIVE with HIDE_NAVIGATION and FULLSCREEN hides both bars until the user swipes from an
     * edge; the LAYOUT flags lay content out as if the bars were absent, so it does not jump when
     * they reappear.
     */
    private fun hideSystemUI() {
        window.decorView.apply {
            systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handled items return true; any other id falls through to the default handling.
        return when (item.itemId) {
            R.id.share_app -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val shareBody = "Hi! I'm using a fabulous  recovery photo application called photo recovery. Check it out: https://play.google.com/store/apps/details?id=com.recover.my.photos"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(Intent.createChooser(shareIntent, "Share with Friends"))
                true
            }

            R.id.rate_us -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.recover.my.photos"))
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                true
            }

            R.id.privacy -> {
                startActivity(FullTextViewActivity.newIntent(this, FullTextViewActivity.PRIVACY))
                true
            }


            // The toolbar up arrow acts like back: it opens the home screen and finishes this
            // activity.
            android.R.id.home -> {

                startActivity(Intent(this, HomeScreenActivity::class.java))
                finish()

                return true
            }

            else -> super.onOptionsItemSelected(item)
        }

    }

    /**
     * The dialog is cancelable, so back or an outside touch closes it like No and leaves the file
     * untouched.
     */
    private fun confirmDelete(fileModel: FileModel) {

        val builder = AlertDialog.Builder(this)
                .setTitle(getString(R.string.delete_photo))
                .setCancelable(true)

                .setPositiveButton(getString(R.string.yes)) { dialog: DialogInterface, _: Int ->
                    deleteFile(fileModel, dialog)
                }

                .setNegativeButton(getString(R.string.no)) { dialog: DialogInterface, _: Int ->
                    dismissDialog(dialog)
                }


        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Closes the dialog, starts the transfer task for this one file, removes the file in place
     * from the list held by the shared LiveData, then redraws the grid; if that LiveData has no
     * value yet, nothing is removed.
     */
    private fun deleteFile(fileModel: FileModel, dialog: DialogInterface) {


        dialog.cancel()
        HiddenImageTransferTask(this, arrayListOf(fileModel), this).execute()
        val list = SharedFileState.liveDataAllFiles.value
        list?.remove(fileModel)
        searchAdapter.notifyDataSetChanged()


    }


    /**
     * Display size recorded in onCreate; both stay 0 until this activity has been created once.
     */
    companion object {

        @JvmField
        var ScreenWidth = 0
        @JvmField
        var ScreenHieght = 0

    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.cancel()
    }

    /**
     * The recovered file itself is not used; only the grid is redrawn.
     */
    private fun onFileRecovered(file: File?) {
        searchAdapter.notifyDataSetChanged()
    }
}
