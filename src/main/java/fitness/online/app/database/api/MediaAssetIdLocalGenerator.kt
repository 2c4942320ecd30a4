/*
 * Hands out locally generated Long ids for draft media assets; the call suspends while the id is
 * produced.
 */
package fitness.online.app.database.api

interface MediaAssetIdLocalGenerator {
    suspend fun generateDraftId(): Long
}
