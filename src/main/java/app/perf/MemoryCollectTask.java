/*
 * Runnable that asks the memory gauge collector for a reading with the stored timer and appends
 * that reading to the collector's b collection. A null reading is dropped. Both modes run the same
 * steps.
 */
package app.perf;

import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.AndroidMemoryReading;

public final class MemoryCollectTask implements Runnable {
    public final int mode;
    public final MemoryGaugeCollector performanceMonitor;
    public final Timer timer;

    public MemoryCollectTask(MemoryGaugeCollector memoryGaugeCollector, Timer timer, int mode) {
        this.mode = mode;
        this.performanceMonitor = memoryGaugeCollector;
        this.timer = timer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // The method b and the collection b are separate members of the collector, and the
                // timer is reused on every run, so repeated runs share one time base.
                AndroidMemoryReading reading = this.performanceMonitor.b(this.timer);
                if (reading != null) {
                    this.performanceMonitor.b.add(reading);
                    return;
                }
                return;
            default:
                AndroidMemoryReading reading2 = this.performanceMonitor.b(this.timer);
                if (reading2 != null) {
                    this.performanceMonitor.b.add(reading2);
                    return;
                }
                return;
        }
    }
}
