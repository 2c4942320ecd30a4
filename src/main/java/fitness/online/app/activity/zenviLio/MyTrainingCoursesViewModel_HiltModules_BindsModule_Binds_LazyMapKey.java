/*
 * Holds one int constant, zero, and has no other members.
 */
package fitness.online.app.activity.zenviLio;

public final class MyTrainingCoursesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int value = 0;
}
