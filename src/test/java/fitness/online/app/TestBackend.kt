package fitness.online.app

import fitness.online.backend.BackendStandIn
import java.net.URI

/**
 * The backend stand-in, started once per test JVM on the port of the app's base-URL setting
 * (`fitness.backend.url`, set by the build for the tests).
 */
object TestBackend {
    val server: BackendStandIn by lazy {
        BackendStandIn.start(URI(System.getProperty("fitness.backend.url")).port)
    }
}
