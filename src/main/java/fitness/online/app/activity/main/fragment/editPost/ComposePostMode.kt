package fitness.online.app.activity.main.fragment.editPost

/**
 * EDIT changes a post that is already published; VIEW composes a new post from the draft.
 */
enum class ComposePostMode {
    EDIT,
    VIEW,
}
