/*
 * Builds and attaches the exercise history pager adapter when invoked, then tells the fragment the
 * pager is ready. It stores the new adapter in the fragment's adapter field, wires the view pager
 * to it and to the fragment's page change callback, can jump to the current position, and finally
 * resumes the postponed enter transition.
 */
package app.exercise.history;

import androidx.viewpager2.widget.ViewPager2;

import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment;
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryViewPagerData;
import fitness.online.app.databinding.FragmentExerciseHistoryPagerBinding;
import fitness.online.app.util.extensions.FragmentExtensionsKt;
import fitness.online.app.viewpager.BaseFragmentAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class PagerSetupAction implements Function0<Unit> {
    // region Param
    private final ExerciseHistoryViewPagerData data;

    /**
     * When true, the pager moves to data.currentPosition unless it already shows that page.
     */
    private final boolean scrollToCurrent;
    // endregion Param

    // region Instance
    private final ExerciseHistoryPagerFragment fragment;

    public PagerSetupAction(
            ExerciseHistoryPagerFragment fragment,
            ExerciseHistoryViewPagerData data,
            boolean scrollToCurrent
    ) {
        this.fragment = fragment;
        this.data = data;
        this.scrollToCurrent = scrollToCurrent;
    }

    @SuppressWarnings("Duplicates")
    @Override
    public Unit invoke() {
        // A fragment that is not in a valid state is left untouched, so its postponed transition
        // is not started here.
        if (!FragmentExtensionsKt.isInValidState(fragment)) {
            return Unit.INSTANCE;
        }
        final BaseFragmentAdapter adapter;
        // An IllegalStateException while creating the adapter is logged and ends setup early,
        // skipping onPagerSetUp and the transition.
        try {
            adapter = fragment.adapter = new BaseFragmentAdapter(fragment, data.getFragmentPages());
        } catch (IllegalStateException e) {
            Timber.Forest.w(
                    e,
                    "Failed to create BaseFragmentAdapter: fragment not attached"
            );
            return Unit.INSTANCE;
        }
        // Without a binding the view pager steps are skipped, but the setup callback and the
        // transition still run.
        FragmentExerciseHistoryPagerBinding binding = (FragmentExerciseHistoryPagerBinding) fragment.binding;
        if (binding != null) {
            ViewPager2 viewPager = binding.viewPager;
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(1);
            viewPager.b(fragment.pageChangeCallback);
            // The binding is read again from the fragment; the jump is not animated and is skipped
            // when the pager already sits at the position.
            if (scrollToCurrent && ((binding = (FragmentExerciseHistoryPagerBinding) fragment.binding) == null || binding.viewPager.getCurrentItem() != data.currentPosition)) {
                viewPager.setCurrentItem(data.currentPosition, false);
            }
        }
        fragment.onPagerSetUp();
        fragment.startPostponedEnterTransition();
        return Unit.INSTANCE;
    }
    // endregion Instance
}
