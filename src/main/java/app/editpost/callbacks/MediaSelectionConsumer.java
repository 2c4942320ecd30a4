/*
 * Receives the Uri from a media picker and turns it into a MediaSelected action for the
 * post-editing view model. The int given at construction decides whether a non-null Uri counts as
 * a photo (0) or a video (any other value).
 */
package app.editpost.callbacks;

import android.net.Uri;

import androidx.core.util.Consumer;

import fitness.online.app.activity.main.fragment.editPost.Action;
import fitness.online.app.activity.main.fragment.editPost.EditPostFragment;
import fitness.online.app.activity.main.fragment.editPost.MediaSelectionResult;

public final class MediaSelectionConsumer implements Consumer {
    public final int kind;
    public final EditPostFragment fragment;

    public MediaSelectionConsumer(EditPostFragment editPostFragment, int i) {
        this.kind = i;
        this.fragment = editPostFragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        EditPostFragment editPostFragment = this.fragment;
        Uri uri = (Uri) obj;
        switch (i) {
            case 0:
                // A null Uri is reported as ResultFailed, so the view model never receives a
                // success that carries no Uri.
                editPostFragment.getViewModel().dispatchAction(new Action.MediaSelected(uri != null ? new MediaSelectionResult.PhotoSelectSuccess(uri) : MediaSelectionResult.ResultFailed.INSTANCE));
                return;
            default:
                editPostFragment.getViewModel().dispatchAction(new Action.MediaSelected(uri != null ? new MediaSelectionResult.VideoSelectSuccess(uri) : MediaSelectionResult.ResultFailed.INSTANCE));
                return;
        }
    }
}
