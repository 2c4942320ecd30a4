/*
 * Implemented by the fragment component; inject casts to it but calls nothing.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info;

public interface ShareInfoStatsBottomSheetFragment_GeneratedInjector {
}
