/*
 * Packs many small single-argument actions into one Function1 whose branch is fixed by caseId when
 * it is built. invoke casts the untyped receiver to the type that branch expects and applies the
 * captured Int value to it. Branches 1 and 2 run a parameterized DELETE on an SQLiteConnection,
 * and branch 5 styles a divider row. Branches 6 to 11 and 13 return a copied view state with one
 * field replaced, and branch 12 writes into analytics params. A receiver of the wrong type fails
 * with ClassCastException, so every caller must pair a caseId with its matching receiver.
 */
package app.action.lambdas

import android.view.ViewGroup

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.patrykandpatrick.vico.core.common.data.ExtraStore

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.analytics.AnalyticsParams
import fitness.online.app.databinding.ItemSimpleDividerBinding
import fitness.online.app.recycler.data.commondelegateitems.SimpleDividerDelegateItem
import fitness.online.app.util.extensions.setBackgroundColorRes

import org.orbitmvi.orbit.syntax.IntentContext

import fitness.online.app.activity.selectorParameters.fragment.ViewState as SelectorParametersViewState
import fitness.online.app.activity.subscription.fragment.ViewState as SubscriptionViewState

/**
 * Single-argument action selected by [caseId]; every action works with the captured [value].
 */
class MultiActionLambda (
    val value: Int,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Side-effect branches return Unit, state branches return the new state, and branch 3 returns
     * value itself. Any caseId outside 0..13 falls to the else branch.
     */
    override fun invoke(receiver: Any?): Any? {
        return when (caseId) {

            0 -> {
                val database = receiver as SupportSQLiteDatabase
                // The result of H is discarded, and the branch returns Unit.
                database.H(value)
                Unit
            }

            1 -> {
                val connection = receiver as SQLiteConnection
                // Deletes every meal-product row whose product_id equals value; for example, value
                // 42 binds 42L to the single placeholder.
                val sql =
                    "DELETE FROM diet_meal_product WHERE product_id = ?"
                val stmt = connection.prepare(sql)
                // The finally block closes the prepared statement even when bindLong or U throws.
                try {
                    stmt.bindLong(1 /* productId */, value.toLong())
                    stmt.U()
                } finally {
                    stmt.close()
                }
                Unit
            }

            2 -> {
                // Uses the same pattern as branch 1, but against diet_meal keyed by meal_id.
                val connection = receiver as SQLiteConnection
                val sql =
                    "DELETE FROM diet_meal WHERE meal_id = ?"
                val stmt = connection.prepare(sql)
                try {
                    stmt.bindLong(1 /* mealId */, value.toLong())
                    stmt.U()
                } finally {
                    stmt.close()
                }
                Unit
            }

            3 -> {
                // Only checks that the receiver is an ExtraStore, then returns value unchanged.
                receiver as ExtraStore
                value
            }

            4 -> {
                // After the Int cast, this branch always throws and reports value as the missing
                // index.
                receiver as Int
                throw IndexOutOfBoundsException("Sequence doesn't contain element at index $value.")
            }

            5 -> {
                val viewHolder =
                    receiver as AdapterDelegateViewBindingViewHolder<*, *>
                // The binding must be an ItemSimpleDividerBinding and the item a
                // SimpleDividerDelegateItem; otherwise these casts throw.
                val binding = viewHolder.binding as ItemSimpleDividerBinding
                val item = viewHolder.e()
                item as SimpleDividerDelegateItem

                binding.root.apply {
                    setBackgroundColorRes(item.backgroundColorRes)
                }
                binding.divider.apply {
                    setBackgroundColorRes(item.dividerColorRes)
                    val margins = item.margins
                    val overrideHeight = item.overrideHeight
                    val divider = this
                    // The params are mutated and then reassigned, so the view receives the new
                    // height and margins. The existing params must already be MarginLayoutParams.
                    divider.layoutParams = (divider.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // overrideHeight wins when it is set; for example, a null override with
                        // value 2 gives a divider 2 pixels high.
                        height = overrideHeight ?: value
                        // Missing margins, or any single missing side, become 0.
                        setMargins(
                            margins?.marginStart ?: 0,
                            margins?.marginTop ?: 0,
                            margins?.marginEnd ?: 0,
                            margins?.marginBottom ?: 0
                        )
                    }
                }
                Unit
            }

            6 -> {
                // Returns a copy of the dashboard ViewState with optionsMenuId set to value; the
                // current state object is left as it is.
                val state = receiver as IntentContext<*, *>

                (state.state as ViewState).copy(
                    optionsMenuId = value
                )
            }

            7 -> {
                val state = receiver as IntentContext<*, *>

                (state.state as SelectorParametersViewState).run {
                    // Only the age picker's valueUnitsRes changes. A null pickersState or
                    // agePicker stays null in the copy.
                    copy(
                        pickersState = pickersState?.copy(
                            agePicker = pickersState?.agePicker?.run {
                                copy(valueUnitsRes = value)
                            }
                        )
                    )
                }
            }

            8 -> {
                val state = receiver as IntentContext<*, *>

                (state.state as SelectorParametersViewState).run {
                    // firstHeightPicker is used without a null check and is always rewritten. A
                    // null pickersState or heightPicker passes through as null.
                    copy(
                        pickersState = pickersState?.run {
                            copy(
                                heightPicker = heightPicker?.run {
                                    copy(
                                        firstHeightPicker = firstHeightPicker.run {
                                            copy(
                                                valueUnitsRes = value
                                            )
                                        }
                                    )
                                }
                            )
                        }
                    )
                }
            }

            9 -> {
                val state = receiver as IntentContext<*, *>

                (state.state as SelectorParametersViewState).run {
                    copy(
                        pickersState = pickersState?.run {
                            copy(
                                heightPicker = heightPicker?.run {
                                    copy(
                                        secondHeightPicker = secondHeightPicker?.run {
                                            copy(
                                                valueUnitsRes = value
                                            )
                                        }
                                    )
                                }
                            )
                        }
                    )
                }
            }

            10 -> {
                val state = receiver as IntentContext<*, *>

                val weightPickerConfig = (state.state as SelectorParametersViewState).pickersState?.weightPicker
                // The updated first weight picker is built before the state is copied. A null
                // pickersState, weightPicker or firstWeightPicker throws IllegalArgumentException
                // instead of producing a state.
                val firstWeightPickerConfig = weightPickerConfig?.firstWeightPicker?.copy(valueUnitsRes = value)
                    ?: throw IllegalArgumentException(
                        "pickerConfig should not be null"
                    )
                (state.state as SelectorParametersViewState).run {
                    // weightPickerConfig is already known to be non-null at this point, so only
                    // the first weight picker differs from the current state.
                    copy(
                        pickersState = pickersState?.copy(
                            weightPicker = weightPickerConfig.copy(
                                firstWeightPicker = firstWeightPickerConfig
                            )
                        )
                    )
                }
            }

            11 -> {
                val state = receiver as IntentContext<*, *>

                val weightPickerConfig = (state.state as SelectorParametersViewState).pickersState?.weightPicker
                // Mirrors branch 10 for secondWeightPicker and throws the same way when any link
                // in the chain is null.
                val secondWeightPickerConfig = weightPickerConfig?.secondWeightPicker?.copy(valueUnitsRes = value)
                    ?: throw IllegalArgumentException(
                        "pickerConfig should not be null"
                    )
                (state.state as SelectorParametersViewState).run {
                    copy(
                        pickersState = pickersState?.copy(
                            weightPicker = weightPickerConfig.copy(
                                secondWeightPicker = secondWeightPickerConfig
                            )
                        )
                    )
                }
            }

            12 -> {
                val params = receiver as AnalyticsParams

                // Records value under the benefit_index key. The branch returns Unit whatever put
                // returns.
                params.put("benefit_index", value)
                Unit
            }

            13 -> {
                // Returns a copied subscription ViewState with backgroundImageRes replaced by
                // value.
                val state = ((receiver as IntentContext<*, *>).state as SubscriptionViewState).let {
                    it.copy(backgroundImageRes = value)
                }
                state
            }

            else -> {
                // Every caseId other than 0 to 13 lands here. After the Int cast, it always throws
                // and names value as the index.
                receiver as Int
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
            }
        }
    }
}
