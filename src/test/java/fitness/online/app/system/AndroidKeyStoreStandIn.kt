/*
 * Keeps an in-memory key store that the platform's crypto lookup finds under the "AndroidKeyStore"
 * type. A Robolectric hook registers the provider as each test's application is set up. Java's
 * crypto lookup then creates a Store from the class name the provider maps. Every Store reads and
 * writes one map in the companion object, so keys outlive a single Store and carry over between
 * tests in the same JVM. Asking for an alias creates its AES key if the alias is absent.
 */
package fitness.online.app.system

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator

/**
 * Stand-in for the test device's Android Keystore, which Robolectric lacks: a provider named
 * "AndroidKeyStore" whose key store keeps, in memory, an AES key under each alias the app asks
 * for, as if the app had generated it there. The app's encrypted preferences encrypt with it.
 * Installed as each test's device starts.
 */
class AndroidKeyStoreStandIn : TestEnvironmentLifecyclePlugin {

    /**
     * Robolectric calls this before each test's application state is set up; Security.addProvider
     * returns -1 and changes nothing if a provider of that name is already installed, so the first
     * one stays.
     */
    override fun onSetupApplicationState() {
        Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "The test device's key store") {
        init {
            // Java's crypto lookup finds the "KeyStore.<type>" entry and instantiates the named
            // class by reflection, so Store needs a public no-argument constructor.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {

        /**
         * getOrPut on a ConcurrentMap stores only the first value put, so two threads asking for
         * one new alias both get the same key.
         */
        private fun key(alias: String): Key = keys.getOrPut(alias) {
            KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        }

        /**
         * Loading and storing do nothing, so a load(null) before use succeeds and nothing is
         * written out.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineGetKey(alias: String, password: CharArray?): Key = key(alias)
        /**
         * key(alias) creates any missing key, so this is true for every alias and leaves that
         * alias stored.
         */
        override fun engineContainsAlias(alias: String): Boolean = key(alias) != null
        override fun engineIsKeyEntry(alias: String): Boolean = engineContainsAlias(alias)
        /**
         * After removal, the next request for the alias generates a fresh, different key.
         */
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineSize(): Int = keys.size
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        /**
         * Stores the key as given, replacing any earlier one, and ignores the password and chain.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    }

    companion object {
        private val keys = ConcurrentHashMap<String, Key>()
    }
}
