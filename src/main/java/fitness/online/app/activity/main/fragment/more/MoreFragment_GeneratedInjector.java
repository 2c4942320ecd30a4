/*
 * Declares one method that injects dependencies into a MoreFragment.
 */
package fitness.online.app.activity.main.fragment.more;

public interface MoreFragment_GeneratedInjector {
  void inject(MoreFragment moreFragment);
}
