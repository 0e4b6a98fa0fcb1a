// Stand-in servers (not part of the app): starts the four stand-ins (customer API, sign-in,
// geocoding, chat) for the start command and prints their URLs.
// Usage: standin.StandIns [customerApiPort signInPort geocodingPort chatPort] [--min-supported-version=X]
// (defaults 8181 8182 8183 8184, the ports res/values/settings.xml points at).
package standin

import java.util.concurrent.CountDownLatch

object StandIns {
    @JvmStatic
    fun main(args: Array<String>) {
        val ports = args.filterNot { it.startsWith("--") }.map { it.toInt() }
        fun port(index: Int, default: Int) = ports.getOrElse(index) { default }
        val customerApi = CustomerApiServer()
        args.firstOrNull { it.startsWith("--min-supported-version=") }?.let {
            customerApi.minSupportedVersion = it.substringAfter("=")
        }
        val signIn = SignInServer()
        val geocoding = GeocodingServer()
        val chat = ChatServer()
        println("customer API: " + customerApi.start(port(0, StandInDefaults.CUSTOMER_API_PORT)))
        println("sign-in:      " + signIn.start(port(1, StandInDefaults.SIGN_IN_PORT)))
        println("geocoding:    " + geocoding.start(port(2, StandInDefaults.GEOCODING_PORT)))
        println("chat:         " + chat.start(port(3, StandInDefaults.CHAT_PORT)))
        println("min supported app version: ${customerApi.minSupportedVersion}")
        val stopped = CountDownLatch(1)
        Runtime.getRuntime().addShutdownHook(Thread {
            customerApi.stop()
            signIn.stop()
            geocoding.stop()
            chat.stop()
            stopped.countDown()
        })
        stopped.await()
    }
}
