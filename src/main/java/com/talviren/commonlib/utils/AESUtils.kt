package com.talviren.commonlib.utils

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5 with a 256-bit key made from the key text by SHA-256. The output is Base64 of a
 * random 16-byte IV followed by the cipher text.
 */
object AESUtils {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    @JvmStatic
    fun encrypt(key: String, data: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secret(key), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** "" when data is null or cannot be decrypted with this key. */
    @JvmStatic
    fun decrypt(key: String, data: String?): String {
        if (data == null) return ""
        return try {
            val bytes = Base64.decode(data, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secret(key), IvParameterSpec(bytes, 0, 16))
            String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    private fun secret(key: String) =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)), "AES")
}
