/*
 * Decides which app-level locale override to apply, applies it through AppCompatDelegate, and when
 * the effective language differs from the last persisted one, resets locale-dependent formatters
 * and runs a background job that wipes language-specific cached data and switches the handbook
 * content locale. applyLocaleUpdate is the main entry point: it gathers the system, stored and
 * current override tags plus the boot count, lets LocalePolicy choose, persists the resulting
 * control state, then dispatches a LocaleChanged event or returns early. The nested lifecycle
 * observer calls it with STARTUP whenever the created-activity count rises to one. A lock shared
 * with the background loop keeps at most one cleanup loop running and folds later requests into
 * it.
 */
package fitness.online.app.util.locale

import android.app.Activity
import android.app.Application
import android.app.LocaleManager
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import dagger.Lazy

import fitness.online.app.App
import fitness.online.app.DefaultActivityLifecycleObserver
import fitness.online.app.chat.data.supportbot.ChatSupportQuickPromptsRepository
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.local.CourseSyncStorage
import fitness.online.app.data.local.TrainingDaysSyncStorage
import fitness.online.app.data.repository.MuscleRepository
import fitness.online.app.data.repository.userstats.UserWorkoutStatisticsRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.advice.TrainingAdviceRepository
import fitness.online.app.util.DateUtils
import fitness.online.app.util.PhoneAppContextHolder
import fitness.online.app.util.emptyString
import fitness.online.app.util.appcontext.ContextChangedReason
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.crashlytics.CrashlyticsKey
import fitness.online.app.util.formatter.InstantFormatterFactory
import fitness.online.app.util.storage.PersistentBetweenSessionsStorage
import fitness.online.app.util.storage.stringPref
import fitness.online.app.util.trainings.sync.ExerciseHistorySyncManager
import fitness.online.app.view.calendar.CalendarUtil

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.Job

import timber.log.Timber

/**
 * Coordinates locale resolution, locale persistence, and application of the "session" locale.
 *
 * The locale choice is first applied when the first activity is created.
 */
