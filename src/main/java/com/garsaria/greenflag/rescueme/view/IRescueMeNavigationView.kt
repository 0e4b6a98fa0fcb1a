package com.garsaria.greenflag.rescueme.view

/**
 * Implemented by views that can hand off to the Rescue status feature.
 */
interface IRescueMeNavigationView {

    /**
     * Launch Rescue status feature.
     */
    fun launchRescueStatusFeature()
}
