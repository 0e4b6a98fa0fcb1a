/*
 * Hosts the logged-in bottom-navigation shell. onCreate inflates the layout, prepares five hidden
 * loading overlays and asks the presenter to fetch the customer policy. The tabs are built only
 * later, when onResult calls initUIComponent. The start route is chosen in this order: the route
 * restored from saved state, then the intent's "route" extra, then currentRoute, and a push
 * "category" extra overrides all of them. Back presses, permission results and activity results go
 * to the top fragment or to NavigationHelper. logoutUser clears session state and returns to
 * login.
 */
package com.garsaria.greenflag.navigation

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.garsaria.greenflag.R
import com.garsaria.greenflag.common.base.activity.GreenflagBaseActivity
import com.garsaria.greenflag.common.forceupdate.ForceUpdateManager
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.IControllerView
import com.garsaria.greenflag.common.navigation.OnBackPress
import com.garsaria.greenflag.databinding.ActivityNavigationControllerBinding
import com.garsaria.greenflag.features.mycover.MyCoverNavigationItemController
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.garsaria.greenflag.navigation.helper.NavigationHelper
import com.garsaria.greenflag.notifications.NotificationBuilder
import com.garsaria.greenflag.notifications.NotificationPresenter
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.UserLocationMapFragment
import com.fullstory.FS
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfnotification.GFPushCategory
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.bottomnavigation.menu.GFMenu
import com.cytanix.uikit.bottomnavigation.widget.GFBottomNavigationView
import com.cytanix.uikit.ext.current
import com.cytanix.uikit.ext.keyboardDidChangeVisibilityListener
import com.cytanix.uikit.loading.LoadingView
import com.cytanix.uikit.systembars.navigationbar.setNavigationBarColor
import java.io.IOException
import com.cytanix.rescuemebase.navigation.GFRescueMeNavigationCode

class NavigationControllerActivity : GreenflagBaseActivity(listOf(ForceUpdateManager())), IControllerView {

    /**
     * Assigned only in initUIComponent, so any access before onResult has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomNavigationController: BottomNavigationViewController

    /**
     * Stays null until initUIComponent takes it from the binding, so the keyboard listener's safe
     * call does nothing before then.
     */
    var bottomNavigationView: GFBottomNavigationView? = null

    /**
     * Read from the saved state in onCreate, used once by initUIComponent and then cleared;
     * whether it is non-null when onResult runs is what marks the activity as recreated.
     */
    private var savedRoute: Route? = null

    /**
     * Written under "ROUTE" in onSaveInstanceState, and the last fallback when no saved or intent
     * route exists.
     */
    override var currentRoute: Route = Route.Rescue()
    /**
     * Holds one overlay per index 0..4, filled in onCreate; showLoading indexes it by route id.
     */
    val loadingViews = mutableListOf<LoadingView>()

    private lateinit var binding: ActivityNavigationControllerBinding

    private var mNavigationControllerPresenter = NavigationControllerPresenter(this)

    /**
     * The lazy instance is first created by the fragment factory before super.onCreate, and
     * initUIComponent then shares that same object with the bottom navigation controller.
     */
    private val myCoverNavigation: MyCoverNavigationItemController by lazy {
        MyCoverNavigationItemController(this, supportFragmentManager)
    }

    override fun gotoLogout() {
        logoutUser()
    }

    override fun onResume() {
        super.onResume()
        // The token is registered on every resume, but only while a login session exists.
        if (GFCAPIClient.loggedIn){
            registerNotificationToken()
        }
    }

