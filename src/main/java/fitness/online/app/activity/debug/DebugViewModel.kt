/*
 * Declares a ViewModel subclass with no state or members of its own.
 */
package fitness.online.app.activity.debug

import androidx.lifecycle.ViewModel

class DebugViewModel : ViewModel()
