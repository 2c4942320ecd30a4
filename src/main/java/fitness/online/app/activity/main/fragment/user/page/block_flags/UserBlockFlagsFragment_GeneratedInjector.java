/*
 * Declares the single inject call that the Hilt base class makes for UserBlockFlagsFragment.
 */
package fitness.online.app.activity.main.fragment.user.page.block_flags;

public interface UserBlockFlagsFragment_GeneratedInjector {
   void inject(UserBlockFlagsFragment fragment);
}
