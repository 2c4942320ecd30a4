/*
 * Runs the profile editing screen for the active user, while the presenter keeps the user,
 * birthday, country and city and does the saving and the avatar uploads. On save, the screen reads
 * the names, gender and about text from its inputs and checks them before handing them over.
 * Country and city come back from picker screens as fragment results. The avatar goes through a
 * bottom sheet, the photo picker, the presenter, a UCrop crop and back through onActivityResult to
 * the presenter. The save button's state is cached, so the toolbar menu can be built before or
 * after the presenter sets it.
 */
package fitness.online.app.activity.main.fragment.editUser

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.select.city.SelectCityFragment
import fitness.online.app.activity.main.fragment.select.country.SelectCountryFragment
import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.databinding.FragmentEditUserBinding
import fitness.online.app.mvp.BaseEditAvatarFragment
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.UCropHelper
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.bottomSheet.BottomSheetItem
import fitness.online.app.util.bottomSheet.BottomSheetListener
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.view.progressBar.ProgressBarEntry
import java.text.DateFormat
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import ui.radio.RadioCheckListener

/**
 * Editing the active user's profile: avatar, names, birthday, gender, country and city, about.
 * The toolbar's confirm action saves; on success the screen closes. Closing tells the screen below
 * through the fragment result [RESULT_KEY].
 */
