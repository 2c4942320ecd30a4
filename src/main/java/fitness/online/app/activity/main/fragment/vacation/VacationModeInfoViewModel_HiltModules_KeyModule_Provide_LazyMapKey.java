/*
 * Holds one int constant, zero, and has no other members.
 */
package fitness.online.app.activity.main.fragment.vacation;

public final class VacationModeInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int value = 0;
}
