/*
 * STAND-IN for the part of Android that runs an app's services: on a phone the system creates the
 * service a startService/startForegroundService intent names, delivers each intent to
 * onStartCommand, binds it for bindService and destroys it after stopSelf. Robolectric only records
 * the started intents; this host takes them from the application (ShadowApplication's started
 * services) and runs them through Robolectric's ServiceController, one live instance per service
 * class, and hands a bound service's binder to bindService callers.
 */
package stub.host

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

class ServiceHost(private val app: Application) {
    private val controllers = LinkedHashMap<String, ServiceController<out Service>>()
    private var startId = 0

    /** Delivers every intent started since the last call; returns how many were delivered. */
    fun deliverStarted(): Int {
        var delivered = 0
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val controller = controllerFor(intent) ?: continue
            controller.withIntent(intent).startCommand(0, ++startId)
            delivered++
            reapStopped()
        }
        return delivered
    }

    /** Destroys services that called stopSelf, as the system does once nothing binds them. */
    fun reapStopped() {
        val iterator = controllers.entries.iterator()
        while (iterator.hasNext()) {
            val controller = iterator.next().value
            if (shadowOf(controller.get()).isStoppedBySelf) {
                controller.destroy()
                iterator.remove()
            }
        }
    }

    /** The live instance of a service class, or null when none runs. */
    fun <T : Service> running(type: Class<T>): T? = controllers[type.name]?.get()?.let { type.cast(it) }

    /** Binds the service as bindService(intent) would and registers the binder for such calls. */
    fun bind(intent: Intent): IBinder? {
        val controller = controllerFor(intent) ?: return null
        val binder = controller.get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, controller.get().javaClass), binder)
        return binder
    }

    /** Destroys every running service, as the system does when the process goes. */
    fun destroyAll() {
        for (controller in controllers.values) controller.destroy()
        controllers.clear()
    }

    private fun controllerFor(intent: Intent): ServiceController<out Service>? {
        val name = intent.component?.className ?: return null
        return controllers.getOrPut(name) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name, true, app.classLoader) as Class<Service>
            Robolectric.buildService(type, intent).create()
        }
    }
}