class EditUserFragment :
    BaseEditAvatarFragment<FragmentEditUserBinding, EditUserFragmentPresenter>(),
    EditUserFragmentContract.View, ToolBarController, MenuController {

    /**
     * Null until onMenu runs and again after the view is destroyed, so setSaveEnabled uses a safe
     * call.
     */
    private var saveItem: MenuItem? = null

    /**
     * Remembers the last state from setSaveEnabled, so a menu built later still starts with that
     * state.
     */
    private var saveEnabled = true

    /**
     * Non-null only while a bar from showProgress is on screen, which keeps showProgress from
     * stacking a second bar.
     */
    private var progress: ProgressBarEntry? = null

    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the fragment is created. A cancelled pick gives a null uri and is ignored.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) presenter.onPhotoPicked(uri)
    }

    override val title: String
        get() = getString(R.string.edit_profile)

    override val menuResId: Int
        get() = R.menu.confirm_active

    override fun onMenu(menu: Menu) {
        saveItem = menu.findItem(R.id.confirm)?.also { it.isEnabled = saveEnabled }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.confirm) {
            onSaveClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditUserBinding =
        FragmentEditUserBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned here so the listeners wired in onViewCreated find a presenter.
        presenter = EditUserFragmentPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            avatar.setOnClickListener { presenter.onEditAvatar(presenter.user.userId, presenter.user.core.profile.avatarUrl) }
            birthday.setOnClickListener { presenter.onBirthdayClicked() }
            country.setOnClickListener { pushFragment(SelectCountryFragment.newInstance(presenter.country?.id)) }
            city.setOnClickListener {
                // The presenter calls the lambda only when a country is set, passing that country.
                // Otherwise it shows its own message and no picker opens.
                presenter.onCityRowClicked { pushFragment(SelectCityFragment.newInstance(it.id, presenter.city?.id)) }
            }
            genderRadioGroup.setOnCheckedChangeListener(RadioCheckListener(this@EditUserFragment, 1))
        }
        // Tied to viewLifecycleOwner, so the listener is removed with the view and results reach
        // only a live view.
        parentFragmentManager.setFragmentResultListener(SelectCountryFragment.RESULT_KEY, viewLifecycleOwner) { _, result ->
            presenter.onCountryChosen(SelectCountryFragment.countryFrom(result))
        }
        // Goes through the contract's onCityChosen, which forwards to the presenter.
        parentFragmentManager.setFragmentResultListener(SelectCityFragment.RESULT_KEY, viewLifecycleOwner) { _, result ->
            onCityChosen(SelectCityFragment.cityFrom(result))
        }
    }

    override fun onDestroyView() {
        // Both references belong to the destroyed view and menu, so they are dropped here.
        progress = null
        saveItem = null
        super.onDestroyView()
    }

    /** Names and gender are required; the presenter checks the rest. */
    private fun onSaveClicked() {
        // A null text becomes "", so a missing name fails the blank check below.
        val firstName = binding.nameInput.text?.toString().orEmpty()
        val gender = when (binding.genderRadioGroup.checkedRadioButtonId) {
            R.id.radio_male -> UserGender.MALE
            R.id.radio_female -> UserGender.FEMALE
            else -> null
        }
        // The old name error is cleared first, and both checks run before returning, so every
        // problem shows at once.
        clearError()
        if (firstName.isBlank()) binding.nameTil.error = getString(R.string.error_field_required)
        if (gender == null) binding.radioError.visibility = View.VISIBLE
        if (firstName.isBlank() || gender == null) return
        // The presenter trims the values and turns an empty surname or about into null.
        presenter.save(
            firstName,
            binding.surnameInput.text?.toString().orEmpty(),
            gender,
            binding.aboutInput.text?.toString().orEmpty(),
        )
    }

    /** Clears the field error shown by the last save attempt. */
    fun clearError() {
        binding.nameTil.error = null
    }

    override fun showUser() = showUser(presenter.user)

    override fun showUser(user: UserV2) {
        val profile = user.core.profile
        with(binding) {
            nameInput.setText(profile.firstName)
            surnameInput.setText(profile.lastName)
            aboutInput.setText(profile.about)
            // NA leaves no radio checked, so a save fails the gender check until one is picked.
            when (profile.gender) {
                UserGender.MALE -> radioMale.isChecked = true
                UserGender.FEMALE -> radioFemale.isChecked = true
                UserGender.NA -> genderRadioGroup.clearCheck()
            }
            radioError.visibility = View.GONE
        }
        clearError()
        refreshFields()
    }

    /** The fields the presenter holds: avatar, birthday, country and city. */
    override fun refreshFields() {
        Glide.with(this).load(presenter.user.core.profile.avatarUrl).circleCrop().into(binding.avatar)
        // A null birthday shows the "not selected" text instead of a date.
        binding.birthday.text = presenter.birthday?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            ?: getString(R.string.not_selected)
        presenter.country?.let(::setCountry) ?: run { binding.country.text = getString(R.string.not_selected) }
        setCity(presenter.city)
    }

    /**
     * This screen has no list, so the call does nothing.
     */
    override fun showUserData(items: List<*>) {}

    override fun showMessage(title: String, message: String) = showDialog(title, message)

    override fun showDialog(title: String, message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showProgress() {
        if (progress == null) progress = showProgressBar(true)
    }

    override fun hideProgress() {
        progress?.let(::hideProgressBar)
        progress = null
    }

    override fun closeScreen() {
        popFragment()
    }

    /**
     * isRemoving is false when the fragment is only recreated, for example on rotation, so the
     * result is sent only when the screen really leaves.
     */
    override fun onDestroy() {
        // Saved or not, the avatar may have changed: the screen below loads the user again.
        if (isRemoving) parentFragmentManager.setFragmentResult(RESULT_KEY, Bundle.EMPTY)
        super.onDestroy()
    }

    override fun close() {
        popFragment()
    }

    override fun setSaveEnabled(enabled: Boolean) {
        saveEnabled = enabled
        saveItem?.isEnabled = enabled
    }

    override fun setInputEnabled(enabled: Boolean) {
        with(binding) {
            // These views are switched together. An input added to the layout must be added here
            // to be disabled with the rest.
            listOf(avatar, nameInput, surnameInput, birthday, radioMale, radioFemale, country, city, aboutInput)
                .forEach { it.isEnabled = enabled }
        }
    }

    override fun showBirthdayPicker(year: Int, month: Int, day: Int) {
        // The month is zero-based both ways. For example, a pick of 2000, 0, 15 becomes January 15
        // in presenter.onBirthdayPicked, which adds one.
        DatePickerDialog(requireContext(), { _, y, m, d -> presenter.onBirthdayPicked(y, m, d) }, year, month, day).show()
    }

    override fun showDatePicker(year: Int, month: Int, day: Int) = showBirthdayPicker(year, month, day)

    override fun showBirthDate(date: String) {
        binding.birthday.text = date
    }

    /**
     * A null date shows the same "not selected" text as refreshFields.
     */
    override fun showDate(date: Date?) {
        binding.birthday.text = date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }
            ?: getString(R.string.not_selected)
    }

    override fun setCountry(country: Country) {
        binding.country.text = country.name
    }

    override fun setCity(city: City?) {
        binding.city.text = city?.name ?: getString(R.string.not_selected)
    }

    override fun onCityChosen(city: City) {
        presenter.onCityChosen(city)
    }

    override fun showAvatarClickMenu(id: Long, url: String?) {
        val items = buildList {
            // The delete entry is offered only when there is an avatar url.
            add(BottomSheetItem(title = R.string.select_photo, id = MENU_SELECT_PHOTO))
            if (url != null) add(BottomSheetItem(title = R.string.delete_photo, idIcon = R.drawable.ic_bottom_delete, id = MENU_DELETE_PHOTO))
        }
        BottomSheetHelper.showBottomSheet(requireActivity(), items, object : BottomSheetListener {
            override fun select(bottomSheetItem: BottomSheetItem, position: Int) {
                when (bottomSheetItem.id) {
                    // The chosen image arrives in the pickPhoto callback. presenter.onPhotoPicked
                    // then makes a destination file and calls cropImage.
                    MENU_SELECT_PHOTO -> pickPhoto.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    MENU_DELETE_PHOTO -> presenter.onDeleteAvatar()
                }
            }
        })
    }

    override fun cropImage(source: Uri, destination: Uri, isAvatar: Boolean) {
        // The avatar gets a 1:1 ratio. Other photos pass no crop type.
        UCropHelper.cropImage(source, destination, isAvatar, if (isAvatar) UCropHelper.CropType.RATIO_1_1 else null, this)
    }

    override fun showUploadAvatar(uri: Uri) {
        // The presenter shows the cropped file here before the upload starts, and refreshFields
        // later replaces it with the stored avatar.
        Glide.with(this).load(uri).circleCrop().into(binding.avatar)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On success the cropped uri goes to presenter.onAvatarCropped, which uploads it. A failed
        // crop shows the error. super still receives every result.
        UCropHelper.resultCrop(requestCode, resultCode, data, object : UCropHelper.ResultListener {
            override fun success(uri: Uri) {
                presenter.onAvatarCropped(uri)
            }

            override fun failed(ex: Throwable) {
                showError(ex)
            }
        })
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /** Set on the parent fragment manager when the screen is closed (the user may have changed). */
        const val RESULT_KEY = "edit_user_result"
        /**
         * Compared only in the bottom sheet's select, so they just need to differ from each other.
         */
        private const val MENU_SELECT_PHOTO = 1
        private const val MENU_DELETE_PHOTO = 2

        /**
         * JvmStatic lets Java callers write EditUserFragment.newInstance() without Companion.
         */
        @JvmStatic
        fun newInstance(): EditUserFragment = EditUserFragment()
    }
}
