/*
 * Extension functions on GFApiClient that call the policy and renewal services, await each
 * response and turn it into a GFApiResult. A success updates shared state: the in-memory
 * policiesCache, the "vehicle" flag in sharedPrefs and, for getPolicies only, a disk copy under
 * "gf_Policies". A 400, 404 or 409 becomes a typed error. A 401 throws GFUnAuthorizedException,
 * which the surrounding catch passes to handleException along with any other failure.
 * getSinglePolicy reads only that disk copy, so it finds nothing until getPolicies has saved one.
 */
package com.cytanix.gfcustomersdk.api.policy.apiclient

import com.cytanix.gfcognito.util.GFUnAuthorizedException
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.error.GFPolicyError
import com.cytanix.gfcustomersdk.api.policy.model.acceptrenewal.GFRenewalAcceptanceRequest
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyRequest
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.gfcustomersdk.extensions.createRequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.cytanix.gfcustomersdk.api.constants.GFResponseCode

/**
 * With usingCache true, a cached value is returned with no network call; passing false always
 * fetches and refreshes every cache.
 */
suspend fun GFApiClient.getPolicies(usingCache: Boolean = true): GFApiResult<GFCustomerPolicy> {
    if(usingCache) {
        val customerPoliciesFromCache = policiesCache.getObject() as GFCustomerPolicy?
        if (customerPoliciesFromCache != null) {
            return GFApiResult.Success(customerPoliciesFromCache)
        }
    }
    return try {
        val policiesResponse = policyService.getPoliciesAsync().await()
        // A 2xx response with a null body goes to the when below; with code 200 that means
        // SERVER_ERROR rather than success.
        if (policiesResponse.isSuccessful && policiesResponse.body() != null) {
            val customerPolicies = GFCustomerPolicy(policiesResponse.body()!!)
            policiesCache.setObject(customerPolicies)
            // This disk copy is the only source getSinglePolicy searches.
            diskCache.saveObject(mConfig.context, customerPolicies, "gf_Policies")
            sharedPrefs.edit().putBoolean("vehicle", customerPolicies.isVehicleAvailable()).apply()
            return GFApiResult.Success(customerPolicies)
        } else {
            when (policiesResponse.code()) {
                GFResponseCode.CODE_400 -> return GFApiResult.Error(GFPolicyError.INVALID_FORM)
                // The throw happens inside the try, so the catch below hands it to
                // handleException.
                GFResponseCode.CODE_401 -> throw GFUnAuthorizedException()
                else -> return GFApiResult.Error(GFCommonError.SERVER_ERROR)
            }
        }
    } catch (e: Throwable) {
        handleException(e)
    }
}

suspend fun GFApiClient.addPolicy(request: GFAddPolicyRequest): GFApiResult<Boolean> {
    return try {
        val addPolicyResponse = policyService.addPolicyAsync(request.buildRequestBody()).await()
        if (addPolicyResponse.isSuccessful) {
            val addedPolicies = addPolicyResponse.body()
            if (addedPolicies != null) {
                val existingPolicies = policiesCache.getObject(false) as GFCustomerPolicy?
                val updatedPolicies = if(existingPolicies != null) {
                    // The newly added policies come first, so distinctBy keeps them over cached
                    // ones. If added holds reference A and the cache holds A and B, the result is
                    // the new A plus the cached B.
                    addedPolicies + existingPolicies.policies
                }
                else {
                    addedPolicies
                }
                // Keep the first policy for each external reference
                val customerPolicies = GFCustomerPolicy(updatedPolicies.distinctBy { it.externalPolicyReference })
                // Only the in-memory cache is updated here; the "gf_Policies" disk copy keeps its
                // old contents.
                policiesCache.setObject(customerPolicies)
                sharedPrefs.edit().putBoolean("vehicle", customerPolicies.isVehicleAvailable()).apply()
            }
            // This is returned even when the body is null, in which case the caches are left as
            // they were.
            return GFApiResult.Success(true)
        } else {
            return when (addPolicyResponse.code()) {
                GFResponseCode.CODE_400 -> GFApiResult.Error(GFPolicyError.INVALID_FORM)
                GFResponseCode.CODE_401 -> throw GFUnAuthorizedException()
                GFResponseCode.CODE_404 -> GFApiResult.Error(GFPolicyError.NOT_FOUND)
                GFResponseCode.CODE_409 -> GFApiResult.Error(GFPolicyError.CONFLICT)
                else -> GFApiResult.Error(GFCommonError.SERVER_ERROR)
            }
        }
    } catch (e: Throwable) {
        handleException(e)
    }
}

suspend fun GFApiClient.acceptPolicyRenewal(request: GFRenewalAcceptanceRequest): GFApiResult<Boolean> {
    return try {
        val renewalResponse = renewalService.acceptRenewal(request.createRequestBody()).await()
        if (renewalResponse.isSuccessful) {
            // The cached policies still show the renewal as waiting: the next read fetches them.
            policiesCache.invalidate()
            return GFApiResult.Success(true)
        } else {
            return when (renewalResponse.code()) {
                GFResponseCode.CODE_400 -> GFApiResult.Error(GFPolicyError.INVALID_FORM)
                GFResponseCode.CODE_401 -> throw GFUnAuthorizedException()
                GFResponseCode.CODE_404 -> GFApiResult.Error(GFPolicyError.NOT_FOUND)
                GFResponseCode.CODE_409 -> GFApiResult.Error(GFPolicyError.CONFLICT)
                else -> GFApiResult.Error(GFCommonError.SERVER_ERROR)
            }
        }
    } catch (e: Throwable) {
        handleException(e)
    }
}

suspend fun GFApiClient.getSinglePolicy(policyId: String?): Flow<GFPolicy?> {
    return flow {
        // A null or empty id emits a single null and completes without reading the disk.
        if(policyId.isNullOrEmpty()) {
            emit(null)
            return@flow
        }
        // A missing disk copy or no policyNumber match emits null; when several policies share the
        // number, the first one wins.
        val customerPoliciesFromDiskCache = diskCache.loadObject(mConfig.context, "gf_Policies") as GFCustomerPolicy?
        val matchedPolicy = customerPoliciesFromDiskCache?.policies?.firstOrNull {
            it.policyNumber == policyId
        }
        emit(matchedPolicy)
    }
}
