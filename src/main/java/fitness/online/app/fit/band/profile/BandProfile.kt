package fitness.online.app.fit.band.profile

import java.util.UUID

/**
 * The GATT services and characteristics of a Mi Band / Huami band that the app uses.
 */
object BandProfile {

    private fun bluetoothBase(shortUuid: Int): UUID =
        UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUuid))

    private fun huamiBase(shortUuid: Int): UUID =
        UUID.fromString(String.format("%08x-0000-3512-2118-0009af100700", shortUuid))

    object Service {
        /** The band's own service, which holds its activity data (steps). */
        val UUID_DATA: UUID = bluetoothBase(0xFEE0)

        val UUID_HEART_RATE: UUID = bluetoothBase(0x180D)
    }

    object Characteristic {
        /** The band's current step count (in [Service.UUID_DATA]). */
        val UUID_REALTIME_STEPS: UUID = huamiBase(0x0007)

        val UUID_NOTIFICATION_HEART_RATE: UUID = bluetoothBase(0x2A37)

        object Huami {
            val UUID_CHUNKED_TRANSFER_WRITE: UUID = huamiBase(0x0016)
        }
    }
}
