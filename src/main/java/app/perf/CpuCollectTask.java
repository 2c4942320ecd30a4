/*
 * Runnable that asks the CPU gauge collector for a reading with the stored timer and appends that
 * reading to the collector's a collection. A null reading is dropped. Both modes run the same
 * steps.
 */
package app.perf;

import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.CpuMetricReading;

public final class CpuCollectTask implements Runnable {
    public final int mode;
    public final CpuGaugeCollector performanceMonitor;
    public final Timer timer;

    public CpuCollectTask(CpuGaugeCollector cpuGaugeCollector, Timer timer, int mode) {
        this.mode = mode;
        this.performanceMonitor = cpuGaugeCollector;
        this.timer = timer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // b is called with the same timer on every run, and when it returns null nothing
                // is added, so a run can leave a unchanged.
                CpuMetricReading reading = this.performanceMonitor.b(this.timer);
                if (reading != null) {
                    this.performanceMonitor.a.add(reading);
                    return;
                }
                return;
            default:
                CpuMetricReading reading2 = this.performanceMonitor.b(this.timer);
                if (reading2 != null) {
                    this.performanceMonitor.a.add(reading2);
                    return;
                }
                return;
        }
    }
}
