/*
 * Names the server errors this endpoint can report, as a GFCServerError implementation, so a
 * parsed error body can be resolved to one of these constants.
 */
package com.cytanix.gfcognito.endpoints.get_user_attribute_verification_code.error

import com.cytanix.gfcognito.error.GFCServerError

/**
 * Its class is passed to handleError for error responses outside the 5xx range.
 */
enum class GFCUserAttributesVerificationCodeError: GFCServerError {
    AliasExistsException,
    CodeMismatchException,
    CodeDeliveryFailureException,
    ExpiredCodeException,
    InvalidEmailRoleAccessPolicyException,
    InternalErrorException,
    InvalidLambdaResponseException,
    InvalidParameterException,
    InvalidSmsRoleAccessPolicyException,
    InvalidSmsRoleTrustRelationshipException,
    LimitExceededException,
    PasswordResetRequiredException,
    NotAuthorizedException,
    ResourceNotFoundException,
    TooManyFailedAttemptsException,
    TooManyRequestsException,
    UserNotConfirmedException,
    UserNotFoundException,
    UnexpectedLambdaException,
    UserLambdaValidationException
}
