/*
 * Pairs each of three sync states with a fixed integer value.
 */
package fitness.online.app.database.data.common.sync

enum class SyncStatus(val value: Int) {
    SYNCED(0),
    PENDING_ADD(1),
    PENDING_DELETE(2);
}
