package fitness.online.app.mvp.contract.fragment;

import fitness.online.app.mvp.BaseFragmentPresenter;

/**
 * Presenter of a screen with an editable avatar: a tap on the avatar opens its menu.
 */
public abstract class BaseEditAvatarFragmentContract$Presenter<V extends BaseEditAvatarFragmentContract$View> extends BaseFragmentPresenter<V> {
   public boolean editInProgress;

   public void onEditAvatar(long userId, String avatarUrl) {
      sendViewAction(view -> {
         view.showAvatarClickMenu(userId, avatarUrl);
         return kotlin.Unit.INSTANCE;
      });
   }
}
