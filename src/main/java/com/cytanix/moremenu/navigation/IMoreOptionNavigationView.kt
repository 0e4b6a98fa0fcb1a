package com.cytanix.moremenu.navigation

/**
 * doExecute is the entry point. gotoMoreOptionMenu performs only the navigation step.
 */
interface IMoreOptionNavigationView {
    //Start more option menu
    fun doExecute()
    fun gotoMoreOptionMenu()
}
