// Device stand-in for the Android Keystore, which Robolectric lacks: there is no "AndroidKeyStore"
// security provider on the JVM. install() - called by the start command and by tests, never by the
// app - registers a provider of that name whose KeyGenerator makes an AES key of the spec's size and
// keeps it under the spec's alias (a new key replaces the old one, as on a device), and whose KeyStore
// finds those keys by alias. Keys live in memory for the life of the process; they are plain JCE keys,
// so the app's AES/GCM ciphers use them as they would hardware-backed ones.
package devicestandin

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object StandInAndroidKeyStore {

    const val PROVIDER_NAME = "AndroidKeyStore"

    internal val keys = ConcurrentHashMap<String, SecretKey>()

    /** Registers the provider once; later calls change nothing. */
    @JvmStatic
    fun install() {
        // One registered from another Robolectric sandbox (another class loader) can't read this one's key specs.
        Security.getProvider(PROVIDER_NAME)?.takeIf { it.javaClass.classLoader !== javaClass.classLoader }
            ?.let { Security.removeProvider(PROVIDER_NAME) }
        if (Security.getProvider(PROVIDER_NAME) == null) Security.addProvider(KeyStoreProvider())
    }

    /** Forgets every key, as a reinstalled app would. */
    @JvmStatic
    fun clear() {
        keys.clear()
    }

    private class KeyStoreProvider : Provider(PROVIDER_NAME, "1.0", "Stand-in for the Android Keystore") {
        init {
            put("KeyStore.$PROVIDER_NAME", AliasKeyStore::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random: SecureRandom? = null

        override fun engineInit(random: SecureRandom?) {
            throw IllegalStateException("A KeyGenParameterSpec naming the key's alias is required")
        }

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec
                ?: throw java.security.InvalidAlgorithmParameterException("Expected a KeyGenParameterSpec")
            this.random = random
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            throw IllegalStateException("A KeyGenParameterSpec naming the key's alias is required")
        }

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("Not initialised")
            val size = if (spec.keySize > 0) spec.keySize else 128
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            if (random != null) generator.init(size, random) else generator.init(size)
            val key = SecretKeySpec(generator.generateKey().encoded, "AES")
            keys[spec.keystoreAlias] = key
            return key
        }
    }

    class AliasKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]

        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null

        override fun engineGetCertificate(alias: String): Certificate? = null

        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null

        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }

        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
            throw UnsupportedOperationException()
        }

        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
            throw UnsupportedOperationException()
        }

        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }

        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())

        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)

        override fun engineSize(): Int = keys.size

        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)

        override fun engineIsCertificateEntry(alias: String): Boolean = false

        override fun engineGetCertificateAlias(cert: Certificate): String? = null

        override fun engineStore(stream: OutputStream?, password: CharArray?) {}

        override fun engineLoad(stream: InputStream?, password: CharArray?) {}

        /** Keystore keys need no password: the entry is the secret key itself. */
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
    }
}
