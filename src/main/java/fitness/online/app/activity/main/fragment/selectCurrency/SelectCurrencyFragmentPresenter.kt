/*
 * Builds one row for each currency that Currency.getAvailableCurrencies returns, sorted by code,
 * and marks the row whose code equals the stored current code. One shared listener stores the
 * tapped code and closes the screen. The list is built once, on first attach.
 */
package fitness.online.app.activity.main.fragment.selectCurrency

import com.trimf.recycler.item.BaseItem
import fitness.online.app.App
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.recycler.data.CurrencyData
import fitness.online.app.recycler.item.CurrencyItem
import fitness.online.app.util.currency.CurrenciesRepository
import java.util.Currency

/**
 * Lists every currency the platform knows, by code, with the current one marked; choosing one
 * stores it and closes the screen.
 */
class SelectCurrencyFragmentPresenter(
    private val currenciesRepository: CurrenciesRepository = App.singletonEntryPoint.currenciesRepository()
) : BaseFragmentPresenter<SelectCurrencyFragmentContract.View>() {

    /**
     * The code is stored before the close is sent, so anything that reads the repository after the
     * screen closes sees the new code.
     */
    private val listener = object : CurrencyItem.Listener {
        override fun click(item: CurrencyItem) {
            currenciesRepository.setCurrentCurrencyCodeAlpha3(item.data.currency.currencyCode)
            sendViewAction { it.close() }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // If the stored code matches no currency, no row is marked and the view does not scroll.
        val current = currenciesRepository.getCurrentCurrencyCodeAlpha3()
        // Sorting by code gives a fixed order, for example AUD before EUR before USD.
        val items: MutableList<BaseItem<*>> = Currency.getAvailableCurrencies()
            .sortedBy { it.currencyCode }
            .mapTo(ArrayList()) { CurrencyItem(CurrencyData(it, it.currencyCode == current), listener) }
        sendViewAction { it.setItems(items) }
    }
}
