/*
 * Names the sign-up failures a server error body may report; signUp passes this enum's class to
 * handleError so it can choose the matching constant.
 */
package com.cytanix.gfcognito.endpoints.signup.model

import com.cytanix.gfcognito.error.GFCServerError

enum class GFCSignUpError : GFCServerError {
    CodeDeliveryFailureException,
    InternalErrorException,
    InvalidEmailRoleAccessPolicyException,
    InvalidLambdaResponseException,
    InvalidParameterException,
    InvalidPasswordException,
    InvalidSmsRoleAccessPolicyException,
    InvalidSmsRoleTrustRelationshipException,
    NotAuthorizedException,
    ResourceNotFoundException,
    TooManyRequestsException,
    UnexpectedLambdaException,
    UserLambdaValidationException,
    UsernameExistsException
}
