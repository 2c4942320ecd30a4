/*
 * Sealed type with exactly two singleton cases, so a when over it needs no else branch.
 */
package fitness.online.app.activity.main.fragment.editPost

sealed class RequestedPermissionMedia {
    data object Photo : RequestedPermissionMedia()
    data object Video : RequestedPermissionMedia()
}
