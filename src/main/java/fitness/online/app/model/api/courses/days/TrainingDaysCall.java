/*
 * Wraps a TrainingDaysRepository call on one id as a no-argument Kotlin Function0, with the stored
 * mode choosing which call runs.
 */
package fitness.online.app.model.api.courses.days;

import kotlin.jvm.functions.Function0;

public final class TrainingDaysCall implements Function0 {
    public final int mode;
    public final TrainingDaysRepository repository;
    public final long id;

    public TrainingDaysCall(TrainingDaysRepository trainingDaysRepository, long j, int i) {
        this.mode = i;
        this.repository = trainingDaysRepository;
        this.id = j;
    }

    @Override
    public final Object invoke() {
        // Mode 0 loads days through loadDaysForId. Every other value refreshes them through
        // refreshDaysForId.
        switch (this.mode) {
            case 0:
                return TrainingDaysRepository.loadDaysForId(this.repository, this.id);
            default:
                return TrainingDaysRepository.refreshDaysForId(this.repository, this.id);
        }
    }
}
