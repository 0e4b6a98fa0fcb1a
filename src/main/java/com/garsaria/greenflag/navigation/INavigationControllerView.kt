/*
 * Loading-view contract that adds untyped success and error callbacks.
 */
package com.garsaria.greenflag.navigation

import com.garsaria.greenflag.common.base.GFBaseLoadingView

interface INavigationControllerView : GFBaseLoadingView {

    fun onSuccess(data: Any);

    fun onError(error: Any);
}
