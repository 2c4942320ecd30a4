/*
 * Bundles sync state: a BehaviorSubject replaying the latest HistorySyncResult, and remote and
 * local SerialDisposables that dispose their previous subscription when reassigned.
 */
package fitness.online.app.util.trainings.sync

import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.BehaviorSubject

private data class SyncWorker(
    val subject: BehaviorSubject<HistorySyncResult> = BehaviorSubject.create(),
    val serialRemoteDisposable: SerialDisposable = SerialDisposable(),
    val serialLocalDisposable: SerialDisposable = SerialDisposable()
)
