/*
 * Enumerates the server error kinds that the confirm-forgot-password call may produce. That call
 * passes this class to handleError whenever it parses a non-5xx error body.
 */
package com.cytanix.gfcognito.endpoints.confirm_forgot_password.error

import com.cytanix.gfcognito.error.GFCServerError

enum class GFCConfirmForgotPasswordError : GFCServerError {
    CodeMismatchException,
    ExpiredCodeException,
    InternalErrorException,
    InvalidLambdaResponseException,
    InvalidParameterException,
    InvalidPasswordException,
    LimitExceededException,
    NotAuthorizedException,
    ResourceNotFoundException,
    TooManyFailedAttemptsException,
    TooManyRequestsException,
    UnexpectedLambdaException,
    UserLambdaValidationException,
    UserNotConfirmedException,
    UserNotFoundException
}
