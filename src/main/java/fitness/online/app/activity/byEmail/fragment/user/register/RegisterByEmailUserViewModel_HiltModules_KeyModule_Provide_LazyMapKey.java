package fitness.online.app.activity.byEmail.fragment.user.register;

/**
 * A final class whose only member is the int constant MARKER, fixed at 0.
 */
public final class RegisterByEmailUserViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int MARKER = 0;
}
