// Device stand-in for Google Maps (Play services), which Robolectric lacks: the real
// SupportMapFragment never delivers its GoogleMap there. install() - called by the start command and
// by tests, never by the app - swaps every SupportMapFragment the app inflates for StandInMapFragment,
// whose GoogleMap keeps the camera and the markers in memory and calls the app's listeners the way a
// map on a device does (move started, then idle, after every camera change).
package devicestandin

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object StandInGoogleMaps {

    private var installedOn: Application? = null

    fun install(application: Application) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { method, args ->
            ObjectWrapper.wrap(CameraChange(method.name, args?.toList().orEmpty()))
        })
        BitmapDescriptorFactory.zza(proxy(zzi::class.java) { _, args -> ObjectWrapper.wrap(args?.firstOrNull() ?: "default") })
        // Once for each application (tests make a new one for each test).
        if (installedOn === application) return
        installedOn = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager?.fragmentFactory = StandInFragmentFactory()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    internal fun <T> proxy(type: Class<T>, handler: (Method, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), InvocationHandler { self, method, args ->
            when (method.name) {
                "equals" -> self === args?.get(0)
                "hashCode" -> System.identityHashCode(self)
                "toString" -> type.simpleName + "@stand-in"
                "asBinder" -> null
                else -> handler(method, args) ?: defaultOf(method.returnType)
            }
        }))

    private fun defaultOf(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Long.TYPE -> 0L
        else -> null
    }
}

/** A camera update as CameraUpdateFactory made it: the factory method and its arguments. */
class CameraChange(val kind: String, val args: List<Any?>)

/** Swaps SupportMapFragment for the stand-in when the app inflates or restores one. */
class StandInFragmentFactory : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        if (className == SupportMapFragment::class.java.name) StandInMapFragment()
        else super.instantiate(classLoader, className)
}

/** A SupportMapFragment whose map is a StandInMap. */
class StandInMapFragment : SupportMapFragment() {
    val standInMap = StandInMap()

    /** A plain map-coloured area: the real map view would only say that Play services are missing. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.rgb(0xAA, 0xD3, 0xDF)) }

    override fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(standInMap.googleMap) }
    }
}

/** One map: camera, markers and listeners, behind a real GoogleMap. */
class StandInMap {
    var target: LatLng = LatLng(0.0, 0.0)
        private set
    var zoom: Float = 2f
        private set
    var isMyLocationEnabled = false
        private set
    val markers = mutableListOf<StandInMarker>()
    private val listeners = mutableMapOf<String, Pair<Class<*>, Any>>()
    private val uiSettings = mutableMapOf<String, Boolean>()
    private val handler = Handler(Looper.getMainLooper())

    val googleMap: GoogleMap = GoogleMap(StandInGoogleMaps.proxy(IGoogleMapDelegate::class.java) { method, args -> onCall(method, args) })

    /** The user drags the map so that its centre is at [latLng]. */
    fun dragTo(latLng: LatLng) = move(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) { target = latLng }

    /** The user taps the map at [latLng]. */
    fun tap(latLng: LatLng) {
        fire("setOnMapClickListener", latLng)
    }

    val visibleMarkers: List<StandInMarker> get() = markers.filter { it.visible }

    private fun onCall(method: Method, args: Array<Any?>?): Any? {
        val name = method.name
        return when {
            name == "getCameraPosition" -> CameraPosition(target, zoom, 0f, 0f)
            name == "moveCamera" || name.startsWith("animateCamera") -> {
                val change = ObjectWrapper.unwrap<CameraChange>(args!![0] as IObjectWrapper)
                move(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) { apply(change) }
                null
            }
            name == "addMarker" -> StandInMarker(this, args!![0] as MarkerOptions).also { markers.add(it) }.delegate
            name == "clear" -> { markers.clear(); null }
            name.startsWith("setOn") || name == "setInfoWindowAdapter" -> {
                val listener = args?.get(0)
                if (listener == null) listeners.remove(name) else listeners[name] = method.parameterTypes[0] to listener
                null
            }
            name == "getUiSettings" -> StandInGoogleMaps.proxy(IUiSettingsDelegate::class.java) { m, a ->
                if (m.name.startsWith("set")) { uiSettings[m.name.removePrefix("set")] = a!![0] as Boolean; null }
                else uiSettings[m.name.removePrefix("is")] ?: false
            }
            name == "setMyLocationEnabled" -> { isMyLocationEnabled = args!![0] as Boolean; null }
            name == "isMyLocationEnabled" -> isMyLocationEnabled
            name == "getMaxZoomLevel" -> 21f
            name == "getMinZoomLevel" -> 2f
            else -> null
        }
    }

    private fun apply(change: CameraChange) {
        val a = change.args
        when (change.kind) {
            "newLatLng" -> target = a[0] as LatLng
            "newLatLngZoom" -> { target = a[0] as LatLng; zoom = a[1] as Float }
            "newCameraPosition" -> (a[0] as CameraPosition).let { target = it.target; zoom = it.zoom }
            "newLatLngBounds", "newLatLngBoundsWithSize" -> target = (a[0] as LatLngBounds).center
            "zoomTo" -> zoom = a[0] as Float
            "zoomBy", "zoomByWithFocus" -> zoom += a[0] as Float
            "zoomIn" -> zoom += 1
            "zoomOut" -> zoom -= 1
        }
    }

    private fun move(reason: Int, change: () -> Unit) {
        fire("setOnCameraMoveStartedListener", reason)
        change()
        handler.post { fire("setOnCameraIdleListener") }
    }

    /** Calls the app's listener set through [setter]: each listener interface has one method, zzb. */
    internal fun fire(setter: String, vararg args: Any?) {
        val (type, listener) = listeners[setter] ?: return
        type.methods.first { it.name == "zzb" }.invoke(listener, *args)
    }
}

/**
 * One marker of a StandInMap. The Marker class calls its delegate through obfuscated names; this table
 * is play-services-maps 19.0.0's (javap of Marker).
 */
class StandInMarker(private val map: StandInMap, options: MarkerOptions) {
    var position: LatLng = options.position
    var title: String? = options.title
    var snippet: String? = options.snippet
    var visible: Boolean = options.isVisible
    var infoWindowShown = false
    private var tag: IObjectWrapper? = null

    val delegate: zzah = StandInGoogleMaps.proxy(zzah::class.java) { method, args ->
        when (method.name) {
            "zzj" -> position
            "zzw" -> { position = args!![0] as LatLng; null }
            "zzm" -> title
            "zzA" -> { title = args!![0] as String?; null }
            "zzl" -> snippet
            "zzy" -> { snippet = args!![0] as String?; null }
            "zzI" -> visible
            "zzB" -> { visible = args!![0] as Boolean; null }
            "zzD" -> { infoWindowShown = true; null }
            "zzn" -> { infoWindowShown = false; null }
            "zzH" -> infoWindowShown
            "zzo" -> { map.markers.remove(this); null }
            "zzk" -> "m" + System.identityHashCode(this)
            "zzi" -> tag
            "zzz" -> { tag = args!![0] as IObjectWrapper?; null }
            "zzg" -> System.identityHashCode(this)
            "zzE" -> args!![0] === self
            else -> null
        }
    }
    private val self: zzah get() = delegate
}
