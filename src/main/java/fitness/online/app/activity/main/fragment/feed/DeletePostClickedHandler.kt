/*
 * Asks for confirmation in a dialog before a post is deleted. Only the Ok result calls
 * confirmDeletePost.
 */
package fitness.online.app.activity.main.fragment.feed

import fitness.online.app.R
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.common.navigation.showDialog

internal class DeletePostClickedHandler(
    private val model: FeedViewModel,
    private val postId: Long
) {
    suspend operator fun invoke() {

        val result = model.router.showDialog(
            R.string.delete_post_dialog_message,
            R.string.attention,
            R.string.delete,
            R.string.cancel
        )

        // Cancel maps to Unit, so dismissing the dialog leaves the post in place.
        when (result) {
            is DialogShower.AlertDialogOutput.Ok -> model.confirmDeletePost(postId)
            is DialogShower.AlertDialogOutput.Cancel -> Unit
        }
    }
}
