/*
 * Names the server errors for account deletion; deleteAccount passes this enum's class to
 * handleError when a failed response's error body is decoded.
 */
package com.cytanix.gfcognito.endpoints.deleteaccount

import com.cytanix.gfcognito.error.GFCServerError

enum class GFCDeleteAccountError : GFCServerError {
    InternalErrorException,
    InvalidParameterException,
    NotAuthorizedException,
    PasswordResetRequiredException,
    ResourceNotFoundException,
    TooManyRequestsException,
    UserNotConfirmedException,
    UserNotFoundException,
    AccessDeniedException
}
