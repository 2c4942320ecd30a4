// Stand-in for Filament utils (com.google.android.filament.utils, not served on Maven Central): only what the app calls.
package com.google.android.filament.utils

/** What a texture's pixels hold: colours, or raw data (masks, roughness, metalness). */
enum class TextureType {
    COLOR,
    DATA,
}
