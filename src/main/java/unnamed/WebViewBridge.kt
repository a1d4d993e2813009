/*
 * Bundles unrelated behaviours behind one class whose instances each carry a byte `kind` and an
 * untyped `payload` chosen by the constructor. Every instance method casts `payload` to the type
 * it needs, so a method works only on an instance built with the matching payload; otherwise the
 * cast fails. The behaviours are SVG path parsing, a WebView message listener that acts on JSON
 * commands, delegation to a WebView provider factory, and merging of pointer changes with
 * per-pointer history. The rest covers pending-request completion, subscription tracking inside
 * snapshots, preference clearing and view focus handling. `payload` is mutable: `parsePath` grows
 * a buffer held there, and `runTracked` swaps in a promoted manager.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext

/**
 * The class implements several interfaces at once, but each interface method casts `payload`, so
 * only the interfaces that match how the instance was built can actually be used.
 */
open class WebViewBridge : WebMessageListenerBoundaryInterface, EmojiScanCallback, BridgeRole, ValueFlow, FloatSpecLookup,
    WebViewProviderSource {

    /**
     * `kind` is read only by the dispatching constructor, `get` and `toString`. Every other method
     * relies on the runtime type of `payload` instead.
     */
    val kind: Byte;  @JvmField var payload: Any?

    constructor(payload: Any?, kind: Byte) {
        // Stores the given values as-is, with no check that `kind` agrees with the payload's type.
        this.kind = kind;  this.payload = payload
    }

    constructor(context: Context) {
        // Kind 2 holds the private "caisse" preferences, looked up through the application
        // context. `clearPreferences` reads this payload as SharedPreferences.
        kind = 2
        payload = context.applicationContext
            .getSharedPreferences("caisse", Context.MODE_PRIVATE)
    }

    constructor(activity: Any?) {
        // Kind 22 keeps the object only through a WeakReference, so this instance does not keep it
        // reachable.
        kind = 22
        payload = WeakReference(activity)
    }

    constructor(config: FloatCurve) {
        // Kind 17 wraps one curve spec. Because the kind is not 19, `get` returns this same spec
        // for every index.
        kind = 17
        payload = CurveFloatSpec(CurveDefaults.DEFAULT, config)
    }

    constructor(kind: Byte, expandedCount: Boolean) {
        // The Boolean argument is not read. With a null payload, `hideKeyboard` and
        // `requestInitialFocus` return at once, while `runTracked` reports a disposed manager.
        this.kind = kind;  this.payload = null
    }

    constructor(dampingRatio: Float, stiffness: Float, thresholds: FloatVector) {
        kind = 19
        // Kind 19 builds one spring spec per threshold, all sharing the damping and stiffness.
        // `get(i)` then needs `i` below `thresholds.size()`.
        payload = Array(thresholds.size()) { i -> SpringFloatSpec(dampingRatio, stiffness, thresholds.valueAt(i)) }
    }

    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            // Kind 3 holds pending requests, with room for 16 entries at first. `cancelRequests`
            // and `disposeAll` read this vector.
            3 -> payload = GrowableVector(arrayOfNulls<PendingRequest>(16))
            // Kind 6 holds the depth-ordered node set that `addNode`, `removeNode` and `toString`
            // use.
            6 -> payload = NodeTreeSet(NodeOrdering.DEPTH_COMPARATOR)
            10 -> {
                payload = ManagedStore()
                val store = payload as ManagedStore
                // An abandoned store is left as it is. Otherwise the store is prepared and marked
                // entered, and a store already marked entered is reported through
                // CompositionErrors.
                if (!store.abandoned) {
                    if (store.entered) CompositionErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    store.prepare();  store.entered = true
                }
            }
            11 -> payload = CopyOnWriteArrayList<Any>()
            // Kind 13 holds the per-pointer table used by `applyUpdates`. Kind 21 holds the two
            // axis trackers used by `maxVelocity`.
            13 -> payload = LongSparseTable();  21 -> payload = VelocityTrackerPair()
            else -> payload = NodeProviderAdapter(this)
        }
    }

    companion object {
        /**
         * Parses SVG path data into path nodes, using the float array held by [parser] as the
         * growable argument buffer.
         */
        @JvmStatic
        fun parsePath(parser: WebViewBridge, pathData: String): ArrayList<Any> {
            // `parser.payload` must already be a FloatArray with at least one slot. The first
            // argument is written before any growth check, so an empty array fails. The array is
            // reused and may be replaced by a larger one.
            val nodes = ArrayList<Any>()
            var end = pathData.length
            var index = 0
            // Characters at or below a space are trimmed from both ends, so these loops also skip
            // control characters.
            while (index < end && pathData[index] <= ' ') index++
            while (end > index && pathData[end - 1] <= ' ') end--
            var count = 0
            while (index < end) {
                var next: Int
                var command: Char
                // Skip to the next command letter; 'e' belongs to an exponent, not a command.
                while (true) {
                    next = index + 1
                    command = pathData[index]
                    // OR-ing with 0x20 maps ASCII upper case onto lower case: 'M' (0x4D) becomes
                    // 'm' (0x6D).
                    val lower = command.code or 0x20
                    // The product is zero or negative only when `lower` lies between 'a' and 'z'
                    // inclusive. Characters such as '[' (0x7B after the OR) fall outside that
                    // range and are skipped.
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    if (next >= end) {
                        // No letter remains before `end`, so NUL marks that the outer loop should
                        // stop. `index` then moves to `next`, which is at or past `end`.
                        command = '\u0000'
                        break
                    }
                    index = next
                }
                if (command != '\u0000') {
                    val lower = command.code or 0x20
                    // Z/z take no arguments, so scanning is skipped. The stale `count` does not
                    // matter, because the close branch reads no arguments.
                    if (lower != 'z'.code) {
                        while (next < end && pathData[next] <= ' ') next++
                        val isArc = lower == 'a'.code
                        // `count` restarts at each command, so one buffer serves every command in
                        // turn.
                        count = 0
                        argLoop@ while (true) {
                            // Arc flags (arguments 3 and 4 of each arc) are single characters that may be written
                            // without separators.
                            val packed = if (isArc && 3 <= count % 7 && count % 7 < 5) {
                                NumberScanner.scanFloat(next, pathData, Math.min(next + 1, end))
                            } else {
                                NumberScanner.scanFloat(next, pathData, end)
                            }
                            // The scanner packs its result: the upper 32 bits hold the position
                            // after the number, and the lower 32 bits hold the float's bits. NaN
                            // means no number was read.
                            next = (packed ushr 32).toInt()
                            val value = Float.fromBits((packed and 0xffffffffL).toInt())
                            if (!value.isNaN()) {
                                val args = parser.payload as FloatArray
                                val grownCount = count + 1
                                args[count] = value
                                // After each write the array doubles once the next slot would be
                                // out of range. For example, with size 2, writing index 1 gives
                                // grownCount 2, and the array becomes size 4. So slot `count`
                                // always exists on the next write.
                                if (grownCount >= args.size) {
                                    val grown = FloatArray(grownCount shl 1)
                                    System.arraycopy(args, 0, grown, 0, args.size)
                                    parser.payload = grown
                                }
                                count = grownCount
                            }
                            // Whitespace and commas between numbers are skipped. Reading goes on
                            // only while text remains and the last scan produced a number. A
                            // failed scan leaves `next` on the character that stopped it, which is
                            // usually the next command letter.
                            while (true) {
                                if (next < end) {
                                    if (pathData[next] <= ' ' || pathData[next] == ',') {
                                        next++
                                        continue
                                    }
                                    if (!value.isNaN()) {
                                        break
                                    }
                                }
                                break@argLoop
                            }
                        }
                    }
                    val args = parser.payload as FloatArray
                    // Each branch takes arguments in groups of the command's arity and ignores an
                    // incomplete tail. For example, "L 1 2 3" yields one LineTo. Upper-case
                    // letters produce absolute nodes and lower-case letters produce relative ones.
                    when (command) {
                        'A' -> for (k in 0..count - 7 step 7) {
                            // Arc arguments 3 and 4 are flags: any nonzero value counts as true.
                            nodes.add(ArcToNode(args[k], args[k + 1], args[k + 2], args[k + 3].compareTo(0.0f) != 0,
                                args[k + 4].compareTo(0.0f) != 0, args[k + 5], args[k + 6]))
                        }
                        'C' -> for (k in 0..count - 6 step 6) {
                            nodes.add(CurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3], args[k + 4], args[k + 5]))
                        }
                        'H' -> for (k in 0..count - 1) {
                            nodes.add(HorizontalToNode(args[k]))
                        }
                        'L' -> for (k in 0..count - 2 step 2) {
                            nodes.add(LineToNode(args[k], args[k + 1]))
                        }
                        'M' -> {
                            val last = count - 2
                            if (last >= 0) {
                                // Following SVG, the first pair of a move command is the move
                                // target, and each further pair becomes an implicit line.
                                nodes.add(MoveToNode(args[0], args[1]))
                                var pair = 2
                                while (pair <= last) {
                                    nodes.add(LineToNode(args[pair], args[pair + 1]))
                                    pair += 2
                                }
                            }
                        }
                        'Q' -> for (k in 0..count - 4 step 4) {
                            nodes.add(QuadToNode(args[k], args[k + 1], args[k + 2], args[k + 3]))
                        }
                        'S' -> for (k in 0..count - 4 step 4) {
                            nodes.add(SmoothCurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3]))
                        }
                        'T' -> for (k in 0..count - 2 step 2) {
                            nodes.add(SmoothQuadToNode(args[k], args[k + 1]))
                        }
                        'V' -> for (k in 0..count - 1) {
                            nodes.add(VerticalToNode(args[k]))
                        }
                        'Z', 'z' -> nodes.add(CloseNode.INSTANCE)
                        'a' -> for (k in 0..count - 7 step 7) {
                            nodes.add(RelativeArcToNode(args[k], args[k + 1], args[k + 2], args[k + 3].compareTo(0.0f) != 0,
                                args[k + 4].compareTo(0.0f) != 0, args[k + 5], args[k + 6]))
                        }
                        'c' -> for (k in 0..count - 6 step 6) {
                            nodes.add(RelativeCurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3], args[k + 4], args[k + 5]))
                        }
                        'h' -> for (k in 0..count - 1) {
                            nodes.add(RelativeHorizontalToNode(args[k]))
                        }
                        'l' -> for (k in 0..count - 2 step 2) {
                            nodes.add(RelativeLineToNode(args[k], args[k + 1]))
                        }
                        'm' -> {
                            val last = count - 2
                            if (last >= 0) {
                                nodes.add(RelativeMoveToNode(args[0], args[1]))
                                var pair = 2
                                while (pair <= last) {
                                    nodes.add(RelativeLineToNode(args[pair], args[pair + 1]))
                                    pair += 2
                                }
                            }
                        }
                        'q' -> for (k in 0..count - 4 step 4) {
                            nodes.add(RelativeQuadToNode(args[k], args[k + 1], args[k + 2], args[k + 3]))
                        }
                        's' -> for (k in 0..count - 4 step 4) {
                            nodes.add(RelativeSmoothCurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3]))
                        }
                        't' -> for (k in 0..count - 2 step 2) {
                            nodes.add(RelativeSmoothQuadToNode(args[k], args[k + 1]))
                        }
                        'v' -> for (k in 0..count - 1) {
                            nodes.add(RelativeVerticalToNode(args[k]))
                        }
                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                    index = next
                } else {
                    index = next
                }
            }
            return nodes
        }
    }

    /**
     * Returns the instance itself as its result.
     */
    override fun getResult(): Any = this

    override suspend fun collect(collector: ValueCollector) {
        // The collector is wrapped with the caller's coroutine context. The payload block receives
        // the wrapper, never the raw collector.
        val safeCollector = SafeValueCollector(collector, coroutineContext)
        try {
            (payload as CollectBlock).invoke(safeCollector)
        } finally {
            // The release runs whether the block returns, throws or is cancelled.
            safeCollector.release()
        }
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        val factory = payload as WebViewProviderFactoryBoundaryInterface
        val result = factory.createWebView(webView)
        // The factory's result is converted to the provider boundary interface through
        // BoundaryCasts before being returned.
        return BoundaryCasts.cast(WebViewProviderBoundaryInterface::class.java, result) as WebViewProviderBoundaryInterface
    }

    /**
     * Default hook that does nothing; subclasses may override it.
     */
    open fun onSessionEvent(virtualViewId: Int, info: AccessibilityNodeData?, extraDataKey: String?, arguments: Bundle?) {}

    override fun getFactoryFeatures(): Array<String> {
        // Reports the wrapped factory's features, unlike `getSupportedFeatures`, which reports
        // this listener's own fixed list.
        return (payload as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    fun maxVelocity(maximum: Long): Long {
        val trackers = payload as VelocityTrackerPair
        // `maximum` packs an x and a y limit. Writing `!(v > 0f)` rejects zero, negative values
        // and NaN on either axis.
        if (!(VelocityBits.x(maximum) > 0.0f) || !(VelocityBits.y(maximum) > 0.0f)) {
            Checks.fail("maximumVelocity should be a positive value. You specified=".plus(VelocityBits.format(maximum)))
        }
        // Each axis tracker computes its velocity under its own limit, and the two results are
        // packed into one Long.
        return VelocityPacker.pack(
            trackers.horizontal.computeVelocity(VelocityBits.x(maximum)),
            trackers.vertical.computeVelocity(VelocityBits.y(maximum))
        )
    }

    override fun checkSequence(sequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        // A range whose text differs from the payload string returns true and leaves the glyph
        // untouched.
        if (!TextUtils.equals(sequence.subSequence(start, end), payload as String?)) return true
        // On a match, the low two flag bits are kept, the bit with value 4 is set, and the rest
        // are cleared. For example, flags 11 (0b1011) become 7 (0b0111).
        glyph.flags = (glyph.flags and 3) or 4
        return false
    }

    override fun get(index: Int): FloatSpec = when (kind.toInt()) {
        // Only kind 19 indexes into the spec array; every other kind ignores `index`.
        19 -> (payload as Array<*>)[index] as FloatSpec
        else -> payload as FloatSpec
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val factory = payload as WebViewProviderFactoryBoundaryInterface
        val result = factory.statics
        return BoundaryCasts.cast(StaticsBoundaryInterface::class.java, result) as StaticsBoundaryInterface
    }

    override fun getSupportedFeatures(): Array<String> {
        // A fixed list that does not depend on the payload.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    fun cancelRequests(e: CancellationException?) {
        val requests = payload as GrowableVector
        val count = requests.size
        // The continuations are copied out before any is cancelled. The size check afterwards
        // expects cancelling to remove every request, and walking the live vector while it shrinks
        // would skip entries.
        val callbacks = arrayOfNulls<RequestContinuation>(count)
        for (j in 0 until count) {
            callbacks[j] = (requests.content[j] as PendingRequest).continuation
        }
        for (callback in callbacks) {
            // The same exception, or null, is passed to every continuation.
            callback!!.cancel(e)
        }
        if (requests.size != 0) {
            RequestErrors.fail("uncancelled requests present")
        }
    }

    /**
     * Returns null unless overridden.
     */
    open fun getTab(virtualViewId: Int): AccessibilityNodeData? = null

    fun release() {
        payload as ReleaseHandle
    }

    /**
     * Returns null unless overridden.
     */
    open fun getItem(focus: Int): AccessibilityNodeData? = null

    open fun hideKeyboard() {
        // With a null payload nothing happens. Otherwise the soft keyboard is hidden for the
        // view's window, with flags 0.
        val view = payload as View?
        if (view == null) return
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Reports the command as not handled unless overridden.
     */
    open fun onCommand(command: Int, source: Int, ctx: Bundle?): Boolean = false

    @Suppress("UNCHECKED_CAST")
    fun applyUpdates(batch: PointerEventBatch, positionMapper: PositionMapper): ProducedPointerEvent {
        // `previous` persists between calls and maps pointer ids to the last snapshot of each
        // pointer that was down. `merged` is rebuilt on every call and holds only this batch.
        val previous = payload as LongSparseTable
        val pointers = batch.pointers as ArrayList<RawPointer>
        val merged = LongSparseTable(pointers.size)
        for (pointer in pointers) {
            val entryId = pointer.id
            // A binary search over the first `count` sorted keys. A negative result means the id
            // has no entry.
            val existingIndex = Helpers.binarySearch(previous.keys, previous.count, entryId)

            val snapshot: PointerSnapshot? = if (existingIndex >= 0) {
                val stored = previous.values[existingIndex]
                // A slot holding the DELETED marker is treated as absent.
                if (stored !== Helpers.DELETED) stored as PointerSnapshot? else null
            } else null

            val previousUptime: Long
            val previousDown: Boolean
            val previousPosition: Long
            if (snapshot == null) {
                // A pointer with no stored snapshot reports its current uptime and position as the
                // previous ones, with previous down false. Its first event therefore shows no
                // movement and reads as a press.
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                previousUptime = snapshot.uptime
                previousDown = snapshot.down
                // The stored previous position is in screen space and is mapped to local space
                // through positionMapper.
                previousPosition = positionMapper.toLocal(snapshot.screenPosition)
            }

            // For example, pointer 5 down at uptime 100 and then moved at uptime 116 yields
            // previousUptime 100 and previousDown true.
            val updated = PointerChange(
                pointer.id, pointer.uptime, pointer.position, pointer.down, pointer.pressure,
                previousUptime, previousPosition, previousDown,
                pointer.pointerType, pointer.history, pointer.scrollDelta, pointer.originalPosition,
                pointer.classification, pointer.motionSource
            )
            merged.put(entryId, updated)

            // Only pointers that are still down keep a snapshot, and that snapshot stores the
            // screen position. A lifted pointer is removed, so if its id shows up again it starts
            // fresh.
            if (pointer.down) {
                previous.put(entryId, PointerSnapshot(pointer.uptime, pointer.screenPosition, pointer.down))
            } else {
                previous.remove(entryId)
            }
        }
        return ProducedPointerEvent(merged, batch)
    }

    override fun onPostMessage(
        webView: WebView,
        message: InvocationHandler,
        targetUri: Uri,
        isCrossOrigin: Boolean,
        replyProxy: InvocationHandler
    ) {
        val webMessage = BoundaryCasts.cast(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports: Array<InvocationHandler> = webMessage.ports
        val portHolders = arrayOfNulls<TaggedHolder>(ports.size)
        for (index in ports.indices) {
            val holder = TaggedHolder(21, false)
            holder.value = BoundaryCasts.cast(WebMessagePortBoundaryInterface::class.java, ports[index]) as WebMessagePortBoundaryInterface
            portHolders[index] = holder
        }
        // With array-buffer support, payload type 0 is text and type 1 is an array buffer. Only
        // the buffer's presence is checked; its bytes are not kept. Any other type yields null,
        // and the message is dropped.
        val messageData: MessageData? = if (WebViewFeatures.ARRAY_BUFFER.isSupported()) {
            val payload = BoundaryCasts.cast(WebMessagePayloadBoundaryInterface::class.java, webMessage.messagePayload) as WebMessagePayloadBoundaryInterface
            when (payload.type) {
                0 -> MessageData(payload.asString)
                1 -> {
                    Objects.requireNonNull(payload.asArrayBuffer)
                    MessageData().apply { text = null; isArrayBuffer = true }
                }
                else -> null
            }
        } else {
            // Without that feature, the message's data string is used directly.
            MessageData(webMessage.data)
        }
        if (messageData == null) {
            return
        }
        val replyConfig = BoundaryCasts.cast(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
        replyConfig.getOrCreatePeer { ReplyProxyPeer(replyConfig) } as ReplyProxyPeer
        val controller = (payload as NativeMessageListener).host
        val languageState = controller.languageState
        // Only cross-origin messages whose target matches the controller's home URL are acted on;
        // all other messages are ignored.
        if (isCrossOrigin && UrlHelpers.matches(controller.homeUrl, targetUri.toString())) {
            // Array-buffer messages are rejected by throwing, not ignored.
            if (messageData.isArrayBuffer) {
                throw IllegalStateException("Wrong data accessor type detected. ArrayBuffer expected, but got String")
            }
            val raw = messageData.text as String? ?: return
            // Over-long text is dropped silently. This limit is 4096 characters above the download
            // data limit further down.
            if (raw.length > 33558528) {
                return
            }
            val json = try {
                JSONObject(raw)
            } catch (e: JSONException) {
                // Text that is not a JSON object is ignored.
                return
            }
            // org.json returns an empty string for a missing key. That value matches no branch
            // below, so the message is ignored.
            val type = json.optString("type") ?: return
            when (type) {
                "lang" -> {
                    // Keep only the primary language subtag, e.g. "en" from "en-US" or "en_US".
                    val normalized = json.optString("lang")?.let { TextOps.trimmed(it).toString() }
                        ?.let { TextOps.beforeChar(TextOps.beforeChar(it, '-'), '_') }
                        ?.lowercase(Locale.ROOT)
                    // Only two or three lower-case letters pass. For example, " pt-BR " becomes
                    // "pt", while "e" or "en1" gives null.
                    val language: String? = if (normalized?.let { Pattern.compile("[a-z]{2,3}").matcher(it).matches() } == true) {
                        normalized
                    } else null
                    // Unsupported codes and the language already in effect cause no state change
                    // and no write.
                    if (language == null || !LanguageRegistry.INSTANCE.supported().contains(language) || language == languageState.value) {
                        return
                    }
                    // The new language is both published to the state and persisted under
                    // "till.lang", which `clearPreferences` later removes.
                    languageState.value = language
                    val editor = (controller.storage.payload as SharedPreferences).edit()
                    editor.putString("till.lang", normalized)
                    editor.apply()
                }
                "edges" -> {
                    val top = NumberBounds.intOrNull(json.optLong("top"))
                    val bottom = NumberBounds.intOrNull(json.optLong("bottom"))
                    val left = NumberBounds.intOrNull(json.optLong("left"))
                    val right = NumberBounds.intOrNull(json.optLong("right"))
                    // Insets become null only when all four sides convert to null. Otherwise one
                    // EdgeInsets carries every side, including any null ones. Each message
                    // replaces the previous value.
                    val insets: Any? = if (top != null || bottom != null || left != null || right != null) {
                        EdgeInsets(top, bottom, left, right)
                    } else null
                    controller.edgeInsets.value = insets
                }
                "print" -> {
                    val title = json.optString("title")
                    // getSystemService can return null; that case shows the failure toast instead
                    // of printing.
                    val printManager = controller.activity.getSystemService(PrintManager::class.java)
                    if (printManager == null) {
                        controller.showToast(2131296415, null)
                    } else {
                        // The job name is the app string alone when the title is blank, or the
                        // string, an em dash and the title otherwise. That same name also titles
                        // the print adapter.
                        val combined = controller.activity.getString(2131296270).let { base ->
                            if (TextOps.isBlankText(title)) base else "$base \u2014 $title"
                        }
                        // A missing PrintManager and a failed print call show the same toast;
                        // print gives null where no print service runs, which is a failed call.
                        try {
                            printManager.print(
                                combined,
                                controller.webView.createPrintDocumentAdapter(combined),
                                PrintAttributes.Builder().build()
                            ) ?: controller.showToast(2131296415, null)
                        } catch (e: IllegalStateException) {
                            controller.showToast(2131296415, null)
                        }
                    }
                }
                "download" -> {
                    val data = json.optString("data")
                    // Data of 33554432 or more characters is refused before anything is written,
                    // and the error toast is shown.
                    if (data.length > 33554432) {
                        controller.showToast(2131296316, null)
                        return
                    }
                    try {
                        val filePath = Helpers.saveDownload(
                            controller.appContext,
                            data,
                            json.optString("name"),
                            json.optString("mime")
                        )
                        // On success, the toast receives the path returned by `saveDownload`.
                        controller.showToast(2131296317, filePath)
                    } catch (e: IOException) {
                        // I/O failures and runtime failures show the same error toast, so neither
                        // one escapes the listener.
                        controller.showToast(2131296316, null)
                    } catch (e: RuntimeException) {
                        controller.showToast(2131296316, null)
                    }
                }
            }
        }
    }

    fun addNode(node: TreeNode) {
        // Only attached nodes may be added; any other node is reported through Checks.fail before
        // it reaches the set.
        if (!node.isAttached()) Checks.fail("DepthSortedSet.add called on an unattached node")
        (payload as NodeTreeSet).add(node)
    }

    fun disposeAll() {
        val requests = payload as GrowableVector
        // Walks the span's positions from first to last inclusive. The span is empty when first
        // exceeds last.
        val span = RangeOps.span(0, requests.size)
        var position = span.first
        val last = span.last
        if (position <= last) {
            while (true) {
                val continuation = (requests.content[position] as PendingRequest).continuation
                // Each pending continuation is resumed normally with the unit value, unlike
                // `cancelRequests`, which cancels them.
                continuation.complete(UnitValue.INSTANCE)
                if (position == last) break
                position++
            }
        }
        // The vector is cleared afterwards, so a later call finds no request to resume a second
        // time.
        requests.clear()
    }

    fun removeNode(node: TreeNode): Boolean {
        // Needs an attached node, as `addNode` does. The result is the set's own answer to whether
        // the node was present.
        if (!node.isAttached()) Checks.fail("DepthSortedSet.remove called on an unattached node")
        return (payload as NodeTreeSet).remove(node)
    }

    fun runTracked(channel: WatchChannel?, block: Producer): Any? {
        // A null payload means the manager was disposed, and that is reported through
        // SnapshotErrors.
        val current = payload as SubscriptionManager?
        if (current == null) {
            SnapshotErrors.fail("Called runAndWatch on a manager that has been disposed of")
        }
        if (current is SingleChannelManager) {
            val single = current
            val ownChannel = single.channel
            // A single-channel manager that is already bound to another channel, or is given a
            // null channel while bound to one, is promoted to a multi-channel manager.
            if (ownChannel != null && ownChannel != channel) {
                val multi = MultiChannelManager()
                val promoted = single.channel
                if (promoted == null) {
                    SnapshotErrors.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val valueSet: HashedValueSet? = single.subscriptionSet
                val entries: MutableList<Any?> = multi.entries
                if (valueSet == null) {
                    // With no value set, the manager tracks exactly one value, and the `!!`
                    // requires it to be present.
                    val value = single.singleValue!!
                    entries.add(ChannelEntry(value, promoted))
                } else {
                    val elements = valueSet.elements
                    val metadata: LongArray = valueSet.metadata
                    // Each Long packs eight one-byte slot markers. Groups run from 0 through `size
                    // - 2`.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            val word = metadata[group]
                            // Each metadata byte below 0x80 marks an occupied slot in this group of eight.
                            val unoccupied = (word.inv() shl 7) and word
                            // Shifting the inverted word left by 7 moves each byte's bit 0 into
                            // its bit 7. A byte therefore counts as unoccupied when its high bit
                            // is set and its low bit is clear; for example, 0x80 qualifies and
                            // 0x05 does not. The group is skipped when all eight bytes count as
                            // unoccupied.
                            if ((unoccupied and -9187201950435737472L) != -9187201950435737472L) {
                                // Gives 7 on the final group, because `(0).inv() ushr 31` is 1,
                                // and 8 on every earlier group. For example, group 0 with
                                // lastGroup 3 gives `(-3).inv()`, which is 2, then shifts to 0.
                                val limit = 8 - (((group - lastGroup).inv()) ushr 31)
                                var bits = word
                                for (pos in 0 until limit) {
                                    if ((bits and 255L) < 128L) {
                                        // Slot index = group × 8 + position. Each tracked value is
                                        // recorded together with the old channel.
                                        val entry = elements[(group shl 3) + pos]
                                        entries.add(ChannelEntry(entry, promoted))
                                    }
                                    bits = bits shr 8
                                }
                                // A limit below 8 occurs only on the final group, so scanning ends
                                // there.
                                if (limit != 8) break
                            }
                            if (group == lastGroup) break
                            group++
                        }
                    }
                }
                multi.start()
                single.dispose()
                // The multi-channel manager is started, the single one disposed, and only then is
                // the payload replaced. The code below therefore always reads the current manager.
                payload = multi
            }
        }
        val manager = payload as SubscriptionManager
        val observer = manager.readObserverFor(channel)
        // The block runs in a nested snapshot whose read observer belongs to `channel`, so the
        // reads it makes are attributed to that channel.
        val snapshot = SnapshotRegistry.current().nested(observer)
        manager.beginWatch(channel)
        val result = try {
            val previous = snapshot.makeCurrent()
            try {
                block.produce()
            } finally {
                // The previous snapshot is made current again, and the nested one disposed, even
                // when the block throws.
                StateSnapshot.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
        // `endWatch` runs only when the block returns normally.
        manager.endWatch(channel)
        return result
    }

    fun clearPreferences() {
        // Only the three "till." keys are removed, in one edit. `apply` changes memory at once and
        // writes to disk later, and every other key is kept.
        val editor = (payload as SharedPreferences).edit()
        editor.remove("till.lang")
        editor.remove("till.origin")
        editor.remove("till.label")
        editor.apply()
    }

    open fun requestInitialFocus() {
        val host = payload as View?
        if (host == null) return
        var view: View?
        if (!host.isInEditMode && !host.onCheckIsTextEditor()) {
            view = host.rootView.findFocus()
        } else {
            host.requestFocus()
            view = host
        }
        if (view == null) {
            // When nothing has focus, the window's content view is used instead.
            view = host.rootView.findViewById(android.R.id.content)
        }
        // The task is posted only when the chosen view's window has focus. A missing view, or one
        // without window focus, posts nothing.
        if (view != null && view.hasWindowFocus()) {
            view.post(ViewTask(view, 13))
        }
    }

    override fun toString(): String {
        // Only kind 6 prints its node set; other kinds use the default object text.
        return when (kind.toInt()) {
            6 -> (payload as NodeTreeSet).toString()
            else -> super.toString()
        }
    }
}
