/*
 * Shows a user's profile photos in a three-column grid. UserPhotosFragmentPresenter, built in
 * onCreate with the user id and the users repository, loads the user, fills its photos list and
 * calls refreshPhotos. refreshPhotos reads that list from the presenter instead of receiving it. A
 * tap on a cell goes to the presenter, which calls showPhoto with the loaded user, and the gallery
 * opens at that photo over all of the user's profile photos.
 */
package fitness.online.app.activity.main.fragment.user.page.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.databinding.FragmentUserPhotosBinding
import fitness.online.app.databinding.ItemUserPhotoBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.util.ImageViewer.ImageViewerHelper
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The photos page of a profile: a grid of the user's profile photos; a photo opens the gallery.
 */
class UserPhotosFragment : BaseFragment<FragmentUserPhotosBinding, UserPhotosFragmentPresenter>(),
    UserPhotosFragmentContract.View {

    private var adapter: AdapterWithDiff? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserPhotosBinding =
        FragmentUserPhotosBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository comes from the app's singleton entry point. getLong gives 0 if the id
        // argument is missing.
        presenter = UserPhotosFragmentPresenter(requireArguments().getLong(ARG_USER_ID), App.singletonEntryPoint.usersRepository())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each cell loads item.photo.photo with Glide into its image and shows ic_bg_photo until
        // the image arrives. A tap passes the cell's photo to the presenter.
        val adapter = AdapterWithDiff(
            arrayOf(
                adapterDelegateWithBind<PhotoDelegateItem, ItemUserPhotoBinding>(
                    block = { binding.root.setOnClickListener { presenter.onPhotoClicked(item.photo) } },
                    bind = { Glide.with(binding.photo).load(item.photo.photo).placeholder(R.drawable.ic_bg_photo).into(binding.photo) }
                )
            )
        )
        this.adapter = adapter
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        binding.recycler.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Once the adapter is dropped with the view, refreshPhotos skips setItems until a new view
        // is created.
        adapter = null
        super.onDestroyView()
    }

    override fun showLoading() {
        binding.progressBar.isVisible = true
    }

    override fun hideLoading() {
        binding.progressBar.isVisible = false
    }

    override fun refreshPhotos() {
        // The list is read from the presenter when this is called, so the grid shows what
        // updatePhotos last put there. An empty list shows the empty view.
        val photos = presenter.photos
        binding.emptyView.isVisible = photos.isEmpty()
        adapter?.setItems(photos.map(::PhotoDelegateItem))
    }

    override fun showPhoto(photo: AlternativeMediaAsset, user: UserV2) {
        // The gallery lists user.extendedDetails.profilePhotos directly. After updatePhotos, the
        // presenter's photos hold the same items.
        ImageViewerHelper.showImageViewer(user.extendedDetails.profilePhotos, photo, requireActivity())
    }

    private data class PhotoDelegateItem(val photo: AlternativeMediaAsset) : AdapterDelegateItem {
        override val id: Any get() = photo.id
    }

    companion object {
        private const val ARG_USER_ID = "user_id"
        /**
         * Three cells per row in the grid.
         */
        private const val COLUMNS = 3

        @JvmStatic
        fun newInstance(userId: Long): UserPhotosFragment = UserPhotosFragment().withArgs(ARG_USER_ID to userId)
    }
}
