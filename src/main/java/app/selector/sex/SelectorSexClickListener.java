/*
 * Click listener for the gender selector screen; the kind code fixed at construction decides which
 * gender is sent to the fragment's view model.
 */
package app.selector.sex;

import android.view.View;

import fitness.online.app.activity.selectorSex.fragment.SelectorSexFragment;

public final class SelectorSexClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectorSexFragment fragment;

    public SelectorSexClickListener(SelectorSexFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 selects MALE; every other kind selects FEMALE.
        switch (kind) {
            case 0:
                // The view model is fetched through the lazy holder on each click, so it is
                // created on the first click if it does not exist yet.
                fragment.viewModelLazy.getValue().selectGender(fitness.online.app.core.domain.model.user.UserGender.MALE);
                return;
            default:
                fragment.viewModelLazy.getValue().selectGender(fitness.online.app.core.domain.model.user.UserGender.FEMALE);
                return;
        }
    }
}
