/*
 * Drives the avatar-editing view: mode 0 shows the avatar click menu for key with payload as a
 * String, and any other mode treats payload as the presenter and deletes the current user's avatar
 * through the API.
 */
package app.mvp.action

import app.action.lambdas.DispatchFunction
import app.dispatch.MultiListener

import fitness.online.app.App
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.`BaseEditAvatarFragmentContract$Presenter`
import fitness.online.app.mvp.contract.fragment.`BaseEditAvatarFragmentContract$View`
import fitness.online.app.util.scheduler.SchedulerTransformer

class AvatarAction(
    val key: Long,
    val payload: Any?,
    val mode: Int
) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        when (mode) {
            0 -> (view as `BaseEditAvatarFragmentContract$View`).run {
                showAvatarClickMenu(
                    key,
                    payload as String
                )
            }

            else -> {
                val presenter = payload as `BaseEditAvatarFragmentContract$Presenter`
                // The progress bar handle returned here goes to both the first and the wrapped
                // second subscribe callback, together with the presenter, so either outcome can
                // act on it.
                val progressBar = (view as `BaseEditAvatarFragmentContract$View`).showProgressBar(true)
                App.singletonEntryPoint.userAvatarApi()
                    .deleteApiV1UsersMeAvatar()
                    .b(SchedulerTransformer.applySchedulers())
                    .subscribe(
                        AvatarSaveAction(key, presenter, progressBar),
                        MultiListener(
                            DispatchFunction(10, presenter, progressBar),
                            20
                        )
                    )
            }
        }
    }
}
