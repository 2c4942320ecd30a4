package fitness.online.app.view.charts.interfaces.datasets;

import fitness.online.app.view.charts.data.Entry;

/**
 * An interface representing all DataSets that deal with Bar-, Line-, Scatter-, Candle- or BubbleData.
 */
public interface IBarLineScatterCandleBubbleDataSet<T extends Entry>
        extends IDataSet<T> {

    /**
     * Alpha used when drawing highlights for entries of this data set.
     */
    int getHighLightAlpha();
}
