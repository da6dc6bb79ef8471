package codec

import app.dns.CacheUpdate
import app.dns.DnsPolicy
import app.dns.DnsQueryAction
import app.dns.DnsResponseAction
import app.dns.RoutePath
import app.vpn.DispatchRunnable
import app.vpn.RouteSpec
import app.vpn.RouteTransform
import C.d0_2
import D0.V_2
import I2.O_2
import I2.Z_2
import J.g1_2
import com.obsatix.vpn.data.InviteHttpReply
import com.obsatix.vpn.data.LocalDomain
import com.obsatix.vpn.data.SettingsStore
import com.obsatix.vpn.vpn.ChameleonVpnService
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReadWriteLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

// The meaning of state depends on kind
open class NetworkHelper : DnsPolicy, F3.n_2 {
    /**
     * kind records which constructor filled state and so which methods apply; a method meant for
     * another kind fails on its cast of state.
     */
    @JvmField
    val kind: Int

    @JvmField
    var state: Any? = null

    /**
     * marker only tells this overload apart; state stays null.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(kind: Int, state: Any?) {
        this.kind = kind
        this.state = state
    }

    constructor(domains: LinkedHashSet<*>) {
        kind = 3
        val source = V1.q_2.F0(domains)
        val mapper = RouteTransform(5)
        val mapped = p2.g_2(source, mapper)
        val filter = RouteTransform(6)
        state = p2.j_2.d0(p2.f_2(mapped, true, filter))
    }

    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> state = ConcurrentHashMap<Any, Any>(16)
            10 -> state = if (Build.VERSION.SDK_INT >= 28) I0.a(2) else I0.a(3)
            11 -> state = M2.n_2(L2.f_2.h, TimeUnit.MINUTES)
            12 -> state = ArrayList<Any?>()
            15 -> state = SparseArray<Any?>(10)
            16 -> state = k.A_2()
            19 -> state = LinkedHashSet<Any?>()
            27 -> {
                val builder = I2.M_2()
                val unit = TimeUnit.SECONDS
                builder.a(8L, unit)
                builder.b(10L, unit)
                builder.h = false
                builder.i = false
                state = O_2(builder)
            }
            28 -> {
                state = CopyOnWriteArrayList<Any?>()
                HashMap<Any?, Any?>()
            }
            else -> state = AtomicReference<Any?>(V1.A_2.K)
        }
    }

    constructor(service: ChameleonVpnService) {
        kind = 2
        state = service.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    constructor(threadFactory: J2.a) {
        kind = 18
        // No core threads, no upper bound and a SynchronousQueue: every task without an idle
        // thread gets a new one, and idle threads end after 60 seconds.
        state = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    constructor(capacity: Int) {
        kind = 5
        state = H0.b_2(capacity)
    }

    @Throws(IOException::class)
    fun writeAll(fields: Array<Y2.e_2>) {
        for (field in fields) {
            field.f().n(this, true)
        }
    }

    @Throws(IOException::class)
    fun writeBytesField(field: ByteArray, tag: Int, hasTag: Boolean) {
        // Output is the optional tag byte, the length, then the bytes: 3 bytes under tag 4 give 04
        // 03 followed by the three bytes.
        writeHeader(tag, hasTag)
        writeVarint(field.size)
        writeBytes(field, 0, field.size)
    }

    // Indefinite-length encoding terminated by two zero bytes
    @Throws(IOException::class)
    fun writeSequence(hasTag: Boolean, tag: Int, fields: Array<Y2.e_2>) {
        writeHeader(tag, hasTag)
        // 0x80 in the length position opens indefinite-length content, which the two zero bytes
        // below close.
        writeByte(128)
        writeAll(fields)
        writeByte(0)
        writeByte(0)
    }

    // Tag numbers from 31 up use the high-tag-number form, 7 bits per byte
    @Throws(IOException::class)
    fun writeIdentifier(flags: Int, tagNo: Int) {
        if (tagNo < 31) {
            writeByte(flags or tagNo)
        } else {
            // Tag 200 is written as flags|0x1F, 0x81, 0x48: 7 bits per byte, high bit set on all
            // but the last.
            val buffer = ByteArray(6)
            var pos = 5
            var rest = tagNo
            buffer[5] = (rest and 0x7f).toByte()
            while (rest > 127) {
                rest = rest ushr 7
                pos--
                buffer[pos] = (rest and 0x7f or 0x80).toByte()
            }
            pos--
            buffer[pos] = (flags or 0x1f).toByte()
            writeBytes(buffer, pos, 6 - pos)
        }
    }

    @Throws(IOException::class)
    fun writeHeader(tag: Int, hasTag: Boolean) {
        if (hasTag) {
            // Only the low 8 bits of tag are written.
            writeByte(tag)
        }
    }

    @Throws(IOException::class)
    fun writeMessage(message: Y2.s_2) {
        message.n(this, true)
    }

    @Throws(IOException::class)
    fun writeMessages(messages: Array<Y2.s_2>) {
        for (message in messages) {
            message.n(this, true)
        }
    }

    // Inserts into a max-heap kept in the list, skipping a value equal to the first or last entry
    fun add(value: Int) {
        val heap = state as MutableList<Int>
        // Only the first and last entries are checked, so equal values deeper in the heap can
        // still be added; takeMax removes all copies.
        if (heap.isNotEmpty() && (heap[0] == value || heap[heap.size - 1] == value)) {
            return
        }
        var index = heap.size
        heap.add(value)
        while (index > 0) {
            // This is (index - 1) / 2 for index > 0: children 3 and 4 both map to parent 1.
            val parent = (index + 1 ushr 1) - 1
            val parentValue = heap[parent]
            if (value <= parentValue) {
                break
            }
            heap[index] = parentValue
            index = parent
        }
        heap[index] = value
    }

    override fun acceptTunneledResponse(qname: String, response: ByteArray?): DnsResponseAction {
        // Every response gets the same fixed action, with the response bytes passed through
        // unchanged.
        return DnsResponseAction(true, "", response, CacheUpdate(), 0L, 0)
    }

    fun addScope(key: Any?, value: Any?) {
        val map = state as k.A_2
        val index = map.d(key)
        // A negative index means the key is absent, and its inverse is the slot to fill.
        val isNew = index < 0
        val existing = if (isNew) null else map.c[index]
        var stored = value
        if (existing != null) {
            // A key holds either one value or a k.D; a second different value turns the single
            // value into a k.D holding both, while adding the same object again changes nothing.
            if (existing is k.D) {
                existing.a(value)
                stored = existing
            } else if (existing !== value) {
                val set = k.D()
                set.a(existing)
                set.a(value)
                stored = set
            } else {
                stored = existing
            }
        }
        if (isNew) {
            val slot = index.inv()
            map.b[slot] = key
            map.c[slot] = stored
        } else {
            map.c[index] = stored
        }
    }

    override fun classifyQuery(query: ByteArray?): DnsQueryAction {
        var matched = false
        val question = V1.D.p0(query) ?: return DnsQueryAction(false, "malformed DNS query")
        val type = question.type
        // Types 1, 28, 64 and 65 are the standard DNS codes named here; any other type is reported
        // as its number.
        val typeName = when (type) {
            1 -> "A"
            28 -> "AAAA"
            64 -> "SVCB"
            65 -> "HTTPS"
            else -> type.toString()
        }
        val name = question.name
        // Root-locale lowercasing keeps matching independent of the device language.
        val normalized = q2.n_2.M0(name, charArrayOf('.')).lowercase(Locale.ROOT)
        val domains = state as Set<String>
        for (domain in domains) {
            if (normalized == domain || q2.u_2.a0(normalized, ".$domain")) {
                matched = true
                break
            }
        }
        return DnsQueryAction(
            true,
            null,
            if (matched) RoutePath.ALWAYS_DIRECT else RoutePath.TUNNEL,
            name,
            typeName,
            query,
            if (type == 28) V1.D.n0(query) else null
        )
    }

    fun fetch(url: String): InviteHttpReply {
        val builder = D0.t_2(3)
        builder.r(url)
        builder.k("Accept", "application/json")
        builder.m("GET", null)
        val request = builder.e()
        val client = state as O_2
        val response = M2.h_2(client, request).e()
        // use closes the response even if building the reply throws.
        return response.use {
            InviteHttpReply(it.N, it.Q?.g())
        }
    }

    override fun expire(): CacheUpdate {
        return CacheUpdate()
    }

    fun level(descriptor: C2.g_2, key: G2.p_2): Any? {
        // A descriptor with no map yields null, not an exception.
        val map = (state as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        return map?.get(key)
    }

    fun encoder(): Y2.W_2 {
        return Y2.W_2(23, state as ByteArrayOutputStream)
    }

    override fun h(value: Any?): Any? {
        val body = value as Z_2
        return Optional.ofNullable((state as F3.n_2).h(body))
    }

    fun outputStream(): Y2.i0_2 {
        return Y2.i0_2(23, state as ByteArrayOutputStream)
    }

    fun loadState(): g1_2 {
        val compat = h1.j_2.a()
        val result: g1_2
        if (compat.b() == 1) {
            result = L0.l_2(true)
        } else {
            val loaded = J.d_2.I(false, J.a0_2.P)
            val callback = L0.h_2(loaded, this)
            (compat.a as ReadWriteLock).writeLock().lock()
            try {
                // The check of c and the add to b happen under one write lock; in states 1 and 2
                // the callback is posted at once instead of queued.
                if (compat.c != 1 && compat.c != 2) {
                    compat.b.add(callback)
                } else {
                    val handler = compat.d
                    val currentState = compat.c
                    val callbacks = Arrays.asList(callback)
                    handler.post(h1.h_2(callbacks, currentState, null))
                }
            } finally {
                (compat.a as ReadWriteLock).writeLock().unlock()
            }
            result = loaded
        }
        return result
    }

    fun hideKeyboard() {
        val view = state as View?
        if (view != null) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun release() {}

    fun removeScope(key: Any?, value: Any?): Boolean {
        val map = state as k.A_2
        val existing = map.e(key)
        var removed = false
        // An absent key reports false.
        if (existing == null) {
            return false
        }
        // For a k.D, the key itself is removed only when j removed the value and g() then holds.
        if (existing is k.D) {
            val result = existing.j(value)
            if (result && existing.g()) {
                map.g(key)
            }
            return result
        }
        if (existing == value) {
            map.g(key)
            removed = true
        }
        return removed
    }

    // Walks the scatter map's metadata groups and removes entries left empty
    fun removeValue(scope: Any?) {
        val map = state as k.A_2
        val metadata = map.a_2
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                // A group is skipped only when every byte of its word has its high bit set and its
                // low bit clear.
                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // count is 8 for every group before lastIndex and 7 for the group at
                    // lastIndex.
                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // A byte below 128 marks an occupied slot; the word is shifted one byte
                        // per slot.
                        if ((word and 0xffL) < 128L) {
                            val slot = (group shl 3) + j
                            val value = map.c[slot]
                            val empty: Boolean
                            if (value is k.D) {
                                value.j(scope)
                                empty = value.g()
                            } else {
                                empty = value === scope
                            }
                            if (empty) {
                                map.h(slot)
                            }
                        }
                        word = word shr 8
                    }
                    // Only the group at lastIndex has fewer than 8 slots, so this ends the walk
                    // after it.
                    if (count != 8) {
                        return
                    }
                }
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }

    fun showKeyboard() {
        val view = state as View? ?: return
        // When the view is not an editor, the focused view in its window is used instead; the
        // content view is the last fallback.
        var target: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            target = view.rootView.findFocus()
        } else {
            view.requestFocus()
            target = view
        }
        if (target == null) {
            target = view.rootView.findViewById<View>(android.R.id.content)
        }
        // Without window focus, nothing is posted.
        if (target != null && target.hasWindowFocus()) {
            target.post(DispatchRunnable(9, target))
        }
    }

    // Removes every copy of the largest value from the heap and returns it
    fun takeMax(): Int {
        val heap = state as MutableList<Int>
        // An empty heap throws after J.d_2.v is called.
        if (heap.isEmpty()) {
            J.d_2.v("Set is empty")
            throw NullPointerException()
        }
        val max = heap[0]
        // Repeats until the root differs from max, removing every copy of it.
        while (heap.isNotEmpty() && heap[0] == max) {
            heap[0] = V1.q_2.P0(heap)
            heap.removeAt(heap.size - 1)
            val size = heap.size
            val half = heap.size ushr 1
            var index = 0
            while (index < half) {
                val current = heap[index]
                // Children of index i are 2i+1 and 2i+2, and only indices below size/2 have any:
                // with size 5, only 0 and 1 are checked.
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = heap[left]
                if (right < size) {
                    val rightValue = heap[right]
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            heap[index] = rightValue
                            heap[right] = current
                            index = right
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= current) {
                    break
                }
                heap[index] = leftValue
                heap[left] = current
                index = left
            }
        }
        return max
    }

    fun updateHandleMode(value: J0.G_2, position: Long, isStartHandle: Boolean, adjustment: C.w_2) {
        val mode = if (V_2.b(d0_2.a(state as d0_2, value, position, isStartHandle, false, adjustment, false))) {
            app.core.F_2.Cursor
        } else {
            app.core.F_2.Selection
        }
        (state as d0_2).o(mode)
    }

    @Throws(IOException::class)
    fun writeByte(byte: Int) {
        (state as ByteArrayOutputStream).write(byte)
    }

    @Throws(IOException::class)
    fun writeBytes(bytes: ByteArray, offset: Int, len: Int) {
        (state as ByteArrayOutputStream).write(bytes, offset, len)
    }

    // Short form below 128, otherwise a count byte with the high bit set followed by big-endian bytes
    @Throws(IOException::class)
    fun writeVarint(value: Int) {
        if (value < 128) {
            writeByte(value)
            return
        }
        // 300 is written as 0x82 0x01 0x2C: a count byte of 0x80|2, then the two value bytes.
        val tmp = ByteArray(5)
        var cur = value
        var idx = 5
        while (true) {
            idx--
            tmp[idx] = cur.toByte()
            cur = cur ushr 8
            if (cur == 0) break
        }
        val prefixIndex = idx - 1
        tmp[prefixIndex] = (0x80 or (5 - idx)).toByte()
        writeBytes(tmp, prefixIndex, 6 - idx)
    }

    companion object {
        @JvmStatic
        fun fromSecretBytes(bytes: ByteArray, access: F1.q_2?): NetworkHelper {
            // A null access is rejected before bytes are used.
            if (access == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            return NetworkHelper(21, T1.a.a(bytes))
        }

        @JvmStatic
        fun varintSize(n: Int): Int {
            // Matches writeVarint's output length: 100 takes 1 byte, 300 takes 3.
            if (n < 128) return 1
            var v = n
            var c = 2
            while (true) {
                v = v ushr 8
                if (v == 0) return c
                c++
            }
        }

        /**
         * field is the content length: 300 with a tag gives 3 + 1 + 300 = 304.
         */
        @JvmStatic
        fun sizeWithTag(field: Int, hasTag: Boolean) = varintSize(field) + (if (hasTag) 1 else 0) + field

        @JvmStatic
        fun measureLength(len: Int): Int {
            // Matches writeIdentifier's output length: tag 30 takes 1 byte, tag 200 takes 3.
            if (len < 31) return 1
            var l = len
            var c = 2
            while (true) {
                val next = l ushr 7
                if (next == 0) return c
                l = next
                c++
            }
        }

    }
}
