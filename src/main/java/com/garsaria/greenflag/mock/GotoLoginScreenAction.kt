/*
 * Function object that, when invoked, sends the given mock activity to the login screen.
 */
package com.garsaria.greenflag.mock

import com.garsaria.greenflag.navigation.helper.NavigationHelper

internal class GotoLoginScreenAction(private val activity: MockMainControllerActivity) : () -> Unit {
    override fun invoke() {

        NavigationHelper.gotoLoginScreen(activity)
    }
}
