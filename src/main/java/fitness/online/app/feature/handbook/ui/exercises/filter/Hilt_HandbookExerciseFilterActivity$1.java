/*
 * Listener that the filter activity registers in its constructor. When a context becomes
 * available, it sets the activity's injected flag once and casts the activity's component and the
 * activity itself to their expected types, so later callbacks do nothing.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_HandbookExerciseFilterActivity$1
                implements OnContextAvailableListener {
        public final Hilt_HandbookExerciseFilterActivity activity;

        public Hilt_HandbookExerciseFilterActivity$1(Hilt_HandbookExerciseFilterActivity activity) {
                this.activity = activity;
        }

        @Override
        public final void onContextAvailable(Context context) {
                Hilt_HandbookExerciseFilterActivity hiltActivity = activity;
                // The flag lives on the activity, so a repeated context-available callback skips
                // the casts entirely.
                if (!hiltActivity.injected) {
                        hiltActivity.injected = true;
                        // The injector declares no members; the casts only check the component and activity types.
                        HandbookExerciseFilterActivity_GeneratedInjector injector = (HandbookExerciseFilterActivity_GeneratedInjector)hiltActivity.generatedComponent();
                        HandbookExerciseFilterActivity activity = (HandbookExerciseFilterActivity)hiltActivity;
                }
        }
}
