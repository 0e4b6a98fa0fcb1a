/*
 * Checks where the Rescue tab lands for different customers: the world is signed in, the tab
 * opened, and the fragment at the expected destination checked by type. Each openRescueTab call
 * routes afresh, so submitting a rescue between two openings moves the tab from booking to the
 * status.
 */
package com.garsaria.greenflag.rescueme.rescuestatus

import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.RescueStandIns
import com.garsaria.greenflag.rescueme.RescueStandIns.Companion.at
import com.garsaria.greenflag.rescueme.RescueStandIns.Companion.tap
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.UserLocationMapFragment
import com.garsaria.greenflag.rescueme.rescuestatus.fragment.RescueMeNoPolicyFragment
import com.garsaria.greenflag.rescueme.rescuestatus.fragment.RescueStatusFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** R1: the Rescue tab's loader routes by the customer's rescue and policies. */
@RunWith(RobolectricTestRunner::class)
class RescueTabTest : OnStandIns() {

    private val world = RescueStandIns()

    @Test
    fun routesToBookARescueThenToTheSubmittedRescuesStatus() {
        world.signIn("jane.driver@example.com")
        assertTrue(world.openRescueTab().at(R.id.BookRescueJourney, "the book-a-rescue map") is UserLocationMapFragment)

        world.submitRescue()
        assertTrue(world.openRescueTab().at(R.id.RescueStatusFragment, "the rescue status") is RescueStatusFragment)
    }

    @Test
    fun customerWithoutPoliciesGetsTheNoPolicyPage() {
        world.signIn("no.policy@example.com")
        val page = world.openRescueTab().at(R.id.RescueMeNoPolicyFragment, "the no-policy page")
        assertTrue(page is RescueMeNoPolicyFragment)

        tap(page.requireView(), page.getString(R.string.rescue_add_a_policy))
        // single() throws unless exactly one route was recorded, so the tap must navigate once,
        // and to the policies route.
        assertTrue(world.routes.single() is Route.Policies)
    }
}
