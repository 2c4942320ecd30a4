/*
 * Holds a ClearOnLogoutStorage key-value store as its only dependency, beside an empty companion
 * object.
 */
package fitness.online.app.chat.data.storage

import fitness.online.app.util.storage.ClearOnLogoutStorage

/**
 * Хранилище признака подгрузки списка чатов.
 */
class InitialChatListLoadedStorage(
    private val keyValueStorage: ClearOnLogoutStorage
) {

    companion object
}
