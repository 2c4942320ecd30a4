/*
 * The Hilt component implements this interface, and it is used to inject the registration
 * fragment.
 */
package fitness.online.app.activity.byEmail.fragment.coach;

/**
 * Members-injection interface for SignInByEmailCoachFragment.
 */
public interface SignInByEmailCoachFragment_GeneratedInjector {
  void inject(SignInByEmailCoachFragment signInByEmailCoachFragment);
}
