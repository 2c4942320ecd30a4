package fitness.online.app.util.performance

/**
 * How capable the device is; LOW devices get lighter media and fewer animations.
 */
enum class DevicePerformanceTier {
    LOW,
    MEDIUM,
    HIGH,
}
