/*
 * Bridges SharedPreferences change callbacks into an RxJava stream by pushing each changed key to
 * the held emitter as an onNext item.
 */
package app.callbacks5;

import android.content.SharedPreferences;

import io.reactivex.ObservableEmitter;

public final class PreferenceChangeEmitter implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ObservableEmitter emitter;

    public PreferenceChangeEmitter(ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Null keys are skipped, so subscribers only ever receive actual key strings.
        if (key != null) {
            this.emitter.onNext(key);
        }
    }
}
