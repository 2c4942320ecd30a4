/*
 * Reads a flag and a count from the PostDelegateItem currently bound to the holder and derives the
 * displayed state from them: type 0 works on likes, any other type on favorites. The item's fields
 * are only read here; the icon and counter text views receive the new selection and count, and the
 * callback receives the id.
 */
package app.post;

import android.widget.TextView;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.main.fragment.feed.delegates.PostDelegateItem;
import fitness.online.app.databinding.IncludePostBinding;
import fitness.online.app.util.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Flips the selection state and counter in the view, then reports the post id.
public final class PostToggleAction implements Function0 {
    public final int type;
    public final AdapterDelegateViewBindingViewHolder holder;
    public final IncludePostBinding binding;
    public final Function1 callback;

    public PostToggleAction(AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, IncludePostBinding includePostBinding, Function1 function1, int i) {
        this.type = i;
        this.holder = adapterDelegateViewBindingViewHolder;
        this.binding = includePostBinding;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
                boolean liked = ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).liked;
                IncludePostBinding includePostBinding = this.binding;
                includePostBinding.likeIcon.setSelected(!liked);
                TextView textView = includePostBinding.likesCountText;
                textView.setSelected(!liked);
                // The count shown is the stored count plus one when the post was not liked,
                // otherwise the stored count: likesCount 4 with liked false selects both views and
                // shows the formatted 5, while liked true deselects them and shows 4.
                textView.setText(StringUtils.getNumberString(!liked ? ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).likesCount + 1 : ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).likesCount));
                // The callback runs after the views are updated, so the row already shows the new
                // state when the id is reported.
                this.callback.invoke(((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).id);
                return Unit.INSTANCE;
            }
            default: {
                AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
                boolean favorited = ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).favorited;
                IncludePostBinding includePostBinding = this.binding;
                includePostBinding.favoriteIcon.setSelected(!favorited);
                TextView textView = includePostBinding.favoritesCountText;
                textView.setSelected(!favorited);
                // Same rule as for likes: favoritesCount 9 with favorited false shows the
                // formatted 10 and selects both views, with favorited true it shows 9 and
                // deselects them.
                textView.setText(StringUtils.getNumberString(!favorited ? ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).favoritesCount + 1 : ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).favoritesCount));
                this.callback.invoke(((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).id);
                return Unit.INSTANCE;
            }
        }
    }
}
