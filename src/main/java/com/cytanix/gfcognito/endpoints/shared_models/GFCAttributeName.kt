/*
 * User attribute names; email is the only constant defined.
 */
package com.cytanix.gfcognito.endpoints.shared_models

enum class GFCAttributeName{
    email
}
