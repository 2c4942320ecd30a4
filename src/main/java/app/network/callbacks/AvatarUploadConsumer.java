/*
 * Adapts an RxJava Consumer to the avatar-upload callback: kind 0 hands the emitted UserV2Response
 * to onSuccess, any other kind hands a Throwable to onError, so a subscription takes one instance
 * of each kind for its success and error slots.
 */
package app.network.callbacks;

import fitness.online.app.core.network.legacy.user.UserV2Response;
import fitness.online.app.mvp.contract.fragment.BaseEditAvatarFragmentContract$Presenter$uploadAvatar$1$1;

import io.reactivex.functions.Consumer;

public final class AvatarUploadConsumer implements Consumer {
    public final int kind;
    public final BaseEditAvatarFragmentContract$Presenter$uploadAvatar$1$1 callback;

    public AvatarUploadConsumer(BaseEditAvatarFragmentContract$Presenter$uploadAvatar$1$1 uploadCallback, int i) {
        this.kind = i;
        this.callback = uploadCallback;
    }

    @Override
    public final void accept(Object obj) throws InterruptedException {
        int i = this.kind;
        BaseEditAvatarFragmentContract$Presenter$uploadAvatar$1$1 uploadCallback = this.callback;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if a kind-0 instance receives anything but a
                // UserV2Response.
                uploadCallback.onSuccess((UserV2Response) obj);
                return;
            default:
                uploadCallback.onError((Throwable) obj);
                return;
        }
    }
}
