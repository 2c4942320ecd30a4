/*
 * A no-argument callback that serves two node types, chosen by selector. Selector 0 runs the click
 * node's optional callback held in Z1 and reports true. Any other value reads the overscroll
 * factory from the composition local and stores it on a ScrollingContainerNode, together with a
 * new effect made from it.
 */
package androidx.compose.foundation;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.node.DelegatingNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {

    public final int a;

    public final DelegatingNode b;

    public b_2(DelegatingNode delegatingNode, int i) {
        this.a = i;
        this.b = delegatingNode;
    }

    @Override
    public final Object invoke() {
        Object valueOf;
        switch (this.a) {
            case 0:
                Function0 function0 = ((CombinedClickableNode) this.b).Z1;
                // A null callback is skipped, but the result is still Boolean.TRUE.
                if (function0 != null) {
                    function0.invoke();
                }
                valueOf = Boolean.TRUE;
                break;
            default:
                ScrollingContainerNode scrollingContainerNode = (ScrollingContainerNode) this.b;
                OverscrollFactory currentValueOf = CompositionLocalConsumerModifierNodeKt.currentValueOf(scrollingContainerNode, OverscrollKt.getLocalOverscrollFactory());
                scrollingContainerNode.S = currentValueOf;
                // When no factory is provided, the effect is set to null as well, so S and T never
                // disagree about having overscroll.
                scrollingContainerNode.T = currentValueOf != null ? currentValueOf.createOverscrollEffect() : null;
                valueOf = Unit.INSTANCE;
                break;
        }
        return valueOf;
    }
}
