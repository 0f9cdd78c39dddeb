/*
 * Holds an integer kind and five untyped slots whose meaning changes with the kind. Each
 * constructor sets the kind and fills the slots, and each method casts the slots to the types its
 * kind needs. The kinds cover several unrelated jobs: subtitle timing and cue building (15), lazy
 * ViewModel lookup (8), HTTP method and header setup, tab navigation (13), a latch-guarded asset
 * load (7), a keyed state map with flows (12), transport event scheduling, a token request, and a
 * restored string queue (18). Calling a method on an instance built for a different kind fails at
 * its first slot cast.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.service.media.MediaBrowserService
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import animation.AnimationLogger
import appcore.AppHandle
import binding.TokenResponseContinuation
import browser.BrowserInfo
import browser.BrowserService
import browser.BrowserServiceImpl
import okio.ByteString
import captions.CaptionNode
import captions.CaptionRegion
import captions.DeletedTextSpan
import com.prilano.flix.R
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import androidx.media3.common.text.Cue
import cues.CueItemBuilder
import cues.cueItemOf
import events.EventBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fragments.StateSnapshotCallback
import headers.HeaderBuilder
import headers.HeaderRules
import heartbeat.HeartbeatInfo
import heartbeat.HeartbeatInfoImpl
import heartbeat.HeartbeatLevel
import okhttp3.internal.http.HttpMethod
import javax.inject.Provider
import installations.AuthToken
import installations.Installations
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import layouts.NavigationLayout
import lazyvalue.LazyValue
import mediautil.SearchUtil
import messaging.RpcMessenger
import androidx.lifecycle.viewmodel.CreationExtras
import app.navigation.NavigationItem
import navigation.NavigationListener
import platform.ContextPlatform
import platform.RuntimePlatform
import rpc.ClientMetadata
import rpc.RpcExecutors
import rpc.StoredToken
import runtime.EncodedPayload
import runtime.TransportContext
import runtime.TransportRuntime
import scheduling.DefaultScheduler
import scheduling.ScheduleTask
import snapshot.VersionStamp
import streams.StreamUtils
import androidx.media3.extractor.text.Subtitle
import support.KeyedPair
import support.SharedProvider
import support.TokenCompleteListener
import support.TokenContinuation
import com.google.android.gms.tasks.Task
import trackers.BroadcastStateTracker
import trackers.ConnectivityTracker
import okhttp3.RequestBody
import trackers.ConnectivityTrackerLog
import transport.PayloadEncoding
import transport.PayloadTransformer
import transport.ScheduleCallback
import transport.TransportEvent

// The meaning of the slots below depends on kind.
class ComponentState : LazyValue, Subtitle {

    /**
     * Chooses how the five slots below are read. Each constructor sets it, and toString reads it.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Slot one of five. For example, it holds the caption root for kind 15, the mutable state map
     * for kind 12, and the SharedPreferences for kind 18.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var extra: Any? = null

    // ========== All Secondary Constructors ==========

    constructor(
        first: Any?,
        primary: Any?,
        secondary: Any?,
        third: Any?,
        extra: Any?,
        kind: Int
    ) {
        // Stores all five slots as given, with the kind passed last. The navigation, ViewModel,
        // view and browser-service constructors delegate here.
        this.kind = kind
        this.first = first
        this.primary = primary
        this.secondary = secondary
        this.third = third
        this.extra = extra
    }

    /**
     * Only kind 7 fills slots here: an unset AtomicBoolean in first and a latch with count one in
     * secondary, which loadFromAssets releases.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        when (kind) {
            7 -> {
                first = AtomicBoolean(false)
                secondary = CountDownLatch(1)
            }
        }
    }

    /**
     * Kind 13 slots: activity in first, fragment manager in primary, a mutable copy of the items
     * in secondary, no selection in third, and an empty listener list in extra. The empty-list
     * check runs only after the delegated constructor has filled the slots.
     */
    constructor(activity: MainActivity, fragmentManager: FragmentManager, items: List<NavigationItem>) : this(
        activity, fragmentManager, items.toMutableList(), null, ArrayList<NavigationListener>(), 13
    ) {
        if (items.isEmpty()) throw IllegalArgumentException("Navigation items list cannot be empty")
    }

    /**
     * Kind 12 copies the initial state into first. Secondary and third start as empty key-to-flow
     * maps, which putAndNotify reads. The callback in extra receives this instance.
     */
    constructor(initialState: Map<String, Any?>) {
        kind = 12
        first = initialState.toMutableMap()
        primary = LinkedHashMap<String, Any?>()
        secondary = LinkedHashMap<String, Any?>()
        third = LinkedHashMap<String, Any?>()
        extra = StateSnapshotCallback(1, this)
    }

    /**
     * Kind 1 builds every tracker on the application context. Broadcast trackers with indices 0, 1
     * and 2 go into primary, secondary and extra, and the connectivity tracker goes into third.
     */
    constructor(context: Context, taskExecutor: SharedProvider) {
        kind = 1
        val applicationContext = context.applicationContext
        val firstTracker = BroadcastStateTracker(applicationContext, taskExecutor, 0)
        val applicationContext1 = context.applicationContext
        val secondTracker = BroadcastStateTracker(applicationContext1, taskExecutor, 1)
        val applicationContext2 = context.applicationContext
        val trackerTag = ConnectivityTrackerLog.tag
        val connectivityTracker = ConnectivityTracker(applicationContext2, taskExecutor)
        val applicationContext3 = context.applicationContext
        val thirdTracker = BroadcastStateTracker(applicationContext3, taskExecutor, 2)
        first = context
        primary = firstTracker
        secondary = secondTracker
        third = connectivityTracker
        extra = thirdTracker
    }

    /**
     * Kind 10 keeps the ".ttf" extension in primary and two empty hash maps in secondary and
     * third. Extra gets the asset manager of the view's context, or stays null with a warning when
     * the callback is not a View.
     */
    constructor(callback: Drawable.Callback) {
        kind = 10
        first = KeyedPair(14)
        secondary = HashMap<Any, Any>()
        third = HashMap<Any, Any>()
        primary = ".ttf"
        if (callback !is View) {
            AnimationLogger.warning("LottieDrawable must be inside of a view for images to work.")
            extra = null
        } else {
            extra = callback.context.assets
        }
    }

    /**
     * Kind 8 keeps the class and the three producers in first through third. Extra stays null
     * until getValue caches the ViewModel there.
     */
    constructor(
        viewModelClass: KClass<*>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory,
        extrasProducer: () -> CreationExtras
    ) : this(viewModelClass, storeProducer, factoryProducer, extrasProducer, null, 8)

    /**
     * Kind 15 collects every event time from the caption tree into a TreeSet, which sorts the
     * times and drops duplicates. It then copies them into a LongArray in primary. For example,
     * times 5, 1, 5, 3 become [1, 3, 5]. Global styles are wrapped read-only.
     */
    constructor(
        root: CaptionNode,
        globalStyles: HashMap<String, *>,
        regionMap: HashMap<String, CaptionRegion>,
        imageMap: HashMap<String, String>
    ) {
        kind = 15
        first = root
        third = regionMap
        extra = imageMap
        secondary = Collections.unmodifiableMap(globalStyles)
        val eventTimes = TreeSet<Long>()
        var index = 0
        root.getEventTimes(eventTimes, false)
        val times = LongArray(eventTimes.size)
        val iterator = eventTimes.iterator()
        while (iterator.hasNext()) {
            times[index] = iterator.next()
            index++
        }
        primary = times
    }

    /**
     * Kind 18 keeps the preference key in primary, the "," separator in secondary, and an empty
     * deque in third. restoreQueue fills the deque.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        kind = 18
        third = ArrayDeque<String>()
        first = preferences
        primary = "topic_operation_queue"
        secondary = ","
        extra = executor
    }

    /**
     * Delegates as kind 2 without keeping the layout. Container, texts and input fill the five
     * slots in order.
     */
    constructor(
        layout: ConstraintLayout,
        container: LinearLayout,
        firstText: TextView,
        input: EditText,
        secondText: TextView,
        thirdText: TextView
    ) : this(container, firstText, input, secondText, thirdText, 2)

    /**
     * Runs the two-argument constructor first, so kind 7 already has its flag and latch before the
     * asset name is added to primary. Kind 5 adds nothing. Every other kind becomes request setup:
     * an empty type map in extra, "GET" in primary and a header builder in secondary.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            5 -> {
            }
            7 -> {
                primary = "PublicSuffixDatabase.list"
            }
            else -> {
                extra = emptyMap<KClass<*>, Any>()
                primary = "GET"
                secondary = HeaderBuilder(1)
            }
        }
    }

    /**
     * Kind 17 puts the same service in both third and extra. getCurrentRoot reads third, and
     * initService reads extra.
     */
    constructor(service: BrowserService) : this(ArrayList<Any>(), null, null, service, service, 17)

    // ========== All Methods ==========

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // Per the Subtitle contract, this returns the index of the first event time after timeUs.
        // When the search runs past the end of the array, no later event exists and -1 is
        // returned. With times [1, 3, 5], a timeUs of 3 gives 2.
        val times = primary as LongArray
        val index = SearchUtil.binarySearchCeil(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * Only valid while the service has a current connection, which means during one of the listed
     * callbacks. At any other time it throws.
     */
    fun getCurrentRoot(): BrowserInfo {
        val connection = (third as BrowserService).currentConnection
        if (connection == null) {
            throw IllegalStateException("This should be called inside of onGetRoot, onLoadChildren, onLoadItem, onSearch, or onCustomAction methods")
        }
        return connection.browserInfo
    }

    /**
     * The index must lie in 0 until getEventTimeCount(), or the array access throws.
     */
    override fun getEventTime(index: Int): Long = (primary as LongArray)[index]

    /**
     * Validates the name and value first. It then removes every existing header with that name, so
     * the call replaces the header instead of adding a second value.
     */
    fun updateValue(name: String, value: String) {
        val headers = secondary as HeaderBuilder
        HeaderRules.checkName(name)
        HeaderRules.checkValue(value, name)
        headers.removeAll(name)
        HeaderRules.addUnchecked(headers, name, value)
    }

    /**
     * Builds the cues active at timeUs. The three traversals fill image outputs, text builders per
     * region, and styles. Image cues come first, then text cues in region-id order from the
     * TreeMap.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val root = first as CaptionNode
        val globalStyles = secondary as Map<String, *>
        val regionMap = third as HashMap<String, CaptionRegion>
        val imageMap = extra as HashMap<String, String>
        val regionImageOutputs = ArrayList<Pair<String, String>>()
        root.traverseForImage(timeUs, root.regionId, regionImageOutputs)
        val regionTextOutputs = TreeMap<String, CueItemBuilder>()
        root.traverseForText(timeUs, false, root.regionId, regionTextOutputs)
        root.traverseForStyle(timeUs, globalStyles, regionMap, root.regionId, regionTextOutputs)
        val cues = ArrayList<Cue>()
        val imageCount = regionImageOutputs.size
        for (index in 0 until imageCount) {
            val pair = regionImageOutputs[index]
            // An image id with no entry in the image map yields no cue.
            val encodedImage = imageMap[pair.second] ?: continue
            // Flag 0 is Base64.DEFAULT. If the bytes are not a decodable image, decodeByteArray
            // returns null and the image is skipped too, as a cue without text needs a bitmap.
            val imageBytes = Base64.decode(encodedImage, 0)
            val bitmap: Bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size) ?: continue
            // Every region id produced by the traversal must be in regionMap, or the !! throws.
            val region = regionMap[pair.first]!!
            cues.add(
                cueItemOf(
                    null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0,
                    Int.MIN_VALUE, -3.4028235E38f, region.width, region.height, false, -16777216,
                    region.verticalType, 0.0f, 0
                )
            )
        }
        // Each region's text is cleaned in place, then given that region's placement before it is
        // built.
        for (entry in regionTextOutputs.entries) {
            val region = regionMap[entry.key]!!
            val builder = entry.value
            val text = builder.text!! as SpannableStringBuilder
            // The spans are collected before any edit. Span start and end are read again on each
            // pass, so the positions stay current as text shrinks.
            for (span in text.getSpans(0, text.length, DeletedTextSpan::class.java)) {
                text.replace(text.getSpanStart(span), text.getSpanEnd(span), "")
            }
            // Collapse runs of spaces and trim spaces around line breaks
            var position = 0
            // At each space, the spaces after it are counted and that many are deleted, leaving
            // one. For example, in "a   b" the space at 1 has end 4 and start 2, giving 2 extra;
            // deleting 1 to 3 leaves "a b".
            while (position < text.length) {
                if (text[position] == ' ') {
                    var end = position + 1
                    val start = end
                    while (end < text.length && text[end] == ' ') {
                        end++
                    }
                    val extraSpaces = end - start
                    if (extraSpaces > 0) {
                        text.delete(position, extraSpaces + position)
                    }
                }
                position++
            }
            // After the collapse at most one leading space can remain, so a single delete is
            // enough.
            if (text.length > 0 && text[0] == ' ') {
                text.delete(0, 1)
            }
            position = 0
            // The bound is length minus one so that next is always in range. Because the length is
            // read again each pass, deletions are accounted for.
            while (position < text.length - 1) {
                if (text[position] == '\n') {
                    val next = position + 1
                    if (text[next] == ' ') {
                        text.delete(next, position + 2)
                    }
                }
                position++
            }
            // Drops the one trailing space that the collapse step can leave.
            if (text.length > 0 && text[text.length - 1] == ' ') {
                text.delete(text.length - 1, text.length)
            }
            position = 0
            // Deletes a space that comes before a newline. For example, "a \nb" becomes "a\nb".
            while (position < text.length - 1) {
                if (text[position] == ' ') {
                    val next = position + 1
                    if (text[next] == '\n') {
                        text.delete(position, next)
                    }
                }
                position++
            }
            // Only one trailing newline is removed. With two trailing newlines, the earlier one
            // remains.
            if (text.length > 0 && text[text.length - 1] == '\n') {
                text.delete(text.length - 1, text.length)
            }
            // Placement and text size come from the region, overriding whatever the traversals set
            // on the builder.
            builder.line = region.line
            builder.lineType = region.lineType
            builder.lineAnchor = region.lineAnchor
            builder.position = region.position
            builder.size = region.width
            builder.textSize = region.textSize
            builder.textSizeType = region.textSizeType
            builder.verticalType = region.verticalType
            cues.add(builder.build())
        }
        return cues
    }

    override fun getEventTimeCount(): Int = (primary as LongArray).size

    /**
     * Builds the ViewModel on the first call and caches it in extra, so later calls skip the
     * producers. The key is the default-key prefix plus the qualified class name. A local or
     * anonymous class has no qualified name and throws.
     */
    override fun getValue(): Any {
        val cached = extra as ViewModel?
        if (cached == null) {
            val store = (primary as () -> ViewModelStore).invoke()
            val factory = (secondary as () -> ViewModelProvider.Factory).invoke()
            val extras = (third as () -> CreationExtras).invoke()
            val provider = ViewModelProvider(store, factory, extras)
            val modelClass = first as KClass<*>
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val model = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, modelClass as KClass<ViewModel>)
            extra = model
            return model
        }
        return cached
    }

    /**
     * Rejects an empty method. POST, PUT, PATCH, PROPPATCH and REPORT need a body. Any method that
     * HttpMethod says permits no body must have none. Only after these checks pass are primary and
     * third overwritten.
     */
    fun setRequestMethod(method: String, body: RequestBody?) {
        if (method.length <= 0) {
            throw IllegalArgumentException("method.isEmpty() == true")
        }
        if (body == null) {
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT") {
                throw IllegalArgumentException("method $method must have a request body.")
            }
        } else {
            if (!HttpMethod.permitsRequestBody(method)) {
                throw IllegalArgumentException("method $method must not have a request body.")
            }
        }
        primary = method
        third = body
    }

    /**
     * Holds this instance's lock for the whole switch. Selecting an item whose id is already
     * selected does nothing. The item must be in the managed list, judged by equals.
     */
    fun selectItem(item: NavigationItem) {
        synchronized(this) {
            if (!(secondary as List<*>).contains(item)) {
                throw IllegalArgumentException("NavigationItem not in the managed list")
            }
            val current = third as NavigationItem?
            if (current == null || current.id != item.id) {
                // Fragments are tagged with their class name, so a fragment already in the manager
                // is reused. Otherwise a new one is made through its no-argument constructor.
                var fragment = (primary as FragmentManager).findFragmentByTag(item.fragmentClass.name)
                if (fragment == null) {
                    try {
                        fragment = item.fragmentClass.getDeclaredConstructor().newInstance() as Fragment
                    } catch (e: Exception) {
                        throw RuntimeException("Failed to instantiate fragment", e)
                    }
                }
                val manager = primary as FragmentManager
                // Pops the top back-stack entry before replacing the host container. The commit is
                // asynchronous, so the fragment is not yet attached when the views update.
                manager.popBackStack()
                val transaction = (primary as FragmentManager).beginTransaction()
                transaction.replace(R.id.nav_host, fragment, item.fragmentClass.name)
                transaction.commit()
                third = item
                updateTabViews(item)
                addNavigationItem(item)
                return
            }
        }
    }

    // Kind 13: the selected tab, null while live TV is shown.
    var selectedItem: NavigationItem?
        get() = third as NavigationItem?
        set(value) { third = value }

    // Kind 13: registers a listener told of each tab change.
    fun putData(listener: NavigationListener) {
        (extra as ArrayList<NavigationListener>).add(listener)
    }

    /**
     * Each registered listener is used as a MainActivity, and its action button is restyled. The
     * item is only used in the log line.
     */
    fun addNavigationItem(item: NavigationItem) {
        val listeners = extra as ArrayList<*>
        val size = listeners.size
        for (index in 0 until size) {
            val activity = listeners[index] as MainActivity
            val binding = activity.binding
            ((binding!!.navigation as NavigationLayout).actionButton as ImageView)
                .setBackgroundDrawable(activity.getDrawable(R.drawable.bg_solid))

            val mainBinding = activity.binding
            ((mainBinding!!.navigation as NavigationLayout).actionButton as ImageView)
                .setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.secondary_txt_dark)))

            Log.d("Navigation", "Navigated to: ${item.text}")
        }
    }

    /**
     * Creates the platform service around the stored service, keeps it in primary, and calls
     * onCreate directly.
     */
    fun initService() {
        val service: MediaBrowserService = BrowserServiceImpl(this, extra as BrowserService)
        primary = service
        service.onCreate()
    }

    /**
     * Reads two length-prefixed byte blocks from the asset named in primary: an int length, then
     * that many bytes, twice. Both are published under the lock.
     */
    @Throws(IOException::class)
    fun loadFromAssets() {
        try {
            val contextPlatform = RuntimePlatform.current as ContextPlatform?
            var context: Context? = null
            if (contextPlatform != null) {
                context = contextPlatform.applicationContext()
            }
            val assets = context?.assets ?: throw IOException("Platform applicationContext not initialized")

            val stream: InputStream = assets.open(primary as String)
            val source = StreamUtils.buffer(StreamUtils.source(stream))
            val listBytes: ByteString
            val exceptionListBytes: ByteString
            try {
                listBytes = source.readBytes(source.readInt())
                exceptionListBytes = source.readBytes(source.readInt())
            } catch (e: Throwable) {
                // On a read failure the source is closed, and the original error is thrown on.
                StreamUtils.closeFinally(source, e)
                throw e
            }
            source.close()

            synchronized(this) {
                third = listBytes
                extra = exceptionListBytes
            }
        } finally {
            (secondary as CountDownLatch).countDown()
        }
    }

    /**
     * Builds an event stamped with the runtime's event and uptime clocks. The payload is run
     * through the transformer and wrapped with the encoding. The context takes the event's
     * priority, and the event is handed to the scheduler's executor, so this returns before it is
     * sent.
     */
    fun sendRequest(event: TransportEvent, callback: ScheduleCallback) {
        val runtime = extra as TransportRuntime
        val context = first as TransportContext
        val transportName = primary as String
        // A null transformer throws here, before any event is built.
        val transformer = third as PayloadTransformer? ?: throw NullPointerException("Null transformer")
        val encoding = secondary as PayloadEncoding
        val scheduler = runtime.scheduler
        val eventContext = context.withPriority(event.priority)
        val builder = EventBuilder()
        builder.metadata = HashMap()
        builder.eventMillis = runtime.eventClock.getTime()
        builder.uptimeMillis = runtime.uptimeClock.getTime()
        builder.transportName = transportName
        builder.payload = EncodedPayload(encoding, transformer.apply(event.payload) as ByteArray)
        builder.code = null
        val productData = event.productData
        if (productData != null) {
            builder.productId = productData.productId
        }
        val internalEvent = builder.build()
        val defaultScheduler = scheduler as DefaultScheduler
        defaultScheduler.executor.execute(ScheduleTask(defaultScheduler, eventContext, callback, internalEvent, 0))
    }

    /**
     * The map write always happens. Flows exist only for keys registered in secondary or third,
     * and only those keys get the new value pushed.
     */
    fun putAndNotify(value: Any?, key: String) {
        val map = first as LinkedHashMap<String, Any?>
        map[key] = value

        // Notify observers
        val flows = secondary as LinkedHashMap<String, MutableStateFlow<Any?>>
        val flow = flows[key]
        if (flow != null) {
            flow.value = value
        }

        val mutableFlows = third as LinkedHashMap<String, MutableStateFlow<Any?>>
        val mutableFlow = mutableFlows[key]
        if (mutableFlow != null) {
            mutableFlow.value = value
        }
    }

    /**
     * Fills a bundle with scope, sender, app id, platform and app versions, a hashed app name, an
     * install auth token and heartbeat data. It sends the bundle, parses the response, turns it
     * into a token, and attaches a completion listener. Tasks.await blocks the calling thread
     * until the auth token task ends.
     */
    fun requestToken(): Task<*> {
        val instanceId = first as FirebaseInstanceId
        val appId = primary as String
        val authorizedEntity = secondary as String
        val scope = third as String
        val storedToken = extra as StoredToken?
        val rpc = instanceId.d
        val bundle = Bundle()
        bundle.putString("scope", scope)
        bundle.putString("sender", authorizedEntity)
        bundle.putString("subtype", authorizedEntity)
        bundle.putString("appid", appId)
        val app = rpc.app as AppHandle
        app.checkNotDeleted()
        bundle.putString("gmp_app_id", app.options.applicationId)

        val metadata = rpc.metadata as ClientMetadata
        // A version code of 0 means not yet looked up. If the package is missing it stays 0, and
        // the lookup is retried on the next call.
        val gmsVersion = synchronized(metadata) {
            if (metadata.gmsVersionCode == 0) {
                val info: PackageInfo? = metadata.getPackageInfo("com.google.android.gms")
                if (info != null) {
                    metadata.gmsVersionCode = info.versionCode
                }
            }
            metadata.gmsVersionCode
        }
        bundle.putString("gmsv", gmsVersion.toString())
        bundle.putString("osv", Build.VERSION.SDK_INT.toString())
        bundle.putString("app_ver", (rpc.metadata as ClientMetadata).getAppVersionCode())

        val versionMetadata = rpc.metadata as ClientMetadata
        // The version name is filled on first use and then read from metadata.
        val appVersionName = synchronized(versionMetadata) {
            if (versionMetadata.appVersionName == null) {
                versionMetadata.populateAppVersionInfo()
            }
            versionMetadata.appVersionName
        }
        bundle.putString("app_ver_name", appVersionName)

        // Hash the app name
        val namedApp = rpc.app as AppHandle
        namedApp.checkNotDeleted()
        val appName = namedApp.name
        var firebaseAppNameHash = "[HASH-ERROR]"
        try {
            // Uses the UTF-8 bytes of the app name. If SHA-1 is unavailable, the fallback text set
            // above is sent instead.
            firebaseAppNameHash = Base64.encodeToString(
                MessageDigest.getInstance("SHA-1").digest(appName.toByteArray()), 11
            )
        } catch (e: NoSuchAlgorithmException) {
            // ignore
        }
        bundle.putString("firebase-app-name-hash", firebaseAppNameHash)

        try {
            // When getting the token fails or is interrupted, this is logged and the request still
            // goes out without the token.
            val authToken = (Tasks.await((rpc.installations as Installations).getAuthToken()) as AuthToken).token
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken)
            } else {
                Log.w("FirebaseInstanceId", "FIS auth token is empty")
            }
        } catch (e: ExecutionException) {
            Log.e("FirebaseInstanceId", "Failed to get FIS auth token", e)
        } catch (e: InterruptedException) {
            Log.e("FirebaseInstanceId", "Failed to get FIS auth token", e)
        }

        bundle.putString("cliv", "fiid-21.1.0")
        // Heartbeat fields are added only when both providers return values and the level is not
        // NONE.
        val heartbeatInfo = (rpc.heartbeatProvider as Provider<*>).get() as HeartbeatInfo?
        val userAgentSource = (rpc.userAgentProvider as Provider<*>).get() as UserAgentSource?
        if (heartbeatInfo != null && userAgentSource != null) {
            val level = (heartbeatInfo as HeartbeatInfoImpl).getHeartbeatLevel()
            if (level != HeartbeatLevel.NONE) {
                bundle.putString("Firebase-Client-Log-Type", level.getCode().toString())
                bundle.putString("Firebase-Client", userAgentSource.getUserAgent())
            }
        }

        // The response continuation runs on the response executor and the token step on the
        // instance's executor. The listener receives the stored token from extra.
        val task = (rpc.messenger as RpcMessenger).send(bundle)
            .continueWith(RpcExecutors.responseExecutor, TokenResponseContinuation(rpc))
            .onSuccessTask(instanceId.a, TokenContinuation(instanceId, authorizedEntity, scope, appId))
        task.addOnCompleteListener(RpcExecutors.listenerExecutor, TokenCompleteListener(12, instanceId, storedToken))
        return task
    }

    /**
     * The starting emptyMap is not mutable. Removal is therefore only tried on a non-empty map,
     * and the first insert replaces it with a LinkedHashMap. A value that is not an instance of
     * the type throws, and that key is not stored.
     */
    fun putTypedValue(type: Class<*>, value: Any?) {
        val typeKey = type.kotlin
        if (value == null) {
            if ((extra as Map<*, *>).isNotEmpty()) {
                (extra as MutableMap<KClass<*>, Any>).remove(typeKey)
            }
            return
        }

        val map: MutableMap<KClass<*>, Any>
        if ((extra as Map<*, *>).isEmpty()) {
            map = LinkedHashMap()
            extra = map
        } else {
            map = extra as MutableMap<KClass<*>, Any>
        }
        if (!typeKey.isInstance(value)) {
            throw ClassCastException("Value cannot be cast to " + typeKey.qualifiedName)
        }
        map[typeKey] = value
    }

    /**
     * A nav item whose view id is not found in the activity is skipped. The selected tab is
     * matched by id, not by equals.
     */
    fun updateTabViews(item: NavigationItem) {
        val activity = first as MainActivity
        val navItems = secondary as List<NavigationItem>

        for (navItem in navItems) {
            val tabView = activity.findViewById<View>(navItem.id) ?: continue

            val isSelected = navItem.id == item.id

            // 设置图标切换
            tabView.findViewById<ImageView>(R.id.tab_icon)?.setImageResource(
                if (isSelected) navItem.selectedIconRes else navItem.iconRes
            )

            // 设置文字颜色
            tabView.findViewById<TextView>(R.id.tab_text)?.let {
                it.text = navItem.text
                it.setTextColor(
                    activity.getColor(if (isSelected) R.color.main_blue else R.color.secondary_txt_dark)
                )
            }

            // 设置指示器显隐
            tabView.findViewById<View>(R.id.tab_indicator)?.visibility =
                if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Only kind 6 prints its slots as labeled fields. Every other kind uses the default Object
     * text.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> "RemoteEvent{snapshotVersion=" + (first as VersionStamp?) +
                ", targetChanges=" + (primary as Map<*, *>?) +
                ", targetMismatches=" + (secondary as Map<*, *>?) +
                ", documentUpdates=" + (third as Map<*, *>?) +
                ", resolvedLimboDocuments=" + (extra as Set<*>?) + "}"
            else -> super.toString()
        }
    }

    companion object {

        /**
         * Rebuilds the deque from the stored string under the deque's lock. A stored value that is
         * empty or contains no separator leaves the queue empty. Otherwise the string is split on
         * the separator and empty parts are skipped, so "a,b," yields a and b.
         */
        @JvmStatic
        fun restoreQueue(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): ComponentState {
            val state = ComponentState(preferences, executor)
            val queue = state.third as ArrayDeque<String>
            synchronized(queue) {
                queue.clear()
                val stored = (state.first as SharedPreferences).getString(state.primary as String, "")
                if (TextUtils.isEmpty(stored) || !stored!!.contains(state.secondary as String)) {
                    return state
                }
                val parts = stored.split(Regex(state.secondary as String))
                if (parts.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                for (part in parts) {
                    if (!TextUtils.isEmpty(part)) {
                        queue.add(part)
                    }
                }
            }
            return state
        }
    }
}
