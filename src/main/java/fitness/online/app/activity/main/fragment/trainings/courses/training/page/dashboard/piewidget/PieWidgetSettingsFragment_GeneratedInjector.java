/*
 * Lets the component, cast to this type in Hilt_PieWidgetSettingsFragment, inject a
 * PieWidgetSettingsFragment.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget;

public interface PieWidgetSettingsFragment_GeneratedInjector {
    void inject(PieWidgetSettingsFragment fragment);
}
