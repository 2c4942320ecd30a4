/*
 * Answers back requests by asking the attached view to close through `sendViewAction`.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.mvp.contract.activity.MyTrainingsActivityContract

class MyTrainingCoursesActivityPresenter : MyTrainingsActivityContract.Presenter() {
	override fun onBackRequested() {
		sendViewAction { it.close() }
	}
}
