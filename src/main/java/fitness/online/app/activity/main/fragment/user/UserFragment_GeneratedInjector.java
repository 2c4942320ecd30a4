/*
 * Declares the one inject method Hilt_UserFragment calls on its component during attach.
 */
package fitness.online.app.activity.main.fragment.user;

public interface UserFragment_GeneratedInjector {
   void inject(UserFragment fragment);
}
