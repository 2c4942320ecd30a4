package fitness.online.app.util.extensions

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Является ли текущая ошибка ошибкой, вызванной отсутствием интернета
 */
fun Throwable.isConnectionError(): Boolean {
    // The IOException check covers all the types above, so any IOException counts as a connection
    // error.
    return this is UnknownHostException ||
            this is SocketTimeoutException ||
            this is ConnectException ||
            this is SSLException ||
            this is IOException
}

/**
 * Если в списке есть ошибка из-за отсутствия интернета - вернуть ее.
 * В ином случае вернуть ошибку со стандартным сообщением.
 */
fun List<Throwable>.toSingleError(message: () -> String): Throwable {
    // The first connection error in list order is returned. An empty list, or one with no such
    // error, yields a new IllegalStateException.
    return find { it.isConnectionError() } ?: IllegalStateException(message())
}
