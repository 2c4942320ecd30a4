/*
 * An RxJava Action bound to one image viewer. In the non-zero mode it rebuilds the active user
 * with a profile copy whose last argument is null, and saves that user to the users repository. It
 * then dismisses the viewer's dialog. The zero mode only turns off the loader animation.
 */
package app.imageviewer.actions;

import androidx.appcompat.app.AppCompatDialog;

import fitness.online.app.App;
import fitness.online.app.core.domain.model.user.UserCore;
import fitness.online.app.core.domain.model.user.UserProfile;
import fitness.online.app.imageviewer.GlideImageViewer;

import io.reactivex.functions.Action;

import kotlin.collections.CollectionsKt;

public final class ImageViewerDismissAction implements Action {

    // 0 hides the loader; any other value clears the profile field and dismisses the dialog
    public final int mode;

    public final GlideImageViewer viewer;

    public ImageViewerDismissAction(GlideImageViewer glideImageViewer, int i) {
        this.mode = i;
        this.viewer = glideImageViewer;
    }

    @Override // io.reactivex.functions.Action
    public final void run() throws InterruptedException {
        int i = this.mode;
        if (i != 0) {
            UserCore user;
            UserProfile profile;
            // An absent active user maps to null, which skips the save but still reaches the
            // dialog dismissal.
            UserCore userCore = App.Companion.getSingletonEntryPoint().activeUserRepositoryJava().getActiveUserCore().orElse(null);
            if (userCore != null) {
                profile = userCore.getProfile();
                profile = profile.copy(profile.getEmail(), profile.getGender(), profile.getFirstName(), profile.getLastName(), profile.getBirthday(), profile.getAbout(), profile.getLocation(), null);
                // Every other profile and user value is passed back unchanged, so the null
                // argument is the only difference in the saved user.
                user = userCore.copy(userCore.getUserId(), userCore.getType(), userCore.getStatus(), userCore.isOnline(), profile);
            } else {
                user = null;
            }
            if (user != null) {
                // The save takes a list, so the single rebuilt user is wrapped as a one-element
                // list.
                App.Companion.getSingletonEntryPoint().usersRepositoryJava().saveUsersCore(CollectionsKt.listOf(user));
            }
            AppCompatDialog dialog = this.viewer.getDialog();
            // A viewer without a dialog skips the dismissal and does not fail.
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            this.viewer.animateLoader(false);
        }
    }
}
