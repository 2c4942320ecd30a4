/*
 * Cast target for generatedComponent() when BlockedUsersFragment is injected on attach.
 */
package fitness.online.app.activity.main.fragment.blocked;

public interface BlockedUsersFragment_GeneratedInjector {
   void inject(BlockedUsersFragment fragment);
}
