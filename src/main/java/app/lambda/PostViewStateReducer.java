/*
 * Builds the next post screen state inside an Orbit reduce block. It copies the current state,
 * replacing the items and both visibility flags with values captured at construction.
 */
package app.lambda;

import fitness.online.app.activity.main.fragment.feed.post.ViewState;
import fitness.online.app.core.domain.model.post.Post;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class PostViewStateReducer implements Function1 {
    public final Post post;

    public final List items;

    public final boolean inputVisible;
    public final boolean blockerVisible;

    public PostViewStateReducer(Post post, List items, boolean inputVisible, boolean blockerVisible) {
        this.post = post;
        this.items = items;
        this.inputVisible = inputVisible;
        this.blockerVisible = blockerVisible;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        IntentContext reduce = (IntentContext) obj;
        // Reading the state from the context at reduce time means any field not passed below comes
        // from the latest state, not from when this object was built.
        ViewState viewState = (ViewState) reduce.getState();
        List items = this.items;
        boolean inputVisible = this.inputVisible;
        boolean blockerVisible = this.blockerVisible;
        // The post only sets the final flag, which is true when getLastActivityAt is not null; for
        // example a null time gives false. The first argument is always false.
        Post post = this.post;
        // The third field keeps its current value.
        return viewState.copy(false, items, viewState.getScreenContent(), inputVisible, blockerVisible, post.getLastActivityAt() != null);
    }
}
