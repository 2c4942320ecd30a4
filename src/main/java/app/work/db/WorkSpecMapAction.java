/*
 * Function1 that forwards a HashMap to one of two methods on a WorkSpecDao_Impl, chosen by kind: 0
 * calls e and any other value calls d, returning Unit either way.
 */
package app.work.db;

import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecMapAction implements Function1 {

    public final int kind;
    public final WorkSpecDao_Impl dao;

    public WorkSpecMapAction(WorkSpecDao_Impl dao,int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override public final Object invoke(Object argument) {
        switch (kind) {
            case 0: {
                HashMap map = (HashMap) argument;
                WorkSpecDao_Impl impl = dao;
                {
                    impl.e(map);
                }
                break;
            }
            default: {
                // A non-HashMap argument fails this cast, so the DAO method is never called with
                // it.
                HashMap map = (HashMap) argument;
                WorkSpecDao_Impl impl = dao;
                {
                    impl.d(map);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
