/*
 * Holds two loosely typed collaborators, primary and secondary, plus an integer kind, and each
 * method casts those fields to the types it needs. A method therefore works only on an instance
 * built by the constructor that stores matching objects; for example, kind 16 instances are
 * polynomials over a ModulusField, with their coefficients stored highest degree first. Other
 * methods route Glide fetch results, Retrofit callbacks, trigger-URI registration outcomes,
 * media-session controller calls, saved-state registry access, codec adapter creation, action-mode
 * callbacks and alignment-pattern scanning on a BitGrid. The polynomial operations build every
 * result through the trimming constructor, so an instance's first coefficient is non-zero unless
 * the polynomial is zero. The callback methods mostly check the state they hold and then forward
 * to the object in primary or secondary.
 */
package app.core.shared

import tasks.PlaybackEventRunnable

import scheduling.TimeoutState

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.RemoteException
import android.os.Trace
import android.support.v4.media.MediaDescriptionCompat
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.Surface
import android.widget.EditText
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.media3.exoplayer.B_2
import androidx.paging.K0_2
import androidx.paging.r2_2
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl

import com.bumptech.glide.load.data.DataFetcher
import com.google.zxing.common.detector.MathUtils
import com.google.common.util.concurrent.FutureCallback

import app.measurement.ConfigFlags
import app.measurement.DelayedTask
import app.measurement.ServiceHost
import app.measurement.ServiceLog
import app.measurement.TriggerUri
import app.measurement.TriggerUriRegistrar

import appcompat.CompatDelegate
import appcompat.FadeOutListener

import androidx.appcompat.view.ActionMode as SupportActionMode
import callbacks.ActionModeCallbackWrapper

import barcode.NotFoundError
import barcode.PointCallback
import bitmatrix.BitGrid
import checks.Checks
import codecconfig.CodecConfiguration
import androidx.collection.ArraySet
import androidx.collection.SimpleArrayMap
import decoders.DecoderEntry
import detector.AlignmentMark
import detector.AlignmentScanner
import detector.Point
import diskcache.WriteLock
import dispatch.CallbackTask
import disposables.DisposableSupport
import ecc.ModulusField
import events.PlaybackEvent
import extractor.ExtensionLoader
import androidx.media3.extractor.Extractor
import loader.SourceLoader
import locks.Monitor
import mediacodec.AdapterListener
import mediacodec.AsyncCodecAdapter
import mediacodec.BufferEnqueuer
import mediacodec.CodecAdapterFactory
import mediacodec.CodecInfo
import mediacodec.ThreadSupplier
import mediasession.AudioAttributesInfo
import mediasession.ControllerImpl
import mediasession.ControllerImplV29
import mediasession.SessionPlaybackInfo
import android.support.v4.media.session.PlaybackStateCompat
import mediasession.SessionToken
import mediasession.TransportControlsImpl
import mediasession.TransportControlsImplV29
import androidx.core.internal.view.SupportMenu
import androidx.appcompat.view.menu.MenuWrapperICS
import messaging.HandlerCallback
import modelload.PendingLoad
import observers.ResultObserver
import parcels.ParcelConverter
import player.PlaybackHost
import pools.LockPool
import registry.StateRegistryCore
import rxcore.DisposableHandle
import savedstate.RecreatorProvider
import androidx.savedstate.SavedStateRegistry.SavedStateProvider

import io.reactivex.internal.operators.maybe.MaybeSubscriptionSlot

import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.ExecutorCallbackCall

class ExpiryHandler : CodecAdapterFactory, r2_2, FutureCallback<Any?>, ResultObserver<Any?>, Callback<Any?>, DataFetcher.DataCallback<Any?>, app.support.CallbackRelay {

	/** The call whose callback this is (secondary), for DispatchRunnable kinds 13 and 14. */
	override val call: Any?
		get() = secondary

	/**
	 * First collaborator, whose type depends on which constructor ran: a ModulusField for
	 * polynomials, a ControllerImpl for media controllers, a StateRegistryCore for saved state, a
	 * BitGrid for alignment scanning, and so on.
	 */
	@JvmField
	var primary: Any? = null

	/**
	 * Second collaborator: the coefficient IntArray for polynomials, the SourceLoader for fetch
	 * callbacks, the TriggerUriRegistrar for trigger registration, or the lazily created
	 * RecreatorProvider in registerRecreator.
	 */
	@JvmField
	var secondary: Any? = null
	/**
	 * Chooses behaviour where one method serves several roles: toString formats a polynomial only
	 * for 16, and onSuccess handles trigger-URI registration only for 13.
	 */
	@JvmField
	val kind: Int

	constructor(kind: Int, primary: Any?) {
		this.kind = kind
		this.primary = primary
		this.secondary = null
	}

	constructor(kind: Int, primary: Any?, secondary: Any?) {
		this.kind = kind
		this.primary = primary
		this.secondary = secondary
	}

	/**
	 * Stores the arguments swapped: the first goes into secondary and the second into primary.
	 */
	constructor(primary: Any?, secondary: Any?, kind: Int, flag: Boolean) {
		this.kind = kind
		this.primary = secondary
		this.secondary = primary
	}

	// Polynomial over the modulus field: coefficients are stored highest degree first.
	fun isZero(): Boolean = (secondary as IntArray)[0] == 0
	/**
	 * Scales every coefficient in the field. Scalar 0 yields the field's zero polynomial, and
	 * scalar 1 returns this same instance rather than a copy.
	 */
	fun multiplyScalar(scalar: Int): ExpiryHandler {
		val coefficients = secondary as IntArray
		val field = primary as ModulusField
		return when (scalar) {
			0 -> field.zero
			1 -> this
			else -> {
				val size = coefficients.size
				val product = IntArray(size)
				for (i in 0 until size) {
					product[i] = field.multiply(coefficients[i], scalar)
				}
				ExpiryHandler(field, product)
			}
		}
	}

