/*
 * Builds a RescueMeCancelPresenter from the activity and the analytics page of its current
 * fragment, then stores it in fragment.presenter.
 */
package com.garsaria.greenflag.rescueme.rescue.rmecancelquestion.fragment

import androidx.fragment.app.FragmentActivity

import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.cytanix.rescuemebase.cancelrescue.presenter.RescueMeCancelPresenter

internal class CancelPresenterInitialiser(
    private val activity: FragmentActivity,
    private val fragment: RescueMeCancelQuestionFragment
) {

    fun run() {
        // The activity must be a RescueMeQuestionActivity; with no current fragment, page is null.
        val page = (activity as RescueMeQuestionActivity).currentFragment()?.analyticsPage
        fragment.presenter = RescueMeCancelPresenter(
            activity,
            page
        )
    }
}
