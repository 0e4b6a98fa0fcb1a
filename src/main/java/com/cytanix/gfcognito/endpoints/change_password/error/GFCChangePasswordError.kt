/*
 * Lists the server error kinds that the change-password call can report, as GFCServerError values.
 */
package com.cytanix.gfcognito.endpoints.change_password.error

import com.cytanix.gfcognito.error.GFCServerError

/**
 * The constants carry no data, so only their names set them apart.
 */
enum class GFCChangePasswordError : GFCServerError {
    InternalErrorException,
    InvalidParameterException,
    InvalidPasswordException,
    LimitExceededException,
    NotAuthorizedException,
    PasswordResetRequiredException,
    ResourceNotFoundException,
    TooManyRequestsException,
    UserNotConfirmedException,
    UserNotFoundException
}
