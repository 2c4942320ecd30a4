/*
 * Packs three unrelated four-argument factories behind one Kotlin Function4, selected by kind.
 * Arguments arrive as Object and each kind casts them in a fixed order, so another order or type
 * throws a ClassCastException.
 */
package app.lambdas2;

import android.content.Context;
import android.view.MotionEvent;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.ui.text.intl.LocaleList;

import dev.romainguy.kotlin.math.Float2;

import io.github.sceneview.SceneView;
import io.github.sceneview.node.Node;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

public final class SelectionBehaviorFactory implements Function4 {

    public final int kind;
    public SelectionBehaviorFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        return switch (kind) {
            // Kind 0 builds the platform selection behaviors from a coroutine context, an Android
            // context, the selected text type and a locale list.
            case 0 -> new PlatformSelectionBehaviorsImpl((CoroutineContext) arg1, (Context) arg2, (SelectedTextType) arg3, (LocaleList) arg4);
            // Kind 1 forwards two motion events, a node and a Float2 to SceneView.o; every higher
            // kind forwards the same four to SceneView.e.
            case 1 ->
                    SceneView.o ((MotionEvent) arg1, (MotionEvent) arg2, (Node) arg3, (Float2) arg4);
            default ->
                    SceneView.e ((MotionEvent) arg1, (MotionEvent) arg2, (Node) arg3, (Float2) arg4);
        };
    }
}
