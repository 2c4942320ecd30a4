/*
 * Routes results of a reactions load into one dislikes presenter, serving as either the success or
 * the error callback of an RxJava subscription depending on the kind.
 */
package app.reaction.callbacks;

import fitness.online.app.activity.main.fragment.likesDislikes.dislikes.DislikesFragmentPresenter;
import fitness.online.app.core.domain.model.post.PostReactions;

import io.reactivex.functions.Consumer;

public final class ReactionsResultConsumer implements Consumer {
    // Selects which presenter callback receives the value
    public final int kind;
    public final DislikesFragmentPresenter presenter;

    public ReactionsResultConsumer(DislikesFragmentPresenter dislikesFragmentPresenter, int kind) {
        this.kind = kind;
        this.presenter = dislikesFragmentPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Kinds 0 and 2 expect PostReactions and kinds 1 and any other value expect a Throwable; 0
        // and 1 are the first-load pair, 2 and the rest the next-load pair, and a value of the
        // wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                this.presenter.onReactionsLoaded((PostReactions) obj);
                return;
            case 1:
                this.presenter.onReactionsLoadFailed((Throwable) obj);
                return;
            case 2:
                this.presenter.onNextReactionsLoaded((PostReactions) obj);
                return;
            default:
                this.presenter.onNextReactionsLoadFailed((Throwable) obj);
                return;
        }
    }
}
