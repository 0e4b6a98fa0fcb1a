/*
 * Checks certificate pins: each peer certificate's encoded public key is SHA-256 hashed and
 * Base64-encoded without line breaks, and the response passes if any of those hashes equals a
 * supplied pin.
 */
package com.cytanix.gfcustomersdk.extensions

import android.util.Base64

import java.security.MessageDigest
import java.security.cert.Certificate

import okhttp3.Response

fun Response.verifyCertificates(knownCertificatesPins: List<String>): Boolean {
    val passedKnownCertificatesPins = ArrayList<String>()
    // With no TLS handshake, as on a plain HTTP response, verification fails at once.
    val peerCertificates: List<Certificate> = this.handshake?.peerCertificates ?: return false
    peerCertificates.forEach {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(it.publicKey.encoded)
        passedKnownCertificatesPins.add(Base64.encodeToString(digest.digest(), Base64.NO_WRAP))
    }

    // Any matching known pin verifies; no known pins means not verified
    var isVerified = false
    knownCertificatesPins.forEach { knownPin ->
        if (passedKnownCertificatesPins.any { it == knownPin }) isVerified = true
    }
    return isVerified
}
