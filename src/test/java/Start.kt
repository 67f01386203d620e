/*
 * Resolves the launcher activity from the package manager's launch intent and drives it through
 * create, start and resume with setup(). It then walks the decor view tree depth first.
 */
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app with Robolectric as its host: the launcher activity that the manifest names, with
 * the real RecoverApplication, then prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        println("${context.javaClass.simpleName} started ${activity.javaClass.simpleName}")
        show(activity.window.decorView)
    }

    private fun show(view: View) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown) return
        // Button comes before TextView, which it extends. A button prints in brackets even with
        // empty text, and other leaf views print nothing.
        when (view) {
            is Button -> println("[${view.text}]")
            is TextView -> if (view.text.isNotEmpty()) println(view.text)
            is ViewGroup -> for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
    }
}
