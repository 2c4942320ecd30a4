/*
 * Attaches click handling to list item view holders, or forwards a checked state, depending on
 * kind. Holder kinds cast the input to an AdapterDelegateViewBindingViewHolder with a specific
 * binding. They then set listeners on one or more of its views, each listener carrying the shared
 * callback, the holder and a fixed integer. Kinds 3 and 4 instead take a Boolean and call the
 * callback with a TemplateFilterGender value only when it is true. The input must fit the kind, or
 * the cast throws ClassCastException.
 */
package ui.delegates.clicks

import app.delegates.adapter.DelegateClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.databinding.ItemExchangeDataSourceBinding
import fitness.online.app.databinding.ItemHandbookGeneralBinding
import fitness.online.app.databinding.ItemMealBinding
import fitness.online.app.databinding.ItemMealProductBinding
import fitness.online.app.databinding.ItemSubscriptionBenefitBinding
import fitness.online.app.databinding.ItemSubscriptionButtonBinding
import fitness.online.app.databinding.ItemTemplateGroupBinding
import fitness.online.app.databinding.ItemTrainingInfoBinding
import norlavan.MealHeaderClickListener

/**
 * kind is fixed per instance and selects one branch. The same callback is passed to every listener
 * this instance creates.
 */
class DelegateClickHandler(val kind: Int, val callback: Function1<Any?, Any?>) :
    Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // Generic types are erased, so the cast checks only the holder class at runtime. A
                // wrong binding type fails later, when the binding field is accessed.
                val holder = it as AdapterDelegateViewBindingViewHolder<*, ItemHandbookGeneralBinding>
                val root = holder.binding.content
                // Each DelegateClickListener branch passes its own number, 24 through 29, together
                // with the same callback and holder.
                root.setOnClickListener(DelegateClickListener(callback, holder, 24))
            }
            1 -> {
                val holder = it as AdapterDelegateViewBindingViewHolder<*, ItemSubscriptionBenefitBinding>
                val root = holder.binding.benefitLayout
                root.setOnClickListener(DelegateClickListener(callback, holder, 25))
            }
            2 -> {
                val holder = it as AdapterDelegateViewBindingViewHolder<*, ItemSubscriptionButtonBinding>
                val root = holder.binding.subscriptionButton
                root.setOnClickListener(DelegateClickListener(callback, holder, 26))
            }
            3 -> {
                // An unchecked (false) state does nothing, so unchecking never reaches the
                // callback.
                val checked = it as Boolean
                if (checked) {
                    callback(TemplateFilterGender.MEN)
                }
            }
            4 -> {
                val checked = it as Boolean
                if (checked) {
                    callback(TemplateFilterGender.WOMEN)
                }
            }
            5 -> {
                val holder = it as AdapterDelegateViewBindingViewHolder<*, ItemTrainingInfoBinding>
                val root = holder.binding.trainingInfoLayout
                root.setOnClickListener(DelegateClickListener(callback, holder, 27))
            }
            6 -> {
                val holder = it as AdapterDelegateViewBindingViewHolder<*, ItemTemplateGroupBinding>
                val root = holder.binding.templateGroupLayout
                root.setOnClickListener(DelegateClickListener(callback, holder, 28))
            }
            7 -> {
                // A meal item gets three listeners on the row, add and search views, all sharing
                // the holder. The add and search listeners use numbers 0 and 1.
                val holder = it as AdapterDelegateViewBindingViewHolder<*, ItemMealBinding>
                val root = holder.binding.mealLayout
                root.setOnClickListener(DelegateClickListener(callback, holder, 29))
                val add = holder.binding.addButton
                add.setOnClickListener(MealHeaderClickListener(callback, holder, 0))
                val search = holder.binding.searchButton
                search.setOnClickListener(MealHeaderClickListener(callback, holder, 1))
            }
            8 -> {
                val holder = it as AdapterDelegateViewBindingViewHolder<*, ItemMealProductBinding>
                val root = holder.binding.productLayout
                // The product row uses MealHeaderClickListener with number 2 instead of a
                // DelegateClickListener.
                root.setOnClickListener(MealHeaderClickListener(callback, holder, 2))
            }
            else -> {
                // Any kind outside 0 through 8, negative numbers included, lands here and expects
                // an exchange data source holder.
                val holder = it as AdapterDelegateViewBindingViewHolder<*, ItemExchangeDataSourceBinding>
                val root = holder.binding.dataSourceLayout
                root.setOnClickListener(MealHeaderClickListener(callback, holder, 3))
            }
        }
    }
}