	/**
	 * Schoolbook product: coefficient i of this polynomial times coefficient j of the other
	 * accumulates at index i+j. For example, lengths 3 and 2 give 4 product coefficients. Both
	 * operands must share an equal field, or an IllegalArgumentException is thrown.
	 */
	fun multiply(other: ExpiryHandler): ExpiryHandler {
		val field = primary as ModulusField
		if (!field.equals(other.primary as ModulusField)) {
			throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
		}
		// A zero factor short-circuits to the field's zero polynomial and skips the quadratic
		// loop.
		if (isZero() || other.isZero()) {
			return field.zero
		}
		val aCoefficients = secondary as IntArray
		val aLength = aCoefficients.size
		val bCoefficients = other.secondary as IntArray
		val bLength = bCoefficients.size
		val product = IntArray(aLength + bLength - 1)
		for (i in 0 until aLength) {
			val aCoeff = aCoefficients[i]
			for (j in 0 until bLength) {
				val index = i + j
				product[index] = field.add(product[index], field.multiply(aCoeff, bCoefficients[j]))
			}
		}
		return ExpiryHandler(field, product)
	}

	/**
	 * Subtraction is done as addition of the negated other polynomial. Each coefficient c becomes
	 * (929 - c) % 929, so 5 becomes 924, and the final modulo keeps 0 at 0 instead of 929.
	 */
	fun subtract(other: ExpiryHandler): ExpiryHandler {
		if (!(primary as ModulusField).equals(other.primary as ModulusField)) {
			throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
		}
		// Subtracting zero returns this instance unchanged.
		if (other.isZero()) return this
		val field = other.primary as ModulusField
		val coefficients = other.secondary as IntArray
		val length = coefficients.size
		val negated = IntArray(length)
		for (i in 0 until length) {
			val c = coefficients[i]
			negated[i] = (929 - c) % 929
		}
		return add(ExpiryHandler(field, negated))
	}

	/**
	 * Adds coefficient-wise after aligning both arrays at their low-degree end, because
	 * coefficients are stored highest degree first. Fields must be equal.
	 */
	fun add(other: ExpiryHandler): ExpiryHandler {
		val field = primary as ModulusField
		if (!field.equals(other.primary as ModulusField)) {
			throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
		}
		// A zero operand makes the result the other operand itself, with no copy.
		if (isZero()) return other
		if (other.isZero()) return this

		var a = secondary as IntArray
		var b = other.secondary as IntArray
		// Ensures a is the longer array; equal lengths also swap, which does not affect the sum.
		if (a.size <= b.size) {
			val swap = a
			a = b
			b = swap
		}
		val sum = IntArray(a.size)
		val lengthDiff = a.size - b.size
		// Example: for a of length 4 and b of length 2, lengthDiff is 2, so sum[0..1] copies
		// a[0..1], sum[2] = a[2]+b[0] and sum[3] = a[3]+b[1]. The constructor then strips any
		// leading zeros caused by cancellation.
		System.arraycopy(a, 0, sum, 0, lengthDiff)
		for (i in lengthDiff until a.size) {
			sum[i] = field.add(b[i - lengthDiff], a[i])
		}
		return ExpiryHandler(field, sum)
	}

	override fun onSubscribe(d: DisposableHandle) {
		// The subscription slot accepts the handle only once.
		DisposableSupport.setOnce(secondary as MaybeSubscriptionSlot, d)
	}

	/**
	 * For kind 13, a successful trigger registration persists the URI's source timestamp, clears
	 * the registering flag, resets the backoff to 1 second, logs, and starts the next
	 * registration. Every other kind forwards the value to the observer in primary.
	 */
	override fun onSuccess(value: Any?) {
		if (kind != 13) {
			(primary as ResultObserver<Any?>).onSuccess(value)
		} else {
			val host = secondary as TriggerUriRegistrar
			// The worker check runs before any registrar field is modified.
			host.checkOnWorker()
			flushUris()
			host.registering = false
			host.backoffSeconds = 1
			val log = (host.service as ServiceHost).log
			ServiceHost.requireLogReady(log)
			log.verbose.logArg((primary as TriggerUri).uri, "Successfully registered trigger URI")
			host.registerNext()
		}
	}

	override fun onError(e: Throwable) {
		(primary as ResultObserver<Any?>).onError(e)
	}

	override fun onComplete() {
		(primary as ResultObserver<Any?>).onComplete()
	}
	/**
	 * Evaluates the polynomial at scalar in the field. Scalar 0 returns the constant term, which
	 * is the last array element, and scalar 1 is simply the field sum of all coefficients.
	 */
	fun evaluateAt(scalar: Int): Int {
		val field = primary as ModulusField
		val coefficients = secondary as IntArray
		if (scalar == 0) return coefficient(0)
		if (scalar == 1) {
			var sum = 0
			for (c in coefficients) {
				sum = field.add(sum, c)
			}
			return sum
		}
		// Horner's rule runs from the highest degree down. For coefficients [2,3,4] at x=5 it
		// computes (2*5+3)*5+4, with each step reduced by the field's add and multiply.
		var result = coefficients[0]
		val length = coefficients.size
		for (i in 1 until length) {
			result = field.add(field.multiply(scalar, result), coefficients[i])
		}
		return result
	}

