/*
 * List item that carries a TwoLineData value and adds nothing beyond the base item.
 */
package fitness.online.app.recycler.item;

import com.trimf.recycler.item.BaseItem;

import fitness.online.app.recycler.data.TwoLineData;

public class TwoLineItem extends BaseItem<TwoLineData> {

    public TwoLineItem(TwoLineData data) {
        super(data);
    }

}
