/*
 * RxJava Consumer that reports the outcome of create requests to a DataSource.CreateListener, with
 * the int given at construction selecting the branch. Kind 0 passes an AssetResponse to onSuccess,
 * kinds 1 and 2 pass a Throwable to onFailure, and any other kind first stores the UserV2Response
 * through the users repository and then reports success.
 */
package app.network.callbacks;

import fitness.online.app.App;
import fitness.online.app.core.network.legacy.assets.AssetResponse;
import fitness.online.app.core.network.legacy.user.UserV2Response;
import fitness.online.app.data.remote.DataSource;
import fitness.online.app.data.remote.RetrofitDataSource;

import io.reactivex.functions.Consumer;

public final class DataSourceCreateConsumer implements Consumer {
    public final int kind;
    public final DataSource.CreateListener listener;

    public DataSourceCreateConsumer(DataSource.CreateListener createListener, int i) {
        this.kind = i;
        this.listener = createListener;
    }

    @Override
    public final void accept(Object obj) throws InterruptedException {
        int i = this.kind;
        DataSource.CreateListener createListener = this.listener;
        switch (i) {
            case 0:
                AssetResponse assetResponse = (AssetResponse) obj;
                createListener.onSuccess(assetResponse);
                return;
            case 1:
                Throwable th = (Throwable) obj;
                createListener.onFailure(th);
                return;
            case 2:
                createListener.onFailure((Throwable) obj);
                return;
            default:
                UserV2Response userV2Response = (UserV2Response) obj;
                // The save completes before onSuccess runs, so the listener sees the user already
                // stored; if saving throws, onSuccess is not called.
                App.getSingletonEntryPoint().usersRepositoryJava().saveUserV2ResponseBlocking(userV2Response);
                createListener.onSuccess(userV2Response);
                return;
        }
    }
}
