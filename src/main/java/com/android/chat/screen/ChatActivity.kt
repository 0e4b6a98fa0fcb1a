/*
 * Shows a chat as a column of text bubbles inside a scroll view and sends typed messages through
 * one ChatRepositoryImpl. onCreate finds the views, opens the socket at the address from chatUrl,
 * then collects two repository flows while the screen is at least STARTED. Non-null messages go to
 * showMessage, and non-null errors fill and reveal the error text. Sending hands the trimmed text
 * to the repository and adds nothing to the list itself, because showMessage runs only from the
 * messageState collector.
 */
package com.android.chat.screen

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cytanix.analyticsviewcomponent.GFAnalyticsActivity
import com.cytanix.gfconnect.domain.ChatRepositoryImpl
import com.cytanix.gfconnect.network.model.MessageContent
import com.cytanix.moremenu.R
import com.cytanix.segment.GFAnalyticsPage
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Live chat with an agent over the chat websocket. The service sends every message of the
 * conversation, the customer's own included, so the list shows what arrives on the socket.
 */
class ChatActivity : GFAnalyticsActivity() {

    /**
     * Starts as the chat page; setAnalyticsPage replaces it and getAnalyticsPage returns the
     * current value.
     */
    private var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.ChatScreen

    private val chatRepository = ChatRepositoryImpl()

    private lateinit var messagesView: LinearLayout
    private lateinit var scrollView: ScrollView
    private lateinit var messageInput: EditText
    private lateinit var errorView: TextView
    /**
     * The last message turned into a bubble. Each emission is compared with it, so a value equal
     * to the last one shown is skipped, for example when collection restarts after the screen
     * returns to STARTED and the flow hands back the value it already held.
     */
    private var lastShownMessage: MessageContent? = null

    override fun setAnalyticsPage(analyticsPage: GFAnalyticsPage) {
        this.analyticsPage = analyticsPage
    }

    override fun getAnalyticsPage(): GFAnalyticsPage? = analyticsPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_activity)
        messagesView = findViewById(R.id.chat_messages)
        scrollView = findViewById(R.id.chat_scroll_view)
        messageInput = findViewById(R.id.chat_message_input)
        errorView = findViewById(R.id.chat_error)

        findViewById<Button>(R.id.chat_send_button).setOnClickListener { sendMessage() }

        chatRepository.createWebSocket(chatUrl())

        lifecycleScope.launch {
            // Both collectors are cancelled when the screen stops and relaunched at each start, so
            // the views are only touched while the activity is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    chatRepository.messageState.filterNotNull().collect {
                        if (it != lastShownMessage) {
                            lastShownMessage = it
                            showMessage(it)
                        }
                    }
                }
                launch {
                    chatRepository.errorState.filterNotNull().collect { error ->
                        errorView.text = error
                        errorView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket opened in onCreate closes with the screen that opened it.
        chatRepository.closeWebSocket()
    }

    private fun sendMessage() {
        val text = messageInput.text.toString().trim()
        // Blank input such as three spaces trims to empty and sends nothing; otherwise the field
        // is cleared before the send coroutine is launched.
        if (text.isEmpty()) return
        messageInput.text.clear()
        lifecycleScope.launch { chatRepository.sendMessage(text) }
    }

    private fun showMessage(message: MessageContent) {
        // Example: role "CUSTOMER" gives the you label, a light gray bubble and END gravity; any
        // other role gives displayName, or the agent label when that name is empty, on white at
        // START.
        val fromCustomer = message.participantRole == CUSTOMER
        val sender = if (fromCustomer) getString(R.string.chat_you_label)
            else message.displayName.ifEmpty { getString(R.string.chat_agent_label) }
        val bubble = TextView(this).apply {
            text = "$sender\n${message.content}"
            tag = message.participantRole
            setTextColor(ContextCompat.getColor(context, R.color.black))
            setBackgroundColor(ContextCompat.getColor(context, if (fromCustomer) R.color.gf_light_gray else R.color.white))
            val padding = resources.getDimensionPixelSize(R.dimen.dp_12)
            setPadding(padding, padding, padding, padding)
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The customer's messages sit on the right, the agent's on the left.
            gravity = if (fromCustomer) Gravity.END else Gravity.START
            topMargin = resources.getDimensionPixelSize(R.dimen.dp_8)
        }
        messagesView.addView(bubble, params)
        // Posted so the scroll runs after the new bubble is laid out; scrolling at once would
        // measure the old content and stop short of the new bubble.
        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
    }

    /**
     * The chat address from the settings; a system property of the same name overrides it.
     */
    private fun chatUrl(): String = System.getProperty(CHAT_URL) ?: getString(R.string.chat_url)

    private companion object {
        // Must equal the participantRole string of the customer's own messages; CHAT_URL is the
        // system property key read by chatUrl.
        const val CUSTOMER = "CUSTOMER"
        const val CHAT_URL = "chat_url"
    }
}
