/*
 * Builds a PostToggleAction for a post row and hands it to the dispatcher's invoke instead of
 * running it directly. Type 0 creates the toggle with type 0, its like branch, and any other type
 * creates it with type 1, its favorite branch. The holder, binding and callback pass through
 * unchanged.
 */
package app.post;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.databinding.IncludePostBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dispatch8.LambdaDispatcher;

public final class PostBindingAction implements Function0 {
    public final int type;
    public final LambdaDispatcher dispatcher;
    public final AdapterDelegateViewBindingViewHolder holder;
    public final IncludePostBinding binding;
    public final Function1 callback;

    public PostBindingAction(LambdaDispatcher lambdaDispatcher, AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, IncludePostBinding includePostBinding, Function1 function1, int i) {
        this.type = i;
        this.dispatcher = lambdaDispatcher;
        this.holder = adapterDelegateViewBindingViewHolder;
        this.binding = includePostBinding;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // A new toggle is created on each call, and it reads the holder's item only when
                // it is itself invoked, so nothing about the post is captured at this point.
                this.dispatcher.invoke(new PostToggleAction(this.holder, this.binding, this.callback, 0));
                return Unit.INSTANCE;
            default:
                this.dispatcher.invoke(new PostToggleAction(this.holder, this.binding, this.callback, 1));
                return Unit.INSTANCE;
        }
    }
}
