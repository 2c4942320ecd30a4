/*
 * Recomputes a background node's outline from its shape and stores it in the node. It uses a value
 * read through c(), the layout direction and the draw scope itself.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final BackgroundNode a;
    public final ContentDrawScope b;

    public a_2(BackgroundNode node, ContentDrawScope drawScope) {
        this.a = node;
        this.b = drawScope;
    }

    @Override
    public final Object invoke() {
        Shape shape = this.a.y;
        this.a.L = shape.createOutline_Pq9zytI(this.b.c(), this.b.getLayoutDirection(), this.b);
        return Unit.INSTANCE;
    }
}
