/*
 * Declares the single inject method that Hilt_CreatePasswordFragment calls on its component.
 */
package fitness.online.app.activity.byEmail.fragment.createPassword;

public interface CreatePasswordFragment_GeneratedInjector {
  void inject(CreatePasswordFragment createPasswordFragment);
}
