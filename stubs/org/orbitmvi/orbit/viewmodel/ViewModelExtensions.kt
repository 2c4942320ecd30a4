// Stand-in for orbit-viewmodel 11.0.0 (org.orbit-mvi:orbit-viewmodel, not served on Maven Central): only what the app calls; delegates to orbit-core.
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.SettingsBuilder
import org.orbitmvi.orbit.container as scopeContainer
import org.orbitmvi.orbit.syntax.Syntax

/**
 * A container that lives as long as the view model: it runs in viewModelScope, so its intents are
 * cancelled when the view model is cleared. onCreate runs once, when the container is first used.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE,
    buildSettings: SettingsBuilder.() -> Unit = {},
    onCreate: (suspend Syntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
): Container<STATE, SIDE_EFFECT> = viewModelScope.scopeContainer(initialState, buildSettings, onCreate)
