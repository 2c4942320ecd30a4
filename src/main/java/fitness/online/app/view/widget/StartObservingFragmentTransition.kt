/*
 * Mirrors the manager's fragment-transition flag onto the model view, using a coroutine in the
 * owner's lifecycle scope that collects the flag only while the owner is at least STARTED.
 */
package fitness.online.app.view.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.analytics.modelviewer.FitnessModelView

import kotlinx.coroutines.launch

/**
 * Передаёт в [FitnessModelView] состояние перехода между фрагментами, пока [owner] находится в состоянии STARTED.
 */
fun startObservingFragmentTransition(owner: LifecycleOwner,manager: MuscleModelViewManager,view: FitnessModelView){
    owner.lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the owner drops below STARTED and relaunches
        // it on return, so the view gets no updates while stopped.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            manager.isFragmentTransitionInProgress.collect { view.setTransitionInProgress(it) }
        }
    }
}
