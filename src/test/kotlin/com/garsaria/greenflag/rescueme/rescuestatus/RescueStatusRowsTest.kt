package com.garsaria.greenflag.rescueme.rescuestatus

import android.app.Application
import org.robolectric.annotation.Config
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueStatusCode
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFSspProvider
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.RescueStatusViewModel
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusStateEvent
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusViewDataSchema
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The status timeline's rows for each state of a rescue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RescueStatusRowsTest {

    private val viewModel = RescueStatusViewModel(RescueStatusStateEvent.RescueStatusScreen).apply {
        mContext = ApplicationProvider.getApplicationContext<Context>()
    }

    private fun rows(rescue: GFRescue): List<String> {
        viewModel.mRescueStatus = rescue
        val state = viewModel.dataState.value as RescueStatusViewDataSchema.ViewholderItemsDataState
        return state.items.map { row ->
            if (row.type == GFViewHolderType.TECHNICIAN_ARRIVED) "ARRIVED" else row.item.itemTitle ?: ""
        }.filter { it.isNotEmpty() }
    }

    private val technician = GFSspProvider(null, "Northside Recovery", "TR19ABC", "Dave")
    private val eta = "20300101140500000"

    @Test
    fun eachStateShowsItsRows() {
        assertEquals(
            listOf("WE’VE GOT YOUR DETAILS", "ARRIVAL TIME", "YOUR TECHNICIAN", "Call us"),
            rows(GFRescue(null, "ASAP", null, null, null, "R1", null, GFRescueStatusCode.NEW))
        )
        assertEquals(
            listOf("SENDING INFORMATION", "ARRIVAL TIME", "YOUR TECHNICIAN", "Call us"),
            rows(GFRescue(null, "ASAP", null, null, null, "R1", null, GFRescueStatusCode.ANS_SEND_PENDING))
        )
        assertEquals(
            listOf("WE’VE GOT YOUR DETAILS", "ESTIMATED ARRIVAL TIME", "YOUR TECHNICIAN", "Call us"),
            rows(GFRescue(null, "ASAP", null, null, eta, "R1", null, GFRescueStatusCode.ANS_SEND))
        )
        assertEquals(
            listOf("WE’RE ON OUR WAY", "ARRIVAL TIME", "YOUR TECHNICIAN", "Call us"),
            rows(GFRescue(null, "ASAP", eta, null, eta, "R1", technician, GFRescueStatusCode.ANS_SEND))
        )
        assertEquals(
            listOf("ARRIVED", "ALL SORTED", "ARRIVAL TIME", "YOUR TECHNICIAN", "Call us"),
            rows(GFRescue(eta, "ASAP", eta, null, eta, "R1", technician, GFRescueStatusCode.PASSED))
        )
    }

    @Test
    fun technicianRowNamesTechnicianAndProvider() {
        viewModel.mRescueStatus = GFRescue(null, "ASAP", eta, null, eta, "R1", technician, GFRescueStatusCode.ANS_SEND)
        val items = (viewModel.dataState.value as RescueStatusViewDataSchema.ViewholderItemsDataState).items
        val technicianRow = items.first { it.item.itemTitle == "YOUR TECHNICIAN" }
        assertEquals("Dave from Northside Recovery", technicianRow.item.itemContent)
    }
}
