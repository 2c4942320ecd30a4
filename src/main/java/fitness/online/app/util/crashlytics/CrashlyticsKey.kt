/*
 * Names the custom values attached to crash reports. Each data object is one fixed name, and
 * CustomKey wraps any other name, as WeakDeviceHelper does with "device_tier".
 */
package fitness.online.app.util.crashlytics

/**
 * Custom keys attached to crash reports; [key] is the name Crashlytics shows.
 */
sealed class CrashlyticsKey(val key: String) {
    data object FirebaseUserId : CrashlyticsKey("firebase_user_id")
    data object UserType : CrashlyticsKey("user_type")
    data object BuildType : CrashlyticsKey("build_type")
    data object BuildHash : CrashlyticsKey("build_hash")
    data object IsFromCi : CrashlyticsKey("is_from_ci")
    data object Language : CrashlyticsKey("language")
    data object NetworkConnection : CrashlyticsKey("network_connection")
    data object CurrentActivity : CrashlyticsKey("current_activity")
    /**
     * A plain class, so two CustomKey instances with the same name are not equal.
     */
    class CustomKey(key: String) : CrashlyticsKey(key)
}
