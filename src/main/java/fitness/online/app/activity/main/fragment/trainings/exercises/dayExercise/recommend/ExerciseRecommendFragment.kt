/*
 * Shows and saves the recommendation of one exercise of the edited day. onCreate builds the
 * presenter for the index in the arguments. The presenter fills the three fields through
 * showRecommendation, and the save button hands it the raw field texts. The presenter answers
 * either with the repetitions tooltip or with onRecommendationSaved, which is passed on to the
 * parent RecommendFragment so the whole screen closes. The weight field is visible only for the
 * power type given in the arguments.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import fitness.online.app.R
import fitness.online.app.databinding.FragmentExerciseRecommendBinding
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.contract.fragment.ExerciseRecommendFragmentContract
import fitness.online.app.util.TooltipModel
import fitness.online.app.util.dialog.ToolTipDialog
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import fitness.online.app.util.extensions.withArgs

/**
 * The recommendation form of the exercise at [exerciseIndex] of the day being edited: sets,
 * repetitions and, for a strength exercise, the weight.
 */
class ExerciseRecommendFragment :
    BaseFragment<FragmentExerciseRecommendBinding, ExerciseRecommendFragmentPresenter>(),
    ExerciseRecommendFragmentContract.View {

    /**
     * Read from the arguments on each access; Bundle.getInt gives 0 when the key is missing.
     */
    val exerciseIndex: Int
        get() = requireArguments().getInt(ARG_EXERCISE_INDEX)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before onViewCreated, because the save button's listener calls the presenter.
        presenter = ExerciseRecommendFragmentPresenter(exerciseIndex)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentExerciseRecommendBinding =
        FragmentExerciseRecommendBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The type travels as its enum name, so this is a name comparison. A hidden weight field
        // is still filled by showRecommendation and still read on save.
        binding.etWeight.isVisible = requireArguments().getString(ARG_EXERCISE_TYPE) == HandbookExerciseType.POWER.name
        binding.btnSave.setOnClickListener {
            presenter.onSaveClicked(binding.etSet.text.toString(), binding.etRepeat.text.toString(), binding.etWeight.text.toString())
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showRecommendation(sets: Int?, repeats: Int?, weight: Double?) {
        binding.etSet.setText(sets?.toString().orEmpty())
        binding.etRepeat.setText(repeats?.toString().orEmpty())
        // Whole numbers lose the decimal part: 80.0 shows as 80, while 82.5 stays 82.5; null
        // leaves the field empty.
        binding.etWeight.setText(weight?.let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() }.orEmpty())
    }

    override fun showRepeatsTooltip() {
        val model = TooltipModel.create().withIcon(R.drawable.ic_warning_red)
            .withTitle(R.string.tool_tip_fill_repeats_correct_title)
            .withContent(R.string.tool_tip_fill_repeats_correct)
        ToolTipDialog(requireContext(), binding.etRepeat, null, ToolTipDialogPipPosition.BOTTOM, model).show()
    }

    /**
     * Outside a RecommendFragment the safe cast gives null and the call does nothing, so the
     * screen stays open after the save.
     */
    override fun onRecommendationSaved() {
        (parentFragment as? RecommendFragment)?.presenter?.onRecommendationSaved()
    }

    companion object {
        private const val ARG_EXERCISE_INDEX = "exercise_index"
        private const val ARG_EXERCISE_TYPE = "exercise_type"

        /**
         * The type is stored as its name and compared as a string in onViewCreated.
         */
        fun newInstance(exerciseIndex: Int, type: HandbookExerciseType): ExerciseRecommendFragment =
            ExerciseRecommendFragment().withArgs(
                ARG_EXERCISE_INDEX to exerciseIndex,
                ARG_EXERCISE_TYPE to type.name,
            )
    }
}
