/*
 * Stores byte arrays under string keys in a private SharedPreferences file, either RSA-encrypted
 * with a key pair kept in the Android KeyStore or, as a fallback, only Base64-encoded. The shared
 * instance builds one helper, which tries KeyStoreStorage.init first and switches to
 * SharedPreferencesStorage if that returns false or throws; read and write then delegate to
 * whichever Storage was chosen. KeyStoreStorage.write encrypts with the public key of the alias's
 * certificate, block by block, and stores the Base64 text, while read loads the private key and
 * decrypts the same blocks. Each storage needs init before read or write, since init sets the
 * preferences they use.
 */
package secure

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.security.KeyChain
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.util.Base64
import com.dorridor.npc.App
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableEntryException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.interfaces.RSAKey
import java.security.spec.InvalidKeySpecException
import java.util.Calendar
import java.util.GregorianCalendar
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Provide ability to store information securely on local device used Android KeyStore feature
 */
class SecureStorageHelper() {

    /**
     * Set to the KeyStore variant before its init is tried and only ever replaced by the fallback,
     * so it is not null once construction ends and the !! in read and write does not throw.
     */
    private var storage: Storage? = null

    init {
        // Declared nullable; a null context is passed on to init, which then leaves the chosen
        // storage without preferences.
        val context: Context? = App.getAppContext()

        var _storage: Storage = KeyStoreStorage()
        this.storage = _storage
        // Any exception from KeyStoreStorage.init, including runtime ones it does not catch
        // itself, counts as failure here and leads to the fallback.
        val isSuccess: Boolean = try {
            _storage.init(context)
        } catch (e: Exception) {
            e.message
            false
        }

        // Fall back to plain SharedPreferences when the KeyStore cannot be used
        if (!isSuccess && this.storage is KeyStoreStorage) {
            // The fallback reads the same preferences file, so a value stored encrypted earlier is
            // Base64-decoded but not decrypted. Its init always returns true, so its result is not
            // checked.
            _storage = SharedPreferencesStorage()
            this.storage = _storage
            _storage.init(context)
        }
    }

    /**
     * Returns null for an absent key; with the KeyStore storage also null after any caught
     * failure, which also deletes the key pair.
     */
    fun read(key: String?): ByteArray? {
        return storage!!.read(key)
    }

    /**
     * Returns the commit result; the KeyStore storage returns false without writing when no
     * certificate exists under its alias.
     */
    fun write(key: String?, data: ByteArray): Boolean {
        return storage!!.write(key, data)
    }

