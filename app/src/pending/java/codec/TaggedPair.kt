/*
 * TaggedPair keeps two untyped slots, first and second, whose contents depend on the integer kind
 * that each constructor sets. Most methods cast those slots to the types their own role needs. The
 * roles include hex decoding through a 128-entry table, applying batches of edit commands, routing
 * call results through an executor, caching per-class factory results, registering constructor and
 * wrapper entries, walking word boundaries that skip whitespace, attaching emoji spans, and
 * building curve precomputation tables. Calling a method on an instance built for a different
 * layout fails with a ClassCastException, so each method must be paired with the constructor that
 * filled its slots. applyEditCommands and handleEmoji also replace first as they run.
 */
package codec

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.inputmethod.InputMethodManager

import arrays.GrowableArray

import calls.BodyConverter
import calls.CallAdapterSpec
import calls.CallCallback
import calls.CallErrors
import calls.CallbackRunnable
import calls.ExecutorBoundCall
import calls.HttpCall
import calls.RemoteCall
import calls.VpnPhase

import connections.ConnectionInfo
import connections.OwnerFound
import connections.OwnerResult
import connections.OwnerUnknown
import connections.OwnerUnsupported

import ec.Curve
import ec.CurvePoint
import ec.FieldElement
import ec.FixedPointPrecomp
import ec.PointLookupTable
import ec.PrecompCallback
import ec.PrecompInfo
import ec.WnafPrecomp

import editing.EditBuffer
import editing.EditCommand
import editing.EditValue

import emoji.EmojiGlyph
import emoji.EmojiProcessCallback
import emoji.EmojiSpan
import emoji.UnprecomputedSpannable

import http.HttpBody
import http.HttpResponse

import insets.EdgeInsets

import numbers.LongMath

import pointers.PointerKeys
import pointers.PointerRecord

import pointmap.ScalePointMap

import registry.ConstructorEntry
import registry.ConstructorKey
import registry.RegistrySnapshot

import richtext.AnnotatedText
import richtext.SelectionRange

import saving.SaveScope
import saving.StateSaver

import serialcache.CacheEntry
import serialcache.ClassValueRefs
import serialcache.LayoutScope
import serialcache.ParametrizedEntry
import serialcache.TypeWrapper

import serialconv.FormatSerializer

import state.EqualityPolicies
import state.StateFactory

import tables.SizedTable

import text.WordBreaker
import text.WordSegmentBoundaries

import textrange.selectionRange

import wrappers.WrapperEntry

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Matcher

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Implements seven callback and adapter interfaces at once, but each override only works when the
 * slots hold the types that override casts them to.
 */
