/*
 * Nests an error effect, holding a Throwable, under a sealed share-screen effect type.
 */
package fitness.online.app.activity.prileTec.share

internal sealed interface ViewEffect : SideEffect {
    data class ShowError(val error: Throwable) : SideEffect
}
