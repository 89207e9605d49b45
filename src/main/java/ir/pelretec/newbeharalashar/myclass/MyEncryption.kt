/*
 * Both directions use one fixed key and IV, with a new Cipher for each call. So equal texts always
 * encrypt to the same string, and anything encrypted here decrypts only with these values.
 */
package ir.pelretec.newbeharalashar.myclass

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Symmetric text encryption for what the app stores (prefs, `matn` columns) and for the poem
 * text the server sends: AES/CBC/PKCS5 over UTF-8, Base64 without line breaks.
 * decrypt throws on input that was not made by encrypt.
 */
class MyEncryption {
    /**
     * Both strings are 16 characters, encoded as UTF-8. That gives a 128-bit AES key and the
     * 16-byte IV that CBC needs.
     */
    private val key = SecretKeySpec("BeharAlAshar_Key".toByteArray(), "AES")
    private val iv = IvParameterSpec("BeharAlAshar_IV_".toByteArray())

    fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }

    fun decrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, iv)
        return String(cipher.doFinal(Base64.getDecoder().decode(text)), Charsets.UTF_8)
    }
}
