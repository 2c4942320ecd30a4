package fitness.online.app.model.api

/**
 * Why the Rx users API is deprecated, shared by its @Deprecated annotations.
 */
const val COMMON_USERS_API_DEPRECATED_MESSAGE =
    "Use the suspending fitness.online.app.model.api.user.UsersApi instead"
