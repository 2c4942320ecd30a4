/*
 * Toolbar action identifier type with one singleton value, STUB.
 */
package fitness.online.app.uiKit.components.common

/**
 * Идентификатор действия toolbar.
 */
interface UiKitToolbarActionId {
    object STUB : UiKitToolbarActionId

    companion object {
        /**
         * Exposes STUB as a static field for Java callers.
         */
        @JvmField
        val STUB_2: STUB = STUB
    }
}
