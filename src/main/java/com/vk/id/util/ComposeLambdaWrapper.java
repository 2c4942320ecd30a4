/*
 * Wraps a stored composable lambda in the two-argument form that takes a Composer and a changed
 * bitmask, then runs one of four composables with the saved content. Kind chooses which composable
 * runs. changedFlags keeps the flags captured when the wrapper was built, and three of the paths
 * rebuild the flag value from them before the call.
 */
package com.vk.id.util;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fitness.online.app.uiKit.utils.extensions.ComposeExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    public final Function2 content;
    /**
     * Flags captured at construction; kind 0 passes them on as they are, and the other kinds
     * adjust them first.
     */
    public final int changedFlags;
    public final int kind;

    public ComposeLambdaWrapper(int changedFlags, int kind, Function2 content) {
        this.kind = kind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int updatedFlags;
        Integer num;
        int kind = this.kind;
        Composer composer = (Composer) p1;
        // The second argument must be an Integer: null throws NullPointerException and any other
        // type throws ClassCastException here, before any case runs.
        int changed = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                // Kind 0 passes the content, the saved flags, the Composer and the fresh changed
                // value to UpdateLocaleKt.a and returns whatever it yields.
                return UpdateLocaleKt.a(this.content, this.changedFlags, composer, changed);
            case 1:
                num = (Integer) p2;
                num.intValue();
                // Setting the lowest bit turns saved flags of 6 into 7 before updateChangedFlags
                // converts them into the value handed to the composable. The next two cases repeat
                // the same step.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                EffectsKt.LaunchedEffect(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            case 2:
                num = (Integer) p2;
                num.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ComposeExtensionsKt.WithDisabledRipple(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                num = (Integer) p2;
                num.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Any kind other than 0, 1 or 2 comes here.
                DefaultTextContextMenuDropdownProvider_androidKt.ProvideDefaultTextContextMenuDropdown(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
