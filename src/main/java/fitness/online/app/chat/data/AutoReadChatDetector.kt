package fitness.online.app.chat.data

import fitness.online.app.data.repository.users.SystemUsersRegistry

/**
 * Определяет, можно ли в данном чате автоматически отправлять собеседнику
 * исходящий DISPLAYED маркер.
 *
 * Чат "авто-читаемый", если собеседник из [SystemUsersRegistry].
 */
class AutoReadChatDetector(
    val systemUsersRegistry: SystemUsersRegistry,
) {
}
