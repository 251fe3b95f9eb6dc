/*
 * Checks an RSA SHA-256 signature over a message against one public key built into the code, and
 * reports any failure as false.
 */
package com.example.schedule.util

import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

object UpdateMetaVerifier {
    /**
     * Any error, such as bad Base64, a bad key or a mismatch, is caught by runCatching and becomes
     * false, so callers cannot tell bad input from an invalid signature.
     */
    fun verifySignature(signatureBase64: String, message: ByteArray): Boolean {
        return runCatching {
            // The key is rebuilt from its X.509 encoding on every call.
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(
                X509EncodedKeySpec(
                    Base64.getDecoder().decode(
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsu6KxXrrxQ8Jkgx4Gg+a+P/2bI9+wbE3lcJzJ43MsoMHAfGWJdojz3V29Z26eCcCiZ8kLAwI9lTTQNlTIn1TcDonB4KAl+2skwRzCVNoAoJY7DN5sKn0hSEFO5Wds4dGj66MekAWXPO5S2TU0jp+vmkw1RcwpciP0Xrf1KaEABWe35xGiEXFXf0gysJC1v3CasU7INWB9vv4sTb66boKr92e6Sj6LAYBTp09vS34jLtaqoYZtN6jlUDojYObtHijPgNgJ/aUkxCrXRNhRKysAeLJVDJSFLTpC+8P3wDfvExPMUHZBKll/q0vRgEwyZxCltiA28sTYcS8vDcZatnfNQIDAQAB"
                    )
                )
            )
            // initVerify has to come before update, and verify then checks the decoded signature
            // against the message bytes.
            Signature.getInstance("SHA256withRSA").apply {
                initVerify(publicKey)
                update(message)
            }.verify(Base64.getDecoder().decode(signatureBase64))
        }.getOrDefault(false)
    }
}
