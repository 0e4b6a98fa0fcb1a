/*
 * Lists the error names the update-user-attributes endpoint can report as a GFCServerError.
 */
package com.cytanix.gfcognito.endpoints.update_user_attribute.error

import com.cytanix.gfcognito.error.GFCServerError

/**
 * The endpoint passes this class to handleError only for non-success responses outside 500..599
 * that have a parseable error body.
 */
enum class GFCUpdateUserAttributesError : GFCServerError {
    AliasExistsException,
    CodeDeliveryFailureException,
    CodeMismatchException,
    ExpiredCodeException,
    InternalErrorException,
    InvalidEmailRoleAccessPolicyException,
    InvalidLambdaResponseException,
    InvalidParameterException,
    InvalidSmsRoleAccessPolicyException,
    InvalidSmsRoleTrustRelationshipException,
    NotAuthorizedException,
    PasswordResetRequiredException,
    ResourceNotFoundException,
    TooManyRequestsException,
    UnexpectedLambdaException,
    UserLambdaValidationException,
    UserNotConfirmedException,
    UserNotFoundException
}
