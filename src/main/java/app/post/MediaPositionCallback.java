/*
 * Wraps a post view holder, a map of positions and a two-argument callback into a no-argument
 * Kotlin function. When invoked, it reads the post bound to the holder at that moment and looks up
 * its current media position with getCurrentMediaPosition and the map. It then passes the post id
 * and that position to the callback. Each branch of the switch performs the same steps, so the
 * stored type does not change the outcome.
 */
package app.post;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.main.fragment.feed.delegates.PostDelegateItem;
import fitness.online.app.activity.main.fragment.feed.delegates.PostItemDelegateKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Reports the post id together with its current media position.
public final class MediaPositionCallback implements Function0 {
    /**
     * Selects the switch branch in invoke; any value, including negatives or values above 3, still
     * reaches a branch through default.
     */
    public final int type;
    public final Function2 callback;
    public final AdapterDelegateViewBindingViewHolder holder;
    /**
     * Passed to getCurrentMediaPosition together with the post on every invoke; because the field
     * holds the same map instance, entries changed between calls are seen by the next call.
     */
    public final Map positions;

    public MediaPositionCallback(Function2 function2, AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, Map map, int i) {
        this.type = i;
        this.callback = function2;
        this.holder = adapterDelegateViewBindingViewHolder;
        this.positions = map;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
                // The item is fetched from the holder when invoke runs rather than at
                // construction, so the id and position belong to whatever post the holder is bound
                // to at that time; an item that is not a PostDelegateItem throws
                // ClassCastException here.
                Long id = ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getId();
                Map map = this.positions;
                this.callback.invoke(id, PostItemDelegateKt.getCurrentMediaPosition((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem(), map));
                // Unit.INSTANCE is returned because Function0 must yield an Object even when there
                // is no meaningful result.
                return Unit.INSTANCE;
            }
            case 1: {
                AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
                Long id = ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getId();
                Map map = this.positions;
                this.callback.invoke(id, PostItemDelegateKt.getCurrentMediaPosition((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem(), map));
                return Unit.INSTANCE;
            }
            case 2: {
                AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
                Long id = ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getId();
                Map map = this.positions;
                this.callback.invoke(id, PostItemDelegateKt.getCurrentMediaPosition((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem(), map));
                return Unit.INSTANCE;
            }
            case 3: {
                AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
                Long id = ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getId();
                Map map = this.positions;
                this.callback.invoke(id, PostItemDelegateKt.getCurrentMediaPosition((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem(), map));
                return Unit.INSTANCE;
            }
            default: {
                AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
                Long id = ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getId();
                Map map = this.positions;
                this.callback.invoke(id, PostItemDelegateKt.getCurrentMediaPosition((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem(), map));
                return Unit.INSTANCE;
            }
        }
    }
}
