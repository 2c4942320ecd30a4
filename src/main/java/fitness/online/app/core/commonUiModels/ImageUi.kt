/*
 * An image for the UI: a nullable URL string or a resource id.
 */
package fitness.online.app.core.commonUiModels

sealed interface ImageUi {
    data class Url(val url: String?) : ImageUi
    data class Res(val resId: Int) : ImageUi
}
