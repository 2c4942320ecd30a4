/*
 * Declares one empty singleton object that holds no state.
 */
package fitness.online.app.activity.login

object ViewState
