package fitness.online.app.activity.main.fragment.editUser

import android.net.Uri
import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.mvp.contract.fragment.`BaseEditAvatarFragmentContract$View`
import java.util.Date

/**
 * Contract between the edit-user screen and its presenter. The screen edits the avatar too, so its
 * view is an avatar-editing view.
 */
interface EditUserFragmentContract {

    interface View : `BaseEditAvatarFragmentContract$View` {

        /**
         * Fills the fields again from the user the screen already holds.
         */
        fun showUser()

        fun showUser(user: UserV2)

        fun showUserData(items: List<*>)

        fun showMessage(title: String, message: String)

        fun showDialog(title: String, message: String)

        fun showProgress()

        fun hideProgress()

        /**
         * Leaves the screen after the user was saved.
         */
        fun closeScreen()

        fun close()

        fun refreshFields()

        fun setSaveEnabled(enabled: Boolean)

        fun setInputEnabled(enabled: Boolean)

        /**
         * month is zero-based, as Calendar and DatePicker use it.
         */
        fun showBirthdayPicker(year: Int, month: Int, day: Int)

        fun showDatePicker(year: Int, month: Int, day: Int)

        fun showBirthDate(date: String)

        fun showDate(date: Date?)

        fun setCountry(country: Country)

        fun setCity(city: City?)

        fun onCityChosen(city: City)

        /**
         * isAvatar is true for the avatar (square crop) and false for other photos.
         */
        override fun cropImage(source: Uri, destination: Uri, isAvatar: Boolean)
    }
}
