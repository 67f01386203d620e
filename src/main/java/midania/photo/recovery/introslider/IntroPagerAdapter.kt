/*
 * Feeds the intro ViewPager2 from a list of prebuilt fragments. setFragmentList replaces that list
 * and refreshes the pager, and createFragment returns the stored instance for each position.
 */
package midania.photo.recovery.introslider

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class IntroPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    private val fragmentList = arrayListOf<Fragment>()
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    fun setFragmentList(list: List<Fragment>) {
        fragmentList.clear()
        fragmentList.addAll(list)
        notifyDataSetChanged()
    }
}
