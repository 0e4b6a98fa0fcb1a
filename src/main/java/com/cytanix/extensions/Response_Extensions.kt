/*
 * Checks a TLS response's peer certificate chain against base64 SHA-256 public-key pins.
 */
package com.cytanix.extensions

import android.util.Base64
import java.security.MessageDigest
import okhttp3.Response

fun Response.verifyCertificates(knownCertificatesPins: List<String>): Boolean {
    val certificateHashes = mutableListOf<String>()
    // A response without a handshake, such as plain HTTP, fails the check.
    val peerCertificates = this.handshake?.peerCertificates ?: return false
    peerCertificates.forEach {
        // The hash covers the encoded public key rather than the whole certificate, so a reissued
        // certificate with the same key still matches.
        val publicKeyInBytes = it.publicKey.encoded
        val digest = MessageDigest.getInstance("SHA-256")
            .also { m -> m.update(publicKeyInBytes, 0, publicKeyInBytes.size) }
            .digest()

        certificateHashes.add(Base64.encodeToString(digest, Base64.NO_WRAP))
    }

    // The result reflects whether any known pin matches one of the peer certificate hashes
    var isVerified = false
    // One match anywhere in the chain passes, and an empty pin list gives false.
    knownCertificatesPins.forEach {
        isVerified = isVerified || certificateHashes.any { hash ->
            hash == it
        }
    }
    return isVerified
}
