/*
 * Sends app analytics to Segment through one shared Analytics singleton that the companion object
 * sets up and then uses for every call. start must run first, because it sets the companion
 * context that every other call reads. trackPage records the current page, and trackEvent attaches
 * that page's name and section to each event; events are dropped silently until a page has been
 * tracked. Before sending, the trackEvent, trackProperties and identifyTraits paths lowercase
 * String values and turn Date values into ISO 8601 strings. Instances listen for local broadcasts
 * only between ON_RESUME and ON_PAUSE, and turn link and list-item taps into ObjectTapped events.
 */
package com.cytanix.segment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Patterns
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garsaria.dlfoundation.date.DateUtil
import com.fullstory.FS
import com.cytanix.fullstory.FullStorySegmentMiddleware
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFBank
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyBankCustomerRequest
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyDirectCustomerRequest
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import java.util.Arrays
import java.util.Date

/**
 * Lifecycle observer whose instance only handles tap broadcasts; all sending goes through the
 * static companion helpers.
 */
class SegmentAnalyticsManager(private val mContext: Context) : LifecycleObserver {

    // region Log Events - SegmentSchema
    companion object {
        /**
         * Set by either start overload; any call that reads it before start throws, because the
         * property is lateinit.
         */
        lateinit var context: Context
        /**
         * Holds the last page passed to trackPage and stays null until then, which makes
         * trackEvent a no-op.
         */
        var currentPage: GFAnalyticsPage? = null

        fun getCurrentId(): String {
            // With the Segment library this gives the user id when one has been identified, and
            // otherwise the anonymous id.
            return Analytics.with(context).analyticsContext.traits().currentId()
        }

        fun start(context: Context, analytics: Analytics.Builder) {
            this.context = context
            Analytics.setSingletonInstance(analytics.build())
            // An email trait stored from an earlier session makes the new session start from a
            // reset identity.
            clearEmailTrait()
        }


        fun start(context: Context, writeKey: String) {
            this.context = context
            val builder = Analytics.Builder(context, writeKey).trackApplicationLifecycleEvents()

            val fs = buildFullStory(context, writeKey)

            // As source middleware, FullStory sees each event before Segment sends it out.
            builder.useSourceMiddleware(fs)

            Analytics.setSingletonInstance(builder.build())
            clearEmailTrait()
        }

        fun clearEmailTrait() {
            val email = Analytics.with(context).analyticsContext.traits().email()
            if (!email.isNullOrEmpty()) {
                // Any non-empty stored email clears all persisted identity, not just the email
                // trait.
                reset()
            }
        }

        fun reset() {
            Analytics.with(context).reset()
        }

        fun trackPage(page: GFAnalyticsPage) {
            val pageName = page.pageName
            val section = page.appSection
            page.extraData


            val props = Properties()
            // Only the section goes into the properties; the page name is the screen name
            // argument.
            props.putValue(GFAnalyticsKey.APP_SECTION.key, section)

            Analytics.with(context).screen(pageName, props)
            // Stored after the screen call, so later events report this page until the next
            // trackPage call.
            currentPage = page

            FS.log_d("SEGMENT", "$pageName : " + page.appSection)
        }

        fun trackEvent(
            event: GFAnalyticsEventType, objectText: String,
            objectType: GFAnalyticsComponentType,
            extraParams: Map<String, Any?>? = null
        ) {
            // Blocked placeholder selections return before any page check or logging happens.
            if (isBlockedEvent(objectType, objectText)) {
                return
            }

            currentPage?.let {
                val props = Properties()
                // Keys and values from the current page and the event are lowercased, so "Home"
                // and "home" report as the same value.
                props.putValue(GFAnalyticsKey.OBJECT_TYPE.key, objectType.type.toLowerCase())
                props.putValue(GFAnalyticsKey.OBJECT_TEXT.key, objectText.toLowerCase())
                props.putValue(GFAnalyticsKey.SCREEN.key, it.pageName.toLowerCase())
                props.putValue(GFAnalyticsKey.APP_SECTION.key, it.appSection.toLowerCase())
                if (null != extraParams) {
                    // Extra params are added after the standard keys, so an extra key with the
                    // same name replaces the standard value.
                    for (item in extraParams) {
                        when (item.value) {
                            is String -> {
                                props.putValue(
                                    item.key,
                                    item.value.toString().toLowerCase()
                                )
                            }
                            is Date -> {
                                props.putValue(
                                    item.key,
                                    DateUtil.dateToISO8601String(item.value as Date)
                                )
                            }
                            else -> {
                                // Numbers, booleans, nulls and other objects pass through
                                // unchanged.
                                props.putValue(item.key, item.value)
                            }
                        }
                    }
                }
                FS.log_d(
                    "SEGMENT ",
                    "---\n${event.type}:{\n\n${
                        props.map { item ->
                            "${item.key}: ${item.value}"
                        }.joinToString("\n")
                    }\n\n}\n\n-----"
                )

                Analytics.with(context).track(event.type, props)
            }
        }

        fun isBlockedEvent(objectType: GFAnalyticsComponentType, objectText: String): Boolean{
            // Drop-down placeholder selections are not sent to Segment
            val isEventInBlockList = when (objectType) {
                GFAnalyticsComponentType.DROP_DOWN_SELECTION -> {
                    // Matching ignores case: "Please Select" lowercases to "please select", hits
                    // the first branch, and the event is dropped. Only drop-down selections can be
                    // blocked.
                    when(objectText.toLowerCase()) {
                        "please select" -> true
                        "select what you're towing" -> true
                        "select towball or hitch" -> true
                        "select plug" -> true
                        "select axle" -> true
                        else -> false
                    }
                }
                else -> false
            }

            return isEventInBlockList
        }

        fun trackProperties(event: String, props: Properties) {
            // Builds a new Properties object, so the caller's object keeps its original casing.
            val mProps = Properties()
            for (item in props) {
                when (item.value) {
                    is String -> {
                        mProps.putValue(
                            item.key,
                            item.value.toString().toLowerCase()
                        )
                    }
                    is Date -> {
                        // Dates become ISO 8601 strings through DateUtil, the same as in
                        // trackEvent.
                        mProps.putValue(item.key, DateUtil.dateToISO8601String(item.value as Date))
                    }
                    else -> {
                        mProps.putValue(item.key, item.value)
                    }
                }
            }
            FS.log_d(
                "SEGMENT",
                "---\n${event}:{\n\n${
                    mProps.map { item ->
                        "${item.key}: ${item.value}"
                    }.joinToString("\n")
                }\n\n}\n\n-----"
            )

            Analytics.with(context).track(event, mProps)
        }


        fun identifyTraits(traits: Traits) {
            // Normalised traits go into a new Traits object in the same way as trackProperties, so
            // the caller's traits stay unchanged.
            val mProps = Traits()
            for (item in traits) {
                when (item.value) {
                    is String -> {
                        mProps.putValue(
                            item.key,
                            item.value.toString().toLowerCase()
                        )
                    }
                    is Date -> {
                        mProps.putValue(item.key, DateUtil.dateToISO8601String(item.value as Date))
                    }
                    else -> {
                        mProps.putValue(item.key, item.value)
                    }
                }
            }
            FS.log_d(
                "SEGMENT",
                "---\n TRAITS :{\n\n${
                    mProps.map { item ->
                        "${item.key}: ${item.value}"
                    }.joinToString("\n")
                }\n\n}\n\n-----"
            )

            Analytics.with(context).identify(mProps)
        }

        fun trackUserId(identifier: String, email: String) {
            val traits = Traits()
            traits.putValue(GFTraits.EMAIL.key, email.toLowerCase())
            // Links the given identifier to the user and stores only the lowercased email as a
            // trait; null passes no options.
            Analytics.with(context).identify(identifier, traits, null)
        }


        fun trackAddDirectPolicyJourney(
            addPolicyRequest: GFAddPolicyDirectCustomerRequest,
            coverProvider: GFCoverProvider,
            result: Boolean
        ) {
            val props = Properties()
            // The title is not lowercased here, but trackProperties lowercases every String, so it
            // is sent in lower case anyway.
            props.putValue("provider", coverProvider.title)
            props.putValue(
                "vehicle_registration_number",
                addPolicyRequest.registration?.toLowerCase()
            )
            props.putValue("surname", addPolicyRequest.lastName.toLowerCase())
            props.putValue("postcode", addPolicyRequest.postCode.toLowerCase())
            // The Boolean result keeps its type because trackProperties changes only Strings and
            // Dates.
            props.putValue("success", result)
            trackProperties(GFAnalyticsEventType.PolicyAdded.type, props)
        }

        fun trackAddBankPolicyJourney(
            addPolicyRequest: GFAddPolicyBankCustomerRequest,
            bank: GFBank,
            result: Boolean
        ) {
            val props = Properties()
            props.putValue("provider", bank.title.toLowerCase())
            props.putValue("title", addPolicyRequest.title.toLowerCase())
            props.putValue("surname", addPolicyRequest.lastName.toLowerCase())
            props.putValue("success", result)
            // Sends the same PolicyAdded event name as the direct journey; only the property set
            // differs.
            trackProperties(GFAnalyticsEventType.PolicyAdded.type, props)

        }

        private fun buildFullStory(context: Context, writeKey: String): FullStorySegmentMiddleware {
            val middleware = FullStorySegmentMiddleware(
                context,
                writeKey,
                Arrays.asList("Object Tapped")
            )
            middleware.enableFSSessionURLInEvents = true
            middleware.enableGroupTraitsAsUserVars = true
            middleware.enableSendScreenAsEvents = true
            // Each flag is switched on before the middleware is handed to the builder.
            middleware.allowlistAllTrackEvents = true
            return middleware
        }
    }
    // endregion

    inner class LinkTappedBroadcastReceiver : BroadcastReceiver() {
        /**
         * Keeps the most recent intent, including null and intents with unhandled actions.
         */
        var mIntent: Intent? = null

        override fun onReceive(context: Context?, intent: Intent?) {
            mIntent = intent
            intent?.apply {
                // These action strings must match the ones added in setupBroadcaster, or
                // broadcasts are never delivered here.
                when (action) {
                    "GFUITextView" -> {
                        processLinkBroadcastData(this)
                    }
                    "list_item" -> {
                        processListItemBroadcastData(this)
                    }
                }
            }
        }

        private fun processListItemBroadcastData(it: Intent) {
            val linkData = it.getBundleExtra("list_item_bundle_data")

            linkData?.apply {
                val title = this.getString("object_text")
                if (title != null) {
                    // Uses the enclosing companion's trackEvent, so it is also dropped when no
                    // page has been tracked.
                    trackEvent(GFAnalyticsEventType.ObjectTapped, title, GFAnalyticsComponentType.LIST_ITEM)
                }
            }
        }

        private fun processLinkBroadcastData(it: Intent) {
            val linkData = it.getBundleExtra("link_bundle_data")

            linkData?.apply {
                val linkText = this.getString("link_text")
                val linkUrl = this.getString("link_url")

                // A URL goes into the event only when it matches Android's WEB_URL pattern;
                // otherwise no extra params are sent.
                val extraData = if (linkUrl != null && Patterns.WEB_URL.matcher(linkUrl).matches()) {
                    mutableMapOf(GFAnalyticsKey.NEW_PAGE_URL.key to linkUrl)
                } else {
                    null
                }

                // A missing link text skips the event even when a valid URL is present.
                if (linkText != null) {
                    trackEvent(GFAnalyticsEventType.ObjectTapped, linkText, GFAnalyticsComponentType.LINK, extraData)
                }
            }
        }
    }

    /**
     * One receiver per manager instance, reused for each register and unregister cycle.
     */
    val mLinkTappedBroadcastReceiver = LinkTappedBroadcastReceiver()

    /**
     * Registration is tied to ON_RESUME, so taps are tracked only while the owner is resumed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setupBroadcaster() {
        val intentFilter = IntentFilter().apply {
            addAction("GFUITextView")
            addAction("list_item")
        }

        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(mLinkTappedBroadcastReceiver, intentFilter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun removeBroadcaster() {
        // Paired with ON_PAUSE so the receiver registered on resume is removed each time the owner
        // pauses.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLinkTappedBroadcastReceiver)
    }
}
