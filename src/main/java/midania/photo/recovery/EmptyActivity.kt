/*
 * Shows the activity_empty layout and nothing else; it holds no logic or state.
 */
package midania.photo.recovery

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.recover.my.photos.R

class EmptyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
    }
}
