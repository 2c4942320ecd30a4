/*
 * Mirrors the subscription flags held by SubscriptionHelper into a StateFlow that callers can
 * observe. The state starts from the helper's current fields and then changes from two sources.
 * The helper's listener callbacks update the subscription and trial flags. A background collection
 * of the active user re-reads both helper flags and takes the server subscription flag from the
 * user. Callers only read `state` or the derived flows.
 */
package fitness.online.app.util.subscription

import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.Trainer
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.pojo.legacy.common.billing.PurchaseData
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.coroutines.dropFirstIf
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class SubscriptionHelperFacade(
    private val appIoScope: AppIoScope,
    private val dispatcherProvider: DispatcherProvider,
    val subscriptionHelper: SubscriptionHelper,
    private val activeUserRepository: ActiveUserRepository
) {

    /**
     * Of these three fields, hasServerSubscription changes only through the active-user
     * collection; the other two change through both paths.
     */
    data class SubscriptionState(
        val hasSubscription: Boolean,
        val hasSubscriptionOrTrial: Boolean,
        val hasServerSubscription: Boolean
    )

    private val mutableState = MutableStateFlow(
        SubscriptionState(
            hasSubscription = subscriptionHelper.mHasSubscription,
            hasSubscriptionOrTrial = subscriptionHelper.mHasSubscriptionOrTrial,
            hasServerSubscription = subscriptionHelper.mHasServerSubscription
        )
    )

    /**
     * Reduced view of the user, so distinctUntilChanged drops emissions that change none of these
     * fields. A change in isTrainer or subscriptionLeftDays still passes and re-reads the helper
     * flags, although neither value is written into the state.
     */
    private data class ActiveUserSubscriptionSnapshot(
        val hasServerSubscription: Boolean,
        val isTrainer: Boolean,
        val subscriptionLeftDays: Int
    )

    val purchaseData: PurchaseData? get() = subscriptionHelper.purchaseData

    val state: StateFlow<SubscriptionState>
        get() = mutableState

    fun observeHasSubscription(): Flow<Boolean> =
        mutableState
            .map { it.hasSubscription }
            .distinctUntilChanged()

    fun observeChanges(dropFirst: Boolean): Flow<SubscriptionState> =
        mutableState
            .dropFirstIf(dropFirst)
            .distinctUntilChanged()

    init {
        // Each callback replaces only its own field, and update makes the read-copy-write atomic
        // against the collector below.
        subscriptionHelper.setListener(Random.nextLong(), object : SubscriptionHelper.Listener {
            override fun onHasSubscriptionOrTrialChanged(hasSubscriptionOrTrial: Boolean) {
                mutableState.update { it.copy(hasSubscriptionOrTrial = hasSubscriptionOrTrial) }
            }

            override fun onHasSubscriptionChanged(hasSubscription: Boolean) {
                mutableState.update { it.copy(hasSubscription = hasSubscription) }
            }
        })

        appIoScope.launchTracking(EmptyCoroutineContext) {
            activeUserRepository
                .observeActiveUser()
                .map { user ->
                    ActiveUserSubscriptionSnapshot(
                        hasServerSubscription = (user as? Client)?.hasPurchasedSubscription ?: false,
                        isTrainer = user is Trainer,
                        subscriptionLeftDays = when (user) {
                            is Client -> user.subscriptionDetails.subscriptionLeftDays.toInt()
                            else -> 0
                        }
                    )
                }
                .distinctUntilChanged()
                .collect { snapshot ->
                    withContext(dispatcherProvider.main) {
                        // The helper flags are read at this moment, not taken from the snapshot.
                        // For example, a Client whose hasPurchasedSubscription turns true sets
                        // hasServerSubscription true, while hasSubscription keeps whatever the
                        // helper holds.
                        mutableState.update {
                            it.copy(
                                hasSubscription = subscriptionHelper.mHasSubscription,
                                hasSubscriptionOrTrial = subscriptionHelper.mHasSubscriptionOrTrial,
                                hasServerSubscription = snapshot.hasServerSubscription
                            )
                        }
                    }
                }
        }
    }

    companion object

}
