/*
 * Stores TrainingFitPoint samples in fit.realm and aggregates them into FitResult values. Each
 * operation opens its own Realm through RealmFit.openRealm and closes it with try-with-resources,
 * so no instance outlives a call. Writes go through executeTransaction, which logs and swallows
 * failures. Reads copy the matching rows out of Realm and sum or average them, returning null when
 * no row matches or when an error occurs. Callers share one instance through getInstance.
 */
package fitness.online.app.fit.data.training;

import android.annotation.SuppressLint;

import fitness.online.app.fit.FitResult;
import fitness.online.app.fit.data.realm.RealmFit;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

public final class RealmTrainingFitDataSource implements TrainingFitDataSource {
    /**
     * Created per instance; with the holder singleton, every getInstance caller shares this
     * storage.
     */
    public final TrainingFitSessionStorage sessionStorage;

    public RealmTrainingFitDataSource() {
        sessionStorage = new TrainingFitSessionStorageImpl();
    }

    public static RealmTrainingFitDataSource getInstance() {
        return RealmTrainingFitDataSource.InstanceHolder.instance;
    }

    /**
     * Runs the transaction on a freshly opened Realm, which is closed even on failure; exceptions
     * are logged, not rethrown, so callers receive no signal that a write failed.
     */
    public static void executeTransaction(Realm.Transaction transaction) {
        try (Realm realm = RealmFit.openRealm()){
            realm.executeTransaction(transaction);
        } catch (Exception error) {
            Timber.e(error);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void clearPoints() {
        // Deletes every stored point on the io scheduler, so this returns before the delete has
        // run.
        new CompletableFromAction(() -> executeTransaction(realm -> realm.delete(TrainingFitPoint.class)))
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, Functions.ERROR_CONSUMER);
    }

    @Override
    public void insertPoint(TrainingFitPoint point) {
        // Runs synchronously on the calling thread, unlike clearPoints.
        executeTransaction(realm -> realm.insert(point));
    }

    @Override
    public FitResult getRealTimeFitResult(long timeFrom) {
        try(Realm realm = RealmFit.openRealm()) {
            // Copies the rows out of Realm before it closes; they are sorted by time so that the
            // last non-zero pulse seen is the most recent one.
            List<TrainingFitPoint> points = realm.copyFromRealm(realm.where(TrainingFitPoint.class)
                    .greaterThanOrEqualTo("time", timeFrom)
                    .sort("time")
                    .findAll());
            if (!points.isEmpty()) {
                int pulse = 0;
                int steps = 0;
                int calories = 0;
                for (TrainingFitPoint point : points) {
                    // Zero means no reading, so the latest non-zero pulse is kept while steps and
                    // calories are summed; for example, pulses 70, 0, 74 with steps 10, 5, 8 give
                    // pulse 74 and 23 steps.
                    if (point.getPulse() != 0) {
                        pulse = point.getPulse();
                    }
                    steps+=point.getSteps();
                    calories+=point.getCalories();
                }
                return new FitResult(pulse, steps, calories);
            } else {
                // Null rather than a zero result signals that no point exists at or after
                // timeFrom.
                return null;
            }
        } catch (Exception error) {
            Timber.e(error);
            return null;
        }
    }

    @Override
    public FitResult getAverageFitResult(long timeFrom, long timeTo) {
        try (Realm realm = RealmFit.openRealm()) {
            // Uses a half-open range that includes timeFrom and excludes timeTo, so adjacent
            // windows never count a point twice; no sort is needed because only sums are taken.
            List<TrainingFitPoint> points = realm.copyFromRealm(realm.where(TrainingFitPoint.class)
                    .greaterThanOrEqualTo("time", timeFrom).and()
                    .lessThan("time", timeTo)
                    .findAll());
            if (!points.isEmpty()) {
                int pulseSum = 0;
                int steps = 0;
                int calories = 0;
                int pulseCount = 0;
                for (TrainingFitPoint point : points) {
                    if (point.getPulse() != 0) {
                        pulseCount++;
                        pulseSum += point.getPulse();
                    }
                    steps+=point.getSteps();
                    calories+=point.getCalories();
                }
                // Takes the mean of the non-zero pulses, rounded to nearest, so pulses 70, 0, 75
                // give count 2 and sum 145, and 72.5 rounds to 73; with one reading the sum is
                // that reading, and with none it is 0.
                int pulse = pulseCount > 1 ? Math.round(pulseSum / (float) pulseCount) : pulseSum;

                return new FitResult(pulse, steps, calories);
            } else {
                return null;
            }
        } catch (Exception error) {
            Timber.e(error);
            return null;
        }
    }

    @Override
    public TrainingFitSessionStorage getSessionStorage() {
        return sessionStorage;
    }

    /**
     * The JVM initializes this holder on first access, so the instance is built lazily and only
     * once, with no locking.
     */
    public static final class InstanceHolder {
        public static final RealmTrainingFitDataSource instance = new RealmTrainingFitDataSource();
    }
}
