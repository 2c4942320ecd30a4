/*
 * Implemented by the fragment component; called once from onAttach to inject members.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy;

public interface TrainingPharmacyFragment_GeneratedInjector {
    void injectPharmacyFragment(TrainingPharmacyFragment pharmacyFragment);
}
