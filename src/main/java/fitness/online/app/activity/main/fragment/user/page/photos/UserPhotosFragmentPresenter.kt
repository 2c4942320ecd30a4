package fitness.online.app.activity.main.fragment.user.page.photos

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.mvp.BaseFragmentPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Reads the user of the profile (the profile screen has already fetched it; the server when
 * nothing is stored) and lists their profile photos.
 */
class UserPhotosFragmentPresenter(
    private val userId: Long,
    private val usersRepository: UsersRepository,
) : BaseFragmentPresenter<UserPhotosFragmentContract.View>() {

    /** The photos shown, in the server's order. */
    val photos = ArrayList<AlternativeMediaAsset>()

    var user: UserV2? = null

    var userLoaded: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        sendViewAction { it.showLoading() }
        load()
    }

    override fun onRefresh() {
        load()
    }

    private fun load() {
        presenterScope.launch {
            try {
                user = usersRepository.getUserV2(userId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)
                userLoaded = true
                updatePhotos(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                sendViewAction { it.hideLoading(); it.showError(e) }
            }
        }
    }

    /** Takes the loaded user's photos; [hideLoading] once the first load is done. */
    fun updatePhotos(hideLoading: Boolean) {
        photos.clear()
        user?.let { photos.addAll(it.extendedDetails.profilePhotos) }
        sendViewAction { view ->
            if (hideLoading) view.hideLoading()
            view.refreshPhotos()
        }
    }

    fun onPhotoClicked(photo: AlternativeMediaAsset) {
        val user = user ?: return
        sendViewAction { it.showPhoto(photo, user) }
    }
}