	/**
	 * Copies the platform controller's playback info into a SessionPlaybackInfo, converting the
	 * audio attributes, and returns null when the controller reports none.
	 */
	fun playbackInfo(): SessionPlaybackInfo? {
		val param = (primary as ControllerImpl).controller.playbackInfo
		return if (param != null) {
			SessionPlaybackInfo(
				param.playbackType,
				AudioAttributesInfo.fromAttributes(param.audioAttributes),
				param.volumeControl,
				param.maxVolume,
				param.currentVolume
			)
		} else {
			null
		}
	}

	/**
	 * Prefers the state reported through the extra binder. If that binder is gone, or the call
	 * throws RemoteException or SecurityException (which is logged), it falls back to the platform
	 * controller's state converted with fromPlaybackState, and returns null if that is also
	 * absent.
	 */
	fun playbackState(): PlaybackStateCompat? {
		val session = primary as ControllerImpl
		val controller = session.extraBinder.get()
		if (controller != null) {
			try {
				return controller.playbackState()
			} catch (e: RemoteException) {
				Log.e("MediaControllerCompat", "Dead object in getPlaybackState.", e)
			} catch (e: SecurityException) {
				Log.e("MediaControllerCompat", "Dead object in getPlaybackState.", e)
			}
		}
		val state = session.controller.playbackState
		return if (state != null) PlaybackStateCompat.fromPlaybackState(state) else null
	}

	fun getTransportControls(): TransportControlsImpl {
		val controls = (primary as ControllerImpl).controller.transportControls
		// The V29 implementation is chosen on API 29 and above.
		return if (Build.VERSION.SDK_INT >= 29) {
			TransportControlsImplV29(9, controls)
		} else TransportControlsImpl(9, controls)
	}

	/**
	 * Queue edits require bit 4 of the session flags, as the exception message states. The
	 * description and index travel in a Bundle as a custom session command, not through a direct
	 * API call.
	 */
	fun addQueueItemAt(item: MediaDescriptionCompat, index: Int) {
		val session = primary as ControllerImpl
		if ((session.controller.flags and 4L) == 0L) {
			throw UnsupportedOperationException("This session doesn't support queue management operations")
		}
		val b = Bundle()
		b.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", ParcelConverter.convert(item, MediaDescriptionCompat.CREATOR))
		b.putInt("android.support.v4.media.session.command.ARGUMENT_INDEX", index)
		session.controller.sendCommand("android.support.v4.media.session.command.ADD_QUEUE_ITEM_AT", b, null)
	}

	/**
	 * Uses the same queue-support check as addQueueItemAt and sends only the converted description
	 * with the remove command.
	 */
	fun removeQueueItem(descriptionCompat: MediaDescriptionCompat) {
		val session = primary as ControllerImpl
		if ((session.controller.flags and 4L) == 0L) {
			throw UnsupportedOperationException("This session doesn't support queue management operations")
		}
		val b = Bundle()
		b.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", ParcelConverter.convert(descriptionCompat, MediaDescriptionCompat.CREATOR))
		session.controller.sendCommand("android.support.v4.media.session.command.REMOVE_QUEUE_ITEM", b, null)
	}

	/**
	 * Kind 16 prints the polynomial from highest degree down, omitting zero terms and coefficients
	 * of 1 except in the constant term. For example, coefficients [1,0,3] print as "x^2 + 3".
	 */
	override fun toString(): String {
		return when (kind) {
			16 -> {
				// Pre-sizes the builder at 8 characters per degree.
				val builder = StringBuilder(degree() * 8)
				for (p in degree() downTo 0) {
					var o = coefficient(p)
					if (o != 0) {
						// Field coefficients are not normally negative, but a negative one would
						// be printed as " - " followed by its magnitude.
						if (o < 0) {
							builder.append(" - ")
							o = -o
						} else {
							if (builder.length > 0) {
								builder.append(" + ")
							}
						}
						if (p == 0 || o != 1) {
							builder.append(o)
						}
						if (p != 0) {
							if (p == 1) {
								builder.append('x')
							} else {
								builder.append("x^")
								builder.append(p)
							}
						}
					}
				}
				builder.toString()
			}
			else -> super.toString()
		}
	}

	/**
	 * Reports the failure only if this fetch is still the loader's current load, compared by
	 * identity, so callbacks from superseded fetches are ignored. The failure is reported under
	 * the loader's original key.
	 */
	override fun onLoadFailed(e1: Exception) {
		val host = secondary as SourceLoader
		val current = primary as PendingLoad
		val loading = host.loadingData
		if (loading != null && loading === current) {
			val loader = secondary as SourceLoader
			val load = primary as PendingLoad
			val callback = loader.callback
			val key = loader.originalKey
			val fetcher = load.fetcher
			callback.onFetchFailed(key, e1, fetcher, fetcher.dataSource())
		}
	}

	/**
	 * The zero polynomial is stored as [0], so it has degree 0.
	 */
	fun degree(): Int = (secondary as IntArray).size - 1

	/**
	 * Counts degree from the end of the array, so coefficient(0) is the last element. A degree
	 * above degree() throws ArrayIndexOutOfBoundsException.
	 */
	fun coefficient(degree: Int): Int {
		val coefficients = secondary as IntArray
		return coefficients[coefficients.size - 1 - degree]
	}

	/**
	 * Ignores stale callbacks in the same way as onLoadFailed. Non-null data whose source the
	 * cache policy accepts is parked in dataToCache and the job is rescheduled so the data can be
	 * cached first. Otherwise, including when data is null, the result goes straight to
	 * onFetchReady with both the source key and the original key.
	 */
	override fun onDataReady(data: Any?) {
		val host = secondary as SourceLoader
		val current = primary as PendingLoad
		val loading = host.loadingData
		if (loading != null && loading === current) {
			val loader = secondary as SourceLoader
			val load = primary as PendingLoad
			val cachePolicy = loader.helper.cachePolicy
			if (data != null && cachePolicy.isDataCacheable(load.fetcher.dataSource())) {
				loader.dataToCache = data
				loader.callback.reschedule(2)
			} else {
				val callback = loader.callback
				val sourceKey = load.sourceKey
				val fetcher = load.fetcher
				callback.onFetchReady(sourceKey, data, fetcher, fetcher.dataSource(), loader.originalKey)
			}
		}
	}

