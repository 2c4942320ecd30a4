/*
 * Runs the app headlessly under Robolectric with native graphics, so views really draw into a
 * bitmap. start() touches the lazy backend first, so the server is running before LoginActivity is
 * built and the launcher makes its calls. It then polls the main looper for a started activity and
 * builds that one from the launching Intent. Last it renders the screen's decor view to a PNG and
 * prints the texts. printTexts walks the view tree depth first and skips hidden subtrees.
 */
package fitness.online.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fitness.online.app.activity.login.LoginActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: the README's start command. It starts the backend stand-in, then the app from App
 * and its launcher, follows the launcher to the screen it opens, saves that screen as
 * target/first-screen.png and prints its texts. Run it with `-Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Reading the lazy property starts the server; the value itself is unused.
        TestBackend.server
        val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup()
        var screen: Activity = launcher.get()
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        // Up to 200 tries, 25 ms apart, give about 5 seconds. If nothing starts, screen stays the
        // launcher and that screen is saved.
        for (attempt in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowApp.nextStartedActivity
            if (next != null) {
                val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                // Passing next builds the activity with the launcher's Intent, extras included.
                screen = Robolectric.buildActivity(type, next).setup().get()
                break
            }
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = screen.window.decorView
        // An unmeasured view can report a width or height of 0, and createBitmap throws on 0.
        // coerceAtLeast(1) makes that a 1 by 1 bitmap instead.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/first-screen.png")
        // PNG is lossless, so the quality value 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${screen.javaClass.name}")
        printTexts(root)
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // An invisible or gone view hides its whole subtree, so the walk stops here.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
