/*
 * Reports an edited debug text value when its field loses focus: once focus leaves the view and
 * the bound item is enabled, it reads the item's key and the current edit-text contents and passes
 * both to the callback.
 */
package app.debug;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.debug.adapter.DebugToggleTextItem;
import fitness.online.app.databinding.ItemDebugToggleTextBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DebugToggleFocusListener implements View.OnFocusChangeListener {
    // region Instance
    private final AdapterDelegateViewBindingViewHolder<DebugToggleTextItem, ItemDebugToggleTextBinding> holder;
    private final Function2<? super String, ? super String, Unit> callback;

    public DebugToggleFocusListener(
            AdapterDelegateViewBindingViewHolder<DebugToggleTextItem, ItemDebugToggleTextBinding> holder,
            Function2<? super String, ? super String, Unit> callback
    ) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus, or losing it on a disabled item, reports nothing.
        if (!hasFocus && holder.getItem().enabled) {
            String key = holder.getItem().getKey();
            // String.valueOf on a null text yields the string "null" instead of throwing.
            String text = String.valueOf(holder.getBinding().editText.getText());
            callback.invoke(key, text);
        }
    }
    // endregion Instance
}
