/*
 * Dagger module whose unscoped provider builds a fresh AddInvoiceSharedParentMenuItemState each
 * time it is called.
 */
package fitness.online.app.activity.main.fragment.addInvoice.di

import dagger.Module
import dagger.Provides
import fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceSharedParentMenuItemState

@Module
class AddInvoiceModule {

    @Provides
    fun provideAddInvoiceSharedParentMenuItemState() =
        AddInvoiceSharedParentMenuItemState()
}
