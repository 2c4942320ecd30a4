/*
 * Creates a MainActivityPresenter bound to the BindSynchronizer the caller passes in.
 */
package fitness.online.app.activity.main

import fitness.online.app.activity.main.sync.base.BindSynchronizer

interface MainActivityPresenterFactory {
    fun create(bindSynchronizer: BindSynchronizer): MainActivityPresenter
}
