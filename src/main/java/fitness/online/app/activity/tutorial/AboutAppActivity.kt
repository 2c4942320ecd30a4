package fitness.online.app.activity.tutorial

import android.os.Bundle
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts [AboutAppFragment], the tour shown on the first start. The launcher starts it for a
 * result and shows the login screen once it finishes.
 */
@AndroidEntryPoint
class AboutAppActivity : Hilt_AboutAppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, AboutAppFragment.newInstance(this@AboutAppActivity))
            }
        }
    }
}
