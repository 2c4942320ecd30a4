/*
 * Forwards clicks on a training row to the listener held by its row data, passing the row item so
 * the listener gets the clicked training.
 */
package app.click;

import android.view.View;

import fitness.online.app.recycler.data.trainings.MyTrainingData;
import fitness.online.app.recycler.item.trainings.MyTrainingItem;

public final class MyTrainingClickListener implements View.OnClickListener {

    public final int kind;
    public final MyTrainingData data;
    public final MyTrainingItem item;

    public MyTrainingClickListener(MyTrainingData data, MyTrainingItem item, int kind) {
        this.kind = kind;
        this.data = data;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // kind 0 reports a plain click, any other kind asks for the order info
        if (kind == 0) {
            // The listener field is read from data on each click rather than captured at
            // construction.
            data.listener.click(item);
        } else {
            data.listener.orderInfo(item);
        }
    }

}
