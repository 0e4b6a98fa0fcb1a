/*
 * Declares the navigation a more-options screen must offer: five lambda properties callers can
 * reassign, fixed destination methods, a privacy policy route that takes a URL, and loading hooks.
 */
package com.garsaria.greenflag.features.moremenu.view

interface IMoreOptionNavigationView {
    var gotoLogout: () -> Unit
    var gotoChangePassword: () -> Unit
    var gotoChangeEmailAddress: () -> Unit
    var gotoDeleteAccount: () -> Unit
    var gotoVerifyAccount: () -> Unit
    fun gotoMoreOptionMenu()
    fun gotoMyAccount()
    fun gotoHelp()
    fun gotoAbout()
    fun gotoFAQs()
    fun doExecute()
    fun gotoPrivacyPolicy(url: String)
    fun gotoMyLocationMap()
    fun gotoPrivacyPolicyError()
    fun gotoContactUs()
    fun onLoading(message: String)
    fun onEndLoadMore()
}
