/*
 * On create, the three buttons of activity_subscribe are mapped to their product ids, and a click
 * passes this activity and the id to RecoverApplication.billingConnector.purchase. Nothing here
 * reads the outcome of the purchase.
 */
package midania.photo.recovery.subscribe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import midania.photo.recovery.RecoverApplication

import androidx.appcompat.app.AppCompatActivity

import com.recover.my.photos.R

/**
 * One button a subscription; each starts that purchase through the app's billing connector.
 */
class SubscribeActivity : AppCompatActivity() {

    companion object {
        /**
         * Callers pass the application context, from which a start needs FLAG_ACTIVITY_NEW_TASK.
         */
        fun newIntent(context: Context) = Intent(context, SubscribeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribe)
        // Each id must exist in the layout; otherwise findViewById gives null and the
        // setOnClickListener call throws.
        mapOf(R.id.sub1week to "sub1week", R.id.sub1month to "sub1month", R.id.sub1year to "sub1year")
            .forEach { (id, sku) ->
                findViewById<Button>(id).setOnClickListener { RecoverApplication.billingConnector.purchase(this, sku) }
            }
    }
}
