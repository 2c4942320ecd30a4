/*
 * Holds the pace-of-life string and, when continueWithPaceOfLife is called, passes it to the
 * view's returnPaceOfLife through withView, using deliverPaceOfLife as the action.
 */
package fitness.online.app.activity.main.fragment.measurements;

import fitness.online.app.mvp.contract.fragment.SelectPaceOfLifeFragmentContract$Presenter;
import fitness.online.app.mvp.contract.fragment.SelectPaceOfLifeFragmentContract$View;

public class SelectPaceOfLifeFragmentPresenter extends SelectPaceOfLifeFragmentContract$Presenter {

    private String paceOfLife;

    private void deliverPaceOfLife(SelectPaceOfLifeFragmentContract$View view) {
        view.returnPaceOfLife(paceOfLife);
    }

    public void continueWithPaceOfLife() {
        withView(this::deliverPaceOfLife);
    }
}
