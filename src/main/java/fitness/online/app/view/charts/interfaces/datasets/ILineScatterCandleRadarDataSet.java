package fitness.online.app.view.charts.interfaces.datasets;

import android.graphics.DashPathEffect;

import fitness.online.app.view.charts.data.Entry;

/**
 * An interface representing all DataSets that deal with Line-, Scatter-, Candle- or RadarData.
 */
public interface ILineScatterCandleRadarDataSet<T extends Entry>
        extends IBarLineScatterCandleBubbleDataSet<T> {

    /**
     * Vertical and horizontal highlight lines are toggled separately. Both share one width and
     * dash effect.
     */
    boolean isVerticalHighlightEnabled();

    float getHighlightLineWidth();

    DashPathEffect getHighlightDashPathEffect();

    boolean isHorizontalHighlightEnabled();
}
