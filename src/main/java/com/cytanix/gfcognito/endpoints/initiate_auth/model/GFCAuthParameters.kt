package com.cytanix.gfcognito.endpoints.initiate_auth.model

/**
 * Common base type for the parameters of an initiate auth request.
 * */
open class GFCAuthParameters
