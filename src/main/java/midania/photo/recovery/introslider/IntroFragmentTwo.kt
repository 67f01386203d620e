/*
 * Supplies the second and last intro page; like the first, it only inflates its layout and leaves
 * attaching it to the pager.
 */
package midania.photo.recovery.introslider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.recover.my.photos.R

class IntroFragmentTwo : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_intro2, container, false)
    }
}
