/*
 * Holds the presenter base for the new-measures screen, with its view type fixed to Any.
 */
package fitness.online.app.activity.measure

import fitness.online.app.mvp.BasePresenter

class NewMeasuresActivityContract {
    abstract class Presenter : BasePresenter<Any>()
}
