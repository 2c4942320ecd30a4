/*
 * Installs, once per JVM, a handler for https URLs that wraps each JVM https connection in a
 * delegating HttpsURLConnection. The wrapper forwards each overridden call to the JVM connection,
 * with one exception: a chunked streaming mode is passed on only while output is enabled.
 * Otherwise the mode is remembered and passed on once output is switched on. Requests without a
 * body therefore reach the JVM connection with no streaming mode at all. install() has to run
 * before the connections it should affect are opened.
 */
package fitness.online.app.auth

import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLStreamHandler
import java.security.cert.Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * Android's HttpURLConnection sends a request without a body as it is, whatever streaming mode it
 * was given. The JVM's, which stands in for it under Robolectric, turns any streamed request into
 * an upload and refuses it when output isn't enabled. The Facebook SDK streams each Graph request,
 * GETs included, so https connections here take the streaming mode only once output is enabled.
 */
object AndroidHttps {
    fun install() {
        // Made before the factory exists, so this URL holds the JVM's own https handler.
        // openConnection uses it as the context URL, so each copied URL reuses that handler
        // instead of calling back into this factory.
        val jvmHttps = URL("https://localhost/")
        try {
            // Returning null for every other protocol leaves those protocols to the JVM's built-in
            // handlers.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(url: URL) =
                        StreamingOnlyWithBody(URL(jvmHttps, url.toExternalForm()).openConnection() as HttpsURLConnection)
                }
            }
        } catch (alreadyInstalled: Error) {
            // One factory per JVM: an earlier test (another Robolectric sandbox) installed it.
        }
    }

    private class StreamingOnlyWithBody(private val jvm: HttpsURLConnection) : HttpsURLConnection(jvm.url) {
        /**
         * Null until the caller asks for streaming; kept so that a later setDoOutput(true) can
         * still apply it.
         */
        private var chunkLength: Int? = null

        /**
         * Example: setChunkedStreamingMode(0) on a GET whose doOutput stays false stores 0 and
         * never passes it on, so the JVM connection sends a plain GET.
         */
        override fun setChunkedStreamingMode(chunkLength: Int) {
            this.chunkLength = chunkLength
            if (jvm.doOutput) jvm.setChunkedStreamingMode(chunkLength)
        }

        /**
         * Turning output on applies a remembered mode; turning it off removes nothing already
         * passed to the JVM connection.
         */
        override fun setDoOutput(doOutput: Boolean) {
            jvm.doOutput = doOutput
            chunkLength?.takeIf { doOutput }?.let(jvm::setChunkedStreamingMode)
        }

        override fun getDoOutput() = jvm.doOutput
        override fun setRequestMethod(method: String) { jvm.requestMethod = method }
        override fun getRequestMethod(): String = jvm.requestMethod
        override fun setRequestProperty(key: String, value: String?) = jvm.setRequestProperty(key, value)
        override fun addRequestProperty(key: String, value: String?) = jvm.addRequestProperty(key, value)
        override fun getRequestProperty(key: String): String? = jvm.getRequestProperty(key)
        override fun setConnectTimeout(timeout: Int) { jvm.connectTimeout = timeout }
        override fun setReadTimeout(timeout: Int) { jvm.readTimeout = timeout }
        override fun setUseCaches(useCaches: Boolean) { jvm.useCaches = useCaches }
        override fun setInstanceFollowRedirects(followRedirects: Boolean) { jvm.instanceFollowRedirects = followRedirects }
        override fun setSSLSocketFactory(factory: SSLSocketFactory) { jvm.sslSocketFactory = factory }
        override fun setHostnameVerifier(verifier: HostnameVerifier) { jvm.hostnameVerifier = verifier }
        override fun connect() = jvm.connect()
        override fun disconnect() = jvm.disconnect()
        override fun usingProxy() = jvm.usingProxy()
        override fun getOutputStream(): OutputStream = jvm.outputStream
        override fun getInputStream(): InputStream = jvm.inputStream
        override fun getErrorStream(): InputStream? = jvm.errorStream
        override fun getResponseCode() = jvm.responseCode
        override fun getResponseMessage(): String? = jvm.responseMessage
        override fun getHeaderField(name: String?): String? = jvm.getHeaderField(name)
        override fun getHeaderField(n: Int): String? = jvm.getHeaderField(n)
        override fun getHeaderFieldKey(n: Int): String? = jvm.getHeaderFieldKey(n)
        override fun getHeaderFields(): Map<String?, List<String>> = jvm.headerFields
        override fun getContentType(): String? = jvm.contentType
        override fun getContentLength() = jvm.contentLength
        override fun getCipherSuite(): String = jvm.cipherSuite
        override fun getLocalCertificates(): Array<Certificate>? = jvm.localCertificates
        override fun getServerCertificates(): Array<Certificate> = jvm.serverCertificates
    }
}
