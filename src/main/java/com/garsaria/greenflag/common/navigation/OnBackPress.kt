package com.garsaria.greenflag.common.navigation

/**
 * Interface class to implement Onback key press. this interface is used by activity and fragment
 */
interface OnBackPress {
    /**
     * Function to handle back button functionality
     */
    fun onBackPress()
}
