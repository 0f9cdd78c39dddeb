package app.session

import android.os.Bundle
import android.view.KeyEvent
import com.google.common.util.concurrent.ListenableFuture

/** A queued controller task; run() starts it and gives the future of its result. */
fun interface QueuedTask {
    fun run(): ListenableFuture<*>
}

/** Told when a queued task finished. */
fun interface TaskCallback {
    fun onFinished()
}

/** A session command: code 0 is a custom command named by action. */
class SessionCommand(@JvmField val code: Int, @JvmField val action: String, @JvmField val extras: Bundle) {
    /**
     * Code 0 marks the command as custom, named by action.
     */
    constructor(action: String, extras: Bundle) : this(0, action, extras)

    /**
     * Extras are left out, so commands that differ only in extras are equal.
     */
    override fun equals(other: Any?) = other is SessionCommand && other.code == code && other.action == action

    /**
     * Uses the same fields as equals, so equal commands hash alike.
     */
    override fun hashCode() = 31 * code + action.hashCode()
}

/** The commands a controller may send. */
class SessionCommands(@JvmField val commands: Set<SessionCommand>) {
    companion object {
        @JvmField
        val EMPTY = SessionCommands(emptySet())
    }
}

/** A command's result code; -100 means the controller was disconnected. */
class SessionResult(@JvmField val resultCode: Int)

/** Listens to a session controller. */
interface ControllerListener

/** The connection a controller sends through. */
interface ControllerImpl {
    fun isConnected(): Boolean

    fun availableCommands(): SessionCommands

    fun sendCommand(command: SessionCommand): ListenableFuture<SessionResult>
}

/** A media session controller; calls must come from its application thread. */
abstract class SessionController(@JvmField val impl: ControllerImpl) {
    abstract fun checkThread()
}

/** Who a connected controller is. */
class ControllerInfo(@JvmField val userInfo: Any)

/** The stub that runs controller tasks. */
abstract class SessionStub {
    abstract fun dispatch(command: Int, task: StubTask, userInfo: Any, checkCommand: Boolean)
}

/** A task for the session stub; kind 7 is a media-button play/pause. */
class StubTask(@JvmField val stub: SessionStub, @JvmField val kind: Int)

/** The player a session wraps. */
interface PlayerWrapper {
    fun execute(command: PlayerCommand)
}

/** A media session. */
abstract class SessionCore(@JvmField val stub: SessionStub, @JvmField val playerWrapper: PlayerWrapper) {
    abstract fun isSystemController(info: ControllerInfo): Boolean

    abstract fun handleMediaButton(event: KeyEvent, doubleTap: Boolean, fromSystem: Boolean): Boolean

    abstract fun isReleased(): Boolean
}

/** Handles media buttons of a session; pendingTask is the press waiting for a double tap. */
class MediaButtonHandler(@JvmField val session: Any) {
    @JvmField
    var pendingTask: Runnable? = null
}

/** The player state a command was issued against. */
class PlayerState(@JvmField val playWhenReady: Boolean)

/** A command for the wrapped player. */
fun interface PlayerCommand {
    fun run(player: PlayerWrapper)
}

/** Runs player commands on the session's player. */
object PlayerCommandHelper {
    @JvmStatic
    fun execute(wrapper: PlayerWrapper, command: PlayerCommand) {
        // Only forwards; the wrapper runs the command on its player.
        wrapper.execute(command)
    }
}