    private fun registerNotificationToken(){
        // The token arrives asynchronously; a failure is logged and a null result is skipped.
        Firebase.messaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                FS.log_w("GF_FIREBASE", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            task.result?.let {
                val presenter = NotificationPresenter()
                presenter.updateNotificationToken(it)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because restored fragments are created during that call
        // and some need the IMyCoverNavigationView constructor argument.
        supportFragmentManager.fragmentFactory = createNavigationControllerFragmentFactory()

        super.onCreate(savedInstanceState)
        // Any point where the auth session demands a new login ends in the same logout path as
        // gotoLogout.
        GFCAPIClient.authSession.requiresLoginHandler  = {
            logoutUser()
        }
        savedInstanceState?.let {
            savedRoute = it.getParcelable("ROUTE")
        }
        binding = ActivityNavigationControllerBinding.inflate(layoutInflater)

        // Hides the bottom bar while the soft keyboard is showing and restores it when the
        // keyboard closes.
        binding.root.keyboardDidChangeVisibilityListener { isVisible ->
            bottomNavigationView?.isVisible = !isVisible
        }

        setContentView(binding.root)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // The inclusive range 0..4 makes five views; showLoading throws IndexOutOfBoundsException
        // for a route id outside that range.
        for (i in 0..4) {
            val loadingView = LoadingView(this)
            loadingView.hide()
            binding.viewLoadingContainer.addView(loadingView)
            loadingViews.add(loadingView)
        }

        // The tabs are not built here; initUIComponent waits for onResult.
        mNavigationControllerPresenter.fetchCustomerPolicy()
    }

    private fun createNavigationControllerFragmentFactory() =
        NavigationControllerFragmentFactory(myCoverNavigation as IMyCoverNavigationView)

    public override fun onSaveInstanceState(outState: Bundle) {
        // onCreate reads this back under the same key.
        outState.putParcelable("ROUTE", currentRoute)
        super.onSaveInstanceState(outState)
    }

    private fun initUIComponent(recreated: Boolean) {

        bottomNavigationView = binding.bottomNavigation

        // The menu entries are configured before the controller and the listener are attached.
        configureMenuItems()

        bottomNavigationView?.run {
            isVisible = true
            // The system navigation bar is tinted only once the bottom bar is about to draw.
            this.doOnPreDraw {
                this@NavigationControllerActivity.setNavigationBarColor(R.color.gf_bottom_navigation_background_color)
            }
        }

        // For example, with no saved state and no "route" extra, this falls back to currentRoute,
        // which defaults to Route.Rescue().
        var navRoute = savedRoute ?: (intent.extras?.getParcelable<Route>("route") ?: currentRoute)

        // Cleared so that a later onResult treats the activity as freshly created.
        savedRoute = null

        bottomNavigationController = BottomNavigationViewController(
            this,
            bottomNavigationView!!,
            supportFragmentManager,
            myCoverNavigation as IMyCoverNavigationView,
            intent.extras
        )

        // A "category" extra that is not a String becomes null through the safe cast, and the
        // normal route path is taken.
        val pushCategoryKey = intent?.extras?.getSerializable("category") as? String

        pushCategoryKey?.let {
            navRoute = routeFromPushNotification(it)
            bottomNavigationController.selectFragment(navRoute)
        } ?: run {
            // After recreation, only the tab is marked, and selectFragment runs only when the
            // controller reports an unpopulated screen.
            if (recreated) {
                bottomNavigationController.setMenuTab(navRoute)
                if (!bottomNavigationController.isScreenPopulated) {
                    bottomNavigationController.selectFragment(navRoute)
                }
            } else {
                bottomNavigationController.selectFragment(navRoute)
            }
        }
        // The listener is attached only after the initial selection above has been made.
        bottomNavigationView?.setOnNavigationItemSelectedListener(bottomNavigationController)
    }

    /**
     * SUBMIT_PENDING_POLICY maps to AddPolicy, both add-policy results map to Policies, and every
     * other category falls back to Rescue.
     */
    fun routeFromPushNotification(category: String) : Route {
        return  when(GFPushCategory.from(category)) {

            GFPushCategory.SUBMIT_PENDING_POLICY -> {
                // Route to add vehicle-policy screen
                Route.AddPolicy()
            }

            GFPushCategory.ADD_POLICY_SUCCESS, GFPushCategory.ADD_POLICY_FAILURE -> {
                Route.Policies()
            }

            else -> {
                // route to rescue or on this screen
                Route.Rescue()
            }
        }
    }

    override fun onBackPressed() {
        val screenCount = supportFragmentManager.backStackEntryCount

        if (screenCount > 0) {
            // The name of the top back-stack entry is used as the fragment tag to find it.
            val fragTag = supportFragmentManager.getBackStackEntryAt(screenCount - 1).name
            val currentFragment = supportFragmentManager.findFragmentByTag(fragTag)
            if (currentFragment is OnBackPress) {
                (currentFragment as OnBackPress).onBackPress()
            } else if (currentFragment is NavHostFragment) {
                // With an empty child back stack nothing happens, so back does not leave the nav
                // host.
                if (currentFragment.childFragmentManager.backStackEntryCount > 0) {
                    hideLoading(currentRoute)
                    findNavController(R.id.body_fragment_holder).navigateUp()
                }
            } else if (screenCount > 1) {
                hideLoading(currentRoute)
                super.onBackPressed()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        hideLoading(currentRoute)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading(currentRoute)
    }

    override fun showLoading(route: Route, message: String) {

        // Every overlay is hidden first, so at most one is visible afterwards.
        for (loadingView in loadingViews) {
            loadingView.hide()
        }

        // Route types not listed here use overlay 0.
        val index = when (route) {
            is Route.Rescue -> route.id
            is Route.Policies -> route.id
            is Route.More -> route.id
            is Route.AddPolicy -> route.id
            is Route.MyGarage -> route.id
            else -> 0
        }

        loadingViews[index].show(message)
    }

    /**
     * The route is ignored and every overlay is hidden.
     */
    override fun hideLoading(route: Route) {
        for (loadingView in loadingViews) {
            loadingView.hide()
        }
    }


    override fun onResult(data: Any) {
        // The data is ignored; savedRoute being non-null at this point is what signals a recreated
        // activity.
        initUIComponent(savedRoute != null)
    }

    private fun configureMenuItems() {

        // Whether a vehicle is on the policy decides between four menu entries and three.
        if( GFApiClient.isVehicleAvailableInCustomerPolicy()) {
            configureBottomNavigationMenus(
                0,
                1,
                3,
                2
            )
        } else {
            configureBottomNavigationMenus(
                0,
                1,
                2
            )
        }

        // The garage badge is requested whichever menu was configured.
        showMenuItemBadge(GFMenu.MYGARAGE)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            GFRescueMeNavigationCode.RESCUE_HOME_PAGE -> {
                // When a rescue is returned, it is passed on under "rescue_parcelable" and the
                // early return skips super.onActivityResult; every other path reaches super.
                if (data != null && data.hasExtra("rescue_extra")) {
                    val rescue = data.getParcelableExtra<GFRescue>("rescue_extra")
                    val bundle = Bundle()
                    bundle.putParcelable("rescue_parcelable", rescue)

                    NavigationHelper.goToNavigationController(this, Route.Rescue(), bundle)
                    return
                } else {
                    NavigationHelper.goToNavigationController(this, Route.Rescue())
                }
            }

            GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY -> {
                NavigationHelper.gotoRescueCancelled(this)
            }

            GFRescueMeNavigationCode.RESCUE_UNAUTHORIZED -> logoutUser()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only a current UserLocationMapFragment receives the forwarded result.
        when (val fragment = supportFragmentManager.current) {
            is UserLocationMapFragment -> {
                fragment.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            }
        }
    }

    override fun enableMultiTouch() = false

    private fun logoutUser() {
        // Cached policies, analytics identity, the vehicle flag and the stored token key are
        // cleared before the session ends.
        GFApiClient.policiesCache.invalidate()
        SegmentAnalyticsManager.reset()
        GFApiClient.removeVehicleFlag()

        GFApiClient.sharedPrefs.edit().remove("FIREBASE_TOKEN_KEY").apply()

        GFCAPIClient.authSession.endSession()
        // Token deletion runs on its own thread, and an IOException there is only logged.
        val t = Thread {
                   try {
                       Firebase.messaging.deleteToken()
                   } catch (e: IOException) {
                       FS.log_v("NavigationController", "FirebaseInstanceId delete instance")
                   }
               }
        t.start()

        NotificationBuilder.cancelNotification(this)

        // The activity finishes before the login screen is opened.
        finish()
        NavigationHelper.gotoLoginScreen(this)
    }
}
