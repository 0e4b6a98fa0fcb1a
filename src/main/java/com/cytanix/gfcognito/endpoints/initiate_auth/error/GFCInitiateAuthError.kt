/*
 * Names the error kinds an initiate auth request can fail with, as one fixed set of constants.
 */
package com.cytanix.gfcognito.endpoints.initiate_auth.error

import com.cytanix.gfcognito.error.GFCServerError

/**
 * Implementing GFCServerError lets each constant be passed wherever that shared error type is
 * expected.
 */
enum class GFCInitiateAuthError: GFCServerError {
    InternalErrorException,
    InvalidLambdaResponseException,
    InvalidParameterException,
    InvalidUserPoolConfigurationException,
    NotAuthorizedException,
    PasswordResetRequiredException,
    ResourceNotFoundException,
    TooManyRequestsException,
    UnexpectedLambdaException,
    UserLambdaValidationException,
    UserNotConfirmedException,
    UserNotFoundException,
}
