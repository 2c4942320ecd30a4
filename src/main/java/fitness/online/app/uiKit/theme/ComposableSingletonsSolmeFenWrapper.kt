/*
 * Holds two internal ComposableLambda values, each made once by composableLambdaInstance from a
 * fixed key, with tracking off and a MultiCaseFunction for case 15 or 16.
 */
package fitness.online.app.uiKit.theme

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.lazy.MultiCaseFunction

// Cached composable lambdas used by the theme wrapper.
internal val themeLambdaFirst: ComposableLambda = composableLambdaInstance(-1717727933, false, MultiCaseFunction(15))

internal val themeLambdaSecond: ComposableLambda = composableLambdaInstance(1814318551, false, MultiCaseFunction(16))
