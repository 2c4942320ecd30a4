package fitness.online.app.activity.main.fragment.editUser

import android.net.Uri
import app.view.actions.FragmentViewAction
import fitness.online.app.App
import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.core.domain.model.user.Trainer
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.domain.model.user.birthdayOrSupposed
import fitness.online.app.data.remote.v2.UserUpdateRepository
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepositoryJava
import fitness.online.app.model.api.UserAvatarApi
import fitness.online.app.mvp.contract.fragment.`BaseEditAvatarFragmentContract$Presenter`
import fitness.online.app.util.file.FileHelper
import fitness.online.app.util.userEdit.BaseEditUserData
import fitness.online.app.util.userEdit.ClientEditUserData
import fitness.online.app.util.userEdit.TrainerEditUserData
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Edits the active user's profile. Names, gender and "about" are read from the screen on save;
 * birthday, country and city are held here while the user picks them. Save sends the profile
 * (client or trainer fields by the user's type) and closes the screen; the avatar is uploaded or
 * deleted at once.
 */
class EditUserFragmentPresenter(
    private val activeUserRepository: ActiveUserRepository = App.singletonEntryPoint.activeUserRepository(),
    private val userUpdateRepository: UserUpdateRepository = App.singletonEntryPoint.userUpdateRepository(),
    private val usersRepositoryJava: UsersRepositoryJava = App.singletonEntryPoint.usersRepositoryJava(),
    private val userAvatarApi: UserAvatarApi = App.singletonEntryPoint.userAvatarApi(),
) : `BaseEditAvatarFragmentContract$Presenter`<EditUserFragmentContract.View>() {

    var user: UserV2 = activeUserRepository.requireActiveUser()
        private set

    /** The birthday picked on this screen, else the stored one. */
    var birthday: LocalDate? = user.core.profile.birthday
        private set

    var country: Country? = user.extendedDetails.country
        private set

    var city: City? = user.extendedDetails.city
        private set

    override fun onFirstViewAttach() {
        sendViewAction { it.showUser(user) }
    }

    /**
     * Opens the picker at the birthday, else the supposed one; with neither, 25 years back from
     * today.
     */
    fun onBirthdayClicked() {
        val calendar = Calendar.getInstance()
        val date = birthday ?: user.birthdayOrSupposed
        if (date == null) {
            calendar.add(Calendar.YEAR, -25)
        } else {
            calendar.set(date.year, date.monthValue - 1, date.dayOfMonth)
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        sendViewAction { it.showBirthdayPicker(year, month, day) }
    }

    /** [month] is zero-based, as the picker gives it. */
    fun onBirthdayPicked(year: Int, month: Int, day: Int) {
        birthday = LocalDate.of(year, month + 1, day)
        runViewAction(FragmentViewAction(11))
    }

    /** Another country than before clears the city, which belongs to the old one. */
    fun onCountryChosen(chosen: Country) {
        if (chosen.id != country?.id) city = null
        country = chosen
        val city = city
        sendViewAction {
            it.setCountry(chosen)
            it.setCity(city)
        }
    }

    /** The city list needs a country; without one the user is told to choose it first. */
    fun onCityRowClicked(openCities: (Country) -> Unit) {
        val country = country
        if (country == null) runViewAction(FragmentViewAction(7)) else openCities(country)
    }

    fun onCityChosen(chosen: City) {
        city = chosen
        sendViewAction { it.setCity(chosen) }
    }

    /**
     * The screen has checked the names and the gender; a country without a city is refused here.
     */
    fun save(firstName: String, lastName: String, gender: UserGender, about: String) {
        if (country != null && city == null) {
            runViewAction(FragmentViewAction(6))
            return
        }
        val data = editData(firstName.trim(), lastName.trim().ifEmpty { null }, gender, about.trim().ifEmpty { null })
        runViewAction(FragmentViewAction(12))
        runViewAction(FragmentViewAction(8))
        presenterScope.launch {
            try {
                userUpdateRepository.updateUserProfile(user, data)
                runViewAction(FragmentViewAction(9))
                runViewAction(FragmentViewAction(10))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                runViewAction(FragmentViewAction(9))
                sendViewAction {
                    it.setSaveEnabled(true)
                    it.showError(e)
                }
            }
        }
    }

    private fun editData(firstName: String, lastName: String?, gender: UserGender, about: String?): BaseEditUserData =
        when (val user = user) {
            is Client -> ClientEditUserData(
                firstName, lastName, birthday, city, country, gender, about,
                cityWhereHelive = null, workingSchedule = null, preferences = null, goals = null,
            )
            // The trainer's own fields are not edited here; they are sent as they are, since a
            // missing value would clear them.
            is Trainer -> TrainerEditUserData(
                firstName, lastName, birthday, city, country, gender, about,
                trainerSince = user.trainerSince?.let { since ->
                    runCatching { Date.from(LocalDate.parse(since).atStartOfDay(ZoneId.systemDefault()).toInstant()) }.getOrNull()
                },
                courseCity = null,
                gymName = null,
                gymAddress = null,
                certifications = user.trainerCertificates,
                hobbies = null,
                specializations = user.trainerSpecializations.map { it.id },
            )
        }

    /** A picked photo is cropped square (into a new file) before it is uploaded. */
    fun onPhotoPicked(source: Uri) {
        val destination = Uri.fromFile(FileHelper.getNewImageFile(source).apply { createNewFile() })
        sendViewAction { it.cropImage(source, destination, true) }
    }

    /** Uploads the cropped avatar and keeps the user the server answers. */
    fun onAvatarCropped(cropped: Uri) {
        sendViewAction { it.showUploadAvatar(cropped) }
        val file = File(checkNotNull(cropped.path) { "The crop has no file" })
        val part = MultipartBody.Part.createFormData("user[avatar]", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        changeAvatar { usersRepositoryJava.saveUserV2ResponseBlocking(usersRepositoryJava.patchUserAvatar(part).blockingGet()) }
    }

    fun onDeleteAvatar() {
        changeAvatar {
            userAvatarApi.deleteApiV1UsersMeAvatar().blockingAwait()
            usersRepositoryJava.refreshUserAsync(user.userId).blockingAwait()
        }
    }

    private fun changeAvatar(request: () -> Unit) {
        if (editInProgress) return
        editInProgress = true
        runViewAction(FragmentViewAction(8))
        presenterScope.launch {
            try {
                user = withContext(Dispatchers.IO) {
                    request()
                    usersRepositoryJava.requireUserV2(user.userId)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                sendViewAction { it.showError(e) }
            } finally {
                editInProgress = false
                runViewAction(FragmentViewAction(9))
                // The avatar shown is the stored one again: the new one, or the old one after a failure.
                runViewAction(FragmentViewAction(11))
            }
        }
    }
}
