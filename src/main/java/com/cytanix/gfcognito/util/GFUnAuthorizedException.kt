/*
 * An IOException with the fixed message "UnAuthorized User" that takes no arguments.
 */
package com.cytanix.gfcognito.util

import java.io.IOException

internal class GFUnAuthorizedException : IOException("UnAuthorized User")
