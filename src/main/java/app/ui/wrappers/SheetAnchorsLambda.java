/*
 * Serves two Function2 roles, fixed by which constructor was used. The SheetState constructor sets
 * index 0: invoke then turns a measured sheet size and layout constraints into draggable anchors,
 * paired with the sheet value to settle on against them. The toolbar constructor sets index 1:
 * invoke then renders a toolbar title as a composable. The float is the anchor offset in the first
 * role and is passed straight to Title in the second.
 */
package app.ui.wrappers;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.material3.internal.AnchoredDraggableKt;
import androidx.compose.material3.internal.DraggableAnchors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;

import fitness.online.app.uiKit.components.common.UiKitToolbarKt;
import fitness.online.app.uiKit.components.common.UiKitToolbarTitleContent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetAnchorsLambda implements Function2 {

    public final int index;
    public final Object target;
    public final float anchorOffset;

    public SheetAnchorsLambda(SheetState sheetState, float f) {
        this.index = 0;
        this.target = sheetState;
        this.anchorOffset = f;
    }

    /**
     * Index is fixed at 1 here regardless of the int argument.
     */
    public SheetAnchorsLambda(fitness.online.app.uiKit.components.common.UiKitToolbarTitleContent uiKitToolbarTitleContent, float f, int i) {
        this.index = 1;
        this.target = uiKitToolbarTitleContent;
        this.anchorOffset = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (index) {
            case 0: {
                SheetState this$0 = (SheetState) target;
                IntSize sheetSize = (IntSize) obj;
                // Reads a value from the packed constraints through Constraints.g and converts it
                // to float.
                float maxWidth = (float) Constraints.g(((Constraints) obj2).a);
                float f = anchorOffset;
                // Takes the low 32 bits of the packed size value: a packed value whose low half is
                // 0x00000780 gives 1920.0f.
                float f2 = (float) ((int) (sheetSize.a & 4294967295L));
                // The builder receives the state, the converted constraint value, the offset and
                // that size value, and the anchors are created from it.
                DraggableAnchors anchors = AnchoredDraggableKt.DraggableAnchors(new SheetAnchorsBuilder(this$0, maxWidth, f, f2));
                // The starting value for the check below is read from the draggable state as it
                // stands before the new anchors are applied.
                SheetValue currentValue = (SheetValue) this$0.getAnchoredDraggableState$material3().h.getValue();
                // Keep the current value if it still has an anchor, otherwise fall back to the nearest one that does.
                switch (currentValue) {
                    // Hidden is the only candidate checked for Hidden; if anchors.a rejects it,
                    // currentValue is still Hidden.
                    case Hidden: {
                        SheetValue sheetValue = SheetValue.Hidden;
                        if (anchors.a(sheetValue)) {
                            currentValue = sheetValue;
                        }
                        break;
                    }
                    // Tries PartiallyExpanded, then Expanded, then Hidden. For example, if
                    // anchors.a rejects PartiallyExpanded but accepts Expanded, the result is
                    // Expanded.
                    case PartiallyExpanded: {
                        SheetValue sheetValue = SheetValue.PartiallyExpanded;
                        if (anchors.a(sheetValue)) {
                            currentValue = sheetValue;
                            break;
                        } else {
                            sheetValue = SheetValue.Expanded;
                            if (anchors.a(sheetValue)) {
                                currentValue = sheetValue;
                                break;
                            } else {
                                sheetValue = SheetValue.Hidden;
                                if (anchors.a(sheetValue)) {
                                    currentValue = sheetValue;
                                    break;
                                }
                            }
                        }
                        // If all three candidates are rejected, currentValue keeps its starting
                        // value.
                        break;
                    }
                    // Tries Expanded, then PartiallyExpanded, then Hidden, so an expanded sheet
                    // falls back to the partial position before the hidden one.
                    case Expanded: {
                        SheetValue sheetValue = SheetValue.Expanded;
                        if (anchors.a(sheetValue)) {
                            currentValue = sheetValue;
                            break;
                        } else {
                            sheetValue = SheetValue.PartiallyExpanded;
                            if (anchors.a(sheetValue)) {
                                currentValue = sheetValue;
                                break;
                            } else {
                                sheetValue = SheetValue.Hidden;
                                if (anchors.a(sheetValue)) {
                                    currentValue = sheetValue;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    default: {
                        // Reached only for a SheetValue other than the three handled above.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // The result is a Kotlin Pair of the new anchors and the chosen value.
                return TuplesKt.to(anchors, currentValue);
            }
            default: {
                UiKitToolbarTitleContent uiKitToolbarTitleContent = (UiKitToolbarTitleContent) target;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The mask is built from the force bit alone, so Title always recomposes on
                // replay.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                UiKitToolbarKt.Title(uiKitToolbarTitleContent, anchorOffset, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
