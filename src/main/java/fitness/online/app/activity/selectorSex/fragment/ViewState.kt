package fitness.online.app.activity.selectorSex.fragment

/**
 * While [isLoading] the chosen sex is being saved, and neither choice can be tapped again.
 */
data class ViewState(val isLoading: Boolean)
