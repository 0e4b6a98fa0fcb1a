/*
 * Request codes for rescue screens; the cancel popup reuses RESCUE_QUESTION_ACTIVITY.
 */
package com.cytanix.rescuemebase.navigation

object GFRescueMeNavigationCode {
    const val RESCUE_HOME_PAGE = 10001
    const val RESCUE_QUESTION_ACTIVITY = 10002
    const val RESCUE_UNAUTHORIZED = 10003
}
