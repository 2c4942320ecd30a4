/*
 * Forwards one untyped callback value to the presenter: caseIndex 0 casts it to a list for
 * onDataLoaded, and any other index casts it to a Throwable for onError.
 */
package app.country

import fitness.online.app.activity.main.fragment.select.country.SelectCountryFragmentPresenter

class CountryPresenterCallback(
    private val presenter: SelectCountryFragmentPresenter,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        when(caseIndex){
            0-> {
                // A value of the wrong type fails this cast with ClassCastException, so the
                // presenter is not called.
                item as List<*>
                presenter.onDataLoaded(item)
            }
            else->{
                item as Throwable
                presenter.onError(item)
            }
        }

    }
}
