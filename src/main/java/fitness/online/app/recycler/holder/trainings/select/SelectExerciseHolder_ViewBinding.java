/*
 * Binds the avatar image, the title text and the selection image of an exercise-selection row into
 * SelectExerciseHolder, and releases them on unbind. The title is read from the view with the body
 * id, not from a title id.
 */
package fitness.online.app.recycler.holder.trainings.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import fitness.online.app.R;

public class SelectExerciseHolder_ViewBinding implements Unbinder {
    private SelectExerciseHolder target;

    public SelectExerciseHolder_ViewBinding(SelectExerciseHolder target, View source) {
        this.target = target;

        target.mAvatarImage = Utils.e(source, R.id.avatar_image, "field 'mAvatarImage'", SimpleDraweeView.class);
        target.mTitle = Utils.e(source, R.id.body, "field 'mTitle'", TextView.class);
        target.ivSelected = Utils.e(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectExerciseHolder target = this.target;
        // The first unbind sets target to null, so any later call throws here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarImage = null;
        target.mTitle = null;
        target.ivSelected = null;
    }
}