class TaggedPair :
    WordSegmentBoundaries,
    CallAdapterSpec,
    CallCallback,
    BodyConverter,
    StateSaver,
    EmojiProcessCallback,
    PrecompCallback {
    /**
     * Chooses which slot layout a constructor builds. It also decides which branch serializerFor,
     * serializerForSealed, precompute and toString take. Any value that those checks do not name
     * falls to their else branches.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The meaning depends on kind; applyEditCommands and handleEmoji overwrite it after the object
     * is built.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Builds empty containers for the listed kinds. Kind 17 leaves both slots null and kind 23
     * sets only first. Every kind not listed gets the hex encoding table in first and the decoding
     * table in second.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                // isBehind compares these two counters, and both start from the same
                // LongMath.normalized(0L) value.
                first = AtomicLong(LongMath.normalized(0L))
                second = AtomicLong(LongMath.normalized(0L))
            }

            9 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }

            15 -> {
                first = GrowableArray(8)
                second = SizedTable(16)
            }

            16 -> {
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
            }

            17 -> {
            }

            18 -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
            }

            23 -> first = StateFactory.mutableState(false, EqualityPolicies.STRUCTURAL)

            else -> {
                // ASCII of the lowercase hex digits "0123456789abcdef"
                first = byteArrayOf(48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102)
                // One entry per ASCII code. Every entry starts at -1, so a character that is not a
                // hex digit decodes to a negative value.
                second = ByteArray(128)
                val decodingTable = second as ByteArray
                for (i in decodingTable.indices) {
                    decodingTable[i] = -1
                }
                val encodingTable = first as ByteArray
                for (i in encodingTable.indices) {
                    // Inverts the encoding table. '7' (code 55) sits at index 7, so
                    // decodingTable[55] becomes 7, and 'c' (code 99) maps to 12.
                    decodingTable[encodingTable[i].toInt()] = i.toByte()
                }
                // uppercase digits decode like their lowercase forms
                decodingTable['A'.code] = decodingTable['a'.code]
                decodingTable['B'.code] = decodingTable['b'.code]
                decodingTable['C'.code] = decodingTable['c'.code]
                decodingTable['D'.code] = decodingTable['d'.code]
                decodingTable['E'.code] = decodingTable['e'.code]
                decodingTable['F'.code] = decodingTable['f'.code]
            }
        }
    }

    /**
     * Dispatch layout: second holds the call and first the callback that onResult, onError and
     * reportError forward to.
     */
    constructor(call: RemoteCall, callback: CallCallback, kind: Int) {
        this.kind = kind
        second = call
        first = callback
    }

    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 14 is the layout convert expects: the kotlinx.serialization.a value in first and the
     * FormatSerializer in second.
     */
    constructor(loader: kotlinx.serialization.a, serializer: FormatSerializer) {
        kind = 14
        first = loader
        second = serializer
    }

    /**
     * serializerFor uses its ClassValueRefs path only when kind is 5 and the map path otherwise.
     * Kind 7 therefore pairs with the ConcurrentHashMap built here.
     */
    constructor(kind: Int, factory: (KClass<*>) -> Any?) {
        this.kind = kind
        when (kind) {
            7 -> {
                first = factory
                second = ConcurrentHashMap<Any?, Any?>()
            }

            else -> {
                first = factory
                second = ClassValueRefs()
            }
        }
    }

    /**
     * Both maps are copied, so registerConstructor and registerWrapper change only this instance
     * and never the snapshot's own maps.
     */
    constructor(snapshot: RegistrySnapshot) {
        kind = 18
        first = HashMap(snapshot.constructors)
        second = HashMap(snapshot.wrappers)
    }

    /**
     * Lazy in NONE mode does no locking. The system service is fetched on the first read of
     * inputMethodManager, and that first read should come from a single thread.
     */
    constructor(view: View) {
        kind = 0
        first = view
        second =
            lazy(LazyThreadSafetyMode.NONE) {
                (first as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
    }

    /**
     * Mirrors the single-factory constructor for serializerForSealed. Kind 8 gets the map, while
     * that method takes its ClassValueRefs path only for kind 6.
     */
    constructor(factory: (KClass<*>, List<KType>) -> Any?, kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                first = factory
                second = ConcurrentHashMap<Any?, Any?>()
            }

            else -> {
                first = factory
                second = ClassValueRefs()
            }
        }
    }

    /**
     * Runs the kind-23 setup first, which puts a false state in first, then stores a state holding
     * value in second.
     */
    constructor(value: Any?) : this(23) {
        second = StateFactory.mutableState(value, EqualityPolicies.STRUCTURAL)
        StateFactory.mutableState(value, EqualityPolicies.STRUCTURAL)
    }

    /**
     * Kind 26 layout used by matchedRange; the input string stays in second.
     */
    constructor(matcher: Matcher, input: String) {
        kind = 26
        first = matcher
        second = input
    }

    /**
     * The first read triggers the getSystemService lookup held in the lazy; later reads return the
     * same manager.
     */
    val inputMethodManager: InputMethodManager
        get() = (second as Lazy<*>).value as InputMethodManager

    /**
     * Strictly greater: counters at 5 and 3 give true, while equal counters give false.
     */
    val isBehind: Boolean
        get() = (first as AtomicLong).get() > (second as AtomicLong).get()

    /**
     * Trims trailing separators first so a final newline cannot start a pair. Each digit may have
     * separators before it, and every two digits form one byte. Output is staged in a 36-byte
     * buffer that is written out whenever it fills. For example, "0a ff\n" trims end to 5 and
     * writes 0x0A then 0xFF.
     */
    @Throws(IOException::class)
    fun decodeHexToStream(
        s: String,
        sink: ByteArrayOutputStream,
    ) {
        val buf = ByteArray(36)
        var pos = 0
        var i = 0
        var end = s.length
        while (end > 0 && isHexSeparator(s[end - 1])) {
            end--
        }
        while (i < end) {
            while (i < end && isHexSeparator(s[i])) i++
            val ch = s[i++]
            val d0 = (second as ByteArray)[ch.code]
            while (i < end && isHexSeparator(s[i])) i++
            val ch2 = s[i++]
            val d1 = (second as ByteArray)[ch2.code]
            // A -1 in either digit makes the OR negative, so one test rejects both bad cases.
            if ((d0.toInt() or d1.toInt()) < 0) {
                throw IOException(
                    "invalid characters encountered in Hex string"
                )
            }
            // The high digit is shifted into the top nibble. 'f','f' gives 15 shl 4 or 15 = 255,
            // stored as byte -1.
            buf[pos++] = (d0.toInt() shl 4 or d1.toInt()).toByte()
            if (pos == buf.size) {
                sink.write(buf)
                pos = 0
            }
        }
        // Writes the partial final chunk; nothing is written when the input held no digits.
        if (pos > 0) sink.write(buf, 0, pos)
    }

    /**
     * Same algorithm as decodeHexToStream, but it reads only the first len bytes of s and widens
     * each byte to a char before testing for separators.
     */
    @Throws(IOException::class)
    fun decodeHexBytesToStream(
        s: ByteArray,
        len: Int,
        sink: ByteArrayOutputStream,
    ) {
        val buf = ByteArray(36)
        var pos = 0
        var i = 0
        var end = len
        while (end > 0 && isHexSeparator(s[end - 1].toInt().toChar())) {
            end--
        }
        while (i < end) {
            while (i < end && isHexSeparator(s[i].toInt().toChar())) i++
            val ch1 = s[i++]
            val d0 = (second as ByteArray)[ch1.toInt()]
            while (i < end && isHexSeparator(s[i].toInt().toChar())) i++
            val ch2 = s[i++]
            val d1 = (second as ByteArray)[ch2.toInt()]
            if ((d0.toInt() or d1.toInt()) < 0) {
                throw IOException("invalid characters encountered in Hex data")
            }
            buf[pos++] = (d0.toInt() shl 4 or d1.toInt()).toByte()
            if (pos == buf.size) {
                sink.write(buf)
                pos = 0
            }
        }
        if (pos > 0) sink.write(buf, 0, pos)
    }

    /**
     * Decodes exactly the first len characters of str and allows no separators. An odd len is
     * rejected before any decoding starts. For example, len 4 over "1f2e" gives bytes 0x1F and
     * 0x2E, and len 0 returns an empty array.
     */
    @Throws(IOException::class)
    fun decodeHexString(
        len: Int,
        str: String?,
    ): ByteArray {
        if (str == null) throw NullPointerException("'str' cannot be null")
        // A negative difference means len runs past the end of str.
        if (len < 0 || str.length - len < 0) {
            throw IndexOutOfBoundsException("invalid offset and/or length specified")
        }
        if (0 != len and 1) {
            throw IOException(
                "a hexadecimal encoding must have an even number of characters",
            )
        }
        val out = ByteArray(len ushr 1)
        var i = 0
        repeat(out.size) {
            val ch1 = str[i++]
            val d0 = (second as ByteArray)[ch1.code]
            val ch2 = str[i++]
            val d1 = (second as ByteArray)[ch2.code]
            // Either digit being -1 makes d negative, since -1 shl 4 is -16 and OR with -1 gives
            // -1, so one check covers both digits.
            val d = d0.toInt() shl 4 or d1.toInt()
            if (d < 0) {
                throw IOException("invalid characters encountered in Hex string")
            }
            out[it] = d.toByte()
        }
        return out
    }

    /**
     * Matcher end is exclusive, so until yields exactly the matched indices, and an empty match
     * gives an empty range. The matcher must already hold a successful match, or Matcher throws.
     */
    fun matchedRange(): IntRange {
        val matcher = first as Matcher
        return matcher.start() until matcher.end()
    }

    /**
     * second holds the EditBuffer and first the EditValue from the previous batch. Commands are
     * applied in order. On success, a new EditValue is built from the buffer's text, selection and
     * composition and stored in first, so the next batch compares against it.
     */
    fun applyEditCommands(editCommands: List<EditCommand>): EditValue {
        var delta: EditCommand? = null
        try {
            for (i in editCommands.indices) {
                // Kept outside the loop so the failure message can mark the command that threw.
                delta = editCommands[i]
                delta.applyTo(second as EditBuffer)
            }
        } catch (ex: Exception) {
            val s =
                buildString {
                    val length = (second as EditBuffer).gapBuffer.length
                    val composition = (second as EditBuffer).composition().toString()
                    val buffer = second as EditBuffer
                    append(
                        "Error while applying EditCommand batch to buffer" +
                            " (length=" +
                            length +
                            ", composition=" +
                            composition +
                            ", selection=" +
                            selectionRange(
                                buffer.selectionStart,
                                buffer.selectionEnd,
                            ) +
                            ")",
                    )
                    appendLine(':')
                    // Lists every command in the batch and prefixes the failing one with " > ", so
                    // its position is visible.
                    editCommands.joinTo(this) { command ->
                        (if (delta === command) " > " else "   ") + command
                    }
                }
            // Commands applied before the failing one stay in the buffer, and first still holds
            // the previous value.
            throw RuntimeException(s, ex)
        }
        val buffer = second as EditBuffer
        val text = AnnotatedText(buffer.gapBuffer.toString())
        val current = second as EditBuffer
        val selection = selectionRange(current.selectionStart, current.selectionEnd)
        // a reversed previous selection stays reversed
        val range =
            selection.takeIf {
                // For example, a buffer selection of 2..5 becomes selectionRange(5, 2) when the
                // previous value's selection was reversed.
                !(first as EditValue).selection.reversed
            } ?: selectionRange(
                selection.end,
                selection.start,
            )
        val composition = (second as EditBuffer).composition()
        val result = EditValue(text, range, composition)
        first = result
        return result
    }

    /**
     * second must be another TaggedPair whose first is a list of PointerRecord. The method scans
     * for the first record whose id matches key according to PointerKeys.same and returns that
     * record's active flag. It returns false when no record matches.
     */
    fun findEntryByKey(key: Long): Boolean {
        val value = (second as TaggedPair).first as ArrayList<*>
        val size = value.size
        var found: Any? = null
        for (i in 0 until size) {
            val item = value[i]
            if (PointerKeys.same((item as PointerRecord).id, key)) {
                found = item
                break
            }
        }
        val record = found as PointerRecord?
        return record?.active ?: false
    }

    /**
     * A throwable from the callback goes to CallErrors.throwIfFatal and is then printed, so a
     * failing callback does not propagate out of this method.
     */
    fun reportError(exc: Throwable) {
        try {
            (first as CallCallback).onError(
                second as HttpCall,
                exc,
            )
        } catch (thr: Throwable) {
            CallErrors.throwIfFatal(thr)
            thr.printStackTrace()
        }
    }

    /**
     * When parsing fails, the error goes to reportError and the method returns early. So for one
     * raw response the callback sees onError or onResult, never both.
     */
    fun onRawResponse(rawResponse: HttpResponse) {
        val call = second as HttpCall
        val response =
            try {
                call.parseResponse(rawResponse)
            } catch (thr: Throwable) {
                CallErrors.throwIfFatal(thr)
                reportError(thr)
                return
            }
        try {
            (first as CallCallback).onResult(call, response)
        } catch (thr: Throwable) {
            CallErrors.throwIfFatal(thr)
            thr.printStackTrace()
        }
    }

    /**
     * Caches the factory result per Java class. Null results are cached too, wrapped in
     * CacheEntry, so the factory is not called again for them. Kind 5 keeps each entry behind a
     * SoftReference, so the factory runs again after the reference is cleared. The map path uses
     * getOrPut, which can call the factory more than once during a race but keeps one entry.
     */
    fun serializerFor(type: KClass<*>): kotlinx.serialization.a? {
        when (kind) {
            5 -> {
                val holder = (second as ClassValueRefs).get(type.java) as LayoutScope
                var entry = holder.reference.get()
                if (entry == null) {
                    synchronized(holder) {
                        // Reads again under the holder's lock, because another thread may have
                        // filled the reference between the first check and the lock.
                        entry = holder.reference.get()
                        if (entry == null) {
                            entry = CacheEntry((first as (KClass<*>) -> Any?)(type) as kotlinx.serialization.a?)
                            holder.reference = SoftReference(entry)
                        }
                    }
                }
                return (entry as CacheEntry).serializer
            }

            else -> {
                val cache = second as ConcurrentHashMap<Class<*>, Any>
                val entry =
                    cache.getOrPut(type.java) {
                        CacheEntry((first as (KClass<*>) -> Any?)(type) as kotlinx.serialization.a?)
                    }
                return (entry as CacheEntry).serializer
            }
        }
    }

    /**
     * Uses a two-level cache: one entry per class, and inside it a map keyed by the wrapped list
     * of type arguments. runCatching stores failures as a failed Result, so a failing factory call
     * is cached and returned without being retried.
     */
    fun serializerForSealed(
        type: KClass<*>,
        types: ArrayList<KType>,
    ): Result<kotlinx.serialization.a?> {
        when (kind) {
            6 -> {
                val holder = (second as ClassValueRefs).get(type.java) as LayoutScope
                var entry = holder.reference.get()
                if (entry == null) {
                    synchronized(holder) {
                        entry = holder.reference.get()
                        if (entry == null) {
                            entry = ParametrizedEntry()
                            holder.reference = SoftReference(entry)
                        }
                    }
                }
                // The key is built from the wrapped list, so the same class with different type
                // arguments gets separate results.
                val wrappedTypes = types.map { TypeWrapper(it) }
                return (entry as ParametrizedEntry).serializers.getOrPut(wrappedTypes) {
                    runCatching {
                        (first as (KClass<*>, List<KType>) -> Any?)(type, types) as kotlinx.serialization.a?
                    }
                }
            }

            else -> {
                val cache = second as ConcurrentHashMap<Class<*>, Any>
                val entry = cache.getOrPut(type.java) { ParametrizedEntry() }
                val wrappedTypes = types.map { TypeWrapper(it) }
                return (entry as ParametrizedEntry).serializers.getOrPut(wrappedTypes) {
                    runCatching {
                        (first as (KClass<*>, List<KType>) -> Any?)(type, types) as kotlinx.serialization.a?
                    }
                }
            }
        }
    }

    /**
     * Delegates to the function stored in first; the stored function must accept a SaveScope and a
     * value.
     */
    override fun save(
        scope: SaveScope,
        value: Any?,
    ): Any? = (first as (SaveScope, Any?) -> Any?)(scope, value)

    /**
     * Returns the spannable that handleEmoji created, or null when no emoji needed a span.
     */
    override fun result(): Any? = first as UnprecomputedSpannable?

    override fun previousStartBoundary(offset: Int): Int = previousNonSpace(offset)

    /**
     * Walks backward through the breaker's boundaries and skips any boundary whose character at
     * that offset is whitespace. It returns -1 once no earlier boundary exists.
     */
    private fun previousNonSpace(offset: Int): Int {
        var offset = offset
        while (true) {
            (second as WordBreaker).checkOffset(offset)
            val precedingOffset =
                (second as WordBreaker).breakIterator.preceding(offset)
            offset = precedingOffset
            if (precedingOffset == -1) {
                return -1
            }
            val preceding =
                Character.isWhitespace((first as CharSequence)[offset])
            if (!preceding) {
                return offset
            }
        }
    }

    override fun responseType(): Type = first as Type

    override fun nextEndBoundary(offset: Int): Int = nextNonSpace(offset)

    /**
     * Tests the character before each following boundary, so the result is the end of a word,
     * never a position right after whitespace. It returns -1 when no later boundary exists.
     */
    private fun nextNonSpace(offset: Int): Int {
        var offset = offset
        while (true) {
            (second as WordBreaker).checkOffset(offset)
            val followingOffset =
                (second as WordBreaker).breakIterator.following(offset)
            offset = followingOffset
            if (followingOffset == -1) {
                return -1
            }
            val following =
                Character.isWhitespace((first as CharSequence)[offset - 1])
            if (!following) {
                break
            }
        }
        return offset
    }

    /**
     * Hands the result to the executor of the ExecutorBoundCall held in second. onError posts the
     * same runnable with the error and 1 in place of 0.
     */
    override fun onResult(
        call: RemoteCall,
        response: VpnPhase,
    ) {
        (second as ExecutorBoundCall).callbackExecutor.execute(
            CallbackRunnable(
                this,
                first as CallCallback,
                response,
                0,
            ),
        )
    }

    override fun nextStartBoundary(offset: Int): Int = nextNonSpaceBoundary(offset)

    /**
     * Tests the character at each boundary. Reaching the end of the text returns -1, because there
     * is no character there to test.
     */
    private fun nextNonSpaceBoundary(offset: Int): Int {
        var offset = offset
        while (true) {
            (second as WordBreaker).checkOffset(offset)
            val followingOffset =
                (second as WordBreaker).breakIterator.following(offset)
            offset = followingOffset
            if (followingOffset == -1) {
                return -1
            }
            if (offset == (first as CharSequence).length) {
                return -1
            }
            val following = Character.isWhitespace((first as CharSequence)[offset])
            if (!following) {
                return offset
            }
        }
    }

    /**
     * The spannable is created only for the first glyph that needs a span. It reuses sequence when
     * that is already Spannable and copies it into a SpannableString otherwise. The method returns
     * true on every path.
     */
    override fun handleEmoji(
        sequence: CharSequence,
        start: Int,
        end: Int,
        glyph: EmojiGlyph,
    ): Boolean {
        // glyphs the system renders itself get no span
        if ((glyph.cacheFlags and 4) > 0) {
            return true
        }
        if (first as UnprecomputedSpannable? == null) {
            first =
                UnprecomputedSpannable(
                    if (sequence is Spannable) {
                        sequence
                    } else {
                        SpannableString(sequence)
                    },
                )
        }
        val span = EmojiSpan(glyph)
        (first as UnprecomputedSpannable).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Kind 27 builds a comb table for the point in second. width is 6 when combSize exceeds 250
     * and 5 otherwise. For example, combSize 256 gives width 6, tableSize 64 and step (256 + 5) /
     * 6 = 43. A cached table at least tableSize long is returned unchanged.
     */
    override fun precompute(existing: PrecompInfo?): PrecompInfo {
        when (kind) {
            27 -> {
                val cached = existing as? FixedPointPrecomp
                val curve = first as Curve
                val combSize = PointLookupTable.combSize(curve)
                val width = if (combSize > 250) 6 else 5
                val tableSize = 1 shl width
                if (cached != null) {
                    val table = cached.lookupTable
                    if (table != null && table.size() >= tableSize) {
                        return cached
                    }
                }
                val step = (combSize + width - 1) / width
                val count = width + 1
                val pow2Table = arrayOfNulls<CurvePoint>(count)
                pow2Table[0] = second as CurvePoint
                // Each entry is the previous one times 2^step, so entry i equals the base point
                // times 2^(i·step).
                for (i in 1 until width) {
                    pow2Table[i] = pow2Table[i - 1]!!.timesPow2(step)
                }
                // the extra last slot holds the offset point
                pow2Table[width] = pow2Table[0]!!.subtract(pow2Table[1])

                // The points are normalized before the additions below use them.
                curve.normalizeAll(pow2Table, 0, count, null)

                val lookup = arrayOfNulls<CurvePoint>(tableSize)
                lookup[0] = pow2Table[0]

                // Each index is filled when its highest set bit is processed, from the entry that
                // lacks that bit. The result is that lookup[i] equals pow2Table[0] plus
                // pow2Table[b] for every set bit b of i. For example, lookup[5] = lookup[1] +
                // pow2Table[2], and lookup[1] = lookup[0] + pow2Table[0].
                for (bit in width - 1 downTo 0) {
                    val pow2 = pow2Table[bit]
                    val stride = 1 shl bit
                    var index = stride
                    while (index < tableSize) {
                        lookup[index] = lookup[index - stride]!!.add(pow2)
                        index += stride shl 1
                    }
                }
                curve.normalizeAll(lookup, 0, tableSize, null)

                // The fields are cleared first and filled at the end, with width written last.
                return FixedPointPrecomp().also {
                    it.offset = null
                    it.lookupTable = null
                    it.width = -1

                    it.lookupTable =
                        curve.createLookupTable(
                            lookup,
                            tableSize,
                        )

                    it.offset = pow2Table[width]
                    it.width = width
                }
            }

            else -> {
                // Any other kind maps an existing WnafPrecomp through the ScalePointMap in second.
                // A cached result is reused only when its width and both of its arrays are at
                // least as large as the source's. On reuse, a positive promotionCountdown is
                // lowered by one.
                val cached = existing as? WnafPrecomp
                val from = first as WnafPrecomp
                val width = from.width
                val length = from.preComp!!.size
                if (cached != null && cached.width >= width) {
                    val preComp = cached.preComp
                    if (preComp != null && preComp.size >= length) {
                        val preCompNeg = cached.preCompNeg
                        if (preCompNeg != null && preCompNeg.size >= length) {
                            var countdown = cached.promotionCountdown
                            if (countdown > 0) {
                                countdown--
                                cached.promotionCountdown = countdown
                            }
                            return cached
                        }
                    }
                }
                val result = WnafPrecomp()
                result.promotionCountdown = from.promotionCountdown
                val twice = (first as WnafPrecomp).twice
                if (twice != null) {
                    result.twice = twice.scaleX((second as ScalePointMap).scale as FieldElement)
                }
                val source = (first as WnafPrecomp).preComp!!
                val count = source.size
                val mapped = arrayOfNulls<CurvePoint>(count)
                for (i in source.indices) {
                    // Every source point is scaled by the same field element, and negated copies
                    // are then stored in preCompNeg at the same indices.
                    mapped[i] = source[i]!!.scaleX((second as ScalePointMap).scale as FieldElement)
                }
                result.preComp = mapped
                result.width = width
                val negated = arrayOfNulls<CurvePoint>(count)
                for (i in 0 until count) {
                    negated[i] = mapped[i]!!.negate()
                }
                result.preCompNeg = negated
                return result
            }
        }
    }

    /**
     * Wraps the call only when second holds an executor; with null it returns the call itself.
     */
    override fun adapt(call: HttpCall): Any {
        val executor = second as Executor?
        return if (executor != null) {
            ExecutorBoundCall(executor, call)
        } else {
            call
        }
    }

    /**
     * Reads the whole body text, then decodes it with the FormatSerializer's format and the
     * kotlinx.serialization.a value from first.
     */
    override fun convert(value: Any?): Any? {
        val body = value as HttpBody
        val serializer = second as FormatSerializer
        val loader = first as kotlinx.serialization.a
        val text = body.text()
        return serializer.format.decode(text, loader)
    }

    override fun onError(
        call: RemoteCall,
        error: Throwable,
    ) {
        (second as ExecutorBoundCall).callbackExecutor.execute(
            CallbackRunnable(
                this,
                first as CallCallback,
                error,
                1,
            ),
        )
    }

    override fun previousEndBoundary(offset: Int): Int = previousNonSpaceBoundary(offset)

    private fun previousNonSpaceBoundary(offset: Int): Int {
        var offset = offset
        while (true) {
            (second as WordBreaker).checkOffset(offset)
            val precedingOffset =
                (second as WordBreaker).breakIterator.preceding(offset)
            offset = precedingOffset
            if (precedingOffset == -1) {
                return -1
            }
            if (offset == 0) {
                return -1
            }
            val preceding =
                Character.isWhitespace((first as CharSequence)[offset - 1])
            if (!preceding) {
                return offset
            }
        }
    }

    /**
     * Entries are keyed by keyClass and primitiveClass. Registering again under an existing key is
     * allowed only when the two entries are equal in both directions, and it leaves the existing
     * entry in place. Any other entry under that key throws GeneralSecurityException.
     */
    fun registerConstructor(constructor: ConstructorEntry) {
        val key =
            ConstructorKey(
                constructor.keyClass,
                constructor.primitiveClass,
            )
        val hashMap = first as HashMap<Any?, Any?>
        if (hashMap.containsKey(key)) {
            val existing = hashMap[key] as ConstructorEntry
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " +
                        key,
                )
            }
        } else {
            hashMap.put(key, constructor)
        }
    }

    /**
     * Works like registerConstructor but keys on the wrapper's input class and uses the map in
     * second. A null wrapper throws before any lookup.
     */
    fun registerWrapper(wrapper: WrapperEntry?) {
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val inputClass = wrapper.inputClass()
        val hashMap = second as HashMap<Any?, Any?>
        if (hashMap.containsKey(inputClass)) {
            val existing = hashMap[inputClass] as WrapperEntry
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" +
                        inputClass,
                )
            }
        } else {
            hashMap.put(inputClass, wrapper)
        }
    }

    override fun toString(): String =
        when (kind) {
            // Only kind 20 prints the two insets, and either can print as null; every other kind
            // uses Object.toString.
            20 -> {
                "Bounds{" +
                    "lower=" +
                    (first as EdgeInsets?) +
                    " upper=" +
                    (second as EdgeInsets?) +
                    "}"
            }

            else -> {
                super.toString()
            }
        }

    companion object {
        /**
         * Only these four characters count as separators. Any other whitespace, such as a form
         * feed, maps to -1 in the table and is rejected as invalid.
         */
        @JvmStatic
        fun isHexSeparator(c: Char): Boolean =
            c == '\n' || c == '\r' || c == '\t' || c == ' '
    }
}
