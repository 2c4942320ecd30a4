/*
 * Bundles three no-argument callbacks for the post-editing screen, chosen by the int given at
 * construction: 0 sends the close click to the view model and returns Unit, 1 resolves the gray
 * color resource against the fragment, and any other value resolves the icon color.
 */
package app.editpost.callbacks;

import fitness.online.app.R;
import fitness.online.app.activity.main.fragment.editPost.Action;
import fitness.online.app.activity.main.fragment.editPost.EditPostFragment;
import fitness.online.app.util.extensions.FragmentExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditPostLambda implements Function0 {
    public final int kind;
    public final EditPostFragment fragment;

    public EditPostLambda(EditPostFragment editPostFragment, int i) {
        this.kind = i;
        this.fragment = editPostFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        EditPostFragment editPostFragment = this.fragment;
        switch (i) {
            case 0:
                editPostFragment.getViewModel().dispatchAction(Action.CloseClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and above return the resolved color rather than Unit, so their callers
                // read the result.
                return FragmentExtensionsKt.getColorCompat(editPostFragment, R.color.gray);
            default:
                return FragmentExtensionsKt.getColorCompat(editPostFragment, R.color.iconColor);
        }
    }
}
