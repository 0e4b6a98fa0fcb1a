// Device stand-in for Firebase Cloud Messaging, whose tokens come from Google Play services, which
// Robolectric lacks. install() - called by the start command and by tests, never by the app - starts
// the default FirebaseApp (as google-services' FirebaseInitProvider does on a device) with the real
// FirebaseMessaging component plus this stand-in's instance id and installations components: the
// device's push token is made here ("standin-fcm-token-<n>"), a deleted token is replaced by a new
// one, and nothing leaves the machine.
package devicestandin

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.installations.internal.FidListener
import com.google.firebase.installations.internal.FidListenerHandle
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.Shadows.shadowOf

object StandInFirebase {

    private val serial = AtomicInteger()

    @Volatile
    private var token: String? = null

    private val tokenListeners = mutableListOf<FirebaseInstanceIdInternal.NewTokenListener>()

    /** The push token the device holds now (made on first request). */
    @Synchronized
    fun currentToken(): String = token ?: "standin-fcm-token-${serial.incrementAndGet()}".also {
        token = it
        tokenListeners.forEach { listener -> listener.onNewToken(it) }
    }

    /** Starts the default FirebaseApp once per application. */
    fun install(app: Application) {
        if (FirebaseApp.getApps(app).isNotEmpty()) return
        val discovery = ComponentName(app, ComponentDiscoveryService::class.java)
        val info = ServiceInfo().apply {
            name = discovery.className
            packageName = app.packageName
            applicationInfo = app.applicationInfo
            metaData = Bundle().apply {
                listOf(FirebaseMessagingRegistrar::class.java, Registrar::class.java).forEach {
                    putString("com.google.firebase.components:" + it.name, ComponentRegistrar::class.java.name)
                }
            }
        }
        shadowOf(app.packageManager).addOrUpdateService(info)
        check(app.packageManager.getServiceInfo(discovery, PackageManager.GET_META_DATA).metaData != null)
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder()
                .setApplicationId("1:100000000001:android:0000000000000001")
                .setProjectId("standin-project")
                .setApiKey("standin-firebase-key")
                .setGcmSenderId("100000000001")
                .build()
        )
    }

    /** Firebase finds this through the discovery service's meta-data. */
    class Registrar : ComponentRegistrar {
        override fun getComponents(): List<Component<*>> = listOf(
            Component.builder(FirebaseInstanceIdInternal::class.java).factory { InstanceId }.build(),
            Component.builder(FirebaseInstallationsApi::class.java).factory { Installations }.build()
        )
    }

    private object InstanceId : FirebaseInstanceIdInternal {
        override fun getId(): String = "standin-instance"

        override fun getToken(): String = currentToken()

        override fun getTokenTask(): Task<String> = Tasks.forResult(currentToken())

        override fun deleteToken(senderId: String, scope: String) {
            synchronized(StandInFirebase) { StandInFirebase.token = null }
        }

        override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
            synchronized(StandInFirebase) { tokenListeners.add(listener) }
        }
    }

    private object Installations : FirebaseInstallationsApi {
        override fun getId(): Task<String> = Tasks.forResult("standin-installation")

        override fun getToken(forceRefresh: Boolean): Task<InstallationTokenResult> = Tasks.forResult(
            InstallationTokenResult.builder()
                .setToken("standin-installation-token")
                .setTokenCreationTimestamp(System.currentTimeMillis())
                .setTokenExpirationTimestamp(System.currentTimeMillis() + 3_600_000)
                .build()
        )

        override fun delete(): Task<Void> = Tasks.forResult(null)

        override fun registerFidListener(listener: FidListener): FidListenerHandle = FidListenerHandle { }
    }
}
