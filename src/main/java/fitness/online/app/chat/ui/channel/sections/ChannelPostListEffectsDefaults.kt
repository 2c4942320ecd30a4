/*
 * Holds one shared constant range, 1..3, named newItemsDiffRange.
 */
package fitness.online.app.chat.ui.channel.sections

internal object ChannelPostListEffectsDefaults {
    val newItemsDiffRange = 1..3
}
