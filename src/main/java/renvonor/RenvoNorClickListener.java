/*
 * A click listener for keyboard navigation controls driven by a focus navigation controller.
 * Variant 0 hides the soft keyboard for the controller's fragment, variant 1 moves focus to the
 * stored next view, and any other variant moves it to the stored previous view. The ids it reads
 * are refreshed by the controller's global focus-change listener.
 */
package renvonor;

import android.view.View;

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend.navigation.RecommendFocusNavigationController;
import fitness.online.app.util.extensions.FragmentExtensionsKt;

public final class RenvoNorClickListener implements View.OnClickListener {
    public final int variant;
    public final RecommendFocusNavigationController controller;

    public RenvoNorClickListener(RecommendFocusNavigationController renvoNorNavigationController, int i) {
        this.variant = i;
        this.controller = renvoNorNavigationController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        RecommendFocusNavigationController renvoNorNavigationController = this.controller;
        switch (i) {
            case 0:
                FragmentExtensionsKt.hideSoftKeyboard(renvoNorNavigationController.fragment);
                return;
            case 1:
                int i2 = renvoNorNavigationController.nextFocusId;
                // -1 marks no next target, so the click does nothing.
                if (i2 != -1) {
                    // requireView throws IllegalStateException if the fragment has no view; an id
                    // absent from the hierarchy just gives null and the click is ignored.
                    View findViewById = renvoNorNavigationController.fragment.requireView().findViewById(i2);
                    if (findViewById != null) {
                        // requestFocusFromTouch also leaves touch mode, so the target can take
                        // focus even though the user tapped a button.
                        findViewById.requestFocusFromTouch();
                        return;
                    }
                    return;
                }
                return;
            default:
                int i3 = renvoNorNavigationController.previousFocusId;
                // The previous-target branch mirrors the next one: -1 or an unfound view means no
                // focus change.
                if (i3 != -1) {
                    View findViewById2 = renvoNorNavigationController.fragment.requireView().findViewById(i3);
                    if (findViewById2 != null) {
                        findViewById2.requestFocusFromTouch();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
