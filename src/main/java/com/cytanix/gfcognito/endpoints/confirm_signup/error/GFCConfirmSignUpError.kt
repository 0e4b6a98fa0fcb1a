package com.cytanix.gfcognito.endpoints.confirm_signup.error

import com.cytanix.gfcognito.error.GFCServerError

/**
 * A enum class that represents an [GFCServerError] of [GFCConfirmSignUpError] API.
 *
 * @constructor Creates a new advanced enum with [GFCServerError].
 */
enum class GFCConfirmSignUpError : GFCServerError {
    /**
     * Each constant is named after a ConfirmSignUp error type; handleError receives this enum's
     * class to map a parsed error.
     */
    AliasExistsException,
    CodeMismatchException,
    ExpiredCodeException,
    InternalErrorException,
    InvalidLambdaResponseException,
    InvalidParameterException,
    LimitExceededException,
    NotAuthorizedException,
    ResourceNotFoundException,
    TooManyFailedAttemptsException,
    TooManyRequestsException,
    UnexpectedLambdaException,
    UserLambdaValidationException,
    UserNotFoundException
}
