/*
 * Function1 that forwards a HashMap to one of two methods on a RawWorkInfoDao_Impl, chosen by
 * kind: 0 calls b and any other value calls a; Unit is returned either way.
 */
package app.work.db;

import androidx.work.impl.model.RawWorkInfoDao_Impl;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RawWorkInfoMapAction implements Function1 {

    public final int kind;
    public final RawWorkInfoDao_Impl dao;

    public RawWorkInfoMapAction(RawWorkInfoDao_Impl dao,int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override public final Object invoke(Object argument) {
        switch (kind) {
            case 0: {
                // The argument must be a HashMap, or the cast throws ClassCastException before the
                // DAO is reached.
                HashMap map = (HashMap) argument;
                RawWorkInfoDao_Impl impl = dao;
                {
                    impl.b(map);
                }
                break;
            }
            default: {
                HashMap map = (HashMap) argument;
                RawWorkInfoDao_Impl impl = dao;
                {
                    impl.a(map);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
