/*
 * Wraps an optional existing FragNav transaction listener so that extra callbacks run after it.
 * Each tab or fragment transaction goes to previous first, and then onTab or onFragment fires.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.FragNavController.TransactionListener
import com.ncapdevi.fragnav.FragNavController.TransactionType

class ChainedFragNavTransactionListener(
    val previous: TransactionListener?,
    private val onTab: () -> Unit,
    private val onFragment: () -> Unit,
) : TransactionListener {

    override fun onTabTransaction(newFragment: Fragment?, index: Int) {
        // A null previous skips forwarding, and only the own callback runs.
        previous?.onTabTransaction(newFragment, index)
        onTab()
    }

    override fun onFragmentTransaction(
        newFragment: Fragment?,
        transactionType: TransactionType
    ) {
        previous?.onFragmentTransaction(newFragment, transactionType)
        onFragment()
    }
}
