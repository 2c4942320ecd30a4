package fitness.online.app.activity.main.fragment.editPost

/**
 * Where the compose screen can go next. The screen itself decides how each direction is shown.
 */
object EditPostFragmentDirections {

    sealed interface Direction

    /**
     * Choosing a photo or a video to attach to the post.
     */
    data object ActionEditPostFragmentToSelectVideoFragment : Direction

    fun actionEditPostFragmentToSelectVideoFragment(): Direction = ActionEditPostFragmentToSelectVideoFragment
}
