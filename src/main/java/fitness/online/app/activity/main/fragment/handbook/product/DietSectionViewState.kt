/*
 * Display values for the diet section: visibility and editability flags, plus text for calories,
 * comment and weight inputs.
 */
package fitness.online.app.activity.main.fragment.handbook.product

data class DietSectionViewState(
        val isInputContainerVisible: Boolean,
        val isCommentInputEditable: Boolean,
        val isCommentInputVisible: Boolean,
        val isWeightInputEditable: Boolean,
        val totalCalories: String,
        val commentInputValue: String,
        val weightInputValue: String
)
