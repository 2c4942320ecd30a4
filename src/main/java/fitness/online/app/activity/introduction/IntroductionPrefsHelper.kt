/*
 * Keeps two flags telling whether the workout list and training diary introductions still need
 * showing, in storage "INTRODUCTION_PREFS" unless another is passed. Each observe method maps
 * changes of the stored key to Booleans and falls back to the property getter when no value is
 * stored.
 */
package fitness.online.app.activity.introduction

import android.content.Context

import fitness.online.app.util.storage.SharedPreferencesStorage
import fitness.online.app.util.storage.Storage
import fitness.online.app.util.storage.StoragePropertyDelegate

import io.reactivex.Observable

class IntroductionPrefsHelper(
    context: Context,
    storage: Storage = SharedPreferencesStorage.createStorage(
        context,
        "INTRODUCTION_PREFS"
    )
) : StoragePropertyDelegate(storage) {
    companion object {
        /**
         * Builds a helper on the default storage for the context and clears it, so Java callers
         * need no instance.
         */
        @JvmStatic
        fun clear(context: Context) {
            IntroductionPrefsHelper(context).clear()
        }
    }

    var needShowWorkoutListIntroduction: Boolean by default(true)

    var needShowTrainingDiaryIntroduction: Boolean by default(true)

    /**
     * The property reference supplies both the storage key and the fallback value, keeping them in
     * step with the delegate.
     */
    fun observeTrainingDiaryIntroduction(): Observable<Boolean> =
        ::needShowTrainingDiaryIntroduction.let { property ->
            storage.observe(key(property), Boolean::class.java).map { optional ->
                optional.orNull() ?: property.get()
            }
        }

    fun observeWorkoutListIntroduction(): Observable<Boolean> =
        ::needShowWorkoutListIntroduction.let { property ->
            storage.observe(key(property), Boolean::class.java).map { optional ->
                optional.orNull() ?: property.get()
            }
        }

    fun clear() {
        storage.clear()
    }
}
