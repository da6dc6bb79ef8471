package support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import app.vpn.LambdaAction
import app.vpn.PauseController
import app.vpn.PauseState
import codec.NetworkHelper
import codec.TaggedPair

/**
 * The screen-lock receiver of the pause-on-lock feature: screen off marks a pause pending and
 * posts the controller's decision after the grace delay; screen on or unlock resumes. [registered]
 * is kept by the service, which registers [receiver] with [context].
 */
class LockPauseBroadcastReceiver(
    @JvmField val context: Context,
    @JvmField val coordinator: PauseController,
) {
    @JvmField
    var registered = false

    @JvmField
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> onScreenOff()
                Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> synchronized(coordinator) { coordinator.resume() }
            }
        }
    }

    /**
     * Only a running controller whose pause setting is on arms a pause; an earlier pending one is
     * replaced.
     */
    fun onScreenOff() {
        val controller = coordinator
        synchronized(controller) {
            if (controller.state != PauseState.RUNNING || controller.canPause.invoke() != true) {
                return
            }
            val handler = controller.host.state as Handler
            val action = Runnable { LambdaAction(0, controller).invoke() }
            controller.state = PauseState.PAUSE_PENDING
            controller.pendingPause = TaggedPair(controller.host, action)
            handler.postDelayed(action, (controller.canResume.invoke() as Number).toLong())
        }
    }
}
