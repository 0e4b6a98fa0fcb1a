/*
 * Provides navigation actions from the account screen to the change email, change password and
 * delete account screens, each an ActionOnlyNavDirections carrying only the action id with no
 * arguments.
 */
package com.cytanix.moremenu.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cytanix.moremenu.R

/**
 * Private constructor: used only through the companion functions.
 */
class MoreMyAccountFragmentDirections private constructor() {
    companion object {
        fun actionMoreMyAccountFragmentToMoreChangeEmailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreMyAccountFragment_to_MoreChangeEmailFragment)

        fun actionMoreMyAccountFragmentToMoreChangePasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_MoreMyAccountFragment_to_MoreChangePasswordFragment)

        fun actionMoreMyAccountFragmentToDeleteAccountFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_MoreMyAccountFragment_to_DeleteAccountFragment)
    }
}
