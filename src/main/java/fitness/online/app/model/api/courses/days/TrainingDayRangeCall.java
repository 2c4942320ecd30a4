/*
 * Turns a TrainingDaysRepository call on two long arguments into a no-argument Kotlin Function0,
 * so the call can be passed around and run later.
 */
package fitness.online.app.model.api.courses.days;

import kotlin.jvm.functions.Function0;

public final class TrainingDayRangeCall implements Function0 {
    public final int mode;
    public final TrainingDaysRepository repository;
    public final long first;
    public final long second;

    public TrainingDayRangeCall(TrainingDaysRepository trainingDaysRepository, long j, long j2, int i) {
        this.mode = i;
        this.repository = trainingDaysRepository;
        this.first = j;
        this.second = j2;
    }

    @Override
    public final Object invoke() {
        // Mode 0 runs loadDaysForIds and every other mode runs refreshDaysForIds. Both receive
        // first and second in that order.
        switch (this.mode) {
            case 0:
                return TrainingDaysRepository.loadDaysForIds(this.repository, this.first, this.second);
            default:
                return TrainingDaysRepository.refreshDaysForIds(this.repository, this.first, this.second);
        }
    }
}
