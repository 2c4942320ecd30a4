/*
 * Binds an avatar image, a title text and a selection check box from an exercise-selection row
 * into SelectExerciseHolderNew, and clears them on unbind. The class is final, so no subclass
 * binding can extend it the way the recommendation bindings extend their base.
 */
package fitness.online.app.recycler.holder.trainings.select;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import fitness.online.app.R;

public final class SelectExerciseHolderNew_ViewBinding implements Unbinder {
    private SelectExerciseHolderNew target;

    public SelectExerciseHolderNew_ViewBinding(SelectExerciseHolderNew target, View source) {
        this.target = target;

        target.mAvatarImage = Utils.e(source, R.id.avatar_image, "field 'mAvatarImage'", SimpleDraweeView.class);
        target.mTitle = Utils.e(source, R.id.body, "field 'mTitle'", TextView.class);
        // SelectExerciseHolder_ViewBinding binds this same iv_selected id as an ImageView, but
        // here the selection indicator must be a CheckBox.
        target.ivSelected = Utils.e(source, R.id.iv_selected, "field 'ivSelected'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SelectExerciseHolderNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarImage = null;
        target.mTitle = null;
        target.ivSelected = null;
    }
}