class SessionLocaleManager(
    private val appContextHolder: PhoneAppContextHolder,
    private val ioScope: AppIoScope,
    localeHelper: LocaleHelper,
    private val handbookRepository: Lazy<HandbookRepository>,
    private val storage: PersistentBetweenSessionsStorage,
    private val crashlyticsFacade: CrashlyticsFacade,
    private val instantFormatterFactory: InstantFormatterFactory,
    private val chatSupportQuickPromptsRepository: ChatSupportQuickPromptsRepository,
    private val muscleRepository: MuscleRepository,
    private val trainingDaysSyncStorage: TrainingDaysSyncStorage,
    private val courseSyncStorage: CourseSyncStorage,
    private val userWorkoutStatisticsRepository: UserWorkoutStatisticsRepository,
    private val trainingAdviceRepository: TrainingAdviceRepository,
    private val localeControlStateStorage: LocaleControlStateStorage,
) {

    /**
     * Holds the effective locale tag whose cleanup and handbook switch both finished; it stays at
     * the old value after a failed pass, so the next applyLocaleUpdate sees a difference and
     * schedules the work again.
     */
    private val lastLocaleKey = stringPref("last_app_locale")
    /**
     * Guards pendingLocaleTag, localeUpdateScheduled and localeUpdateJob, which are touched both
     * by applyLocaleUpdate callers and by the IO coroutine.
     */
    private val lock = Any()
    /**
     * The newest effective tag still waiting for cleanup; it is null when nothing is queued.
     */
    private var pendingLocaleTag: String? = null
    /**
     * True while a processPendingLocaleUpdates loop is running or about to run, so
     * applyLocaleUpdate only replaces pendingLocaleTag instead of launching a second job.
     */
    private var localeUpdateScheduled = false
    private var localeUpdateJob: Job? = null
    private val lifecycleObserver = SessionLocaleLifecycleObserver {
        applyLocaleUpdate(LocaleUpdateReason.STARTUP)
    }

    /**
     * Runs passes until no new tag arrives. Example: a pass for "de" is running and the user
     * switches to "fr", so pendingLocaleTag becomes "fr"; when the "de" pass ends, the tag no
     * longer matches and is not cleared, hasPending is true, and the loop runs again for "fr".
     */
    private suspend fun processPendingLocaleUpdates() {
        while (true) {
            // The tag is read under the lock but the pass itself runs outside it, so
            // applyLocaleUpdate is never blocked by the slow cleanup.
            val localeTag = synchronized(lock) { pendingLocaleTag } ?: return

            Timber.i("updateDataRelatedToLocale: localeTag=$localeTag, starting cleanup")
            val cleanSucceeded = cleanLanguageData()
            val handbookUpdateSucceeded = updateHandbookLocale(localeTag)
            if (cleanSucceeded && handbookUpdateSucceeded) {
                storage.setValue(lastLocaleKey, localeTag)
            }
            // The handbook sync runs whenever its locale switch succeeded, even if some wipe step
            // failed; a sync failure is only logged and does not affect the stored key.
            if (handbookUpdateSucceeded) {
                syncHandbookLocale()
            }

            // The scheduled flag is cleared in the same critical section that decides the loop
            // ends, so a request arriving afterwards sees the flag false and launches a fresh job.
            val hasPending = synchronized(lock) {
                if (pendingLocaleTag == localeTag) pendingLocaleTag = null
                if (pendingLocaleTag == null) localeUpdateScheduled = false
                pendingLocaleTag != null
            }
            if (!hasPending) return
        }
    }


    /**
     * Each step is written as runWipeStep(...) && success, so the step is evaluated first and runs
     * even after an earlier failure; swapping the operands would skip all remaining steps once one
     * failed. The result is true only if every step succeeded.
     */
    private suspend fun cleanLanguageData(): Boolean {
        Timber.i("cleanLanguageData: started")
        var success = true

        success = runWipeStep {
            App.singletonEntryPoint.photoUploadRepository().deleteAll()
        } && success

        success = runWipeStep {
            App.singletonEntryPoint.postsRepository().deleteAllPosts()
        } && success

        success = runWipeStep {
            App.singletonEntryPoint.commentsRepository().deleteAllComments()
        } && success

        success = runWipeStep {
            App.singletonEntryPoint.coursesRepository().deleteAllCourses()
        } && success

        success = runWipeStep {
            userWorkoutStatisticsRepository.clear()
        } && success

        success = runWipeStep {
            chatSupportQuickPromptsRepository.clearPrompts()
        } && success

        success = runWipeStep {
            App.singletonEntryPoint.trainingDayExercisesRepository().deleteAll()
        } && success

        success = runWipeStep {
            trainingAdviceRepository.deleteAll()
        } && success

        success = runWipeStep {
            ExerciseHistorySyncManager.clearAll()
        } && success

        // Cancels every notification this app has posted, since their text was built in the
        // previous language.
        success = runWipeStep {
            (appContextHolder.requireContext().applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
                ?.cancelAll()
        } && success

        success = runWipeStep {
            courseSyncStorage.clearTrainingDaysSyncKeys()
        } && success

        success = runWipeStep {
            trainingDaysSyncStorage.clearDaySyncTimes()
        } && success

        success = runWipeStep {
            muscleRepository.cachedMuscleMap = null
            muscleRepository.cachedMuscleHierarchy = null
        } && success

        return success
    }

    /**
     * Returns the app override tags when set, otherwise the system locale mapped to a supported
     * one; for example, with no override and a system locale mapped to "en", this yields "en".
     */
    val currentLocaleTag: String get() {
        return getApplicationLocaleTag().ifBlank {
            LocalePolicy.mapSystemLocaleToSupported(getSystemLocale()).toLanguageTag()
        }
    }

    /**
     * Also records the tag as a Crashlytics key as a side effect; returns an empty string when no
     * locale has been processed yet.
     */
    fun getStoredLocaleTag(): String {
        val tag = storage.getValueOrDefault(lastLocaleKey, emptyString())
        crashlyticsFacade.setCustomKey(CrashlyticsKey.Language, tag)
        return tag
    }

    /**
     * Yields an empty string when no per-app override is set, which callers treat as "follow the
     * system".
     */
    fun getApplicationLocaleTag(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33+ reads the app locales from the platform LocaleManager.
            appContextHolder.requireContext()
                .getSystemService(LocaleManager::class.java)!!
                .applicationLocales
                .toLanguageTags()
        } else {
            // Older platforms read the app locales from AppCompatDelegate.
            AppCompatDelegate.getApplicationLocales().toLanguageTags()
        }
    }

    val sessionLocaleLifecycleObserver: Application.ActivityLifecycleCallbacks
        get() = lifecycleObserver

    /**
     * The early return below happens before the control state is saved, so a change that needs an
     * activity is retried from the lifecycle observer's STARTUP call without any state having been
     * persisted.
     */
    fun applyLocaleUpdate(reason: LocaleUpdateReason) {
        val systemLocale = getSystemLocale()
        val systemLanguage = LocalePolicy.mapSystemLocaleToSupported(systemLocale).toLanguageTag()
        val systemOverrideTag = LocalePolicy.selectSystemLocaleOverrideTag(systemLocale, systemLanguage)
        val storedLanguage = getStoredLocaleTag()
        val currentOverrideTag = getApplicationLocaleTag()
        val canUseSystemOverride = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        val bootVersion = BootCountProvider.current(appContextHolder.requireContext())
        val previousState = localeControlStateStorage.get()
        val decision = LocalePolicy.selectLocaleDecision(
            storedState = previousState,
            storedEffectiveLocaleTag = storedLanguage,
            currentLocaleOverrideTag = currentOverrideTag,
            systemEffectiveLocaleTag = systemLanguage,
            systemLocaleOverrideTag = systemOverrideTag,
            isAppLanguageSelectionAvailable = canUseSystemOverride,
            currentBootCount = bootVersion,
        )
        // A blank override means the app follows the system, so the mapped system language becomes
        // the effective one.
        val effectiveLanguage = decision.localeOverrideTag.ifBlank { systemLanguage }
        // When the current override already equals the target, nothing has to be applied and no
        // live activity is needed.
        val canSkipApplyingLocaleOverride = currentOverrideTag == decision.localeOverrideTag

        if (!canSkipApplyingLocaleOverride && lifecycleObserver.startedActivityCount <= 0) {
            Timber.tag("SessionLocaleManager").w("No active activity; locale update will be retried later")
            return
        }

        // The decided control state is saved even when the update is skipped below.
        localeControlStateStorage.set(decision.controlState)

        val shouldSkipUpdate = LocalePolicy.shouldSkipLocaleUpdate(
            updateReason = reason,
            currentLocaleOverrideTag = currentOverrideTag,
            targetLocaleOverrideTag = decision.localeOverrideTag,
            storedEffectiveLocaleTag = storedLanguage,
            targetEffectiveLocaleTag = effectiveLanguage,
        )
        if (shouldSkipUpdate) {
            return
        }

        Timber.tag("SessionLocaleManager")
            .i(
                "Locale update: reason=$reason, stored=$storedLanguage, system=$systemLanguage, " +
                    "currentOverride=$currentOverrideTag, storedState=$previousState, targetState=${decision.controlState}, targetOverride=${decision.localeOverrideTag}, effective=$effectiveLanguage"
            )

        if (!canSkipApplyingLocaleOverride) {
            val overrideTag = decision.localeOverrideTag
            crashlyticsFacade.setCustomKey(CrashlyticsKey.Language, effectiveLanguage)
            val localeList = if (overrideTag.isBlank()) {
                LocaleListCompat.getEmptyLocaleList()
            } else {
                LocaleListCompat.forLanguageTags(overrideTag)
            }
            AppCompatDelegate.setApplicationLocales(localeList)
        }

        // Reads the override back after setting it, so the confirmation is based on what the
        // platform actually reports; a null result leaves the stored state as decided above.
        val confirmedState = LocalePolicy.confirmRestoredUserLocale(
            decision = decision,
            appliedLocaleTag = getApplicationLocaleTag(),
            bootCount = bootVersion,
        )
        if (confirmedState != null) {
            localeControlStateStorage.set(confirmedState)
        }

        // Returns true only when a new effective tag was queued. If a loop is already running, the
        // tag is replaced only when it differs, so repeating the same request neither dispatches
        // nor restarts work.
        val shouldDispatchLocaleChangedEvent = synchronized(lock) {
            if (localeUpdateScheduled) {
                if (pendingLocaleTag != effectiveLanguage) {
                    pendingLocaleTag = effectiveLanguage
                    // Formatters and calendar caches are rebuilt at once under the lock, before
                    // the background cleanup, so the UI formats dates in the new locale
                    // immediately; Korea uses a year-first pattern, others a standalone month name
                    // followed by the year.
                    DateUtils.defaultFormat = SimpleDateFormat(
                        if (LocaleHelper.getLocaleType() == LocaleHelper.LocalType.Korea)
                            "yyyy년 LLLL" else "LLLL yyyy",
                        LocaleHelper.getLocale()
                    )
                    instantFormatterFactory.dateWithDiffYearFormatter.cache.clear()
                    instantFormatterFactory.onlyMonthFormatter.cache.clear()
                    CalendarUtil.cachedMonthNames = null
                    CalendarUtil.cachedWeekDayNames = null
                    true
                } else false
            } else if (storage.getValueOrDefault(lastLocaleKey, emptyString()) != effectiveLanguage) {
                Timber.tag("SessionLocaleManager")
                    .i("Effective locale changed: ${storage.getValueOrDefault(lastLocaleKey, emptyString())} → $effectiveLanguage")
                pendingLocaleTag = effectiveLanguage
                DateUtils.defaultFormat = SimpleDateFormat(
                    if (LocaleHelper.getLocaleType() == LocaleHelper.LocalType.Korea)
                        "yyyy년 LLLL" else "LLLL yyyy",
                    LocaleHelper.getLocale()
                )
                instantFormatterFactory.dateWithDiffYearFormatter.cache.clear()
                instantFormatterFactory.onlyMonthFormatter.cache.clear()
                CalendarUtil.cachedMonthNames = null
                CalendarUtil.cachedWeekDayNames = null
                localeUpdateScheduled = true
                val job = ioScope.launchTracking(EmptyCoroutineContext) {
                    processPendingLocaleUpdates()
                }
                localeUpdateJob = job
                // Clears the reference only if it still points to this job, so a later job's
                // handle is never wiped by an older one finishing.
                job.invokeOnCompletion {
                    synchronized(lock) { if (localeUpdateJob === job) localeUpdateJob = null }
                }
                true
            } else {
                Timber.i("Locale not changed, skipping update")
                false
            }
        }

        // Dispatch unless the reason allows skipping and the effective locale did not change.
        if (reason.shouldSkipUnchangedLocale && !shouldDispatchLocaleChangedEvent) {
            return
        }
        val locale = Locale.forLanguageTag(effectiveLanguage)
        appContextHolder.dispatchChange(ContextChangedReason.LocaleChanged(locale))

    }

    /**
     * Uses the first entry of the system locale list; on API 33+ it asks LocaleManager, older
     * versions read the system Resources configuration.
     */
    fun getSystemLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return appContextHolder.requireContext()
                .getSystemService(LocaleManager::class.java)!!
                .systemLocales.get(0)
        } else Resources.getSystem().configuration.locales.get(0)
    }

    /**
     * Turns a thrown failure into a logged false, so one failing wipe step does not abort the
     * others.
     */
    private suspend fun runWipeStep(block: suspend () -> Unit): Boolean {
        return coRunCatching { block() }
            .onFailure { Timber.e(it, "Failed to clean language data") }
            .isSuccess
    }

    private suspend fun syncHandbookLocale() {
        handbookRepository.get()
            .syncHandbook()
            .onFailure { Timber.e(it, "Failed to sync handbook locale") }
    }

    /**
     * Converts the tag to the handbook's content locale through LocaleHelper before switching;
     * returns false and logs when the switch throws.
     */
    private suspend fun updateHandbookLocale(localeTag: String): Boolean {
        val contentLocale = LocaleHelper.getContentLocale(Locale.forLanguageTag(localeTag))
        return coRunCatching { handbookRepository.get().changeLocale(contentLocale) }
            .onFailure { Timber.e(it, "Failed to update handbook locale") }
            .isSuccess
    }

    /**
     * Uses substring matching on the full tag, so "pt" matches a current tag of "pt-BR".
     */
    fun isLocaleSelected(localeLanguage: String): Boolean {
        return currentLocaleTag.contains(localeLanguage)
    }

    /**
     * A blank languageTag falls back to the system override tag; if that is blank too, an empty
     * locale list is applied so the app follows the system. The raw languageTag, not the resolved
     * one, is passed to the control-state policy. This method does not wipe data or dispatch a
     * change event itself.
     */
    fun setLocaleByTag(languageTag: String) {
        // Resolve the system locale override before storing the explicit user choice.
        val systemLocale = getSystemLocale()
        val mappedSystemLanguage = LocalePolicy.mapSystemLocaleToSupported(systemLocale).toLanguageTag()
        val systemOverrideTag = LocalePolicy.selectSystemLocaleOverrideTag(systemLocale, mappedSystemLanguage)
        val resolvedTag = languageTag.ifBlank { systemOverrideTag }
        val bootVersion = BootCountProvider.current(appContextHolder.requireContext())
        val explicitControlState = LocalePolicy.selectLocaleControlStateOnExplicitSelection(
            selectedLocaleTag = languageTag,
            systemLocaleOverrideTag = systemOverrideTag,
            bootCount = bootVersion,
        )
        localeControlStateStorage.set(explicitControlState)
        // Records the language actually in effect: the resolved tag, or the mapped system language
        // when no override is applied.
        crashlyticsFacade.setCustomKey(CrashlyticsKey.Language, resolvedTag.ifBlank { mappedSystemLanguage })
        AppCompatDelegate.setApplicationLocales(
            if (resolvedTag.isBlank()) {
                LocaleListCompat.getEmptyLocaleList()
            } else {
                LocaleListCompat.forLanguageTags(resolvedTag)
            }
        )
    }

    class SessionLocaleLifecycleObserver(
        private val onFirstActivityAttached: () -> Unit,
    ) : DefaultActivityLifecycleObserver() {
        /**
         * Counts activities that are currently alive.
         *
         * <p>It is incremented in {@link #onActivityCreated} and decremented in
         * {@link #onActivityDestroyed}. A new {@link AppCompatDelegate#setApplicationLocales} call is
         * only made while at least one activity exists.
         */
        var startedActivityCount: Int = 0
            private set

        /**
         * The callback fires each time the count goes from zero to one, so after all activities
         * are destroyed the next created activity triggers another STARTUP update.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            startedActivityCount += 1
            if (startedActivityCount == 1) {
                onFirstActivityAttached()
            }
        }

        /**
         * Decremented on destroy rather than on stop, so the count reflects created activities,
         * not visible ones.
         */
        override fun onActivityDestroyed(activity: Activity) {
            startedActivityCount -= 1
        }

        companion object
    }
}
