/*
 * A global focus-change listener that keeps a focus navigation controller's previous and next
 * target ids in step with whichever view now has focus, then queues a follow-up task on the
 * controller's root view.
 */
package renvonor;

import app.dispatch.DispatchRunnable;

import android.view.View;
import android.view.ViewTreeObserver;

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend.navigation.RecommendFocusNavigationController;

public final class RenvoNorChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final RecommendFocusNavigationController controller;

    public RenvoNorChangeListener(RecommendFocusNavigationController renvoNorNavigationController) {
        this.controller = renvoNorNavigationController;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalFocusChangeListener
    public final void onGlobalFocusChanged(View view, View view2) {
        RecommendFocusNavigationController renvoNorNavigationController = this.controller;
        // Recompute the neighbouring focus targets for the newly focused view
        if (view2 == null) {
            // When no view holds focus, both ids become -1, the value the navigation click
            // handlers treat as no target.
            renvoNorNavigationController.nextFocusId = -1;
            renvoNorNavigationController.previousFocusId = -1;
        } else {
            // Direction 0 fills the previous id and direction 1 fills the next id, both searched
            // from the newly focused view.
            renvoNorNavigationController.previousFocusId = renvoNorNavigationController.findNeighbourFocusId(0, view2);
            renvoNorNavigationController.nextFocusId = renvoNorNavigationController.findNeighbourFocusId(1, view2);
        }
        // If the root view is null, the follow-up is skipped, but the ids above are already
        // updated.
        View view3 = renvoNorNavigationController.rootView;
        if (view3 != null) {
            // A zero delay still defers the task to a later pass of the view's message queue,
            // after this focus callback has returned.
            view3.postDelayed(new DispatchRunnable(renvoNorNavigationController, 29), 0L);
        }
    }
}
