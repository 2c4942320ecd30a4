/*
 * Asks the user to confirm deleting a post in an alert dialog; Ok hands the deletion to
 * confirmDeletePost in a new intent, and Cancel leaves everything as it is.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.R
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.common.navigation.showDialog
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onDeletePostClicked(model: PostViewModel, postId: Long) {
    val router = model.router.get()
    when (router.showDialog(R.string.delete_post_dialog_message, R.string.attention, R.string.delete, R.string.cancel)) {
        is DialogShower.AlertDialogOutput.Ok -> model.intent(true) { confirmDeletePost(model, postId) }
        is DialogShower.AlertDialogOutput.Cancel -> Unit
    }
}
