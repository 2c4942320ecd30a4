// Stand-in for FragNav (com.ncapdevi:frag-nav 3.x; not served on Maven Central): only what the app calls; no network.
package com.ncapdevi.fragnav

import androidx.annotation.AnimRes

/** How a fragment transaction is run: its animations and whether it may be reordered. */
class FragNavTransactionOptions private constructor(builder: Builder) {
    @AnimRes val enterAnimation: Int = builder.enterAnimation
    @AnimRes val exitAnimation: Int = builder.exitAnimation
    @AnimRes val popEnterAnimation: Int = builder.popEnterAnimation
    @AnimRes val popExitAnimation: Int = builder.popExitAnimation
    val reordering: Boolean = builder.reordering

    class Builder {
        internal var enterAnimation = 0
        internal var exitAnimation = 0
        internal var popEnterAnimation = 0
        internal var popExitAnimation = 0
        internal var reordering = false

        fun customAnimations(
            @AnimRes enterAnimation: Int,
            @AnimRes exitAnimation: Int,
            @AnimRes popEnterAnimation: Int,
            @AnimRes popExitAnimation: Int,
        ): Builder = apply {
            this.enterAnimation = enterAnimation
            this.exitAnimation = exitAnimation
            this.popEnterAnimation = popEnterAnimation
            this.popExitAnimation = popExitAnimation
        }

        fun allowReordering(reorder: Boolean): Builder = apply { reordering = reorder }

        fun build(): FragNavTransactionOptions = FragNavTransactionOptions(this)
    }
}
