package com.garsaria.greenflag.features.mycover

import androidx.fragment.app.Fragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicyavailabilityquestion.AddPolicyAvailabilityQuestionFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicybankdetail.fragment.AddPolicyBankDetailFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform.AddPolicyDirectCustomerFormFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicyfail.fragment.AddPolicyFailFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicysuccess.AddPolicySuccessFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addyourpolicyselectionpage.AddYourPolicySelectionPageFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.policycoverpurchaseselection.PolicyCoverPurchaseSelectionFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.policypurchasefrombankselection.PolicyPurchaseFromBankProvidersFragment
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.MyCoverFragment
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.policydetails.MyCoverPolicyDetailsFragment
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.servicedetails.MyCoverPolicyServiceDetailFragment

/**
 * An object containing My Cover fragment navigation.
 */
object MyCoverNavigation {

    /**
     * Fragment classes that are created with the My Cover navigation constructor
     */
    val fragmentsWithMyCoverNavigationConstructor = arrayOf<Class<out Fragment>>(
        MyCoverFragment::class.java,
        MyCoverPolicyDetailsFragment::class.java,
        AddPolicyAvailabilityQuestionFragment::class.java,
        PolicyCoverPurchaseSelectionFragment::class.java,
        AddYourPolicySelectionPageFragment::class.java,
        AddPolicyDirectCustomerFormFragment::class.java,
        PolicyPurchaseFromBankProvidersFragment::class.java,
        AddPolicySuccessFragment::class.java,
        AddPolicyBankDetailFragment::class.java,
        AddPolicyFailFragment::class.java
    )

    /**
     * Fragment classes that are created with an empty constructor
     */
    val fragmentsWithEmptyConstructor = arrayOf<Class<out Fragment>>(
        MyCoverPolicyServiceDetailFragment::class.java
    )
}
