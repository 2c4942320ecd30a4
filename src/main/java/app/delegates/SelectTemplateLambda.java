/*
 * Packs two no-argument callbacks for the template-selection screen into one class; the int given
 * at construction picks the branch. Kind 0 dispatches the template-filter click to the screen's
 * view model, and any other value scrolls its list back to the top.
 */
package app.delegates;

import fitness.online.app.activity.main.fragment.trainings.select_template.Action;
import fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateFragment;
import fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectTemplateLambda implements Function0 {
    /**
     * Selector fixed at construction; only 0 is special, and every other value, negatives
     * included, takes the scroll branch.
     */
    public final int kind;
    public final SelectTemplateFragment fragment;

    public SelectTemplateLambda(SelectTemplateFragment selectTemplateFragment, int i) {
        this.kind = i;
        this.fragment = selectTemplateFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        SelectTemplateFragment selectTemplateFragment = this.fragment;
        switch (i) {
            case 0:
                ((SelectTemplateViewModel) selectTemplateFragment.getViewModel()).dispatchAction(Action.TemplateFilterClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                selectTemplateFragment.getBinding().recyclerView.smoothScrollToPosition(0);
                return Unit.INSTANCE;
        }
    }
}
