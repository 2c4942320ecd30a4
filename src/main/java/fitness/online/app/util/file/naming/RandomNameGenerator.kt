package fitness.online.app.util.file.naming

import java.util.UUID

/**
 * A new file name on each call (a random UUID without dashes).
 */
object RandomNameGenerator {

    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString().replace("-", "")
}
