/*
 * Dagger Provider that looks up one of two dependencies from the application's singleton entry
 * point on each get: kind 0 gives the active user repository, any other the billing data source.
 */
package app.injection.providers;

import dagger.internal.Provider;

import fitness.online.app.App;

public final class RepositoryProvider implements Provider {
    public final int kind;

    public RepositoryProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return App.getSingletonEntryPoint().activeUserRepositoryJava();
            default:
                return App.getSingletonEntryPoint().billingDataSource();
        }
    }
}
