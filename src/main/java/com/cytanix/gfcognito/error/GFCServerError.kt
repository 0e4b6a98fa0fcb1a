package com.cytanix.gfcognito.error

/**
 * Marker for the errors a Cognito request can end in on the server side: every endpoint's error
 * enum (named after the service's `__type` values) and [GFCCommonError].
 */
interface GFCServerError
