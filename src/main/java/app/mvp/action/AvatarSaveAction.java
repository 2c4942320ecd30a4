/*
 * RxJava completion action run after an avatar change: it rewrites one user's stored core record
 * and then informs the presenter. It loads the UserCore by id from the singleton users repository
 * and, if one exists, saves a copy built through copyWithDefaults and copyWithOptionalNames. It
 * then calls onAvatarUpdated and posts a HideProgressAction for the captured progress entry.
 */
package app.mvp.action;

import fitness.online.app.App;
import fitness.online.app.core.domain.model.user.UserCore;
import fitness.online.app.core.domain.model.user.UserProfile;
import fitness.online.app.mvp.contract.fragment.BaseEditAvatarFragmentContract$Presenter;
import fitness.online.app.view.progressBar.ProgressBarEntry;

import io.reactivex.functions.Action;

import kotlin.collections.CollectionsKt;

public final class AvatarSaveAction implements Action {
    public final long userId;
    public final BaseEditAvatarFragmentContract$Presenter presenter;
    public final ProgressBarEntry entry;

    public AvatarSaveAction(long userId, BaseEditAvatarFragmentContract$Presenter presenter, ProgressBarEntry entry) {
        this.userId = userId;
        this.presenter = presenter;
        this.entry = entry;
    }

    @Override
    public final void run() throws InterruptedException {
        App.Companion companion = App.Companion;
        UserCore core = (UserCore) companion
                .getSingletonEntryPoint()
                .usersRepositoryJava()
                .getUserCore(this.userId)
                .orElse(null);
        if (core != null) {
            // The profile copy passes null for its three optional name arguments, and the result
            // is saved as a one-element list.
            UserCore copyWithDefaults = UserCore.copyWithDefaults(
                    core,
                    0L,
                    UserProfile.copyWithOptionalNames(core.getProfile(), null, null, null, 127),
                    15
            );
            companion
                    .getSingletonEntryPoint()
                    .usersRepositoryJava()
                    .saveUsersCore(CollectionsKt.listOf(copyWithDefaults));
        }
        // This runs even when no core was found, so the presenter is still notified and the
        // progress entry still hidden.
        BaseEditAvatarFragmentContract$Presenter presenter = this.presenter;
        presenter.onAvatarUpdated();
        presenter.runOnView(new HideProgressAction(this.entry, 1));
    }
}
