package fitness.online.app.mvp.contract.fragment;

import android.net.Uri;

import fitness.online.app.mvp.FragmentView;

/**
 * A screen that shows a user's avatar and lets the owner change it.
 */
public interface BaseEditAvatarFragmentContract$View extends FragmentView {
   void cropImage(Uri source, Uri destination, boolean avatar);

   void showAvatarClickMenu(long id, String url);

   void showUploadAvatar(Uri uri);
}
