/*
 * Publishes a selection handle's state as a semantics property. On each invocation it reads the
 * current offset from the provider. It then stores a SelectionHandleInfo under the selection
 * handle info key, holding which handle this is, that offset, the left or right anchor and a
 * visibility flag.
 */
package app.lambdas2;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandleInfoSetter implements Function1<SemanticsPropertyReceiver, Unit> {
    public final OffsetProvider offsetProvider;
    public final boolean isStart;
    public final boolean isLeft;

    public SelectionHandleInfoSetter(OffsetProvider offsetProvider, boolean isStart, boolean isLeft) {
        this.offsetProvider = offsetProvider;
        this.isStart = isStart;
        this.isLeft = isLeft;
    }

    @Override
    public Unit invoke(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        // The offset is read once, so the stored offset and the visibility test below use the same
        // value.
        long invoke = offsetProvider.a();
        // The mask 0x7fffffff7fffffff clears the top bit of each 32-bit half before the
        // comparison, so offsets differing only in those bits give the same flag.
        semanticsPropertyReceiver.set(
                SelectionHandlesKt.getSelectionHandleInfoKey(),
                new SelectionHandleInfo(
                        isStart ? Handle.SelectionStart : Handle.SelectionEnd,
                        invoke,
                        isLeft ? SelectionHandleAnchor.Left : SelectionHandleAnchor.Right,
                        // visible only when the packed offset is not the unspecified value
                        (0x7fffffff7fffffffL & invoke) != 9205357640488583168L
                )
        );
        return Unit.INSTANCE;
    }


}
