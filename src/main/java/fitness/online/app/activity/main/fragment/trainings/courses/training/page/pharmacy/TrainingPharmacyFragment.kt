/*
 * Shows a course's pharmacies in a RecyclerView for an MVP presenter created in onCreate from the
 * course id argument, the editable flag and injected repositories. The presenter drives the view:
 * list content through dataReplace or showEmptyState, blocking progress through showProgressBar
 * and hideProgressBar, the pull-to-refresh spinner through setProgressVisible, and navigation
 * through editPharmacy, askToDelete and selectNewPharmacy, which push
 * SelectCourseHandbookItemFragment. The progress bar exists only between onViewCreated and
 * onDestroyView, while the adapter lives as long as the fragment. The shared FAB asks the
 * presenter whether editing is allowed and is refreshed on resume and after every updateList.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.trimf.recycler.item.BaseItem
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.CoursePharmacyRepository
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragment
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.databinding.FragmentTrainingPharmacyBinding
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.recycler.data.pharmacy.PharmacyData
import fitness.online.app.recycler.holder.pharmacy.PharmacyHolder
import fitness.online.app.recycler.item.pharmacy.PharmacyItem
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.extensions.args
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.requireLong
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.view.fab.FabButtonController
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject

/**
 * The pharmacy page of the course screen: the course's pharmacies by the day they are taken on.
 * In an editable course the host's add button picks a new one from the handbook.
 */
@AndroidEntryPoint
class TrainingPharmacyFragment : Hilt_TrainingPharmacyFragment<FragmentTrainingPharmacyBinding, TrainingPharmacyFragmentPresenter>(),
    TrainingPharmacyFragmentContract.View, FabButtonController {

    /**
     * Hilt injects these fields when the fragment is attached, which happens before onCreate hands
     * them to the presenter.
     */
    @Inject
    lateinit var coursePharmacyRepository: CoursePharmacyRepository
    @Inject
    lateinit var handbookRepository: HandbookRepository
    @Inject
    lateinit var trainingCoursesRepository: TrainingCoursesRepository
    @Inject
    lateinit var subscriptionHelperFacade: SubscriptionHelperFacade

    /**
     * A missing argument makes the course editable.
     */
    private val isCourseEditable: Boolean by args(ARG_COURSE_EDITABLE, true)

    /**
     * Created with the fragment, so it survives view recreation; onDestroyView detaches it from
     * the old RecyclerView.
     */
    private val adapter = PharmacyAdapter()

    /**
     * Set only while a view exists; null outside that span.
     */
    private var stackProgressBar: StackProgressBar? = null

    /** In the calendar mode the page stays on screen for a day without pharmacies. */
    private var calendarMode = false

    override val title: String
        get() = getString(R.string.training_tab_pharmacy)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTrainingPharmacyBinding =
        FragmentTrainingPharmacyBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built once per fragment instance, before any view exists.
        presenter = TrainingPharmacyFragmentPresenter(
            requireArguments().requireLong(ARG_COURSE_ID),
            isCourseEditable,
            coursePharmacyRepository,
            handbookRepository,
            trainingCoursesRepository,
            subscriptionHelperFacade,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
        // The list, refresh listener and progress bar are ready before the superclass's
        // onViewCreated runs.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        stackProgressBar = null
        super.onDestroyView()
    }

    /**
     * The add icon appears only when the presenter allows editing; otherwise -1 is returned.
     */
    override fun getFabIconRes(): Int = if (presenter.isEditAllowed()) R.drawable.ic_add_24 else -1

    override fun onFabClicked() {
        presenter.onAddPharmacy()
    }

    /** A page shows the host's shared add button while it is the page on screen. */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.updateFab(this)
    }

    /**
     * Throws IllegalStateException with this message if the presenter asks for progress while no
     * view exists.
     */
    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        // After the view is gone the request is ignored.
        stackProgressBar?.hide(entry)
    }

    /**
     * Items that are not PharmacyItem are dropped. An empty list shows the empty view, except in
     * calendar mode, where the page stays visible for a day without pharmacies.
     */
    override fun dataReplace(items: List<BaseItem<*>>) {
        adapter.items = items.filterIsInstance<PharmacyItem>()
        binding.emptyView.isVisible = adapter.items.isEmpty() && !calendarMode
    }

    /**
     * The presenter calls this after loading the course, whose template flag decides
     * isEditAllowed, so the FAB is refreshed here as well.
     */
    override fun updateList() {
        adapter.notifyDataSetChanged()
        if (isResumed) (activity as? MainActivity)?.updateFab(this)
    }

    override fun setCalendarMode(calendar: Boolean) {
        // Only stored; it takes effect at the next dataReplace.
        calendarMode = calendar
    }

    override fun setProgressVisible(visible: Boolean) {
        // Only the pull-to-refresh spinner is controlled here; the blocking progress is separate.
        binding.swipeRefreshLayout.isRefreshing = visible
    }

    override fun showEmptyState() {
        // Clears the list and shows the empty view whatever the calendar mode.
        adapter.items = emptyList()
        binding.emptyView.isVisible = true
    }

    override fun editPharmacy(data: PharmacyData) {
        // The selection screen opens with the existing entry and its handbook category.
        pushFragment(SelectCourseHandbookItemFragment.newInstance(data.pharmacy, data.handbook.categoryId))
    }

    override fun askToDelete(data: PharmacyData) {
        // The positive button passes the entry to the presenter for deletion; the negative one
        // does nothing.
        DialogHelper.showDialog(
            requireActivity(),
            getString(R.string.attention),
            getString(R.string.alert_delete_pharmacy),
            { presenter.onDeleteConfirmed(data) },
            { }
        )
    }

    override fun selectNewPharmacy(course: TrainingCourse, date: LocalDate) {
        // The entry's use date becomes midnight of the chosen day in the device's time zone.
        val useDate = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
        pushFragment(SelectCourseHandbookItemFragment.newInstance(CourseHandbookItem.CoursePharmacy.newInstance(course.id, useDate)))
    }

    /**
     * A plain adapter without diffing: each new items list triggers a full notifyDataSetChanged.
     */
    private class PharmacyAdapter : RecyclerView.Adapter<PharmacyHolder>() {

        var items: List<PharmacyItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PharmacyHolder =
            PharmacyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course_pharmacy, parent, false))

        override fun onBindViewHolder(holder: PharmacyHolder, position: Int) = holder.bind(items[position])
    }

    companion object {
        private const val ARG_COURSE_ID = "course_id"
        private const val ARG_IS_TRAINER = "is_trainer"
        private const val ARG_COURSE_EDITABLE = "course_editable"

        /** A dialog button that only closes the dialog. */
        @JvmStatic
        fun ignoreClick(dialog: DialogInterface, which: Int) {}

        /**
         * The flags and course id go into the arguments; onCreate reads the id and
         * isCourseEditable reads the editable flag back.
         */
        fun newInstance(courseId: Long, isActiveUserTrainer: Boolean, isCourseEditable: Boolean): Fragment =
            TrainingPharmacyFragment().withArgs(
                ARG_COURSE_ID to courseId,
                ARG_IS_TRAINER to isActiveUserTrainer,
                ARG_COURSE_EDITABLE to isCourseEditable
            )
    }
}
