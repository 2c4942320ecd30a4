package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Claims a position only when its item is a DietSummaryDelegateItem. The list and the index are
 * ignored.
 */
internal val DietSummaryMatcher: (AdapterDelegateItem, List<AdapterDelegateItem>, Int) -> Boolean =
    { item, _, _ -> item is DietSummaryDelegateItem }
