/*
 * Declares the one method used in onAttach to inject members into a MusclesFragment.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles;

public interface MusclesFragment_GeneratedInjector {
    void inject(MusclesFragment musclesFragment);
}
