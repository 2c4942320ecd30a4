package fitness.online.app.util.extensions

import android.content.ComponentName
import android.content.Intent

/**
 * The package of the app picked in a share chooser, read from the intent the chooser sends back
 * (Intent.EXTRA_CHOSEN_COMPONENT); null when it names none.
 */
@Suppress("DEPRECATION")
fun Intent.getChosenComponentPackageNameOrNull(): String? =
    getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.packageName
