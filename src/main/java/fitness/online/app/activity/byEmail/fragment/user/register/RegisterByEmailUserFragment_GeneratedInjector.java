package fitness.online.app.activity.byEmail.fragment.user.register;

/**
 * Declares one inject method, which Hilt_RegisterByEmailUserFragment calls on its component.
 */
public interface RegisterByEmailUserFragment_GeneratedInjector {
  void inject(RegisterByEmailUserFragment registerByEmailUserFragment);
}