	override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
		// The callback is run on the callback executor of the secondary, with code 13 for a response and 14
		// for a failure.
		val executor = (secondary as ExecutorCallbackCall<*>).callbackExecutor
		val callback = primary as Callback<Any?>
		executor.execute(CallbackTask(this, callback, response, 13))
	}

	/**
	 * Failures are dispatched on the same callback executor as responses, using code 14.
	 */
	override fun onFailure(call: Call<Any?>, t: Throwable) {
		val executor = (secondary as ExecutorCallbackCall<*>).callbackExecutor
		val callback = primary as Callback<Any?>
		executor.execute(CallbackTask(this, callback, t, 14))
	}

	/**
	 * Consumes restored state: the sub-bundle for key is returned once and then removed, so a
	 * second call with the same key returns null. This may only be called after the registry has
	 * been restored, otherwise check throws IllegalStateException.
	 */
	fun consumeRestoredState(key: String): Bundle? {
		val registry = primary as StateRegistryCore
		check(registry.restored) { "You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state" }
		val savedState = registry.restoredState as Bundle? ?: return null
		val result = if (savedState.containsKey(key)) savedState.getBundle(key) else null
		savedState.remove(key)
		// Dropping the emptied bundle lets later calls return null early through the elvis
		// operator above.
		if (savedState.isEmpty()) {
			registry.restoredState = null
		}
		return result
	}

	/**
	 * Inserts under the registry lock, so the duplicate check and the put cannot interleave with
	 * another registration. A key that is already present throws IllegalArgumentException through
	 * require.
	 */
	fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
		val registry = primary as StateRegistryCore
		synchronized(registry.lock as Monitor) {
			require((registry.providers as LinkedHashMap<*, *>).containsKey(key).not()) {
				"SavedStateProvider with the given key is already registered"
			}
			(registry.providers as LinkedHashMap<String, SavedStateProvider>)[key] = provider
		}
	}

	/**
	 * Fails once state can no longer be saved, creates the RecreatorProvider in secondary on first
	 * use, verifies by reflection that p_2 has a no-argument constructor, and only then adds that
	 * class's name to the recreator's set.
	 */
	fun registerRecreator() {
		val registry = primary as StateRegistryCore
		if (!registry.canSaveState) {
			throw IllegalStateException("Can not perform this action after onSaveInstanceState")
		}
		secondary = (secondary as RecreatorProvider?) ?: RecreatorProvider(this)
		try {
			androidx.lifecycle.p_2::class.java.getDeclaredConstructor()
		} catch (e: NoSuchMethodException) {
			throw IllegalArgumentException(
				("Class ${androidx.lifecycle.p_2::class.java.simpleName} " +
					"must have default constructor in order to be automatically recreated"),
				e
			)
		}
		val recreator = secondary as RecreatorProvider?
		if (recreator != null) {
			val name = androidx.lifecycle.p_2::class.java.name
			(recreator.classNames as LinkedHashSet<String>).add(name)
		}
	}

	/**
	 * Posting is skipped when primary is null, which happens when the kind 5 constructor receives
	 * a null listener.
	 */
	fun postEvent(event: PlaybackEvent) {
		val handler = primary as Handler?
		if (handler != null) {
			handler.post(PlaybackEventRunnable(7, this, event))
		}
	}

	// Stores the trigger's source and timestamp together with the already persisted ones.
	fun flushUris() {
		val config = (secondary as TriggerUriRegistrar).service as ServiceHost
		val sources = config.persistedConfig
		ServiceHost.requireConfigReady(sources)
		val array = sources.uriSources()
		val trigger = primary as TriggerUri
		array.put(trigger.source, trigger.timestamp)
		val sources1 = config.persistedConfig
		ServiceHost.requireConfigReady(sources1)
		// Copies the map into parallel arrays index by index, so ids[i] pairs with timestamps[i]
		// when both are stored together in one Bundle preference.
		val ids = IntArray(array.size())
		val timestamps = LongArray(array.size())

		for (i in 0 until array.size()) {
			ids[i] = array.keyAt(i)
			timestamps[i] = array.valueAt(i) as Long
		}
		val bundle = Bundle()
		bundle.putIntArray("uriSources", ids)
		bundle.putLongArray("uriTimestamps", timestamps)
		sources1.uriSourcesPref.set(bundle)
	}

	/**
	 * Releases one holder of the per-key lock. The count is decremented under this object's
	 * monitor, and when it reaches zero the entry is removed and recycled into the pool. The
	 * actual unlock happens only after the synchronized block has been left.
	 */
	fun removeSteward(steward: String) {
		val lock: WriteLock = synchronized(this) {
			val hashMap = primary as HashMap<String, WriteLock>
			val o = hashMap[steward]
			Checks.notNull(o, "Argument must not be null")
			val held = o as WriteLock
			// Releasing a key with no interested threads is a state error and throws
			// IllegalStateException.
			if (held.interestedThreads < 1) {
				throw IllegalStateException(
					"Cannot release a lock that is not held, safeKey: " + steward +
						", interestedThreads: " + held.interestedThreads,
				)
			}
			held.interestedThreads -= 1
			if (held.interestedThreads == 0) {
				val removed = (primary as HashMap<String, WriteLock>).remove(steward) as WriteLock
				// Compares by identity to guard against the map entry having been replaced while
				// the lock was held.
				if (removed != held) {
					throw IllegalStateException(
						"Removed the wrong lock, expected to remove: " + held +
							", but actually removed: " + removed + ", safeKey: " + steward,
					)
				} else {
					val pool = secondary as LockPool
					synchronized(pool.queue as ArrayDeque<*>) {
						// The pool retains at most 10 recycled locks; any beyond that are dropped.
						if ((pool.queue as ArrayDeque<Any?>).size < 10) {
							(pool.queue as ArrayDeque<Any?>).offer(removed)
						}
					}
				}
			}

			held
		}
		lock.lock.unlock()
	}

	/**
	 * Records key once in primary's ordered list and returns its bucket, creating it on first use.
	 * Callers add entries directly into the returned mutable list.
	 */
	@Synchronized
	fun listFor(key: String): MutableList<DecoderEntry> {
		val keys = primary as ArrayList<String>
		if (!keys.contains(key)) {
			keys.add(key)
		}
		val entries = secondary as HashMap<String, MutableList<DecoderEntry>>
		var list = entries[key]
		if (list == null) {
			list = ArrayList()
			entries[key] = list
		}
		return list
	}

	@Synchronized
	fun findSubscribers(eventClass: Class<*>, supertype: Class<*>): ArrayList<Class<*>> {
		val list = ArrayList<Class<*>>()
		val keys = primary as ArrayList<String>
		for (key in keys) {
			val subscribers = (secondary as HashMap<String, List<DecoderEntry>>)[key] ?: continue
			for (entry in subscribers) {
				if (entry.dataClass.isAssignableFrom(eventClass) && supertype.isAssignableFrom(entry.resourceClass) && !list.contains(entry.resourceClass)) {
					list.add(entry.resourceClass)
				}
			}
		}

		return list
	}

	/**
	 * Scans the providers under the registry lock and returns the one registered under the
	 * SavedStateHandlesProvider key, or null if there is none.
	 */
	fun getSavedStateHandlesProvider(): SavedStateProvider? {
		val registry = primary as StateRegistryCore
		synchronized(registry.lock as Monitor) {
			val map = registry.providers as LinkedHashMap<String, SavedStateProvider?>
			var provider: SavedStateProvider? = null
			for ((key, value) in map) {
				if (key == "androidx.lifecycle.internal.SavedStateHandlesProvider") {
					provider = value
				}
				if (provider != null) {
					break
				}
			}
			return provider
		}
	}

	/**
	 * Marks the timeout state cancelled before cancelling the future, which is passed false so a
	 * running task is not interrupted.
	 */
	fun cancel() {
		(primary as TimeoutState).cancelled = true
		(secondary as ScheduledFuture<*>).cancel(false)
	}

	@Throws(IOException::class)
	override fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter {
		val name = (configuration.codecInfo as CodecInfo).name
		var codec: MediaCodec? = null
		var result: AsyncCodecAdapter? = null
		try {
			Trace.beginSection("createCodec:$name")
			codec = MediaCodec.createByCodecName(name)
			val signaler = BufferEnqueuer(codec, (secondary as ThreadSupplier).get() as HandlerThread)
			result = AsyncCodecAdapter(codec, (primary as ThreadSupplier).get() as HandlerThread, signaler, configuration.adapterListener as AdapterListener?)
			Trace.endSection()
			val surface = configuration.surface as Surface?
			val flags = if (surface == null && (configuration.codecInfo as CodecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35) 8 else 0
			AsyncCodecAdapter.initialize(result, configuration.mediaFormat as MediaFormat?, surface, configuration.crypto as MediaCrypto?, flags)
			return result
		} catch (e: Exception) {
			// On any failure, the adapter is released if it was built, otherwise the bare codec
			// is, and the exception is rethrown so the caller sees the original error.
			if (result == null) {
				codec?.release()
			} else {
				result.release()
			}
			throw e
		}
	}

	/**
	 * Forwards destruction to the wrapped framework callback, cancels a pending popup show, and
	 * fades the action-mode view to alpha 0, replacing any running fade. It then clears
	 * actionMode, requests insets again and notifies the delegate.
	 */
	fun destroyActionMode(mode: SupportActionMode) {
		val holder = primary as ActionModeCallbackWrapper
		(holder.wrapped as ActionMode.Callback).onDestroyActionMode(holder.wrap(mode))
		val host = secondary as CompatDelegate
		if (host.actionModePopup != null) host.window.decorView.removeCallbacks(host.showActionModePopup)
		if (host.actionModeView != null) {
			val previous = host.fadeAnim
			previous?.cancel()
			val animator = ViewCompat.animate(host.actionModeView)
			animator.alpha(0f)
			host.fadeAnim = animator
			animator.setListener(FadeOutListener(2, this))
		}
		host.actionMode = null
		val group = host.subDecor
		ViewCompat.requestApplyInsets(group)
		host.onActionModeDestroyed()
	}

	/**
	 * Requests insets first, then wraps the framework menu in a MenuWrapperICS. The wrapper is
	 * cached in menuCache so the same menu maps to the same wrapper on every call.
	 */
	fun prepareActionMode(mode: SupportActionMode, menu: Menu): Boolean {
		val group = (secondary as CompatDelegate).subDecor
		ViewCompat.requestApplyInsets(group)
		val holder = primary as ActionModeCallbackWrapper
		val callback = holder.wrapped as ActionMode.Callback
		val wrappedMode = holder.wrap(mode)
		val menus = holder.menuCache as SimpleArrayMap<Any?, Any?>
		var menu1 = menus.get(menu) as Menu?
		if (menu1 == null) {
			menu1 = MenuWrapperICS(holder.context as Context, menu as SupportMenu)
			menus.put(menu, menu1)
		}
		return callback.onPrepareActionMode(wrappedMode, menu1)
	}

	/**
	 * Classifies a failed trigger registration. Without the classification flag, or with a null
	 * message, the error takes the backoff path. IllegalStateException, a "garbage collected"
	 * message or ServiceUnavailableException retries soon, and also marks background restriction
	 * when the message contains "Background". A SecurityException not ending in READ_DEVICE_CONFIG
	 * drops the URI.
	 */
	override fun onFailure(e: Throwable) {
		val current = primary as TriggerUri
		val host = secondary as TriggerUriRegistrar
		host.checkOnWorker()
		host.registering = false
		val service = host.service as ServiceHost
		val settings = service.config
		val log = service.log
		// 1: retry soon, 2: retry with backoff, 3: drop the URI
		var errorKind = 2
		if (settings.isEnabled(null, ConfigFlags.classifyTriggerErrors)) {
			val message = e.message
			// The background-restricted flag is reset on each classified failure and set again
			// only for the retriable case.
			host.backgroundRestricted = false
			if (message != null) {
				if (e !is IllegalStateException && !message.contains("garbage collected") && e.javaClass.simpleName != "ServiceUnavailableException") {
					if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
						errorKind = 3
					}
				} else {
					if (message.contains("Background")) {
						host.backgroundRestricted = true
					}
					errorKind = 1
				}
			}
		}
		// The subtraction maps error kinds 1, 2 and 3 to branches 0, 1 and else.
		when (errorKind - 1) {
			0 -> {
				ServiceHost.requireLogReady(log)
				log.warning.logArgs(ServiceLog.safeArg(service.identity().appId()), ServiceLog.safeArg(e.toString()), "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable")
				host.backoffSeconds = 1
				host.pendingUris().add(current)
			}
			1 -> {
				host.pendingUris().add(current)
				// Once the backoff exceeds the configured maximum it resets to 1 and the URI stays
				// queued without a scheduled retry. Otherwise a retry is scheduled after
				// backoffSeconds and the backoff doubles, for example 4 seconds becomes a 4000 ms
				// delay and the next value is 8.
				if (host.backoffSeconds > (ConfigFlags.maxTriggerBackoff.get(null) as Int)) {
					host.backoffSeconds = 1
					ServiceHost.requireLogReady(log)
					log.warning.logArgs(ServiceLog.safeArg(service.identity().appId()), ServiceLog.safeArg(e.toString()), "registerTriggerAsync failed. May try later. App ID, throwable")
				} else {
					ServiceHost.requireLogReady(log)
					log.warning.logMessage(
						"registerTriggerAsync failed. App ID, delay in seconds, throwable",
						ServiceLog.safeArg(service.identity().appId()),
						ServiceLog.safeArg(host.backoffSeconds.toString()),
						ServiceLog.safeArg(e.toString())
					)
					val delaySeconds = host.backoffSeconds
					// The retry task is created once and reused for later failures.
					if (host.retryTask == null) {
						host.retryTask = DelayedTask(host, service, 1)
					}
					host.retryTask.schedule(delaySeconds * 1000L)
					val backoffSeconds = host.backoffSeconds
					host.backoffSeconds = backoffSeconds + backoffSeconds
				}
			}
			else -> {
				ServiceHost.requireLogReady(log)
				log.error.logArgs(ServiceLog.safeArg(service.identity().appId()), e, "registerTriggerAsync failed. Dropping URI. App ID, Throwable")
				// A dropped URI still has its source timestamp persisted before the next
				// registration starts.
				flushUris()
				host.backoffSeconds = 1
				host.registerNext()
			}
		}
	}

	@Throws(NotFoundError::class)
	fun findAlignmentInRegion(overallEst: Float, alignmentAreaLeftX: Int, alignmentAreaTopY: Int, alignmentAreaWidth: Float): AlignmentMark {
		val allowance = (alignmentAreaWidth * overallEst).toInt()
		val alignmentAreaLeftXStart = Math.max(0, alignmentAreaLeftX - allowance)
		val alignmentAreaRightX = Math.min((primary as BitGrid).width - 1, alignmentAreaLeftX + allowance)
		val width = alignmentAreaRightX - alignmentAreaLeftXStart
		if (width < 3 * overallEst) {
			throw NotFoundError.instance()
		}
		val alignmentAreaTopYStart = Math.max(0, alignmentAreaTopY - allowance)
		val alignmentAreaBottomY = Math.min((primary as BitGrid).height - 1, alignmentAreaTopY + allowance)
		if (alignmentAreaBottomY - alignmentAreaTopYStart < 3 * overallEst) {
			throw NotFoundError.instance()
		}

		val image = primary as BitGrid
		val handler = AlignmentScanner(image, alignmentAreaLeftXStart, alignmentAreaTopYStart, width, alignmentAreaBottomY - alignmentAreaTopYStart, overallEst, secondary as PointCallback)
		val areaWidth = handler.width
		val startX = handler.startX
		val maxX = areaWidth + startX
		val areaHeight = handler.height
		val middleI = areaHeight / 2 + handler.startY
		val stateCount = IntArray(3)

		// Scan rows alternately below and above the middle row.
		for (iGen in 0 until areaHeight) {
			// Maps iGen 0,1,2,3 to rows middle, middle-1, middle+1, middle-2, moving outward from
			// the centre.
			val j = (if ((iGen and 1) == 0) (iGen + 1) / 2 else -((iGen + 1) / 2)) + middleI
			stateCount[0] = 0
			stateCount[1] = 0
			stateCount[2] = 0
			var i = startX
			// Skips leading white pixels so counting starts at the first black pixel in the row.
			while (i < maxX && !image.get(i, j)) {
				i++
			}
			var currentState = 0
			while (i < maxX) {
				if (image.get(i, j)) {
					if (currentState == 1) {
						// Counting black pixels
						stateCount[1]++
					} else {
						if (currentState == 2) {
							// A black pixel in state 2 completes a run triple. If the scanner
							// confirms no center, the last count shifts into slot 0 and counting
							// resumes in state 1.
							if (handler.foundPatternCross(stateCount)) {
								val center = handler.handlePossibleCenter(j, i, stateCount)
								if (center != null) return center
							}
							stateCount[0] = stateCount[2]
							stateCount[1] = 1
							stateCount[2] = 0
							currentState = 1
						} else {
							stateCount[++currentState]++
						}
					}
				} else {
					if (currentState == 1) {
						currentState++
					}
					stateCount[currentState]++
				}
				i++
			}
			// A triple still open at the row end is tested with maxX as its end column.
			if (handler.foundPatternCross(stateCount)) {
				val center = handler.handlePossibleCenter(j, maxX, stateCount)
				if (center != null) return center
			}
		}
		// If no row returned a center, this falls back to the first possible center the scanner
		// recorded.
		val possible = handler.possibleCenters
		if (possible.isEmpty()) {
			throw NotFoundError.instance()
		}
		return possible[0] as AlignmentMark
	}

	/**
	 * Measures the black-white-black run along the line between the two points in each direction.
	 * A NaN measurement is discarded, and two valid runs are averaged, which is why their sum is
	 * divided by 14 rather than 7. When both are NaN the result is NaN.
	 */
	fun calculateModuleSize(topLeft: Point, bottomRight: Point): Float {
		val x1 = topLeft.x.toInt()
		val y1 = topLeft.y.toInt()
		val x2 = bottomRight.x.toInt()
		val y2 = bottomRight.y.toInt()
		val forwardRun = sizeOfBlackWhiteBlackRunBothWays(x1, y1, x2, y2)

		val backwardRun = sizeOfBlackWhiteBlackRunBothWays(bottomRight.x.toInt(), y2, topLeft.x.toInt(), y1)
		return if (forwardRun.isNaN()) {
			backwardRun / 7f
		} else if (backwardRun.isNaN()) {
			forwardRun / 7f
		} else {
			// Average
			(forwardRun + backwardRun) / 14.0f
		}
	}

	/**
	 * Adds the run toward (toX,toY) to the run along the mirrored line through the start point.
	 * The mirrored end is scaled back to stay inside the image. One is subtracted because both
	 * runs include the start pixel.
	 */
	fun sizeOfBlackWhiteBlackRunBothWays(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
		val image = primary as BitGrid
		var result = sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY)

		// Extend the line in the opposite direction, clipped to the image bounds.
		var scale = 1.0f
		// Example: fromX 5 and toX 15 mirror to -5, so scale becomes 5/10 = 0.5 and x clips to 0,
		// and the y offset is halved to keep the same direction.
		var otherToX = fromX - (toX - fromX)
		val otherToY: Int
		if (otherToX < 0) {
			scale = fromX.toFloat() / (fromX - otherToX)
			otherToX = 0
		} else {
			val width = image.width
			if (otherToX >= width) {
				scale = (width - 1 - fromX).toFloat() / (otherToX - fromX)
				otherToX = width - 1
			}
		}
		otherToY = (fromY - (toY - fromY) * scale).toInt()

		scale = 1.0f
		val otherToY2: Int
		if (otherToY < 0) {
			scale = fromY.toFloat() / (fromY - otherToY)
			otherToY2 = 0
		} else {
			val height = image.height
			if (otherToY >= height) {
				scale = (height - 1 - fromY).toFloat() / (otherToY - fromY)
				otherToY2 = height - 1
			} else {
				otherToY2 = otherToY
			}
		}
		// The x end is rescaled with the y-clipping scale, so a line clipped in y keeps its slope.
		otherToX = (fromX + (otherToX - fromX) * scale).toInt()
		result += sizeOfBlackWhiteBlackRun(fromX, fromY, otherToX, otherToY2)
		return result - 1.0f
	}

	/**
	 * Walks the line with Bresenham stepping, swapping axes for steep lines so the loop always
	 * advances along the major axis. The state advances when pixel colour equals (state == 1):
	 * state 0 waits for white, state 1 for black, and state 2 for the next white.
	 */
	fun sizeOfBlackWhiteBlackRun(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
		var fromX = fromX
		var fromY = fromY
		var toX = toX
		var toY = toY
		val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
		if (steep) {
			var temp = fromX
			fromX = fromY
			fromY = temp

			temp = toX
			toX = toY
			toY = temp
		}

		val dx = Math.abs(toX - fromX)
		val dy = Math.abs(toY - fromY)
		var error = -dx / 2
		val ystep = if (fromY < toY) 1 else -1
		val xstep = if (fromX < toX) 1 else -1
		var state = 0
		var x = fromX
		var y = fromY
		while (x != toX + xstep) {
			val realX = if (steep) y else x
			val realY = if (steep) x else y

			if (state == 1 == (primary as BitGrid).get(realX, realY)) {
				if (state == 2) {
					// Returns the distance from the start to the first white pixel after the
					// second black run.
					return MathUtils.distance(x, y, fromX, fromY)
				}
				state++
			}
			error += dy
			if (error > 0) {
				// Stops once y would step past toY.
				if (y == toY) {
					break
				}
				y += ystep
				error -= dx
			}
			x += xstep
		}

		// Reaching the line end still inside the second black run measures to one step beyond the
		// end; any earlier state gives NaN.
		return if (state == 2) {
			MathUtils.distance(toX + xstep, toY, fromX, fromY)
		} else {
			Float.NaN
		}
	}

	/**
	 * Under the AtomicBoolean's lock, asks the loader for the extension constructor unless an
	 * earlier ClassNotFoundException has set the flag. After that, this and every later call
	 * return null, while other loading errors are wrapped in RuntimeException. Instantiation
	 * failures become IllegalStateException.
	 */
	fun createExtractor(vararg args: Any?): Extractor? {
		val loadFailed = secondary as AtomicBoolean
		val extensionConstructor: Constructor<*>? = synchronized(loadFailed) {
			if (!(secondary as AtomicBoolean).get()) {
				try {
					(primary as ExtensionLoader).loadConstructor()
				} catch (e: ClassNotFoundException) {
					(secondary as AtomicBoolean).set(true)
					null
				} catch (e: Exception) {
					throw RuntimeException("Error instantiating extension", e)
				}
			} else {
				null
			}
		}
		if (extensionConstructor == null) {
			return null
		}
		try {
			return extensionConstructor.newInstance(*args) as Extractor
		} catch (e: Exception) {
			throw IllegalStateException("Unexpected error creating extractor", e)
		}
	}

	fun getTagsForWorkSpecId(id: String): ArrayList<String> {
		// Acquires a pooled query with one argument and binds id at index 1. The cursor and query
		// are released in finally even if reading fails, and an id with no tags yields an empty
		// list.
		val query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
		query.bindString(1, id)
		val database: RoomDatabase = primary as WorkDatabase_Impl
		database.assertNotSuspendingTransaction()
		val cursor = androidx.room.util.query(database, query, false, null)
		val list: ArrayList<String>
		try {
			list = ArrayList(cursor.count)
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0))
			}
		} finally {
			cursor.close()
			query.release()
		}
		return list
	}

	/**
	 * Kind 12 starts with an empty ArraySet beside the executor.
	 */
	constructor(executor: ThreadPoolExecutor) {
		this.kind = 12
		secondary = ArraySet<Any?>(0)
		primary = executor
	}

	/**
	 * Kind 7 holds two AtomicLongs and kind 19 leaves both fields null. Kind 21 holds the lock map
	 * and pool used by removeSteward. Every other kind gets the ordered key list and bucket map
	 * used by listFor and findSubscribers.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			7 -> {
				primary = AtomicLong()
				secondary = AtomicLong()
			}
			19 -> {
			}
			21 -> {
				primary = HashMap<Any?, Any?>()
				secondary = LockPool(22)
			}
			else -> {
				primary = ArrayList<Any?>()
				secondary = HashMap<Any?, Any?>()
			}
		}
	}

	/**
	 * Rejects an empty array and strips leading zeros, so [0,0,5,1] becomes [5,1] and an all-zero
	 * array collapses to [0], keeping isZero a single check. Without a leading zero the caller's
	 * array is kept as is, so later changes to it alter the polynomial.
	 */
	constructor(field: ModulusField, coefficients: IntArray) {
		this.kind = 16
		if (coefficients.isEmpty()) {
			throw IllegalArgumentException()
		}
		primary = field
		val length = coefficients.size
		var firstNonZero = 1
		// Strip leading zero coefficients.
		if (length > 1 && coefficients[0] == 0) {
			while (firstNonZero < length && coefficients[firstNonZero] == 0) {
				firstNonZero++
			}
			if (firstNonZero == length) {
				secondary = intArrayOf(0)
			} else {
				val trimmedLength = length - firstNonZero
				val trimmed = IntArray(trimmedLength)
				secondary = trimmed
				System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmedLength)
			}
		} else {
			secondary = coefficients
		}
	}

	constructor(database: WorkDatabase_Impl) {
		this.kind = 0
		primary = database
		secondary = EntityAdapter(database, 6)
		SqlStatement(database, 19)
	}

	constructor(layout: FrameLayout, list: RecyclerView, input: EditText) {
		this.kind = 9
		primary = list
		secondary = input
	}

	/**
	 * The handler is kept only with a non-null listener, and in that case it must itself be
	 * non-null or !! throws NullPointerException.
	 */
	constructor(handler: Handler?, listener: B_2?) {
		this.kind = 5
		primary = if (listener != null) handler!! else null
		secondary = listener
	}

	/**
	 * Picks the controller implementation by API level, 29 and above getting the V29 one, and sets
	 * up a synchronized set in secondary.
	 */
	constructor(context: Context, token: SessionToken) {
		this.kind = 23
		secondary = Collections.synchronizedSet(HashSet<Any?>())
		if (Build.VERSION.SDK_INT >= 29) {
			primary = ControllerImplV29(context, token)
		} else {
			primary = ControllerImpl(context, token)
		}
	}

	constructor(state: TimeoutState, future: ScheduledFuture<*>) {
		this.kind = 3
		primary = state
		secondary = future
	}

	constructor(source: K0_2?, retryEventBus: RetryEventBus) {
		this.kind = 11
		secondary = source
		primary = retryEventBus
	}

	/**
	 * The flag starts false, so the first createExtractor call attempts to load the extension.
	 */
	constructor(loader: ExtensionLoader) {
		this.kind = 6
		primary = loader
		secondary = AtomicBoolean(false)
	}

	/**
	 * The handler runs HandlerCallback on the given looper, with this instance passed to the
	 * callback.
	 */
	constructor(host: PlaybackHost, looper: Looper) {
		this.kind = 22
		secondary = host
		primary = Handler(looper, HandlerCallback(1, this))
	}
}
