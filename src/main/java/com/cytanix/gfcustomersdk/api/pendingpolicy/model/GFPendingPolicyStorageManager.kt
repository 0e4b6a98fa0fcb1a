/*
 * Keeps pending policies as one JSON array stored under a single alias in the keystore-backed
 * storage built on GFApiClient.sharedPrefs. Each save or removal reads the whole list, drops
 * entries matching the given policy, optionally appends it, and writes the whole list back.
 * Lookups deserialize the full list on every call and return the first match.
 */
package com.cytanix.gfcustomersdk.api.pendingpolicy.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.cytanix.gfcognito.keystore.KeystoreStorageManager
import com.cytanix.gfcustomersdk.api.GFApiClient
import java.lang.reflect.Type

object GFPendingPolicyStorageManager {

    /**
     * Created when the object is first used, so GFApiClient.sharedPrefs must be ready by then.
     */
    val keystoreStorageManager = KeystoreStorageManager(GFApiClient.sharedPrefs)
    /**
     * Saving and reading share this instance, so Date fields are written and parsed with the same
     * pattern.
     */
    val gson: Gson = GsonBuilder().setDateFormat("EEE MMM dd HH:mm:ss zzz yyyy").create()

    val PENDING_POLICY_ALIAS = "Pending_Policies"

    fun savePendingPolicyToKeystore(gfPendingPolicy: GFPendingPolicy): Boolean {

        // Drop any stored pending policy with the same vehicle registration number (or policy ID when there is none)
        val currentPendingPolicies = removeDuplicateStoredPolicy(getPendingPolicies(), gfPendingPolicy)
        // The new policy goes to the end, so replacing a policy moves it to the back of the stored
        // order.
        currentPendingPolicies.add(gfPendingPolicy)

        val pendingPoliciesJsonString = gson.toJson(currentPendingPolicies)
        return keystoreStorageManager.saveValue(PENDING_POLICY_ALIAS,
            pendingPoliciesJsonString)
    }

    private fun removeDuplicateStoredPolicy(
        storedPendingPolicies: List<GFPendingPolicy>,
        newPolicy: GFPendingPolicy
    ): MutableList<GFPendingPolicy> {
        // A non-null vehicle number decides the match, so a new "AB12" policy replaces a stored
        // "AB12" entry even if the policy IDs differ; only when it is null are policy IDs
        // compared.
        if (newPolicy.vehicleNumber != null) {
            return storedPendingPolicies.filter {
                it.vehicleNumber != newPolicy.vehicleNumber }.toMutableList()
        }

        return storedPendingPolicies.filter { it.policyID != newPolicy.policyID }.toMutableList()

    }

    fun getPendingPolicies(): MutableList<GFPendingPolicy> {

        val savedPendingPoliciesJOSNStringArray = keystoreStorageManager.getValue(PENDING_POLICY_ALIAS)

        val type: Type =
            object : TypeToken<MutableList<GFPendingPolicy>?>() {}.type
        // With nothing stored yet, callers get an empty mutable list.
        return if (savedPendingPoliciesJOSNStringArray != null) gson.fromJson(
            savedPendingPoliciesJOSNStringArray,
            type) else mutableListOf()
    }

    fun removePendingPolicyFromStorage(gfPendingPolicy: GFPendingPolicy): Boolean {
        // Uses the same matching rule as saving, so it removes every entry sharing the vehicle
        // number, not just the identical policy.
        val currentPendingPolicies = removeDuplicateStoredPolicy(getPendingPolicies(), gfPendingPolicy)
        val pendingPoliciesJsonString = gson.toJson(currentPendingPolicies)
        return keystoreStorageManager.saveValue(PENDING_POLICY_ALIAS,
            pendingPoliciesJsonString)

    }

    fun fetchPendingPolicy(vehicleReg: String): GFPendingPolicy? {
        return getPendingPolicies().firstOrNull { it.vehicleNumber == vehicleReg }
    }

    fun fetchPendingPolicyWithVehicleRegistration(vehicleReg: String): GFPendingPolicy? {
        return getPendingPolicies().firstOrNull { it.vehicleNumber == vehicleReg }
    }

    fun fetchPendingPolicyWithPolicyId(policyID: String): GFPendingPolicy? {
        return getPendingPolicies().firstOrNull { it.policyID == policyID }
    }

    fun getPendingPolicyIdWithVehicleRegistration(vehicleReg: String): Int? {
        // Null when no stored policy has this vehicle number.
        return getPendingPolicies().firstOrNull { it.vehicleNumber == vehicleReg }?.pendingPolicyId
    }

    fun getPendingPolicyWithPolicyId(policyID: String): Int? {
        return getPendingPolicies().firstOrNull { it.policyID == policyID }?.pendingPolicyId
    }
}
