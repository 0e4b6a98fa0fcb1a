/*
 * Declares the Retrofit calls for the Cognito Identity Provider operations used here, each sent as
 * a POST to a full URL given per call. A fixed X-Amz-Target header, built from GFCHeaderKey and
 * GFCIdentityProviderService, picks the operation, while the caller supplies the Content-Type
 * value on every call. Each method returns a Deferred, so the Retrofit instance needs a call
 * adapter that yields Deferred. Awaiting it gives a Response whose status code the caller must
 * check, since a non-success status arrives as a Response rather than as an exception.
 */
package com.cytanix.gfcognito.api_client

import com.cytanix.gfcognito.endpoints.change_password.model.GFCChangePasswordRequest
import com.cytanix.gfcognito.endpoints.confirm_forgot_password.model.GFCConfirmForgotPasswordRequest
import com.cytanix.gfcognito.endpoints.confirm_signup.model.GFCConfirmSignUpRequest
import com.cytanix.gfcognito.endpoints.deleteaccount.GFCDeleteAccountRequest
import com.cytanix.gfcognito.endpoints.forgot_password.model.GFCForgotPasswordRequest
import com.cytanix.gfcognito.endpoints.forgot_password.model.GFCForgotPasswordResponse
import com.cytanix.gfcognito.endpoints.get_user_attribute_verification_code.model.GFCGetUserAttributeVerificationCodeRequest
import com.cytanix.gfcognito.endpoints.get_user_attribute_verification_code.model.GFCGetUserAttributeVerificationCodeResponse
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthRequest
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthResponse
import com.cytanix.gfcognito.endpoints.resend_confirmation_code.model.GFCResendConfirmationCodeRequest
import com.cytanix.gfcognito.endpoints.signup.model.GFCSignUpRequest
import com.cytanix.gfcognito.endpoints.signup.model.GFCSignUpResponse
import com.cytanix.gfcognito.endpoints.update_user_attribute.model.GFCUpdateUserAttributesRequest
import com.cytanix.gfcognito.endpoints.update_user_attribute.model.GFCUpdateUserAttributesResponse
import com.cytanix.gfcognito.endpoints.verify_user_attribute.model.GFCVerifyUserAttributeRequest
import com.cytanix.gfcognito.util.GFCEmptyBody
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Internal, so only this module builds it; every method takes the same parameters in the same
 * order: the Content-Type header value, the request URL and the JSON body.
 */
internal interface GFCAuthService {

    /**
     * Response<Unit> means only the status matters; any body the server sends is not decoded into
     * a value.
     */
    @Headers("${GFCHeaderKey.xAmzTarget}:${GFCIdentityProviderService.ChangePassword}")
    @POST()
    fun changePassword(@Header(GFCHeaderKey.contentType) content: String,
                           @Url url: String, @Body request: GFCChangePasswordRequest):
            Deferred<Response<Unit>>

    @Headers("${GFCHeaderKey.xAmzTarget}:${GFCIdentityProviderService.ConfirmForgotPassword}")
    @POST()
    fun confirmForgotPassword(@Header(GFCHeaderKey.contentType) content: String, @Url url: String,
                               @Body request: GFCConfirmForgotPasswordRequest):
            Deferred<Response<Unit>>

    @Headers("${GFCHeaderKey.xAmzTarget}:${GFCIdentityProviderService.ConfirmSignUp}")
    @POST()
    fun confirmSignUp(@Header(GFCHeaderKey.contentType) content: String, @Url url: String,
                       @Body request: GFCConfirmSignUpRequest):
            Deferred<Response<Unit>>


    /**
     * The Kotlin name is deleteUser while the target constant is DeleteAccount, whose value names
     * the DeleteUser operation; the reply is decoded as GFCEmptyBody rather than Unit.
     */
    @Headers("${GFCHeaderKey.xAmzTarget}:${GFCIdentityProviderService.DeleteAccount}")
    @POST()
    fun deleteUser(@Header(GFCHeaderKey.contentType) content: String, @Url url: String,
                   @Body request: GFCDeleteAccountRequest,
    ): Deferred<Response<GFCEmptyBody>>

    @Headers("${GFCHeaderKey.xAmzTarget}:${GFCIdentityProviderService.ForgotPassword}")
    @POST()
    fun forgotPassword(@Header(GFCHeaderKey.contentType) content: String, @Url url: String,
                       @Body request: GFCForgotPasswordRequest):
            Deferred<Response<GFCForgotPasswordResponse>>

    /**
     * The only call whose reply is decoded as GFCInitiateAuthResponse; its header parameter is
     * named contentType, unlike the others, but the name has no effect on the request.
     */
    @Headers("${GFCHeaderKey.xAmzTarget}:${GFCIdentityProviderService.InitiateAuth}")
    @POST()
    fun initiateAuth(@Header(GFCHeaderKey.contentType) contentType: String, @Url url: String,
                     @Body request: GFCInitiateAuthRequest):
            Deferred<Response<GFCInitiateAuthResponse>>

    /**
     * The reply is decoded with GFCUpdateUserAttributesResponse, the same type
     * updateUserAttributes uses, so both calls share one model.
     */
    @Headers("${GFCHeaderKey.xAmzTarget}:${GFCIdentityProviderService.ResendConfirmationCode}")
    @POST()
    fun resendConfirmationCode(@Header(GFCHeaderKey.contentType) content: String, @Url url: String,
                               @Body request: GFCResendConfirmationCodeRequest):
            Deferred<Response<GFCUpdateUserAttributesResponse>>

    @Headers("${GFCHeaderKey.xAmzTarget}:${GFCIdentityProviderService.SignUp}")
    @POST()
    fun signUp(@Header(GFCHeaderKey.contentType) content: String, @Url url: String,
               @Body request: GFCSignUpRequest): Deferred<Response<GFCSignUpResponse>>

    @Headers("${GFCHeaderKey.xAmzTarget}:${GFCIdentityProviderService.UpdateUserAttributes}")
    @POST()
    fun updateUserAttributes(@Header(GFCHeaderKey.contentType) content: String, @Url url: String,
                             @Body request: GFCUpdateUserAttributesRequest):
            Deferred<Response<GFCUpdateUserAttributesResponse>>

    /**
     * The Kotlin name drops the Get prefix that the target constant carries; the operation sent is
     * GetUserAttributeVerificationCode.
     */
    @Headers("${GFCHeaderKey.xAmzTarget}:${GFCIdentityProviderService.GetUserAttributeVerificationCode}")
    @POST()
    fun userAttributeVerificationCode(@Header(GFCHeaderKey.contentType) content: String,
                                      @Url url: String,
                                      @Body request: GFCGetUserAttributeVerificationCodeRequest,
    ): Deferred<Response<GFCGetUserAttributeVerificationCodeResponse>>

    /**
     * Like changePassword, only the status is read; the target constant's value names the singular
     * VerifyUserAttribute operation.
     */
    @Headers("${GFCHeaderKey.xAmzTarget}:${GFCIdentityProviderService.VerifyUserAttributes}")
    @POST()
    fun verifyUserAttributes(@Header(GFCHeaderKey.contentType) content: String, @Url url: String,
                             @Body request: GFCVerifyUserAttributeRequest,
    ):
            Deferred<Response<Unit>>
}
