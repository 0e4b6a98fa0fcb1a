/*
 * Lists the server error names a failed forgot-password call can resolve to; forgotPassword hands
 * this enum's class to handleError along with the error parsed from the response body.
 */
package com.cytanix.gfcognito.endpoints.forgot_password.error

import com.cytanix.gfcognito.error.GFCServerError

enum class GFCForgotPasswordError:GFCServerError {
    CodeDeliveryFailureException,
    InternalErrorException,
    InvalidEmailRoleAccessPolicyException,
    InvalidLambdaResponseException,
    InvalidParameterException,
    InvalidSmsRoleAccessPolicyException,
    InvalidSmsRoleTrustRelationshipException,
    LimitExceededException,
    NotAuthorizedException,
    ResourceNotFoundException,
    TooManyRequestsException,
    UnexpectedLambdaException,
    UserLambdaValidationException,
    UserNotConfirmedException,
    UserNotFoundException
}
