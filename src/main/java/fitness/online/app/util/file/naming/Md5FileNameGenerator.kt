package fitness.online.app.util.file.naming

import java.math.BigInteger
import java.security.MessageDigest

/**
 * Names a file after the MD5 of its source (a path or a URL), so one source always gets the same
 * name: 32 lowercase hex digits.
 */
object Md5FileNameGenerator {

    @JvmStatic
    fun generate(source: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(source.toByteArray(Charsets.UTF_8))
        return String.format("%032x", BigInteger(1, digest))
    }
}
