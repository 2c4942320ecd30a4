/*
 * Asks the view to crop the image at sourceUri, writing into targetFile, which is turned into a
 * file Uri first.
 */
package app.mvp.action

import android.net.Uri

import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.`BaseEditAvatarFragmentContract$View`

import java.io.File

class CropImageAction(
    val sourceUri: Uri,
    val targetFile: File,
    val mode: Int
) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) = when (mode) {
        0 -> (view as `BaseEditAvatarFragmentContract$View`).run {
            // Mode 0 targets the avatar-editing view and passes true as the third argument; every
            // other mode targets the edit-user view and passes false.
            cropImage(
                sourceUri,
                Uri.fromFile(targetFile),
                true
            )
        }
        else -> (view as EditUserFragmentContract.View).run {
            cropImage(
                sourceUri,
                Uri.fromFile(targetFile),
                false
            )
        }
    }
}
