package com.cytanix.gfcustomersdk.api.metadata.PrivacyPolicy

import com.cytanix.gfcustomersdk.api.GFApiClient

/**
 * Privacy Policy API methods
 */
val GFApiClient.privacyPolicyUrl get() = mConfig.privacyPolicyUrl
