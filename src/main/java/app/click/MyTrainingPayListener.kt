/*
 * Handles a click by passing the holder's MyTrainingItem to its data listener's pay method. Every
 * action value runs this same call, and a null holder.item throws NullPointerException.
 */
package app.click

import android.view.View
import fitness.online.app.recycler.holder.MyTrainingHolder
import fitness.online.app.recycler.item.trainings.MyTrainingItem

class MyTrainingPayListener(val holder: MyTrainingHolder, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (holder.item!! as MyTrainingItem).data.listener.pay(holder.item!! as MyTrainingItem)
            1 -> (holder.item!! as MyTrainingItem).data.listener.pay(holder.item!! as MyTrainingItem)
            else -> (holder.item!! as MyTrainingItem).data.listener.pay(holder.item!! as MyTrainingItem)
        }
    }
}
