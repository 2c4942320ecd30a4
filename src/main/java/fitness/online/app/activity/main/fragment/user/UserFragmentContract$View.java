/*
 * Lists what a user-screen view must display: loading and content states, messages and warnings,
 * abuse reasons, follow state, counts, and several renderings of a UserV2 or UserShort. It extends
 * the base avatar-editing view, so cropping, avatar upload and the avatar menu come from that
 * contract.
 */
package fitness.online.app.activity.main.fragment.user;

import android.net.Uri;

import fitness.online.app.core.domain.model.user.UserShort;
import fitness.online.app.core.domain.model.user.UserType;
import fitness.online.app.core.domain.model.user.UserV2;
import fitness.online.app.mvp.contract.fragment.BaseEditAvatarFragmentContract$View;
import fitness.online.app.util.abuse.AbuseReason;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserFragmentContract$View extends BaseEditAvatarFragmentContract$View {
   void showContent();

   @Override
   void cropImage(@NotNull Uri source, @NotNull Uri destination, boolean avatar);

   void hideProgress();

   void showAbuseReasons(UserV2 user, List<AbuseReason> reasons);

   @Override
   void showAvatarClickMenu(long id, @Nullable String url);

   void showCount(int count);

   /**
    * Receives the user and the follow state to show.
    */
   void showFollowState(UserV2 user, boolean following);

   void showLoading();

   void showMessage(String message);

   void showName(String name);

   void showPublicUser(UserV2 user);

   void showShortUser(UserShort user);

   void showStatusMessage(String message);

   void showTitle(String title);

   @Override
   void showUploadAvatar(@NotNull Uri uri);

   void showUserDetails(UserV2 user);

   void showUserHeader(UserV2 user);

   void showUserInfo(UserV2 user);

   void showUserProfile(UserV2 user);

   void showUserStatus(UserV2 user);

   void showUserType(UserType type);

   void showWarning(String warning);
}
