/*
 * Declares the single method that injects an EditDashboardFragment's dependencies.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.edit;

public interface EditDashboardFragment_GeneratedInjector {
    void inject(EditDashboardFragment fragment);
}
