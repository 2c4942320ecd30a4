/*
 * Lets one Comparator class carry four comparison strategies, chosen by kind, each built on the
 * object held in target. The returned int follows the usual Comparator sign rule, so the object
 * can go straight to sorting code.
 */
package com.vk.id.internal.ipc;

import app.lambda.CaseDispatchFunction;

import android.content.ComponentName;

import app.lambdas2.SwitchLambda;

import io.github.sceneview.collision.CollisionSystem;

import java.util.Comparator;

public final class IpcComparator implements Comparator {
    public final Object target;
    public final int kind;

    public IpcComparator(Object target, int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final int compare(Object p0, Object p1) {
        int result;
        switch (kind) {
            // Kind 0 needs target to be an IPCClientBaseProvider and both arguments to be
            // ComponentName values; any other type throws ClassCastException.
            case 0:
                result = IPCClientBaseProvider.a((IPCClientBaseProvider) target, (ComponentName) p0, (ComponentName) p1);
                break;
            case 1:
                CaseDispatchFunction dispatch = (CaseDispatchFunction) target;
                // The function returns a boxed Number, so intValue unwraps it into the comparison
                // result.
                result = ((Number) dispatch.invoke(p0, p1)).intValue();
                break;
            case 2:
                result = ((Number) ((SwitchLambda) target).invoke(p0, p1)).intValue();
                break;
            default:
                result = CollisionSystem.c((SwitchLambda) target, p0, p1);
                break;
        }
        return result;
    }
}
