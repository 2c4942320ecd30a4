/*
 * Concrete presenter that adds no behavior beyond its contract base class.
 */
package fitness.online.app.activity.measure

class NewMeasuresActivityPresenter : NewMeasuresActivityContract.Presenter()
