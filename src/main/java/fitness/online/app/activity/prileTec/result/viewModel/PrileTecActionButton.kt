/*
 * Lists the delete and share buttons a result screen's button id can name.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.common.delegates.UiKitButtonId

sealed interface PrileTecActionButton : UiKitButtonId {
	data object DeleteButton : PrileTecActionButton
	data object ShareButton : PrileTecActionButton
}
