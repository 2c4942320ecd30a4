/*
 * Marker type that button ids implement so delegates can carry them typed.
 */
package fitness.online.app.common.delegates

interface UiKitButtonId
