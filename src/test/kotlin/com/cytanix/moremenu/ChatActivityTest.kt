/*
 * Drives ChatActivity against a local ChatServer. Each test sets the chat_url system property to
 * the URL the started server returns, then builds the activity. It polls with waitFor until the
 * server's messages appear as TextView bubbles in chat_messages, or until the server's
 * open-session count changes. The server waits 300 ms before replying, so replies arrive later and
 * must be polled for. Each test gets its own ChatServer field, and tearDown clears the property
 * and stops that server.
 */
package com.cytanix.moremenu

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.android.chat.screen.ChatActivity
import com.cytanix.mygarage.StandInApp
import com.cytanix.mygarage.waitFor
import com.garsaria.greenflag.OnStandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.ChatServer

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest : OnStandIns() {
    private val app = StandInApp()
    private val chat = ChatServer().apply { replyDelayMillis = 300 }

    @Before
    fun setUp() {
        app.start()
        // Set before any ChatActivity is built in these tests.
        System.setProperty("chat_url", chat.start())
    }

    @After
    fun tearDown() {
        System.clearProperty("chat_url")
        chat.stop()
    }

    @Test
    fun sendsAMessageAndShowsTheReply() {
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        val messages = activity.findViewById<LinearLayout>(R.id.chat_messages)
        // Re-reads the children on each call, so every poll sees bubbles added since the last one;
        // each child is cast to TextView, so a child of any other type would throw.
        fun bubbles() = (0 until messages.childCount).map { messages.getChildAt(it) as TextView }
        waitFor("the agent's greeting") { bubbles().firstOrNull() }

        activity.findViewById<EditText>(R.id.chat_message_input).setText("My car won't start")
        activity.findViewById<Button>(R.id.chat_send_button).performClick()

        // Three bubbles: the greeting, the sent message and the agent's reply, with tags saying
        // who spoke each one.
        val conversation = waitFor("the reply") { bubbles().takeIf { it.size == 3 } }
        assertEquals(listOf("AGENT", "CUSTOMER", "AGENT"), conversation.map { it.tag })
        assertEquals("You\nMy car won't start", conversation[1].text.toString())
        assertTrue(conversation[2].text.startsWith("Morgan\nSorry to hear that"))
    }

    @Test
    fun greetingShowsOnceAfterTheUserGoesHomeAndBack() {
        val screen = Robolectric.buildActivity(ChatActivity::class.java).setup()
        val messages = screen.get().findViewById<LinearLayout>(R.id.chat_messages)
        waitFor("the agent's greeting") { messages.takeIf { it.childCount == 1 } }

        // Home: paused, stopped and its state saved; back: restarted and resumed.
        screen.pause().stop().saveInstanceState(Bundle()).restart().resume()
        ShadowLooper.idleMainLooper()
        // A single child means the greeting was not added again when the activity was restarted
        // and resumed.
        assertEquals(1, messages.childCount)
    }

    @Test
    fun leavingTheChatClosesItsSocket() {
        val screen = Robolectric.buildActivity(ChatActivity::class.java).setup()
        // openSessions is read on every poll; a count of one shows that the activity opened its
        // connection.
        waitFor("the open socket") { chat.openSessions.get().takeIf { it == 1 } }

        screen.pause().stop().destroy()
        // After destroy, the server's count must fall back to zero.
        waitFor("the socket closed") { chat.openSessions.get().takeIf { it == 0 } }
    }
}
