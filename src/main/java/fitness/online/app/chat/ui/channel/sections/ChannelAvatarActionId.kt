/*
 * Singleton toolbar action id used for the channel avatar action.
 */
package fitness.online.app.chat.ui.channel.sections

import fitness.online.app.uiKit.components.common.UiKitToolbarActionId

internal object ChannelAvatarActionId : UiKitToolbarActionId
