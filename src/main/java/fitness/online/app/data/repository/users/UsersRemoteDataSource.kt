/*
 * Wraps the user endpoints of `UsersApi` and `UserAvatarApi`, mapping responses to domain users
 * with `UserApiMapper`. The list and patch calls return a `Result` built by `coRunCatching`, so
 * callers get failures as values. `loadUser` and `updateUser` throw instead. The one exception is
 * an HTTP 404 in `loadUser`, which becomes a deleted-user placeholder. `updateUser` rewrites the
 * specialization id entries before sending the patch.
 */
package fitness.online.app.data.repository.users

import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.legacy.user.UserV2Response
import fitness.online.app.model.api.UserAvatarApi
import fitness.online.app.model.api.user.PatchUserPhotosDto
import fitness.online.app.model.api.user.UserApiMapper
import fitness.online.app.model.api.user.UsersApi
import fitness.online.app.util.emptyString
import okhttp3.MultipartBody
import retrofit2.HttpException

class UsersRemoteDataSource(
    private val usersApi: UsersApi,
    private val userAvatarApi: UserAvatarApi,
    private val usersMapper: UserApiMapper
) {

    //region User lists

    suspend fun fetchUsersWithFilter(filter: UsersFetchFilter): Result<List<UserShort>> = coRunCatching {
        val response = usersApi.getUsers(
            page = filter.page,
            limit = filter.limit,
            term = filter.term,
            minAge = filter.minAge,
            maxAge = filter.maxAge,
            minWeight = filter.minWeight,
            maxWeight = filter.maxWeight,
            minHeight = filter.minHeight,
            maxHeight = filter.maxHeight,
            minWaist = filter.minWaist,
            maxWaist = filter.maxWaist,
            minBust = filter.minBust,
            maxBust = filter.maxBust,
            minHips = filter.minHips,
            maxHips = filter.maxHips,
            withPhotoOnly = filter.withPhotoOnly,
            gender = filter.gender,
            countryId = filter.countryId,
            cityId = filter.cityId
        )

        // Only the `users` list of the response is mapped. Paging is left to the caller through
        // `filter.page` and `filter.limit`.
        usersMapper.mapToDomainShort(response.users)
    }

    //endregion

    suspend fun loadUser(userId: Long): UserV2 {
        // The call is caught here so a 404 can be told apart from other failures before anything
        // is thrown.
        val userResult = coRunCatching { usersApi.getUserDetailsById(userId) }
        val exception = userResult.exceptionOrNull()

        // Return default user if deleted
        return if (exception is HttpException && exception.code() == 404) {
            usersMapper.mapToDomainDeletedUser(userId)
        } else {
            // Any failure other than a 404 is rethrown by `getOrThrow`.
            usersMapper.mapToDomainV2(userResult.getOrThrow().user)
        }
    }

    suspend fun patchUserAvatar(
        part: MultipartBody.Part
    ): Result<UserV2Response> = coRunCatching {
        userAvatarApi.patchUserAvatar(part)
    }

    suspend fun patchUserPhotos(
        dto: PatchUserPhotosDto
    ): Result<UserV2Response> = coRunCatching {
        usersApi.patchUserPhotos(dto)
    }

    @Deprecated("Should be removed")
    suspend fun patchUserWithRawParams(
        params: Map<String, Any>,
        specializationIds: List<Int>?
    ) = coRunCatching {
        usersApi.patchUser(
            params = params,
            specificationIds = specializationIds
        )
    }

    suspend fun updateUser(params: Map<String, Any?>): UserV2 {
        // Copied so the caller's map is never modified. A removed value is sent empty, as form
        // fields cannot carry null.
        val mutableParams: MutableMap<String, Any> = params.mapValues { it.value ?: emptyString() }.toMutableMap()

        val hasSpecializationIds = mutableParams.contains(SPEC_ID_PARAM_EMPTY)
        // A missing key or a non-list value gives an empty list, and non-numeric elements are
        // dropped. For example, `[1, "x", 2.0]` becomes `[1, 2]`.
        val ids = (mutableParams[SPEC_ID_PARAM_EMPTY] as? List<*>)
            ?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList()
        // An empty id list is sent as an empty value under the plain key
        if (hasSpecializationIds && ids.isEmpty()) {
            mutableParams[SPEC_ID_PARAM_ANOTHER] = emptyString()
        }

        // The array key is dropped from the form fields so the ids travel only through
        // `specificationIds`.
        mutableParams.remove(SPEC_ID_PARAM_EMPTY)

        // Example: `[3, 5]` is sent as `specificationIds` `[3, 5]`. An empty list sets the plain
        // key to an empty value and passes `null` ids.
        return usersApi.patchUser(
            params = mutableParams,
            specificationIds = if (!mutableParams.contains(SPEC_ID_PARAM_ANOTHER)) ids else null
        ).user.let { usersMapper.mapToDomainV2(it) }
    }

    /**
     * The two keys differ only by the trailing `[]`.
     */
    companion object {
        private const val SPEC_ID_PARAM_EMPTY = "user[trainer_specialization_ids][]"
        private const val SPEC_ID_PARAM_ANOTHER = "user[trainer_specialization_ids]"
    }
}
