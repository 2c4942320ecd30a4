/*
 * Turns a click on a row view into a two-argument callback, with kind choosing which item type to
 * expect and which of its values to send. The values are read from the item bound to the
 * adapter-delegate view holder. Because the item is read from the holder at click time, a recycled
 * holder reports whatever item it currently holds. Kinds 1 to 3 look up a measurement image asset
 * by position and skip the callback when that asset is absent, while the other kinds always call
 * back. The clicked view is never used.
 */
package app.delegates.click;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.main.fragment.editPost.delegates.UploadMediaDelegateItem;
import fitness.online.app.activity.main.fragment.feed.post.delegates.CommentDelegateItem;
import fitness.online.app.activity.main.fragment.measurements.list.delegates.MeasurementDelegateItem;
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsDropDownDelegateItem;
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType;
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset;

import kotlin.jvm.functions.Function2;

public final class DelegateItemClickListener implements View.OnClickListener {
    // Selects which values of the bound item are passed to the callback.
    public final int kind;
    public final AdapterDelegateViewBindingViewHolder holder;
    public final Function2 callback;

    /**
     * Both constructors set the same three fields; only the parameter order differs.
     */
    public DelegateItemClickListener(AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, Function2 function2, int kind) {
        this.kind = kind;
        this.holder = adapterDelegateViewBindingViewHolder;
        this.callback = function2;
    }

    public DelegateItemClickListener(Function2 function2, AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, int kind) {
        this.kind = kind;
        this.callback = function2;
        this.holder = adapterDelegateViewBindingViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function2 function2;
        Function2 callback = this.callback;
        AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
        // Each case casts the item to one delegate item type, so the kind must match the holder's
        // item type or a ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                // Passes the author id and then the comment id, in that order.
                Long l = ((CommentDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getAuthorId();
                Long l2 = ((CommentDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getCommentId();
                callback.invoke(l, l2);
                return;
            case 1:
                // Kinds 1, 2 and 3 differ only in the lookup key: LEFT, CENTER or RIGHT.
                AlternativeMediaAsset alternativeMediaAsset = ((MeasurementDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getAssets().get(MeasurementImageType.LEFT);
                // A missing asset for this position turns the click into a no-op instead of
                // calling back with null.
                if (alternativeMediaAsset != null) {
                    function2 = callback;
                    // The item is read again after the lookup to get the measurement id, which
                    // goes first, followed by the asset.
                    function2.invoke(((MeasurementDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getId(), alternativeMediaAsset);
                    return;
                }
                return;
            case 2:
                AlternativeMediaAsset alternativeMediaAsset2 = ((MeasurementDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getAssets().get(MeasurementImageType.CENTER);
                if (alternativeMediaAsset2 != null) {
                    function2 = callback;
                    function2.invoke(((MeasurementDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getId(), alternativeMediaAsset2);
                    return;
                }
                return;
            case 3:
                AlternativeMediaAsset alternativeMediaAsset3 = ((MeasurementDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getAssets().get(MeasurementImageType.RIGHT);
                if (alternativeMediaAsset3 != null) {
                    function2 = callback;
                    function2.invoke(((MeasurementDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getId(), alternativeMediaAsset3);
                    return;
                }
                return;
            case 4:
                // Passes the settings item id together with the title that is currently selected.
                Integer num = ((SettingsDropDownDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getItemId();
                String selectedItemTitle = ((SettingsDropDownDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getSelectedItemTitle();
                callback.invoke(num, selectedItemTitle);
                return;
            // Every kind other than 0 to 4, including negatives, lands here.
            default:
                // Passes the media id first, then the file path.
                Long l3 = ((UploadMediaDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getMediaId();
                String path = ((UploadMediaDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getPath();
                callback.invoke(l3, path);
                return;
        }
    }
}
