package com.garsaria.greenflag.common.base

/**
 * Provides functionality to handle request and view loading state onLoading and onEndLoading
 */

interface GFBaseLoadingView {

    /**
     * Called when a request starts loading, useful for showing progress bars
     */
    fun onLoading()

    /**
     * Called when a request finished loading
     */
    fun onEndLoading()
}
