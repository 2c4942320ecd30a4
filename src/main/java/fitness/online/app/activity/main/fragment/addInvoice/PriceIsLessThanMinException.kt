/*
 * Exception with no message, cause or fields, visible only within its module.
 */
package fitness.online.app.activity.main.fragment.addInvoice

internal class PriceIsLessThanMinException : Exception()
