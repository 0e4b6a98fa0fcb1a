/*
 * Error names a resend-confirmation-code failure can report, as GFCServerError values; the resend
 * call passes this class to handleError when mapping an error response.
 */
package com.cytanix.gfcognito.endpoints.resend_confirmation_code.error

import com.cytanix.gfcognito.error.GFCServerError

internal enum class GFCResendConfirmationCodeError: GFCServerError {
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
    UserNotFoundException,
}
