/*
 * Persists timer state in a private SharedPreferences file as serialized strings: the current
 * TrainingTimerData record under one key, and a map from position to seconds under another. Each
 * read opens the file and deserializes afresh. Each write uses apply, which updates memory at once
 * and writes to disk in the background.
 */
package fitness.online.app.util.trainingTimer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import fitness.online.app.util.SerializeHelper;

import java.util.HashMap;

public class TrainingTimerPrefsHelper {

    public static TrainingTimerData getLastRecord(Context context) {

        SharedPreferences sharedPrefs = context.getSharedPreferences("training_timer_training_timer_prefs.xml", Context.MODE_PRIVATE);
        if (sharedPrefs != null) {

            final String savedRecord = sharedPrefs.getString("training_timer_.last_record", "");

            // An empty string, the default when the key is absent, means no record.
            if (TextUtils.isEmpty(savedRecord)) {
                return null;
            } else {
                TrainingTimerData result = (TrainingTimerData) SerializeHelper.deserialize(savedRecord);
                if (result != null) {
                    return result;
                } else {
                    // A stored value that deserializes to null is cleared, so later reads return
                    // null straight away.
                    saveLastRecord(context, null);
                }
            }
        }
        return null;
    }

    public static int getSecondsForPosition(Context context, Integer position) {

        SharedPreferences sharedPrefs = context.getSharedPreferences("training_timer_training_timer_prefs.xml", Context.MODE_PRIVATE);
        // Any position without a saved value yields 1 second.
        int result = 1;
        if (sharedPrefs != null) {
            HashMap<Integer, Integer> map;
            String savedPositions = sharedPrefs.getString("training_timer_.f_seconds_position", "");
            if (TextUtils.isEmpty(savedPositions)) {
                map = new HashMap<>();
            } else {
                map = (HashMap<Integer, Integer>) SerializeHelper.deserialize(savedPositions);
            }
            Integer seconds = map.get(position);
            result = seconds == null ? 1 : seconds;
        }
        return result;
    }


    public static void saveLastRecord(Context context, TrainingTimerData record) {

        SharedPreferences sharedPrefs = context.getSharedPreferences("training_timer_training_timer_prefs.xml", Context.MODE_PRIVATE);
        if (null != sharedPrefs) {

            SharedPreferences.Editor editor = sharedPrefs.edit();
            // Putting null removes the key, so the next getString returns the default empty
            // string.
            editor.putString("training_timer_.last_record", record == null ? null : SerializeHelper.serialize(record));
            editor.apply();
        }
    }

    public static void saveSecondsForPosition(Context context, Integer position, Integer seconds) {

        SharedPreferences sharedPrefs = context.getSharedPreferences("training_timer_training_timer_prefs.xml", Context.MODE_PRIVATE);
        if (sharedPrefs != null) {
            HashMap<Integer, Integer> map;
            String savedPositions = sharedPrefs.getString("training_timer_.f_seconds_position", "");
            if (TextUtils.isEmpty(savedPositions)) {
                map = new HashMap<>();
            } else {
                // The whole map is read, changed and written back on each call, so a position
                // saved twice keeps only the last value.
                map = (HashMap<Integer, Integer>) SerializeHelper.deserialize(savedPositions);
            }
            map.put(position, seconds);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("training_timer_.f_seconds_position", SerializeHelper.serialize(map));
            editor.apply();
        }
    }
}
