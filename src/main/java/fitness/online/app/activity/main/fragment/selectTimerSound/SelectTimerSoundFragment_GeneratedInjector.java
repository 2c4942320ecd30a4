/*
 * Declares the single method that injects a SelectTimerSoundFragment's dependencies.
 */
package fitness.online.app.activity.main.fragment.selectTimerSound;

public interface SelectTimerSoundFragment_GeneratedInjector {
   void inject(SelectTimerSoundFragment fragment);
}
