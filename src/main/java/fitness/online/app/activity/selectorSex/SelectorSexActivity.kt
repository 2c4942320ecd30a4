/*
 * Hosts SelectorSexFragment as its single root fragment, with a back arrow in the toolbar. The
 * fragment sets RESULT_OK and finishes once the choice is saved. The up arrow finishes without
 * setting a result, so the caller gets the default RESULT_CANCELED.
 */
package fitness.online.app.activity.selectorSex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.selectorSex.fragment.SelectorSexFragment
import fitness.online.app.databinding.ActivitySelectorSexBinding

/**
 * Hosts [SelectorSexFragment]; the activity finishes with RESULT_OK once the chosen sex is saved,
 * and the up arrow closes it without a choice.
 */
@AndroidEntryPoint
class SelectorSexActivity : Hilt_SelectorSexActivity<ActivitySelectorSexBinding>() {

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding =
        ActivitySelectorSexBinding.inflate(inflater)

    /**
     * frameIndex is ignored; every frame gets a new SelectorSexFragment.
     */
    override fun getRootFragment(frameIndex: Int): Fragment = SelectorSexFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarController.setDisplayHomeAsUpEnabled(true)
        toolbarController.setHomeAsUpIndicator(R.drawable.ic_actionbar_back)
        // Runs after the toolbar setup in super.onCreate, and passes savedInstanceState along for
        // the initial fragment.
        handleInitialFragment(0, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
