/*
 * Presenter base for the user screen, bound to UserFragmentContract$View.
 */
package fitness.online.app.activity.main.fragment.user;

import fitness.online.app.mvp.contract.fragment.BaseEditAvatarFragmentContract$Presenter;

public abstract class UserFragmentContract$Presenter extends BaseEditAvatarFragmentContract$Presenter<UserFragmentContract$View> {
}
