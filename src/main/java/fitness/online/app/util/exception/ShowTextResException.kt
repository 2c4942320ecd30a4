/*
 * Wraps a cause with a string resource to show the user.
 */
package fitness.online.app.util.exception

class ShowTextResException(
  val textRes: Int,
  cause: Throwable
) : Exception("Android string text exception wrapper", cause)
