/*
 * Routes RxJava results into a user photos presenter, with branch choosing how the emitted value
 * is read. Branch 0 replaces the cached photo list, 2 records a saved media file as an upload, 4
 * logs and reports an error, 3 issues a view action, and any other value applies a user-state
 * pair. The photo and user paths meet through the presenter's userLoaded flag. Photos that arrive
 * before the user are stored but not shown until the user branch sets the flag and calls
 * updatePhotos.
 */
package app.userphotos.callbacks;

import android.net.Uri;

import app.ui.training.ViewActionCommand;

import fitness.online.app.activity.main.fragment.user.page.UserFragmentPagesState;
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragmentPresenter;
import fitness.online.app.core.domain.model.upload.PhotoUpload;
import fitness.online.app.core.domain.model.user.UserV2;
import fitness.online.app.mvp.BaseFragmentPresenter;
import fitness.online.app.util.GuidGenerator;
import fitness.online.app.util.SavedMediaFile;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import kotlin.Pair;

import timber.log.Timber;

public final class UserPhotosPresenterConsumer implements Consumer {
    public final int branch;
    public final UserPhotosFragmentPresenter presenter;

    public UserPhotosPresenterConsumer(UserPhotosFragmentPresenter presenter, int branch) {
        this.branch = branch;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws InterruptedException {
        switch (this.branch) {
            case 3:
                // The emitted value is ignored here; its arrival alone triggers the command.
                ViewActionCommand it = new ViewActionCommand(9);
                this.presenter.executeViewAction(it);
                return;
            case 4:
                Throwable error = (Throwable) o;
                BaseFragmentPresenter baseFragmentPresenter = this.presenter;
                baseFragmentPresenter.getClass();
                Timber.e(error, "Failed to remote refresh user", new Object[0]);
                baseFragmentPresenter.handleError(error);
                return;
            case 0:
                List previews = (List) o;
                UserPhotosFragmentPresenter userPhotosFragmentPresenter = this.presenter;
                ArrayList arrayList = userPhotosFragmentPresenter.photos;
                // Cleared and refilled in place rather than reassigned, so the presenter keeps the
                // same list object; an empty emission leaves the list empty.
                arrayList.clear();
                arrayList.addAll(previews);
                // Before the user is known, the list is only stored; the user branch later calls
                // updatePhotos(true), which picks it up.
                if (userPhotosFragmentPresenter.userLoaded) {
                    userPhotosFragmentPresenter.updatePhotos(false);
                    return;
                }
                return;
            case 2:
                SavedMediaFile savedMediaFile = (SavedMediaFile) o;
                UserPhotosFragmentPresenter userPhotosFragmentPresenter3 = this.presenter;
                userPhotosFragmentPresenter3.getClass();
                Uri savedUri = savedMediaFile.getSavedUri();
                // Each saved file gets a fresh random id, so saving the same path twice creates
                // two separate uploads.
                userPhotosFragmentPresenter3.photoUploadRepository.savePhotoUpload(new PhotoUpload(GuidGenerator.randomUuid(), savedUri.getPath()));
                return;
            default:
                UserPhotosFragmentPresenter userPhotosFragmentPresenter2 = this.presenter;
                userPhotosFragmentPresenter2.getClass();
                // The pair holds the page state in a and an Optional user in b; an empty Optional
                // becomes null.
                UserFragmentPagesState userFragmentPagesState = (UserFragmentPagesState) ((Pair) o).a;
                UserV2 userV2 = (UserV2) ((Optional) ((Pair) o).b).orElse(null);
                // A present user takes priority over the state: even a UserLoading state is
                // ignored once a user is available.
                if (userV2 != null) {
                    userPhotosFragmentPresenter2.user = userV2;
                    userPhotosFragmentPresenter2.userLoaded = true;
                    userPhotosFragmentPresenter2.updatePhotos(true);
                    return;
                } else if (userFragmentPagesState instanceof UserFragmentPagesState.UserLoading) {
                    userPhotosFragmentPresenter2.showProgress(true);
                    return;
                } else if (userFragmentPagesState instanceof UserFragmentPagesState.UserLoadFailed) {
                    userPhotosFragmentPresenter2.user = null;
                    userPhotosFragmentPresenter2.userLoaded = true;
                    userPhotosFragmentPresenter2.updatePhotos(true);
                    return;
                } else {
                    return;
                }
        }
    }
}
