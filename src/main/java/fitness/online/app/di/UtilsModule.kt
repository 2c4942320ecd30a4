/*
 * Binds assorted helpers for Dagger: locale-dependent text tools, singleton helpers and facades
 * over their implementations. The collator and number formatter both take their locale from
 * LocaleHelper, but the collator fixes it when created, while the formatter receives a lambda it
 * can call later.
 */
package fitness.online.app.di

import android.content.res.Resources
import android.icu.text.Collator
import dagger.Provides
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.uiKit.utils.extensions.formatter.AppNumberFormatter
import fitness.online.app.uiKit.utils.extensions.formatter.LocaleAwareNumberFormatter
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.currency.CurrencyHelper
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacadeImpl
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.search.SearchHighlighter
import fitness.online.app.util.subscription.SubscriptionHelper
import fitness.online.app.util.subscription.SubscriptionHelperFacade

object UtilsModule {
    /**
     * Dagger supplies the arguments in this order; they are passed to the constructor reordered,
     * with scope and dispatcher first.
     */
    @Provides
    fun provideSubscriptionFacade(
        subscriptionHelper: SubscriptionHelper,
        activeUserRepository: ActiveUserRepository,
        appIoScope: AppIoScope,
        dispatcherProvider: DispatcherProvider
    ): SubscriptionHelperFacade =
        SubscriptionHelperFacade(
            appIoScope,
            dispatcherProvider,
            subscriptionHelper,
            activeUserRepository
        )

    @Provides
    fun provideLocalHelper(): LocaleHelper = LocaleHelper

    @Provides
    fun provideCurrencyHelper(): CurrencyHelper = CurrencyHelper.getInstance()

    @Provides
    fun provideSearchHighlighter(collator: Collator): SearchHighlighter = SearchHighlighter(collator)

    @Provides
    fun provideCollator(localeHelper: LocaleHelper): Collator {
        // The locale is read once here, so a collator created before a locale change keeps the old
        // locale.
        val locale = LocaleHelper.getLocale()
        val collator = Collator.getInstance(locale)
        // PRIMARY strength compares base letters only, so case and accent differences, such as "e"
        // against "É", compare as equal.
        collator.strength = Collator.PRIMARY
        return collator
    }

    @Provides
    fun provideAppNumberFormatter(localeHelper: LocaleHelper, resources: Resources): AppNumberFormatter =
        LocaleAwareNumberFormatter({ LocaleHelper.getLocale() }, resources)

    @Provides
    fun provideGlobalTimerFacade(impl: WorkoutSessionTimerFacadeImpl): WorkoutSessionTimerFacade = impl
}
