/*
 * Wraps a coroutine Job as a no-argument callback that cancels it with no cause and returns Unit.
 * All three kind branches do the same thing, so kind has no effect on the result.
 */
package calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public final class CalendarJobCanceller implements Function0 {

  public final int kind;
  public final Job job;

  public CalendarJobCanceller(Job job, int kind) {
    this.kind = kind;
    this.job = job;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        {
          this.job.cancel(null);
          return Unit.INSTANCE;
        }
      case 1:
        {
          this.job.cancel(null);
          return Unit.INSTANCE;
        }
      default:
        {
          this.job.cancel(null);
          return Unit.INSTANCE;
        }
    }
  }
}
