/*
 * Builds the adapter delegate that shows DashboardNextButtonDelegateItem as a message with two
 * buttons. Click listeners are attached in block and read item only when a click happens. Bind
 * only copies the three texts into their views. The first button's callback is chosen from the
 * item's StartAction.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNextButtonDelegateItem.StartAction
import fitness.online.app.core.commonUiModels.setTextUi
import fitness.online.app.databinding.ItemTextAndButtonsBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun dashboardNextButtonDelegate(
    onResetClick: () -> Unit,
    onSelectTemplateClick: () -> Unit,
    onCreateCourseClick: (templateId: Long) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateWithBind<DashboardNextButtonDelegateItem, ItemTextAndButtonsBinding>(
    block = {
        with(binding) {
            // The second button is the reset button, and its click passes no item data to
            // onResetClick.
            secondButton.setOnClickListener {
                onResetClick()
            }
            firstButton.setOnClickListener {
                // The when must cover both StartAction cases. SelectTemplate calls
                // onSelectTemplateClick with no argument. CreateCourse passes its templateId, for
                // example 42, to onCreateCourseClick.
                when (val startAction = item.startAction) {
                    StartAction.SelectTemplate ->
                        onSelectTemplateClick()
                    is StartAction.CreateCourse ->
                        onCreateCourseClick(startAction.templateId)
                }
            }
        }
    },
    bind = {
        with(binding) {
            // Destructuring follows the data class's component order (messageText,
            // resetButtonText, startButtonText), so the reset text lands on secondButton and the
            // start text on firstButton.
            val (messageText, secondButtonText, firstButtonText) = item

            messageTextView.setTextUi(messageText)
            secondButton.setTextUi(secondButtonText)
            firstButton.setTextUi(firstButtonText)
        }
    }
)
