/*
 * Named HTTP status codes; the HPI lookup compares CODE_401 to throw an unauthorized exception.
 */
package com.cytanix.gfcustomersdk.api.constants

object GFResponseCode {
    const val CODE_400    = 400
    const val CODE_401    = 401
    const val CODE_404    = 404
    const val CODE_409    = 409
    const val CODE_500    = 500
    const val CODE_600    = 600
}
