/*
 * Hilt_AboutAppFragment casts its component to this interface to inject AboutAppFragment once.
 */
package fitness.online.app.activity.tutorial;

public interface AboutAppFragment_GeneratedInjector {
  void injectAboutAppFragment(AboutAppFragment aboutAppFragment);
}
