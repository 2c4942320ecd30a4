package fitness.online.app.activity.byEmail.fragment.user.login;

/**
 * Members-injection interface for LoginByEmailUserFragment; the Hilt_ base class casts to it.
 */
public interface LoginByEmailUserFragment_GeneratedInjector {
  void inject(LoginByEmailUserFragment loginByEmailUserFragment);
}
