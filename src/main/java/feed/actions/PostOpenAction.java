/*
 * Two-argument Kotlin callback that pushes a new PostFragment onto the given FeedFragment, built
 * from a Long and an Integer supplied by the caller. Kind 0 passes false as the middle newInstance
 * argument, and every other kind passes true. The other two values go through unchanged, and the
 * result is always Unit.
 */
package feed.actions;

import fitness.online.app.activity.main.fragment.feed.FeedFragment;
import fitness.online.app.activity.main.fragment.feed.post.PostFragment;
import fitness.online.app.util.extensions.FragmentExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostOpenAction implements Function2 {
    public final FeedFragment fragment;
    public final int kind;
    public PostOpenAction(FeedFragment feedFragment, int i) {
        this.kind = i;
        this.fragment = feedFragment;
        }
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj must be a Long and obj2 an Integer, since a null or another type throws when
                // it is cast or unboxed.
                long longValue = ((Long) obj).longValue();
                int intValue = ((Integer) obj2).intValue();
                FragmentExtensionsKt.pushFragment(this.fragment, PostFragment.Companion.newInstance(longValue, false, intValue), null);
                return Unit.INSTANCE;
            default:
                long longValue2 = ((Long) obj).longValue();
                int intValue2 = ((Integer) obj2).intValue();
                FragmentExtensionsKt.pushFragment(this.fragment, PostFragment.Companion.newInstance(longValue2, true, intValue2), null);
                return Unit.INSTANCE;
        }
    }
}