    companion object {
        private val TAG = "SecureStorageHelper"

        /**
         * Both storages open this same file, so a key written by either lands in the same place.
         */
        private val PREFS_NAME = "com.welranex.secure_preferences"

        /**
         * Built on first access under a lock, so the KeyStore setup, which may generate an RSA key
         * pair, runs once for this instance and on the thread that first touches it.
         */
        val instance: SecureStorageHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SecureStorageHelper()
        }
    }

    /**
     * Contract of both back ends: init must run first because it sets the preferences that read
     * and write reach through !!; write reports whether the value was committed, read returns null
     * when nothing usable is stored.
     */
    interface Storage {
        fun write(key: String?, data: ByteArray): Boolean
        fun read(key: String?): ByteArray?
        fun init(context: Context?): Boolean
    }

    /**
     * Keeps one RSA key pair under a fixed alias in the AndroidKeyStore; values are encrypted with
     * the certificate's public key, decrypted with the private key, and kept as Base64 strings in
     * preferences.
     */
    class KeyStoreStorage : Storage {

        companion object {
            @Throws(
                NoSuchAlgorithmException::class, NoSuchPaddingException::class,
                InvalidKeyException::class, IllegalBlockSizeException::class,
                BadPaddingException::class, NoSuchProviderException::class
            )
            private fun decryptRsa(decryptionKey: PrivateKey, encryptedData: String?): ByteArray? {
                if (encryptedData == null) {
                    return null
                }

                // Base64.decode throws IllegalArgumentException on malformed text; that exception
                // is not among those read catches, so it reaches the caller and the key pair is
                // kept.
                val encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT)

                val decryptionCipher: Cipher
                decryptionCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                // With a 2048-bit key the block size below is (2048 + 7) / 8 = 256, so 768 bytes
                // of ciphertext are decrypted as three separate 256-byte blocks.
                decryptionCipher.init(Cipher.DECRYPT_MODE, decryptionKey)
                // Fails with BadPaddingException if the text was encrypted under a different key
                // pair, such as one created after the old alias was deleted. The text is one or
                // more key-sized blocks, each decrypted on its own (see encryptRsa).
                return doFinalInBlocks(decryptionCipher, encryptedBytes, ((decryptionKey as RSAKey).modulus.bitLength() + 7) / 8)
            }

            /** Runs the cipher over data blockSize bytes at a time and joins the results. */
            private fun doFinalInBlocks(cipher: Cipher, data: ByteArray, blockSize: Int): ByteArray {
                val out = ByteArrayOutputStream()
                var offset = 0
                // The do-while runs the cipher at least once, so empty input still makes one
                // doFinal call over zero bytes; when encrypting, that yields one full padded
                // block.
                do {
                    // doFinal resets the cipher to its initialized state, so the same instance
                    // handles the next slice. The last slice is shorter when the size is not a
                    // multiple of blockSize: 500 bytes with blockSize 245 gives slices of 245, 245
                    // and 10.
                    out.write(cipher.doFinal(data, offset, minOf(blockSize, data.size - offset)))
                    offset += blockSize
                } while (offset < data.size)
                return out.toByteArray()
            }

            @Throws(
                NoSuchAlgorithmException::class, NoSuchPaddingException::class,
                InvalidKeyException::class, IllegalBlockSizeException::class,
                BadPaddingException::class, NoSuchProviderException::class,
                InvalidKeySpecException::class
            )
            @SuppressLint("TrulyRandom")
            private fun encryptRsa(encryptionKey: PublicKey, data: ByteArray): String {
                val encryptionCipher: Cipher
                encryptionCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

                encryptionCipher.init(Cipher.ENCRYPT_MODE, encryptionKey)
                // One RSA block holds the key size less 11 bytes of PKCS#1 padding, so longer data
                // is encrypted a block at a time and the blocks joined; data that fits one block
                // gives the single block it always did.
                val blockSize = ((encryptionKey as RSAKey).modulus.bitLength() + 7) / 8 - 11
                // Each plaintext slice becomes one modulus-sized block, so the 500-byte example
                // with a 2048-bit key gives 3 × 256 = 768 bytes before Base64; decryptRsa relies
                // on that exact multiple to split them again.
                return Base64.encodeToString(doFinalInBlocks(encryptionCipher, data, blockSize), Base64.DEFAULT)
            }
        }

        /**
         * Set by init; stays null if init got a null context, and read and write then throw
         * NullPointerException when they reach prefs!!.
         */
        private var prefs: SharedPreferences? = null
        /**
         * Set by init to a fixed value; every getKey, getCertificate and deleteEntry in this class
         * uses it, so all values share one key pair.
         */
        private var alias: String? = null

        /**
         * Returns false when the value was not stored. Each caught exception also deletes the key
         * pair under alias, after which no earlier value can be decrypted.
         */
        override fun write(key: String?, data: ByteArray): Boolean {
            var keyStore: KeyStore? = null
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore")

                // Loading with null is how the AndroidKeyStore is opened; it takes no stream or
                // password.
                keyStore!!.load(null)

                // With no certificate under alias, the value is not written and false is returned.
                if (keyStore.getCertificate(alias) != null) {
                    val publicKey = keyStore.getCertificate(alias).publicKey
                    if (publicKey == null) {
                        return false
                    }

                    // Encrypt the text
                    val encryptedTextString = Companion.encryptRsa(publicKey, data)

                    // Replaces any earlier value under the same key with the Base64 text of the
                    // joined ciphertext blocks.
                    val edit = prefs!!.edit()
                    edit.putString(key, encryptedTextString)
                    // commit writes synchronously; its result is returned.
                    return edit.commit()
                }
            } catch (e: NoSuchAlgorithmException) {
                // All ten handlers act alike: remove the key pair, ignore a failure of that
                // removal, and fall through to return false. Since only init creates a pair, later
                // writes then return false and reads return null until init runs again.
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: InvalidKeyException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: NoSuchPaddingException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: IllegalBlockSizeException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: BadPaddingException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: NoSuchProviderException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: InvalidKeySpecException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: KeyStoreException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: CertificateException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: IOException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            }
            // Reached after a caught exception or when no certificate exists under alias.
            return false
        }

        /**
         * Returns null when the key has no stored value, when the key pair is gone, or when a caught
         * exception occurs. Every caught exception also deletes the key pair.
         */
        override fun read(key: String?): ByteArray? {
            var keyStore: KeyStore? = null
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore")

                keyStore!!.load(null)
                val privateKey: PrivateKey
                // getKey returns null when the alias has no entry, and the elvis then returns null
                // without touching preferences or deleting anything.
                privateKey = keyStore.getKey(alias, null) as PrivateKey? ?: return null

                // getString yields null for an absent key, which decryptRsa hands back as null; no
                // key pair is deleted in that case.
                return Companion.decryptRsa(privateKey, prefs!!.getString(key, null))
            } catch (e: KeyStoreException) {
                // The ten handlers behave alike: delete the pair and fall through to return null.
                // A BadPaddingException from one value written under an earlier pair therefore
                // also removes the current pair, so values written with it become unreadable.
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: NoSuchAlgorithmException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: CertificateException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ex: Exception) {
                    }
                }
            } catch (e: IOException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: UnrecoverableEntryException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: InvalidKeyException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: NoSuchPaddingException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: IllegalBlockSizeException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: BadPaddingException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            } catch (e: NoSuchProviderException) {
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias)
                    } catch (ignored: Exception) {
                    }
                }
            }
            // Reached only through the catch blocks, since every path of the try returns.
            return null
        }

        @SuppressLint("NewApi", "TrulyRandom")
        override fun init(context: Context?): Boolean {
            // Assigned before any KeyStore work, so prefs is set even when init later returns
            // false.
            this.prefs = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            this.alias = "com.welranex.secure"

            var keyStore: KeyStore
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)

                // Reading the key here runs before the certificate check; any exception in this
                // block makes init return false. A fresh install has no key yet: null, and the pair is
                // created below.
                val privateKey = keyStore.getKey(this.alias, null) as PrivateKey?

                if (keyStore.getCertificate(this.alias) != null) {
                    // An existing certificate with a public key means the pair is reused, so
                    // values written in earlier runs stay readable.
                    val publicKey = keyStore.getCertificate(this.alias).publicKey
                    if (publicKey != null) {
                        return true
                    }
                }
            } catch (e: Exception) {
                return false
            }

            // Create new key if needed
            val start = GregorianCalendar()
            val end = GregorianCalendar()
            end.add(Calendar.YEAR, 50)

            // The pair is limited to decryption with PKCS#1 padding, matching the
            // RSA/ECB/PKCS1Padding cipher in decryptRsa; no key size is set, so the provider's
            // default fixes the modulus that the block arithmetic reads back from the key.
            val parameterSpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
                this.alias!!,
                KeyProperties.PURPOSE_DECRYPT
            )
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build()

            val kpGenerator: KeyPairGenerator
            try {
                // Naming AndroidKeyStore as provider makes the generator store the pair under
                // alias inside the KeyStore.
                kpGenerator =
                    KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")

                kpGenerator.initialize(parameterSpec)
                // The returned pair is not kept, because later calls look it up by alias. Runtime
                // exceptions from generation are not caught here and reach the helper's catch,
                // which switches to the fallback.
                kpGenerator.generateKeyPair()
            } catch (e: NoSuchAlgorithmException) {
                // On a generation failure the alias entry is removed and init returns false, so the
                // caller falls back to SharedPreferencesStorage.
                try {
                    keyStore.deleteEntry(this.alias)
                } catch (ignored: Exception) {
                }
                return false
            } catch (e: InvalidAlgorithmParameterException) {
                try {
                    keyStore.deleteEntry(this.alias)
                } catch (ignored: Exception) {
                }
                return false
            } catch (e: NoSuchProviderException) {
                try {
                    keyStore.deleteEntry(this.alias)
                } catch (ignored: Exception) {
                }
                return false
            }

            // Query whether the key is hardware-backed; the result is not used
            try {
                // Only the listed checked exceptions are swallowed; a runtime exception here
                // propagates to the helper, which then falls back although the pair was created.
                val privateKey = keyStore.getKey(this.alias, null) as PrivateKey
                val keyFactory: KeyFactory
                KeyChain.isBoundKeyAlgorithm("RSA")
                keyFactory = KeyFactory.getInstance(
                    privateKey.algorithm,
                    "AndroidKeyStore"
                )
                val keyInfo = keyFactory.getKeySpec(privateKey, KeyInfo::class.java)
                keyInfo.isInsideSecureHardware
            } catch (e: KeyStoreException) {
            } catch (e: NoSuchAlgorithmException) {
            } catch (e: UnrecoverableKeyException) {
            } catch (e: InvalidKeySpecException) {
            } catch (e: NoSuchProviderException) {
            }

            // Reached after a new pair was generated; the hardware check above never changes this
            // result.
            return true
        }
    }

    /**
     * Keeps values only Base64-encoded, with no encryption, in the same preferences file the
     * KeyStore variant uses.
     */
    class SharedPreferencesStorage : Storage {

        private var prefs: SharedPreferences? = null

        /**
         * commit writes synchronously and its boolean is returned, replacing any earlier value
         * under the key.
         */
        override fun write(key: String?, data: ByteArray): Boolean {
            val edit = prefs!!.edit()
            edit.putString(key, Base64.encodeToString(data, Base64.DEFAULT))
            return edit.commit()
        }

        /**
         * An absent key gives null; a stored string that is not valid Base64 makes Base64.decode
         * throw IllegalArgumentException to the caller.
         */
        override fun read(key: String?): ByteArray? {
            val bytes = prefs!!.getString(key, null) ?: return null
            return Base64.decode(bytes, Base64.DEFAULT)
        }

        /**
         * Always reports success; with a null context prefs stays null and the first read or write
         * throws at prefs!!.
         */
        override fun init(context: Context?): Boolean {
            this.prefs = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return true
        }
    }
}
