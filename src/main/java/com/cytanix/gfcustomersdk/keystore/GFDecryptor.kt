package com.cytanix.gfcustomersdk.keystore

import com.cytanix.gfcognito.keystore.Decryptor

/**
 * The keystore decryptor of the sign-in client; both storage managers share its AES/GCM scheme.
 */
typealias GFDecryptor = Decryptor
