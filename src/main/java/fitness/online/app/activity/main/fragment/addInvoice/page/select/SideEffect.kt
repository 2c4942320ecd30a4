/*
 * Common parent of Navigation and ViewEffect, so either can be handled as one SideEffect type.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select

sealed interface SideEffect
