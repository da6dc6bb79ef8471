/*
 * Gathers unrelated static helpers on the companion object: focus-tree searches, number and text
 * formatting, font-table reading, EditorInfo extras and a set of composable functions that make up
 * a routing list screen. The focus searches walk children with an explicit stack, go down into
 * delegating nodes whose kind bits include 0x400, and queue extra branches when more than one
 * delegate matches. The composables all work the same way. They build a dirty mask from the
 * caller's changed flags, skip the body when every slot reads unchanged, and cache values in
 * composer slots, treating J.l_2.b as the not-yet-stored marker. On both paths they finally store
 * a restart object built from their arguments on the scope that c.r() returns. routingListScreen
 * feeds its derived lists into gradientBackdrop, and the rows, card and crossfade helpers are the
 * pieces its content is built from.
 */
package shared

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.obsatix.vpn.data.AcceptedInvite
import com.obsatix.vpn.data.AppLog
import com.obsatix.vpn.data.Cham1Link
import com.obsatix.vpn.data.Cham1Verifier
import com.obsatix.vpn.data.DataCallbacks
import com.obsatix.vpn.data.HostedInvite
import com.obsatix.vpn.data.InviteHttpReply
import com.obsatix.vpn.data.InviteNotAcceptedException
import com.obsatix.vpn.data.InvitePayloadWire
import com.obsatix.vpn.data.InviteRefusal
import com.obsatix.vpn.data.InviteSource
import com.obsatix.vpn.data.JsonConfig
import com.obsatix.vpn.data.OrchestratorPins
import com.obsatix.vpn.data.RefusalWire
import com.obsatix.vpn.data.TrafficMode
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.coroutines.coroutineContext
import network.HttpFetcher
import routes.CidrRoute
import routes.DomainRoute
import routes.InviteStore
import routes.RouteOrigin
import routes.RouteParser
import routes.RouteSnapshot
import routes.StateInitializers
import screens.AddDomainAction
import screens.BackdropRestart
import screens.CardRestart
import screens.CidrItem
import screens.DomainItem
import screens.DomainRowRestart
import screens.DomainRowText
import screens.DomainStatus
import screens.PaddedContent
import screens.RouteFilter
import screens.RouteItem
import screens.RoutingScreenContent
import screens.RoutingScreenRestart
import screens.RoutingScreenState
import screens.RoutingSingletons
import screens.RowRestart
import screens.RowSupporting
import screens.ScreenSlots
import screens.SummaryRestart
import screens.TrailingAction
import theme.AppColors

/**
 * Shared helpers: focus traversal, text and tag utilities, invite acceptance
 * and the routing list screen.
 */
class Helpers(mode: Int) {

    /**
     * Holds either a plain Any (mode 1) or a nested Helpers built with mode 1 (any other mode), so
     * nesting never goes deeper than one level.
     */
    @JvmField
    val inner: Any

    init {
        // Mode 1 ends the recursion: every other mode builds a Helpers(1), whose own init then
        // takes this branch.
        when (mode) {
            1 -> {
                inner = Any()
                // The pool is created but not kept.
                Executors.newFixedThreadPool(4, NamedThreadFactory())
            }
            else -> inner = Helpers(1)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: Helpers? = null

        /**
         * Returns the rectangle that s0.d0_2.f(R).Q(R, false) gives for the node's coordinator R,
         * or the constant b0.g_2.e when R is null.
         */
        @JvmStatic
        fun focusRect(node: a0.v_2): b0.g_2 {
            val coordinator = node.R
            return if (coordinator != null) {
                s0.d0_2.f(coordinator).Q(coordinator, false)
            } else {
                b0.g_2.e
            }
        }

        /**
         * Depth-first search below node for the first attached a0.v_2 whose F0() ordinal is 0, 1
         * or 2. It returns null when node.K is detached or when no such descendant is reached.
         */
        @JvmStatic
        fun activeChild(node: a0.v_2): a0.v_2? {
            val root = node.K
            val attached = root.W
            if (!attached) {
                return null
            }
            if (!attached) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            // The stack starts with 16 slots. When the root has no P child, the root is handed to
            // u0.f_2.b; otherwise that child is pushed directly.
            val stack = L.d_2(arrayOfNulls<V.n_2>(16))
            val child = root.P
            if (child == null) {
                u0.f_2.b(stack, root)
            } else {
                stack.b(child)
            }
            // Each pass takes the entry at index M - 1, the last one. If its aggregate N lacks the
            // 0x400 bit, it is handed to u0.f_2.b and its sibling chain is not walked.
            while (stack.m()) {
                var current: V.n_2? = stack.o(stack.M - 1) as V.n_2
                if ((current!!.N and 0x400) == 0) {
                    u0.f_2.b(stack, current)
                    continue
                }
                // Walks the P sibling chain until a node carries 0x400 in M. Only that first match
                // is explored before the break below returns control to the stack.
                while (current != null) {
                    if ((current.M and 0x400) != 0) {
                        var branches: L.d_2<V.n_2>? = null
                        var visiting: V.n_2? = current
                        while (visiting != null) {
                            if (visiting is a0.v_2) {
                                if (visiting.K.W) {
                                    val ordinal = visiting.F0().ordinal
                                    // Ordinals 0, 1 and 2 are accepted. Any other ordinal, or a
                                    // detached node, is passed over and the search goes on.
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return visiting
                                    }
                                }
                            } else if ((visiting.M and 0x400) != 0 && visiting is u0.n_2) {
                                // Counts the delegates in the Y chain that carry 0x400. With
                                // exactly one, visiting moves straight to it. For example, with
                                // delegates A (0x400), B (none) and C (0x400), A is chosen first;
                                // C makes the count 2, so A and C both go into branches and
                                // visiting becomes null.
                                var delegate = visiting.Y
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.M and 0x400) != 0) {
                                        if (++count == 1) {
                                            visiting = delegate
                                        } else {
                                            if (branches == null) {
                                                branches = L.d_2(arrayOfNulls<V.n_2>(16))
                                            }
                                            if (visiting != null) {
                                                branches.b(visiting)
                                                visiting = null
                                            }
                                            branches.b(delegate)
                                        }
                                    }
                                    delegate = delegate.P
                                }
                                // A single matching delegate is visited in place without touching
                                // branches; otherwise the next node comes from u0.f_2.f(branches).
                                if (count == 1) {
                                    continue
                                }
                            }
                            visiting = u0.f_2.f(branches)
                        }
                        // After the first 0x400 sibling's delegate tree is done, its later
                        // siblings are not visited from here.
                        break
                    }
                    current = current.P
                }
            }
            return null
        }

        /**
         * Returns the first F0() state with ordinal 0, 1 or 2. It checks target's own K node and
         * its 0x400 delegates first, then the descendants in the same order as activeChild, and
         * falls back to a0.u_2.Inactive.
         */
        @JvmStatic
        fun focusStateOf(target: a0.d_2): a0.u_2 {
            val self = target as V.n_2
            // The first phase starts at target's own K node, so a state found there wins over any
            // child's state.
            var node: V.n_2? = self.K
            var branches: L.d_2<V.n_2>? = null
            while (node != null) {
                if (node is a0.v_2) {
                    val state = node.F0()
                    val ordinal = state.ordinal
                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                        return state
                    }
                } else if ((node.M and 0x400) != 0 && node is u0.n_2) {
                    var count = 0
                    var delegate = node.Y
                    while (delegate != null) {
                        if ((delegate.M and 0x400) != 0) {
                            if (++count == 1) {
                                node = delegate
                            } else {
                                if (branches == null) {
                                    branches = L.d_2(arrayOfNulls<V.n_2>(16))
                                }
                                if (node != null) {
                                    branches.b(node)
                                    node = null
                                }
                                branches.b(delegate)
                            }
                        }
                        delegate = delegate.P
                    }
                    if (count == 1) {
                        continue
                    }
                }
                node = u0.f_2.f(branches)
            }
            // The attachment check comes only after the first phase. A detached target therefore
            // throws here unless its own node already gave an answer, whereas activeChild returns
            // null in that case.
            val root = self.K
            if (!root.W) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            val stack = L.d_2(arrayOfNulls<V.n_2>(16))
            val child = root.P
            if (child == null) {
                u0.f_2.b(stack, root)
            } else {
                stack.b(child)
            }
            while (stack.m()) {
                var current: V.n_2? = stack.o(stack.M - 1) as V.n_2
                if ((current!!.N and 0x400) == 0) {
                    u0.f_2.b(stack, current)
                    continue
                }
                while (current != null) {
                    if ((current.M and 0x400) != 0) {
                        var childBranches: L.d_2<V.n_2>? = null
                        var visiting: V.n_2? = current
                        while (visiting != null) {
                            if (visiting is a0.v_2) {
                                val state = visiting.F0()
                                val ordinal = state.ordinal
                                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                    return state
                                }
                            } else if ((visiting.M and 0x400) != 0 && visiting is u0.n_2) {
                                var delegate = visiting.Y
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.M and 0x400) != 0) {
                                        if (++count == 1) {
                                            visiting = delegate
                                        } else {
                                            if (childBranches == null) {
                                                childBranches = L.d_2(arrayOfNulls<V.n_2>(16))
                                            }
                                            if (visiting != null) {
                                                childBranches.b(visiting)
                                                visiting = null
                                            }
                                            childBranches.b(delegate)
                                        }
                                    }
                                    delegate = delegate.P
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            visiting = u0.f_2.f(childBranches)
                        }
                        break
                    }
                    current = current.P
                }
            }
            // Reached when no examined node gave an accepted ordinal, including when no descendant
            // carries 0x400.
            return a0.u_2.Inactive
        }

        /**
         * Returns the last value a progression from start toward end with the given step actually
         * reaches. With step 3, start 1 and end 10, the result is 10 (1, 4, 7, 10). With start 0
         * and end 10 it is 9. An empty direction (start >= end for a positive step) returns end
         * unchanged.
         */
        @JvmStatic
        fun lastSteppedElement(start: Int, end: Int, step: Int): Int {
            var last = end
            if (step > 0) {
                if (start < end) {
                    // Kotlin's % keeps the sign of the left operand, so negative remainders are
                    // shifted up by step to land in 0 until step before the two are compared. For
                    // start 0 and end 10: endRem 1, startMod 0, diff 1, last 9.
                    val endMod = last % step
                    val endRem = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endRem - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // A zero step reaches this branch and throws. A negative step continues below.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // Mirror case. For start 10, end 0 and step -3: negStep is 3, startRem 1, endMod
                // 0, diff 1, so last = 0 + 1 = 1 (10, 7, 4, 1).
                if (start > end) {
                    val negStep = -step
                    val startMod = start % negStep
                    val startRem = if (startMod < 0) startMod + negStep else startMod
                    val endMod = last % negStep
                    val diff = (startRem - (if (endMod < 0) endMod + negStep else endMod)) % negStep
                    last += if (diff < 0) diff + negStep else diff
                }
            }
            return last
        }

        /**
         * Maps tag class 64, 128 or 192 to its label and every other value, 0 included, to
         * UNIVERSAL. For example, (128, 3) gives "[CONTEXT 3]".
         */
        @JvmStatic
        fun tagClassLabel(tagClass: Int, tagNo: Int): String {
            val prefix = when (tagClass) {
                64 -> "[APPLICATION "
                128 -> "[CONTEXT "
                192 -> "[PRIVATE "
                else -> "[UNIVERSAL "
            }
            return "$prefix$tagNo]"
        }

        /**
         * Converts a single-bit flag to its bit position: 1 gives 0, 16 gives 4, 256 gives 8.
         * Combined flags such as 3, zero, and bits above 256 throw.
         */
        @JvmStatic
        fun insetTypeIndex(type: Int): Int {
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
        }

        /**
         * True only when R and R.V both exist, V.E() is true, and then, with R read again, V.D()
         * is also true. Any missing link gives false.
         */
        @JvmStatic
        fun isLayoutNodeReady(node: a0.v_2): Boolean {
            val coordinator = node.R
            if (coordinator != null) {
                val layoutNode = coordinator.V
                if (layoutNode != null) {
                    if (layoutNode.E()) {
                        val again = node.R
                        if (again != null) {
                            val againNode = again.V
                            if (againNode != null && againNode.D()) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * True when the b and c values of e, f, g and h_3 all equal b of e. The first test
         * therefore requires e itself to have b equal to c.
         */
        @JvmStatic
        fun hasUniformCorners(rect: b0.i_2): Boolean {
            val topLeft = rect.e
            if (b0.b_2.b(topLeft) == b0.b_2.c(topLeft)) {
                val topRight = rect.f
                if (b0.b_2.b(topLeft) == b0.b_2.b(topRight) && b0.b_2.b(topLeft) == b0.b_2.c(topRight)) {
                    val bottomRight = rect.g
                    if (b0.b_2.b(topLeft) == b0.b_2.b(bottomRight) && b0.b_2.b(topLeft) == b0.b_2.c(bottomRight)) {
                        val bottomLeft = rect.h_3
                        if (b0.b_2.b(topLeft) == b0.b_2.b(bottomLeft) && b0.b_2.b(topLeft) == b0.b_2.c(bottomLeft)) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Wraps text in double quotes and escapes only the double quote and the backslash.
         * Newlines and other control characters are copied as they are, so the input a"b becomes
         * "a\"b" including the outer quotes.
         */
        @JvmStatic
        fun quoted(text: String): String {
            val builder = StringBuilder("\"")
            val length = text.length
            for (i in 0 until length) {
                when (val ch = text[i]) {
                    '"' -> builder.append("\\\"")
                    '\\' -> builder.append("\\\\")
                    else -> builder.append(ch)
                }
            }
            builder.append('"')
            return builder.toString()
        }

        /** Reads the metadata table from a font file's table directory. */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadataList(buffer: MappedByteBuffer): i1.b_2 {
            // Works on a duplicate, so the caller's position and byte order are untouched while
            // the directory is read big-endian.
            val view = buffer.duplicate()
            view.order(ByteOrder.BIG_ENDIAN)
            (view as Buffer).position(view.position() + 4)
            // After skipping four header bytes, reads the table count as an unsigned 16-bit value.
            // More than 100 tables is rejected before any record is read.
            val tableCount = view.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (view as Buffer).position(view.position() + 6)
            // -1 marks "not found". Each directory record takes 16 bytes: an int tag, four skipped
            // bytes, an unsigned 32-bit offset and four more skipped bytes.
            var metaOffset = -1L
            for (i in 0 until tableCount) {
                val tag = view.int
                (view as Buffer).position(view.position() + 4)
                val offset = view.int.toLong() and 0xffffffffL
                (view as Buffer).position(view.position() + 4)
                // Stops at the first record whose tag equals this constant; any later record with
                // the same tag is ignored.
                if (1835365473 == tag) {
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // Moves from the end of the scanned records to the absolute table offset by
                // skipping its distance from the current position. The table header then skips 12
                // bytes before the unsigned group count.
                val skip = (metaOffset - view.position()).toInt()
                (view as Buffer).position(view.position() + skip)
                (view as Buffer).position(view.position() + 12)
                val groupCount = view.int.toLong() and 0xffffffffL
                var index = 0
                // Each group record takes 12 bytes: a tag, an offset relative to the table start,
                // and a third int that is read and discarded. Only the two accepted tags end the
                // scan.
                while (index < groupCount) {
                    val tag = view.int
                    val dataOffset = view.int.toLong() and 0xffffffffL
                    view.int
                    if (1164798569 != tag && 1701669481 != tag) {
                        index++
                        continue
                    }
                    (view as Buffer).position((dataOffset + metaOffset).toInt())
                    val list = i1.b_2()
                    // Everything after the group offset is read little-endian, unlike the
                    // big-endian directory.
                    view.order(ByteOrder.LITTLE_ENDIAN)
                    // The int at the group start is a forward offset from that same position to
                    // the root table. For example, a group at 200 with value 12 puts K at 212.
                    val rootOffset = view.getInt(view.position())
                    val tablePosition = view.position() + rootOffset
                    list.N = view
                    list.K = tablePosition
                    // L is K minus the int stored at K; if that int is 8, L is 204 in the example
                    // above. M is then the 16-bit value stored at L.
                    val vtablePosition = tablePosition - view.getInt(tablePosition)
                    list.L = vtablePosition
                    list.M = (list.N as ByteBuffer).getShort(vtablePosition).toInt()
                    return list
                }
            }
            // Thrown when the table tag or an accepted group tag is absent. A truncated buffer
            // instead fails inside the buffer with its own unchecked exceptions.
            throw IOException("Cannot read metadata.")
        }

        /**
         * Walks from node up through ancestors. Every a0.d_2 reached through nodes carrying 0x1000
         * gets A(focusStateOf(itself)), and the walk stops at the first node after the start that
         * carries 0x400.
         */
        @JvmStatic
        fun refreshFocusStates(node: a0.v_2) {
            val self = node.K
            if (!self.W) {
                throw IllegalStateException("visitAncestors called on an unattached node")
            }
            // Starts with the layout node from u0.f_2.v and with current at the node itself, so
            // the start's own chain is processed before any ancestor.
            var layoutNode: u0.G_2? = u0.f_2.v(node)
            var current: V.n_2? = self
            while (layoutNode != null) {
                // A layout node's chain is skipped entirely when the aggregate N of its f0.f entry
                // has neither the 0x400 nor the 0x1000 bit.
                if (((layoutNode.f0.f as V.n_2).N and 0x1400) != 0) {
                    while (current != null) {
                        val kind = current.M
                        if ((kind and 0x1400) != 0) {
                            // The starting node is exempt from the stop rule. If it carries both
                            // 0x400 and 0x1000 it is still processed.
                            if (current !== self && (kind and 0x400) != 0) {
                                return
                            }
                            // Only nodes with 0x1000 are dispatched. Delegates are split into
                            // branches as in activeChild but keyed on 0x1000 here.
                            if ((kind and 0x1000) != 0) {
                                var visiting: V.n_2? = current
                                var branches: L.d_2<V.n_2>? = null
                                while (visiting != null) {
                                    if (visiting is a0.d_2) {
                                        visiting.A(focusStateOf(visiting))
                                    } else if ((visiting.M and 0x1000) != 0 && visiting is u0.n_2) {
                                        var delegate = visiting.Y
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.M and 0x1000) != 0) {
                                                if (++count == 1) {
                                                    visiting = delegate
                                                } else {
                                                    if (branches == null) {
                                                        branches = L.d_2(arrayOfNulls<V.n_2>(16))
                                                    }
                                                    if (visiting != null) {
                                                        branches.b(visiting)
                                                        visiting = null
                                                    }
                                                    branches.b(delegate)
                                                }
                                            }
                                            delegate = delegate.P
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    visiting = u0.f_2.f(branches)
                                }
                            }
                        }
                        // Moves to the O link of the current node within the same layout node's
                        // chain.
                        current = current.O
                    }
                }
                // When s() returns null the walk ends; otherwise the next chain starts from f0.e
                // of the new layout node.
                layoutNode = layoutNode.s()
                val chain = layoutNode?.f0
                current = if (chain != null) chain.e as u0.x0_2 else null
            }
        }

        /**
         * Caches in the composer slot a factory that builds o.s0_2(0). The factory is replaced
         * whenever c.d(0) reports a change or the slot is still empty, then handed to k2.a.N1 with
         * no inputs and the saver o.y0_2.i.
         */
        @JvmStatic
        fun rememberScrollState(composer: J.m_2): o.y0_2 {
            val inputs = arrayOf<Any>()
            val saver = o.y0_2.i
            val changed = (composer as J.q_2).d(0)
            val impl = composer
            var factory = impl.G()
            if (changed || factory === J.l_2.b) {
                factory = o.s0_2(0)
                impl.a0(factory)
            }
            @Suppress("UNCHECKED_CAST")
            return k2.a.N1(inputs, saver, factory as () -> Any?, impl, 0, 4) as o.y0_2
        }

        /**
         * Sets array[fromIndex until toIndex] to null; toIndex is exclusive. An empty or reversed
         * range changes nothing, and indices outside the array throw.
         */
        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        /**
         * Does nothing for a detached node. Otherwise it takes the v.a found by u0.f_2.j under key
         * v.i_2.Z, or v.j_2(node) when none is found, and suspends on its g call with the node's
         * coordinates and the rectangle mapped through C.i0_2.
         */
        @JvmStatic
        suspend fun bringIntoView(node: u0.m_2, rect: b0.g_2?) {
            if ((node as V.n_2).K.W) {
                val coordinates = u0.f_2.u(node)
                val responder: v.a? = if (!(node as V.n_2).K.W) {
                    null
                } else {
                    (u0.f_2.j(node, v.i_2.Z) as v.a?) ?: v.j_2(node)
                }
                if (responder != null) {
                    responder.g(coordinates, C.i0_2(rect, 9, coordinates))
                }
            }
        }

        @JvmStatic
        fun setInitialSurroundingText(info: EditorInfo, text: CharSequence) {
            // From SDK 30 the work goes to Z0.a.e; below that, the extras are filled by hand.
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 30) {
                Z0.a.e(info, text)
            } else {
                if (sdk >= 30) {
                    Z0.a.e(info, text)
                } else {
                    // Orders the selection so start <= end. For example, selStart 9 and selEnd 4
                    // give start 4 and end 9.
                    val selStart = info.initialSelStart
                    val selEnd = info.initialSelEnd
                    val start = if (selStart > selEnd) selEnd else selStart
                    val end = if (selStart <= selEnd) selEnd else selStart
                    val length = text.length
                    // A negative start, such as an unset selection, or an end past the text stores
                    // null text with both offsets 0.
                    if (start >= 0 && end <= length) {
                        // The low 12 bits of inputType are matched against three specific values.
                        // Fields with those values get null text instead of their content.
                        val variation = info.inputType and 0xfff
                        if (variation != 129 && variation != 225 && variation != 18) {
                            // Text of up to 2048 characters is stored whole with the selection
                            // offsets unchanged.
                            if (length <= 2048) {
                                putSurroundingText(info, text, start, end)
                            } else {
                                val selLength = end - start
                                // A selection longer than 1024 characters is left out of the
                                // excerpt, so the whole 2048 budget goes to the text around it.
                                val keptSelLength = if (selLength > 1024) 0 else selLength
                                val afterAvailable = text.length - end
                                val budget = 2048 - keptSelLength
                                // The part before the selection gets at most 80% of the budget,
                                // and after gets what is left. For length 5000 with selection
                                // 3000..3010: budget 2038, after = min(1990, 2038 - 1630) = 408,
                                // before = min(3000, 1630) = 1630, so the excerpt starts at 1370
                                // and is 2048 characters long.
                                var afterLength = Math.min(afterAvailable, budget - Math.min(start, (budget * 0.8).toInt()))
                                var beforeLength = Math.min(start, budget - afterLength)
                                var beforeStart = start - beforeLength
                                // Trims one character at either edge so the excerpt neither begins
                                // on the second half nor ends on the first half of a surrogate
                                // pair.
                                if (Character.isLowSurrogate(text[beforeStart])) {
                                    beforeStart++
                                    beforeLength--
                                }
                                if (Character.isHighSurrogate(text[end + afterLength - 1])) {
                                    afterLength--
                                }
                                // Offsets are relative to the excerpt: the selection head is at
                                // beforeLength and its end is keptSelLength further on.
                                val selectionEnd = beforeLength + keptSelLength
                                val totalLength = selectionEnd + afterLength
                                putSurroundingText(
                                    info,
                                    if (keptSelLength != selLength) {
                                        // When the selection was dropped, the before and after
                                        // parts are joined directly. selectionEnd then equals
                                        // beforeLength, which reports a collapsed cursor.
                                        TextUtils.concat(
                                            text.subSequence(beforeStart, beforeStart + beforeLength),
                                            text.subSequence(end, afterLength + end)
                                        )
                                    } else {
                                        // A kept selection yields one contiguous slice covering
                                        // before, selection and after.
                                        text.subSequence(beforeStart, totalLength + beforeStart)
                                    },
                                    beforeLength,
                                    selectionEnd
                                )
                            }
                        } else {
                            putSurroundingText(info, null, 0, 0)
                        }
                    } else {
                        putSurroundingText(info, null, 0, 0)
                    }
                }
            }
        }

        @JvmStatic
        fun setStylusHandwritingEnabled(info: EditorInfo, enabled: Boolean) {
            a1.a.a_2
            val sdk = Build.VERSION.SDK_INT
            // Below SDK 35, f1.a.a runs only on SDK 34 builds whose codename is not REL and
            // compares, uppercased, at or after the given name. Release builds of 34 and all lower
            // SDKs skip it.
            if (sdk < 35) {
                if (sdk >= 34) {
                    val codename = Build.VERSION.CODENAME
                    if ("REL" != codename) {
                        val current = codename.uppercase(Locale.ROOT)
                        val wanted = "VanillaIceCream".uppercase(Locale.ROOT)
                        if (current >= wanted) {
                            f1.a.a(info, enabled)
                        }
                    }
                }
            } else {
                f1.a.a(info, enabled)
            }
            // The extras flag is written on every SDK, including those where the platform call
            // above was skipped.
            if (info.extras == null) {
                info.extras = Bundle()
            }
            info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
        }

        /**
         * Creates extras if they are missing, then stores a SpannableStringBuilder copy of text
         * under the surrounding-text key. Null text stores null, and the head and end ints are
         * written in both cases.
         */
        @JvmStatic
        fun putSurroundingText(info: EditorInfo, text: CharSequence?, head: Int, end: Int) {
            if (info.extras == null) {
                info.extras = Bundle()
            }
            val copy = if (text != null) SpannableStringBuilder(text) else null
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", copy)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", head)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", end)
        }

        /**
         * Parses decimal text into an unsigned 32-bit value using Int arithmetic with unsigned
         * comparisons. It returns null for empty text, a sign with nothing after it, a non-digit,
         * or overflow.
         */
        @JvmStatic
        fun parseUnsignedIntOrNull(text: String): UInt? {
            W2.b_2.o(10)
            val length = text.length
            if (length == 0) {
                return null
            }
            var result = 0
            val first = text[0]
            var index: Int
            // Any first character below '0' is treated as a sign. Only '+' followed by more text
            // is accepted, so "-1", "+" and " 5" are null; "+0042" parses to 42.
            if (first < '0') {
                index = 1
                if (length == 1 || first != '+') {
                    return null
                }
            } else {
                index = 0
            }
            var limit = 119304647
            while (index < length) {
                val digit = Character.digit(text[index].code, 10)
                if (digit < 0) {
                    return null
                }
                // Going past the starting limit switches the limit once to divideUnsigned(-1, 10),
                // the largest value that times ten still fits in 32 unsigned bits. Going past that
                // value, or past the limit again after the switch, returns null.
                if (java.lang.Integer.compareUnsigned(result, limit) > 0) {
                    if (limit != 119304647) {
                        return null
                    }
                    limit = java.lang.Integer.divideUnsigned(-1, 10)
                    if (java.lang.Integer.compareUnsigned(result, limit) > 0) {
                        return null
                    }
                }
                val shifted = result * 10
                result = digit + shifted
                // The last digit can still wrap around. For "4294967296", result*10 is 4294967290
                // and adding 6 wraps to 0, which is unsigned-below 4294967290, so null is
                // returned; "4294967295" passes.
                if (java.lang.Integer.compareUnsigned(result, shifted) < 0) {
                    return null
                }
                index++
            }
            return result.toUInt()
        }

        /**
         * Same rules as the 32-bit parser but over Long with unsigned comparisons, so the upper
         * bound is 18446744073709551615 and empty input, a lone '+', any other leading sign or a
         * non-digit give null.
         */
        @JvmStatic
        fun parseUnsignedLongOrNull(text: String): ULong? {
            W2.b_2.o(10)
            val length = text.length
            if (length != 0) {
                var index = 0
                val first = text[0]
                if (first < '0') {
                    index = 1
                    if (length == 1 || first != '+') {
                        return null
                    }
                }
                val radix = 10L
                var result = 0L
                var limit = 512409557603043100L
                while (index < length) {
                    val digit = Character.digit(text[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    // Past the starting limit the bound switches once to divideUnsigned(-1L, 10),
                    // the largest value that times ten fits in 64 unsigned bits; exceeding it
                    // returns null.
                    if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                        if (limit != 512409557603043100L) {
                            return null
                        }
                        limit = java.lang.Long.divideUnsigned(-1L, radix)
                        if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                            return null
                        }
                    }
                    val shifted = result * radix
                    // The digit is widened as unsigned before adding. An unsigned result smaller
                    // than shifted means the final addition wrapped around.
                    result = (digit.toLong() and 0xffffffffL) + shifted
                    if (java.lang.Long.compareUnsigned(result, shifted) < 0) {
                        return null
                    }
                    index++
                }
                return result.toULong()
            }
            return null
        }

        @JvmStatic
        fun borderStroke(color: Long, width: Float): o.v_2 {
            return o.v_2(width, c0.u0_2(color))
        }

        @JvmStatic
        fun routingListScreen(
            state: RoutingScreenState,
            snapshot: RouteSnapshot?,
            routedAppCount: Int,
            vpnActive: Boolean,
            trafficMode: TrafficMode,
            onTrafficModeChanged: (TrafficMode) -> Unit,
            onBack: () -> Unit,
            onOpenApps: () -> Unit,
            onAddDomain: (Any?, Any?) -> Any?,
            onRemoveDomain: (Any?, Any?) -> Any?,
            onRoutesChanged: () -> Unit,
            composer: J.m_2,
            changed: Int,
            changed1: Int
        ) {
            val c = composer as J.q_2
            c.S(-1545073041)
            // Each parameter has a three-bit group in changed: state at 0x6, snapshot 0x30,
            // routedAppCount 0x180, and so on up to onRemoveDomain at 0x30000000, with
            // onRoutesChanged in changed1. A group the caller left at zero is filled from the
            // composer check, 4 when it returns true and 2 when false.
            var dirty = if ((changed and 6) == 0) ((if (c.h(state)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.h(snapshot)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.d(routedAppCount)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.g(vpnActive)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.f(trafficMode)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (c.h(onTrafficModeChanged)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (c.h(onBack)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (c.h(onOpenApps)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (c.h(onAddDomain)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (c.h(onRemoveDomain)) 536870912 else 268435456)
            }
            val dirty1 = if ((changed1 and 6) == 0) (changed1 or (if (c.h(onRoutesChanged)) 4 else 2)) else changed1
            // 306783378 is 0x12492492. The body is skipped only when every masked group of dirty
            // reads 2, bit 0 is clear, onRoutesChanged's group reads 2 and c.x() is true; c.L()
            // then handles the skip.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && c.x()) {
                c.L()
            } else {
                val empty = J.l_2.b

                // Six remembered states follow the same pattern. The StateInitializers instance,
                // indices 21 to 26, is stored once in its group and then passed to k2.a.N1 with no
                // inputs.
                c.Q(-148510087)
                var draftInit = c.G()
                if (draftInit === empty) {
                    draftInit = StateInitializers(21)
                    c.a0(draftInit)
                }
                c.p(false)
                @Suppress("UNCHECKED_CAST")
                val draftState = k2.a.N1(arrayOf<Any>(), null, draftInit as () -> Any?, c, 3072, 6) as J.g0_2

                c.Q(-148508263)
                var queryInit = c.G()
                if (queryInit === empty) {
                    queryInit = StateInitializers(22)
                    c.a0(queryInit)
                }
                c.p(false)
                @Suppress("UNCHECKED_CAST")
                val queryState = k2.a.N1(arrayOf<Any>(), null, queryInit as () -> Any?, c, 3072, 6) as J.g0_2

                c.Q(-148506392)
                var filterInit = c.G()
                if (filterInit === empty) {
                    filterInit = StateInitializers(23)
                    c.a0(filterInit)
                }
                c.p(false)
                @Suppress("UNCHECKED_CAST")
                val filterState = k2.a.N1(arrayOf<Any>(), null, filterInit as () -> Any?, c, 3072, 6) as J.g0_2

                c.Q(-148503903)
                var statusInit = c.G()
                if (statusInit === empty) {
                    statusInit = StateInitializers(24)
                    c.a0(statusInit)
                }
                c.p(false)
                @Suppress("UNCHECKED_CAST")
                val statusState = k2.a.N1(arrayOf<Any>(), null, statusInit as () -> Any?, c, 3072, 6) as J.g0_2

                c.Q(-148501508)
                var sheetInit = c.G()
                if (sheetInit === empty) {
                    sheetInit = StateInitializers(25)
                    c.a0(sheetInit)
                }
                c.p(false)
                @Suppress("UNCHECKED_CAST")
                val sheetState = k2.a.N1(arrayOf<Any>(), null, sheetInit as () -> Any?, c, 3072, 6) as J.g0_2

                c.Q(-148499300)
                var pendingInit = c.G()
                if (pendingInit === empty) {
                    pendingInit = StateInitializers(26)
                    c.a0(pendingInit)
                }
                c.p(false)
                @Suppress("UNCHECKED_CAST")
                val pendingState = k2.a.N1(arrayOf<Any>(), null, pendingInit as () -> Any?, c, 3072, 6) as J.g0_2

                // The scope holder is stored once, so every recomposition reuses the same K for
                // launching work.
                var scopeHolder = c.G()
                if (scopeHolder === empty) {
                    val created = J.z_2(J.d_2.y(c))
                    c.a0(created)
                    scopeHolder = created
                }
                val scope = (scopeHolder as J.z_2).K

                c.Q(-148496130)
                val localDomains = state.localDomains
                val routingList = state.routingList
                // Domain routes are recomputed only when localDomains or routingList change. A
                // null routingList contributes an empty remote domain list.
                val domainsChanged = c.f(localDomains) or c.f(routingList)
                var domainRoutesValue = c.G()
                if (domainsChanged || domainRoutesValue === empty) {
                    domainRoutesValue = RouteParser.domainRoutes(localDomains, routingList?.domains ?: emptyList())
                    c.a0(domainRoutesValue)
                }
                @Suppress("UNCHECKED_CAST")
                var domainRoutes = domainRoutesValue as List<DomainRoute>
                c.p(false)

                c.Q(-148488464)
                // CIDR routes depend only on routingList; a null list yields no CIDR routes.
                val cidrsChanged = c.f(routingList)
                var cidrRoutesValue = c.G()
                if (cidrsChanged || cidrRoutesValue === empty) {
                    cidrRoutesValue = RouteParser.cidrRoutes(routingList?.cidrs ?: emptyList())
                    c.a0(cidrRoutesValue)
                }
                @Suppress("UNCHECKED_CAST")
                var cidrRoutes = cidrRoutesValue as List<CidrRoute>
                c.p(false)

                c.Q(-148483942)
                // The local domain names, in order, are kept for the snapshot comparison below.
                val localChanged = c.f(localDomains)
                var localNamesValue = c.G()
                if (localChanged || localNamesValue === empty) {
                    localNamesValue = localDomains.map { it.domain }
                    c.a0(localNamesValue)
                }
                val localNames = localNamesValue as List<*>
                c.p(false)

                val local = RouteOrigin.LOCAL
                // The snapshot is used only while it matches the current list version and local domains.
                val useSnapshot = if (snapshot != null) {
                    // For example, a snapshot at version 7 whose LOCAL-origin domains are [a, b]
                    // is used only if routingList is at version 7 and localDomains map to [a, b]
                    // in the same order. Reordering or adding a domain makes the list comparison
                    // fail.
                    val version = routingList?.version
                    if (snapshot.version == version) {
                        snapshot.domains.filter { it.origin == local }.map { it.domain } == localNames
                    } else {
                        false
                    }
                } else {
                    false
                }
                // When the snapshot is used it replaces both route lists, so the item list below
                // is built from the snapshot instead of the freshly parsed routes.
                if (useSnapshot) {
                    domainRoutes = snapshot!!.domains
                }
                if (useSnapshot) {
                    cidrRoutes = snapshot!!.cidrs
                }

                c.Q(-148464986)
                // The items are all domain routes first, then all CIDR routes. Keys take the form
                // "domain-<index>-<origin>-<domain>" and "cidr-<index>-<cidr>", so two routes for
                // the same domain with different origins or positions still get different keys.
                val itemsChanged = c.f(domainRoutes) or c.f(cidrRoutes) or c.f(localDomains)
                var itemsValue = c.G()
                if (itemsChanged || itemsValue === empty) {
                    // associateBy keeps the last entry for a repeated domain. localDomain is
                    // looked up only for LOCAL routes and is null when that domain is missing from
                    // localDomains.
                    val byDomain = localDomains.associateBy { it.domain }
                    itemsValue = buildList<RouteItem>(10) {
                        domainRoutes.forEachIndexed { index, route ->
                            val domain = route.domain
                            val localDomain = if (route.origin == local) byDomain[domain]?.domain else null
                            add(DomainItem(route, localDomain, "domain-$index-${route.origin}-$domain"))
                        }
                        cidrRoutes.forEachIndexed { index, route ->
                            add(CidrItem(route, "cidr-$index-${route.cidr}"))
                        }
                    }
                    c.a0(itemsValue)
                }
                @Suppress("UNCHECKED_CAST")
                val items = itemsValue as List<RouteItem>
                c.p(false)

                val queryValue = queryState.value as String
                val filterValue = filterState.value as RouteFilter
                c.Q(-148436569)
                val itemsFlag = c.f(items)
                // The visible list is recomputed when the query text, the item list or the filter
                // changes.
                val visibleChanged = c.f(queryValue) or itemsFlag or c.f(filterValue)
                var visibleValue = c.G()
                if (visibleChanged || visibleValue === empty) {
                    // The query is trimmed and lowercased with Locale.ROOT. An empty needle keeps
                    // every item of the chosen kind.
                    val needle = (queryState.value as String).trim().lowercase(Locale.ROOT)
                    val matching = ArrayList<RouteItem>()
                    for (item in items) {
                        // Filter ordinals: 0 keeps all items, 1 keeps only LOCAL-origin domains, 2
                        // keeps all domains and 3 keeps only CIDRs.
                        val kindMatches = when ((filterState.value as RouteFilter).ordinal) {
                            0 -> true
                            1 -> item is DomainItem && item.route.origin == local
                            2 -> item is DomainItem
                            3 -> item is CidrItem
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val shown = if (kindMatches) {
                            if (needle.isNotEmpty()) {
                                // Case-insensitive substring match on item.value; for example, the
                                // needle "ex" matches "Example.org".
                                item.value.lowercase(Locale.ROOT).contains(needle)
                            } else {
                                true
                            }
                        } else {
                            false
                        }
                        if (shown) {
                            matching.add(item)
                        }
                    }
                    c.a0(matching)
                    visibleValue = matching
                }
                val visible = visibleValue as List<*>
                c.p(false)

                c.Q(-148412386)
                // The add action is rebuilt when any state it captures, the scope or onAddDomain
                // changes, or when onRoutesChanged's group in dirty1 reads exactly 4.
                val actionChanged = c.f(draftState) or c.f(pendingState) or c.h(scope) or c.h(onAddDomain) or
                    c.f(sheetState) or c.f(statusState) or ((dirty1 and 0xe) == 4)
                var actionValue = c.G()
                if (actionChanged || actionValue === empty) {
                    actionValue = AddDomainAction(scope, draftState, pendingState, onAddDomain, onRoutesChanged, sheetState, statusState)
                    c.a0(actionValue)
                }
                @Suppress("UNCHECKED_CAST")
                val addAction = actionValue as () -> Any?
                c.p(false)
                // The value 48 fills content's group so gradientBackdrop does no comparison of its
                // own: 48 | 6 = 54, and 54 masked with 0x13 is 18, its skip value.
                gradientBackdrop(
                    null,
                    R.g_2.c(
                        -679127600,
                        RoutingScreenContent(
                            onBack, state, trafficMode, onTrafficModeChanged, vpnActive, routedAppCount, snapshot,
                            items, onOpenApps, draftState, pendingState, addAction, statusState, sheetState,
                            queryState, filterState, visible, useSnapshot, scope, onRemoveDomain, onRoutesChanged
                        ),
                        c
                    ),
                    c,
                    48
                )
            }
            // Runs on both the skip and the run path. The restart gets the caller's original
            // changed values, not the computed dirty masks.
            val scopeUpdate = c.r()
            if (scopeUpdate != null) {
                scopeUpdate.d = RoutingScreenRestart(
                    state, snapshot, routedAppCount, vpnActive, trafficMode, onTrafficModeChanged, onBack,
                    onOpenApps, onAddDomain, onRemoveDomain, onRoutesChanged, changed, changed1
                )
            }
        }

        @JvmStatic
        fun boolValue(state: J.g0_2): Boolean {
            return state.value as Boolean
        }

        @JvmStatic
        fun gradientBackdrop(modifier: V.o_2?, content: R.a, composer: J.m_2, changed: Int) {
            val c = composer as J.q_2
            c.S(1749391040)
            var modifierUsed = modifier
            // modifier's group is forced to 6, so modifier is never compared and only content
            // decides whether the body is skipped.
            val dirty = changed or 6
            val dirtyAll = if ((changed and 0x30) == 0) (dirty or (if (c.h(content)) 32 else 16)) else dirty
            if ((dirtyAll and 0x13) == 18 && c.x()) {
                c.L()
            } else {
                val companion = V.o_2.Companion
                // On the run path the restart receives V.o_2.Companion, whatever modifier was
                // passed in.
                modifierUsed = companion
                val fill = androidx.compose.foundation.layout.c_2.b
                modifierUsed.g(fill)
                // Three colour stops, a fixed literal followed by AppColors.gradientMid and
                // AppColors.gradientEnd, go to c0.r_2.c and then become the background for the
                // fill modifier.
                val colors = listOf(
                    graphics.canvas.A_2(c0.m0_2.d(4279573284L)),
                    graphics.canvas.A_2(AppColors.gradientMid),
                    graphics.canvas.A_2(AppColors.gradientEnd)
                )
                val background = androidx.compose.foundation.a.a(fill, c0.r_2.c(c0.s_2.Companion, colors), null, 6)
                val measurePolicy = s.o_2.e(V.b_2.b, false)
                val hash = c.P
                val locals = c.m()
                val materialized = V.a.d(c, background)
                val factory = u0.j_2.b
                c.U()
                // When c.O is true the node is built from factory through c.l; otherwise c.d0() is
                // called. The J.d_2.P calls that follow then set the measure policy, the locals
                // and the materialized modifier.
                if (c.O) {
                    c.l(factory)
                } else {
                    c.d0()
                }
                J.d_2.P(c, u0.j_2.f, measurePolicy)
                J.d_2.P(c, u0.j_2.e, locals)
                val setHash = u0.j_2.g
                // The compound hash c.P is written only when c.O is true or the stored slot value
                // differs from it.
                if (c.O || c.G() != hash) {
                    B.l_2.v(hash, c, hash, setHash)
                }
                J.d_2.P(c, u0.j_2.d, materialized)
                companion.g(fill)
                c.Q(-1854797208)
                // The DataCallbacks(12) callback is stored once and reused by every recomposition.
                var callback = c.G()
                if (callback === J.l_2.b) {
                    callback = DataCallbacks(12)
                    c.a0(callback)
                }
                @Suppress("UNCHECKED_CAST")
                val onChange = callback as (Any?) -> Any?
                c.p(false)
                W2.b_2.a(fill, onChange, c, 54)
                val contentColor = G.S_2.a
                val onBackground = (c.k(G.K_2.a) as G.I_2).o_3
                // The content colour is taken from o_3 of the current G.I_2 and provided around
                // ScreenSlots(4, content), which holds the caller's content.
                J.d_2.a(contentColor.a(graphics.canvas.A_2(onBackground)), R.g_2.c(199816070, ScreenSlots(4, content), c), c, 56)
                c.p(true)
            }
            val scopeUpdate = c.r()
            if (scopeUpdate != null) {
                scopeUpdate.d = BackdropRestart(changed, 3, modifierUsed, content)
            }
        }

        @JvmStatic
        fun cardContainer(
            modifier: V.o_2?,
            padding: s.c0_2?,
            content: R.a,
            composer: J.m_2,
            changed: Int,
            defaults: Int
        ) {
            val c = composer as J.q_2
            c.S(-507231076)
            // Bit 0 of defaults means modifier was left out. Its group is then forced to 6 and the
            // run path uses V.o_2.Companion.
            val modifierDefault = defaults and 1
            val dirty: Int
            var modifierUsed = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (c.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // padding's group is forced to 0x30, so it is never compared. The run path always uses
            // an 18-unit inset on every side and reports that to the restart; only the skip path
            // hands back the caller's padding.
            val dirtyPadding = dirty or 0x30
            val dirtyAll = if ((changed and 0x180) == 0) (dirtyPadding or (if (c.h(content)) 256 else 128)) else dirtyPadding
            val paddingUsed: s.c0_2?
            if ((dirtyAll and 0x93) == 146 && c.x()) {
                c.L()
                paddingUsed = padding
            } else {
                if (modifierDefault != 0) {
                    modifierUsed = V.o_2.Companion
                }
                val inset = 18f
                val contentPadding = s.d0_2(inset, inset, inset, inset)
                val filled = modifierUsed!!.g(androidx.compose.foundation.layout.c_2.a)
                val shape = x.e_2.a(22)
                val surfaceColor = graphics.canvas.A_2.b(AppColors.cardSurface, 0.94f)
                // The 1-unit border uses cardBorder at 0.8 alpha, and the surface above uses
                // cardSurface at 0.94 alpha with a corner value of 22.
                val border = borderStroke(graphics.canvas.A_2.b(AppColors.cardBorder, 0.8f), 1f)
                val body = R.g_2.c(769330017, PaddedContent(contentPadding, content, 2), c)
                paddingUsed = contentPadding
                G.s1_2.a(filled, shape, surfaceColor, 0L, 0.0f, 0.0f, border, body, c, 14156160, 56)
            }
            val scopeUpdate = c.r()
            if (scopeUpdate != null) {
                scopeUpdate.d = CardRestart(modifierUsed, paddingUsed, content, changed, defaults)
            }
        }

        @JvmStatic
        fun cidrRow(item: CidrItem, selected: Boolean, composer: J.m_2, changed: Int) {
            val c = composer as J.q_2
            c.S(-2113489538)
            // Two groups: item at 0x6, compared with c.f, and selected at 0x30. The body is
            // skipped when the masked value is 18.
            val dirty = if ((changed and 6) == 0) ((if (c.f(item)) 4 else 2) or changed) else changed
            val dirtyAll = if ((changed and 0x30) == 0) (dirty or (if (c.g(selected)) 32 else 16)) else dirty
            if ((dirtyAll and 0x13) == 18 && c.x()) {
                c.L()
            } else {
                val clipped = W2.b_2.q(V.o_2.Companion, x.e_2.a(16))
                val colors = G.k0_2.a(graphics.canvas.A_2.b((c.k(G.K_2.a) as G.I_2).F, 0.9f), c, 510)
                // The row is built from ScreenSlots(1, item) in the first slot, the fixed
                // RoutingSingletons.cidrOverline, and RowSupporting(1, item, selected). It has no
                // trailing content, unlike domainRow.
                G.r0.a(
                    R.g_2.c(-212561952, ScreenSlots(1, item), c),
                    clipped,
                    RoutingSingletons.cidrOverline,
                    R.g_2.c(486199549, RowSupporting(1, item, selected), c),
                    null,
                    null,
                    colors,
                    0.0f,
                    0.0f,
                    c,
                    3462,
                    432
                )
            }
            val scopeUpdate = c.r()
            if (scopeUpdate != null) {
                scopeUpdate.d = RowRestart(item, selected, changed, 1)
            }
        }

        /**
         * Puts the raw float bits of x in the high 32 bits and those of y in the low 32 bits. The
         * mask stops a negative y's sign extension from overwriting x's half; for example, x = 1f
         * (0x3F800000) and y = -1f (0xBF800000) give 0x3F800000BF800000.
         */
        @JvmStatic
        fun packOffset(x: Float, y: Float): Long {
            val xBits = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
        }

        @JvmStatic
        fun crossfade(
            targetState: Any?,
            modifier: V.o_2,
            animationSpec: n.H_2,
            label: String,
            content: R.a,
            composer: J.m_2,
            changed: Int
        ) {
            val c = composer as J.q_2
            c.S(-310686752)
            // targetState's group is compared with c.f when bit 3 of changed is clear and with c.h
            // when it is set.
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) c.f(targetState) else c.h(targetState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.h(animationSpec)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.f(label)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.h(content)) 16384 else 8192)
            }
            // 9362 is 0x2492: the body is skipped when all five groups read 2, bit 0 is clear and
            // c.x() is true.
            if ((dirty and 0x2493) == 9362 && c.x()) {
                c.L()
            } else {
                crossfadeTransition(
                    n.r0.b(targetState, label, c, (dirty and 0xe) or ((dirty shr 6) and 0x70), 0),
                    modifier,
                    animationSpec,
                    null,
                    content,
                    c,
                    dirty and 0xe3f0
                )
            }
            val scopeUpdate = c.r()
            if (scopeUpdate != null) {
                scopeUpdate.d = G.o0_2(targetState, modifier, animationSpec, label, content, changed, 1)
            }
        }

        @JvmStatic
        fun crossfadeTransition(
            transition: n.p0_2,
            modifier: V.o_2,
            animationSpec: n.H_2,
            contentKey: ((Any?) -> Any?)?,
            content: R.a,
            composer: J.m_2,
            changed: Int
        ) {
            val c = composer as J.q_2
            c.S(679005231)
            var dirty = if ((changed and 6) == 0) ((if (c.f(transition)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.f(modifier)) 32 else 16)
            }
            // contentKey's group is forced to 0xc00, so contentKey is never compared; only
            // transition, modifier, animationSpec and content can make the body run.
            var dirtyAll = (if ((changed and 0x180) == 0) (dirty or (if (c.h(animationSpec)) 256 else 128)) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirtyAll = dirtyAll or (if (c.h(content)) 16384 else 8192)
            }
            val keyUsed: ((Any?) -> Any?)?
            if ((dirtyAll and 0x2493) != 9362 || !c.x()) {
                @Suppress("UNCHECKED_CAST")
                val defaultKey = m.c_2.N as (Any?) -> Any?
                val empty = J.l_2.b
                // The list of states is created once, seeded with transition.c(), and persists
                // across recompositions.
                var statesValue = c.G()
                if (statesValue === empty) {
                    val created = T.u_2<Any?>()
                    statesValue = created
                    created.add(transition.c())
                    c.a0(statesValue)
                }
                @Suppress("UNCHECKED_CAST")
                val currentStates = statesValue as T.u_2<Any?>
                var contentMapValue = c.G()
                if (contentMapValue === empty) {
                    contentMapValue = k.A_2<Any?, Any?>()
                    c.a0(contentMapValue)
                }
                @Suppress("UNCHECKED_CAST")
                val contentMap = contentMapValue as k.A_2<Any?, Any?>
                val current = transition.c()
                val targetHolder = transition.b
                // When transition.c() already equals the target, the list is pruned unless it is
                // exactly [target]. A transition still in progress skips pruning.
                if (current == targetHolder.value) {
                    c.Q(860660313)
                    if (currentStates.size == 1 && currentStates[0] == targetHolder.value) {
                        c.Q(860984945)
                        c.p(false)
                    } else {
                        c.Q(860794667)
                        val transitionChanged = (dirtyAll and 0xe) == 4
                        var predicateValue = c.G()
                        if (transitionChanged || predicateValue === empty) {
                            // The predicate m.d_2(transition, 0) is rebuilt when transition's
                            // group reads exactly 4 or the slot is empty.
                            predicateValue = m.d_2(transition, 0)
                            c.a0(predicateValue)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val predicate = predicateValue as (Any?) -> Boolean
                        // Drops every state the predicate matches, keeping the order of the rest.
                        val last = currentStates.lastIndex
                        var writeIndex: Int
                        if (last >= 0) {
                            // Compacts the survivors toward the front. For [A, B, C] where only B
                            // matches, C moves to index 1 and writeIndex ends at 2; the removal
                            // loop below then deletes from the end down to writeIndex, leaving [A,
                            // C].
                            var readIndex = 0
                            writeIndex = 0
                            while (true) {
                                val element = currentStates[readIndex]
                                if (!predicate(element)) {
                                    if (writeIndex != readIndex) {
                                        currentStates[writeIndex] = element
                                    }
                                    writeIndex++
                                }
                                if (readIndex == last) {
                                    break
                                }
                                readIndex++
                            }
                        } else {
                            writeIndex = 0
                        }
                        if (writeIndex < currentStates.size) {
                            var removeIndex = currentStates.lastIndex
                            if (writeIndex <= removeIndex) {
                                while (true) {
                                    currentStates.removeAt(removeIndex)
                                    if (removeIndex == writeIndex) {
                                        break
                                    }
                                    removeIndex--
                                }
                            }
                        }
                        contentMap.a()
                        c.p(false)
                    }
                    c.p(false)
                } else {
                    c.Q(860990897)
                    c.p(false)
                }
                // Open-addressing probe for the target state's key in the content map.
                val target = targetHolder.value
                val hashCode = if (target != null) target.hashCode() else 0
                // The hash code is multiplied by a constant and xored with itself shifted left 16.
                // Its low 7 bits form the tag matched against metadata bytes, and the bits above
                // them, masked by d, give the first slot.
                val scrambled = hashCode * -862048943
                val hash = scrambled xor (scrambled shl 16)
                val hashLow = hash and 0x7f
                val mask = contentMap.d
                val msbMask = -0x7f7f7f7f7f7f7f80L
                var probeIndex = (hash ushr 7) and mask
                var probeOffset = 0
                var foundIndex = -1
                search@ while (true) {
                    val metadata = contentMap.a_2
                    val wordIndex = probeIndex shr 3
                    val shift = (probeIndex and 7) shl 3
                    // Reads eight metadata bytes starting at probeIndex and joins two longs when
                    // the slot is not 8-aligned. The (-shift shr 63) term zeroes the second word
                    // when shift is 0, because a Kotlin shl by 64 shifts by 0.
                    val group = (metadata[wordIndex] ushr shift) or
                        ((metadata[wordIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63))
                    // Multiplying by 72340172838076673 (0x0101010101010101) copies the tag into
                    // all eight bytes, so the xor leaves zero bytes where tags match. The
                    // subtract-and-not step then sets the top bit (msbMask, 0x80 per byte) of each
                    // such byte.
                    val matchBits = (hashLow.toLong() * 72340172838076673L) xor group
                    var candidates = ((matchBits - 72340172838076673L) and matchBits.inv()) and msbMask
                    while (true) {
                        if (candidates != 0L) {
                            // The lowest candidate byte comes from trailing zeros divided by 8,
                            // offset from probeIndex. If the key in b differs, that bit is cleared
                            // and the next candidate is tried.
                            val slot = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + probeIndex) and mask
                            if (contentMap.b[slot] != target) {
                                candidates = candidates and (candidates - 1L)
                                continue
                            }
                            foundIndex = slot
                            break@search
                        } else {
                            // With no candidate left, the search ends as not found only when the
                            // group passes the (group & ~group << 6) top-bit test. Otherwise the
                            // probe moves on by 8, then 16, then 24 and so on past the previous
                            // index.
                            if (((group and (group.inv() shl 6)) and msbMask) == 0L) {
                                probeOffset += 8
                                probeIndex = (probeIndex + probeOffset) and mask
                                break
                            }
                            foundIndex = -1
                            break@search
                        }
                    }
                }
                if (foundIndex < 0) {
                    c.Q(861052122)
                    // Not found: target replaces the first equal entry if the list has one,
                    // otherwise it is appended. Every state then gets a new m.e_2 content lambda
                    // stored under its key through i.
                    val states = currentStates.listIterator() as T.y_2
                    var existingIndex = 0
                    while (true) {
                        if (!states.hasNext()) {
                            existingIndex = -1
                            break
                        }
                        if (states.next() == targetHolder.value) {
                            break
                        }
                        existingIndex++
                    }
                    if (existingIndex == -1) {
                        currentStates.add(targetHolder.value)
                    } else {
                        currentStates[existingIndex] = targetHolder.value
                    }
                    contentMap.a()
                    val count = currentStates.size
                    for (i in 0 until count) {
                        val stateKey = currentStates[i]
                        contentMap.i(stateKey, R.g_2.c(-1426421288, m.e_2(transition, animationSpec, stateKey, content), c))
                    }
                    c.p(false)
                } else {
                    c.Q(861812273)
                    c.p(false)
                }
                val measurePolicy = s.o_2.e(V.b_2.b, false)
                val compoundHash = c.P
                val locals = c.m()
                val materialized = V.a.d(c, modifier)
                val factory = u0.j_2.b
                c.U()
                if (c.O) {
                    c.l(factory)
                } else {
                    c.d0()
                }
                J.d_2.P(c, u0.j_2.f, measurePolicy)
                J.d_2.P(c, u0.j_2.e, locals)
                val setHash = u0.j_2.g
                if (c.O || c.G() != compoundHash) {
                    B.l_2.v(compoundHash, c, compoundHash, setHash)
                }
                J.d_2.P(c, u0.j_2.d, materialized)
                c.Q(-187482432)
                val size = currentStates.size
                // Each state key opens a group through c.M and calls its stored lambda with (c,
                // 0). A key without an entry still opens and closes the group, just without
                // content.
                for (i in 0 until size) {
                    val stateKey = currentStates[i]
                    c.M(-1081873445, 0, stateKey, null)
                    @Suppress("UNCHECKED_CAST")
                    val child = contentMap.e(stateKey) as ((J.m_2, Int) -> Any?)?
                    if (child == null) {
                        c.Q(821713034)
                    } else {
                        c.Q(-1081871785)
                        child(c, 0)
                    }
                    c.p(false)
                    c.p(false)
                }
                c.p(false)
                c.p(true)
                keyUsed = defaultKey
            } else {
                c.L()
                // The skip path reports the caller's contentKey back to the restart unchanged.
                keyUsed = contentKey
            }
            val scopeUpdate = c.r()
            if (scopeUpdate != null) {
                scopeUpdate.d = G.o0_2(transition, modifier, animationSpec, keyUsed, content, changed, 2)
            }
        }

        @JvmStatic
        fun domainRow(item: DomainItem, selected: Boolean, onRemove: (() -> Any?)?, composer: J.m_2, changed: Int) {
            val c = composer as J.q_2
            c.S(10334578)
            // Three groups: item at 0x6, selected at 0x30 and onRemove at 0x180. 146 is 0x92, the
            // skip value when all three read 2.
            var dirty = if ((changed and 6) == 0) ((if (c.h(item)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.g(selected)) 32 else 16)
            }
            val dirtyAll = if ((changed and 0x180) == 0) (dirty or (if (c.h(onRemove)) 256 else 128)) else dirty
            if ((dirtyAll and 0x93) == 146 && c.x()) {
                c.L()
            } else {
                val clipped = W2.b_2.q(V.o_2.Companion, x.e_2.a(16))
                val colors = G.k0_2.a(graphics.canvas.A_2.b((c.k(G.K_2.a) as G.I_2).F, 0.9f), c, 510)
                c.Q(-854697713)
                // A trailing action exists only when onRemove is non-null. The surrounding c.Q/c.p
                // group is opened in both cases.
                val trailing = if (onRemove == null) null else R.g_2.c(933101884, TrailingAction(onRemove, 4), c)
                c.p(false)
                G.r0.a(
                    R.g_2.c(-442189740, DomainRowText(item, 0), c),
                    clipped,
                    R.g_2.c(1559696530, DomainRowText(item, 1), c),
                    R.g_2.c(413156017, RowSupporting(2, item, selected), c),
                    null,
                    trailing,
                    colors,
                    0.0f,
                    0.0f,
                    c,
                    3462,
                    400
                )
            }
            val scopeUpdate = c.r()
            if (scopeUpdate != null) {
                scopeUpdate.d = DomainRowRestart(item, selected, onRemove, changed)
            }
        }

        @JvmStatic
        fun domainStatusLabel(route: DomainRoute, active: Boolean, composer: J.m_2, changed: Int) {
            val c = composer as J.q_2
            c.S(-1189641527)
            val dirty = if ((changed and 6) == 0) ((if (c.h(route)) 4 else 2) or changed) else changed
            val dirtyAll = if ((changed and 0x30) == 0) (dirty or (if (c.g(active)) 32 else 16)) else dirty
            if ((dirtyAll and 0x13) == 18 && c.x()) {
                c.L()
            } else {
                // Maps resolution ordinals 0 to 5 to a DomainStatus. Ordinal 4 gives ACTIVE or
                // PENDING depending on active, so one resolution can show two statuses.
                val status = when (route.resolution.ordinal) {
                    0 -> DomainStatus.ROUTED
                    1 -> DomainStatus.UNRESOLVED
                    2 -> DomainStatus.WILDCARD_UNSUPPORTED
                    3 -> DomainStatus.DUPLICATE
                    4 -> if (active) DomainStatus.ACTIVE else DomainStatus.PENDING
                    5 -> DomainStatus.COVERED_BY_FULL
                    else -> throw NoWhenBranchMatchedException()
                }
                // Status ordinal 0 formats its string resource with the number of addresses, and
                // ordinals 1 to 6 each read a fixed resource; every branch opens its own group
                // key.
                val label: String = when (status.ordinal) {
                    0 -> {
                        c.Q(1912116809)
                        val text = W2.q_2.u1(2131362044, arrayOf<Any>(route.addresses.size), c)
                        c.p(false)
                        text
                    }
                    1 -> o.s_2.d(c, 1912120793, 2131362051, c, false)
                    2 -> o.s_2.d(c, 1912124599, 2131362052, c, false)
                    3 -> o.s_2.d(c, 1912127992, 2131362045, c, false)
                    4 -> o.s_2.d(c, 1912131350, 2131362049, c, false)
                    5 -> o.s_2.d(c, 1912134618, 2131362050, c, false)
                    6 -> o.s_2.d(c, 1912138291, 2131362046, c, false)
                    else -> {
                        c.Q(1912115078)
                        c.p(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                // Colour by status ordinal: 0, 5 and 6 use statusOk, 1 and 2 statusError, 3 and 4
                // statusWarning.
                val color = when (status.ordinal) {
                    0, 5, 6 -> AppColors.statusOk
                    1, 2 -> AppColors.statusError
                    3, 4 -> AppColors.statusWarning
                    else -> throw NoWhenBranchMatchedException()
                }
                G.A1_2.b(
                    label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (c.k(G.J1_2.a) as G.I1_2).l, c, 0, 0, 65530
                )
            }
            val scopeUpdate = c.r()
            if (scopeUpdate != null) {
                scopeUpdate.d = RowRestart(route, active, changed, 0)
            }
        }

        @JvmStatic
        fun lazyColumn(
            modifier: V.o_2,
            state: t.w_2,
            contentPadding: s.c0_2,
            reverseLayout: Boolean,
            flingBehavior: q.m_2,
            userScrollEnabled: Boolean,
            extraItems: Int,
            horizontalAlignment: V.e_2,
            verticalArrangement: s.i_2,
            secondaryAlignment: V.f_2?,
            secondaryArrangement: s.f_2?,
            content: (Any?) -> Any?,
            composer: J.m_2,
            changed: Int,
            changed1: Int
        ) {
            val c = composer as J.q_2
            c.S(620764179)
            var extraUsed = extraItems
            var dirty = if ((changed and 6) == 0) ((if (c.f(modifier)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.f(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.g(reverseLayout)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // The group at 0x6000 is filled by comparing the constant true, not a parameter.
                dirty = dirty or (if (c.g(true)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (c.f(flingBehavior)) 131072 else 65536)
            }
            // extraItems' group is forced to 0xc00000, so it is never compared. In changed1 the
            // low two groups are forced to 0x36 and only content, at 0x180, is compared.
            var dirtyAll = (if ((changed and 0x180000) == 0) (dirty or (if (c.g(userScrollEnabled)) 1048576 else 524288)) else dirty) or 0xc00000
            if ((changed and 0x6000000) == 0) {
                dirtyAll = dirtyAll or (if (c.f(horizontalAlignment)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirtyAll = dirtyAll or (if (c.f(verticalArrangement)) 536870912 else 268435456)
            }
            val dirty1Base = changed1 or 0x36
            val dirty1 = if ((changed1 and 0x180) == 0) (dirty1Base or (if (c.h(content)) 256 else 128)) else dirty1Base
            val alignUsed: V.f_2?
            val arrangeUsed: s.f_2?
            if ((dirtyAll and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && c.x()) {
                c.L()
                alignUsed = secondaryAlignment
                arrangeUsed = secondaryArrangement
            } else {
                // Moves state's group from 0x70 down to 0xe, so each change test below can read
                // state at the same place.
                val stateBits = (dirtyAll shr 3) and 0xe
                val providerBits = stateBits or ((dirty1 shr 3) and 0x70)
                val latestContent = J.d_2.L(content, c)
                // The slot counts as changed when its bits are 4 or 5, or when they are 0, 1 or 3
                // and c.f(state) is true. The same test is used for the semantics and
                // bring-into-view values further down.
                val providerChanged = ((((providerBits and 0xe) xor 6) > 4) && c.f(state)) || (providerBits and 6) == 4
                var providerValue = c.G()
                val empty = J.l_2.b
                if (providerChanged || providerValue === empty) {
                    // Both interval fields start at Int.MAX_VALUE. The content lambda and the
                    // provider lambda are each wrapped in J.I_2 with policy J.a0_2.N, and the
                    // provider is exposed through a G.D0_2 property reference to getValue.
                    val intervals = t.c_2()
                    intervals.a = J.d_2.H(Int.MAX_VALUE)
                    intervals.b = J.d_2.H(Int.MAX_VALUE)
                    val policy = J.a0_2.N
                    val contentLambda = F.v_2(latestContent, 1)
                    val contentState = J.I_2(policy, contentLambda)
                    val providerLambda = M2.k_2(contentState, state, intervals, 3)
                    val providerState = J.I_2(policy, providerLambda)
                    providerValue = G.D0_2(0, 1, J.g1_2::class.java, providerState, "value", "getValue()Ljava/lang/Object;")
                    c.a0(providerValue)
                }
                val itemProvider = providerValue as o2.c_2
                val semanticsBits = stateBits or ((dirtyAll shr 9) and 0x70)
                val semanticsStateChanged = ((((semanticsBits and 0xe) xor 6) > 4) && c.f(state)) || (semanticsBits and 6) == 4
                val semanticsChanged = (((((semanticsBits and 0x70) xor 0x30) > 32) && c.g(true)) || (semanticsBits and 0x30) == 32) or
                    semanticsStateChanged
                var semanticsValue = c.G()
                if (semanticsChanged || semanticsValue === empty) {
                    semanticsValue = t.d_2(state)
                    c.a0(semanticsValue)
                }
                val semanticState = semanticsValue as t.d_2
                var scopeHolder = c.G()
                if (scopeHolder === empty) {
                    val created = J.z_2(J.d_2.y(c))
                    c.a0(created)
                    scopeHolder = created
                }
                val scope = (scopeHolder as J.z_2).K
                val graphicsContext = c.k(v0.p0_2.e) as graphics.canvas.P_2
                val localDisabled = !(c.k(v0.p0_2.t) as Boolean)
                val reverseBits = dirtyAll and 0x1c00
                val shifted = dirtyAll shr 6
                val shiftedContent = dirty1 shl 21
                // Moves the groups of state, contentPadding, reverseLayout, the constant true,
                // horizontalAlignment, content and verticalArrangement into one mask for the
                // change test below.
                val policyBits = (dirtyAll and 0xfff0) or (shifted and 0x70000) or (shifted and 0x380000) or
                    (shiftedContent and 0x1c00000) or (shiftedContent and 0xe000000) or (dirtyAll and 0x70000000)
                // The measure policy is rebuilt when any input's group tests as changed or when
                // the graphics context or localDisabled differ. The two c.f(null) checks pair with
                // the null arguments passed to t.k_2.
                val policyChanged =
                    (((((policyBits and 0x70) xor 0x30) > 32) && c.f(state)) || (policyBits and 0x30) == 32) or
                        (((((policyBits and 0x380) xor 0x180) > 256) && c.f(contentPadding)) || (policyBits and 0x180) == 256) or
                        (((((policyBits and 0x1c00) xor 0xc00) > 2048) && c.g(reverseLayout)) || (policyBits and 0xc00) == 2048) or
                        (((((0xe000 and policyBits) xor 0x6000) > 16384) && c.g(true)) || (policyBits and 0x6000) == 16384) or
                        (((((policyBits and 0x380000) xor 0x180000) > 1048576) && c.f(horizontalAlignment)) || (policyBits and 0x180000) == 1048576) or
                        ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608) && c.f(null)) or
                        ((((policyBits and 0xe000000) xor 0x6000000) > 67108864) && c.f(null)) or
                        (((((policyBits and 0x70000000) xor 0x30000000) > 536870912) && c.f(verticalArrangement)) || (policyBits and 0x30000000) == 536870912) or
                        c.f(graphicsContext) or c.g(localDisabled)
                var policyValue = c.G()
                if (policyChanged || policyValue === empty) {
                    val created = t.k_2(
                        state, contentPadding, reverseLayout, itemProvider, verticalArrangement, null,
                        localDisabled, 0, scope, graphicsContext, horizontalAlignment, null
                    )
                    c.a0(created)
                    policyValue = created
                }
                @Suppress("UNCHECKED_CAST")
                val measurePolicy = policyValue as (Any?, Any?) -> Any?
                val orientation = q.P_2.Vertical
                var layoutModifier = androidx.compose.foundation.lazy.layout.c_2.a(
                    modifier.g(state.l).g(state.m), itemProvider, semanticState, orientation, userScrollEnabled, reverseLayout
                )
                val bringBits = stateBits or ((dirtyAll shr 18) and 0x70)
                val bringStateChanged = ((((bringBits and 0xe) xor 6) > 4) && c.f(state)) || (bringBits and 6) == 4
                val bringChanged = ((((bringBits and 0x70) xor 0x30) > 32) && c.d(0)) or bringStateChanged
                var bringValue = c.G()
                if (bringChanged || bringValue === empty) {
                    bringValue = t.f_2(state, 0)
                    c.a0(bringValue)
                }
                val bringState = bringValue as t.f_2
                val layoutDirection = c.k(v0.p0_2.l) as P0.r_2
                val scrollBits = 0x200 or reverseBits or (dirtyAll and 0x380000)
                // With scrolling disabled, an empty group with its own key is opened instead of
                // adding the u.s_2 modifier.
                if (!userScrollEnabled) {
                    c.Q(-1890658823)
                    c.p(false)
                } else {
                    c.Q(-1890632411)
                    val bringFlag = c.f(bringState)
                    val scrollState = state.o_3
                    // The scroll modifier is rebuilt when the bring state, scroll state,
                    // reverseLayout (by its group bits), layout direction or orientation changes.
                    val scrollChanged = bringFlag or c.f(scrollState) or
                        (if (((((scrollBits and 0x1c00) xor 0xc00) <= 2048) || !c.g(reverseLayout)) && (scrollBits and 0xc00) != 2048) false else true) or
                        c.f(layoutDirection) or c.f(orientation)
                    var scrollValue = c.G()
                    if (scrollChanged || scrollValue === empty) {
                        val created = u.s_2(bringState, scrollState, reverseLayout, layoutDirection, orientation)
                        c.a0(created)
                        scrollValue = created
                    }
                    layoutModifier = layoutModifier.g(scrollValue as u.s_2)
                    c.p(false)
                }
                W2.b_2.d(
                    itemProvider,
                    W2.b_2.Q(layoutModifier.g(state.n_3.i), state, orientation, userScrollEnabled, reverseLayout, flingBehavior, state.g, c),
                    state.p,
                    measurePolicy,
                    c,
                    0
                )
                // The run path reports extraItems as 0 and both secondary arguments as null to the
                // restart.
                extraUsed = 0
                alignUsed = null
                arrangeUsed = null
            }
            val scopeUpdate = c.r()
            if (scopeUpdate != null) {
                scopeUpdate.d = t.i_2(
                    modifier, state, contentPadding, reverseLayout, flingBehavior, userScrollEnabled, extraUsed,
                    horizontalAlignment, verticalArrangement, alignUsed, arrangeUsed, content, changed, changed1
                )
            }
        }

        @JvmStatic
        fun routingSummaryCard(state: RoutingScreenState, composer: J.m_2, changed: Int) {
            val c = composer as J.q_2
            c.S(-1669668279)
            val dirty = if ((changed and 6) == 0) ((if (c.h(state)) 4 else 2) or changed) else changed
            // Only one group: the body is skipped when state's group reads 2 and c.x() is true.
            if ((dirty and 3) == 2 && c.x()) {
                c.L()
            } else {
                val companion = V.o_2.Companion
                val fill = androidx.compose.foundation.layout.c_2.a
                companion.g(fill)
                // A surface with corner value 16 and colour F from the current G.I_2, wrapping
                // ScreenSlots(2, state).
                G.s1_2.a(
                    fill, x.e_2.a(16), (c.k(G.K_2.a) as G.I_2).F, 0L, 0.0f, 0.0f, null,
                    R.g_2.c(100836836, ScreenSlots(2, state), c), c, 12582918, 120
                )
            }
            val scopeUpdate = c.r()
            if (scopeUpdate != null) {
                scopeUpdate.d = SummaryRestart(changed, 0, state)
            }
        }

        @JvmStatic
        fun containsPoint(node: Y.f_2, position: Long): Boolean {
            // Tests position against the coordinator's bounds, inclusive on all four edges. Width
            // sits in the high 32 bits of M and height in the low 32, so a top-left of (10, 20)
            // with size 100 by 50 accepts x from 10 to 110 and y from 20 to 70.
            val attached = (node as V.n_2).K.W
            var inside = false
            if (attached) {
                val coordinator = u0.f_2.v(node).f0.c as u0.u_2
                // A detached node, or a coordinator whose t0.W is false, gives false without any
                // geometry check.
                if (coordinator.t0.W) {
                    val size = coordinator.M
                    val topLeft = s0.d0_2.h(coordinator)
                    val left = b0.e_2.d(topLeft)
                    val top = b0.e_2.e(topLeft)
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val pointX = b0.e_2.d(position)
                    if (left <= pointX && pointX <= (size shr 32).toInt() + left) {
                        val pointY = b0.e_2.e(position)
                        if (top <= pointY && pointY <= bottom) {
                            inside = true
                        }
                    }
                }
            }
            return inside
        }

        @JvmStatic
        fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            val size = other.size
            // Sizes must match exactly before elements are compared with ==; an empty range equals
            // an empty list.
            if (length == size) {
                for (i in 0 until length) {
                    if (array[offset + i] != other[i]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun rangeToString(array: Array<Any?>, offset: Int, length: Int, owner: V1.h_2<*>): String {
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    builder.append(", ")
                }
                val element = array[offset + i]
                // An element identical to owner prints as "(this Collection)", so a collection
                // that contains itself does not recurse. The capacity length * 3 + 2 is only a
                // starting size.
                if (element === owner) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun offsetInRange(value: Int, start: Int, end: Int, reversed: Boolean): Int {
            // For start < end and not reversed: a value at or above start gives value - start, a
            // smaller value below end - start is returned as is, and anything else gives 0. With
            // start 10 and end 15: 12 gives 2, 3 gives 3, 7 gives 0.
            if (start < end) {
                if (if (!reversed) start <= value else end - start > value) {
                    if (reversed) {
                        return value
                    }
                    return value - start
                }
                // Reversed with start < end: a value below end - start is returned as is, then a
                // value at or above start gives value - start, and anything else falls through to
                // end - start. With start 10 and end 20: 5 gives 5 and 25 gives 15.
                if (if (reversed) start <= value else end - start > value) {
                    if (!reversed) {
                        return value
                    }
                    return value - start
                }
                if (!reversed) {
                    return 0
                }
            } else if (reversed) {
                return 0
            }
            return end - start
        }

        /** Waits until no pointer in the current event is pressed. */
        @JvmStatic
        suspend fun awaitRelease(scope: o0.E) {
            // Starts from the changes already in the current event. An empty list returns at once.
            var changes = scope.O.c0.a as List<*>
            while (true) {
                var pressed = false
                for (i in 0 until changes.size) {
                    // Any change whose d is true keeps the loop waiting.
                    if ((changes[i] as o0.u_2).d) {
                        pressed = true
                        break
                    }
                }
                if (!pressed) {
                    return
                }
                // Suspends on scope.a with o0.j_2.Final and checks the next event's changes.
                changes = (scope.a(o0.j_2.Final) as o0.i_2).a as List<*>
            }
        }

        @JvmStatic
        suspend fun runPointerScope(node: o0.G_2, block: (Any?, Any?) -> Any?) {
            // Captures the caller's coroutine context and passes it with block to q.O_2, which
            // node.E0 receives.
            val context = coroutineContext
            node.E0(q.O_2(context, block, null))
        }

        @JvmStatic
        fun tintedColors(composer: J.m_2): G.G1_2 {
            val c = composer as J.q_2
            c.Q(1916582875)
            val transparent = graphics.canvas.A_2.f
            val muted = graphics.canvas.A_2.b(AppColors.gradientMid, 0.96f)
            val local = G.K_2.a
            val first = (c.k(local) as G.I_2).o_3
            val second = (c.k(local) as G.I_2).o_3
            val third = (c.k(local) as G.I_2).o_3
            val scheme = c.k(local) as G.I_2
            // The G1_2 defaults are built once from the scheme and cached in scheme.O, so later
            // calls reuse them.
            var defaults = scheme.O
            if (defaults == null) {
                val base1 = G.K_2.b(scheme, 35)
                val base2 = G.K_2.b(scheme, I.r_2.e)
                val base3 = G.K_2.b(scheme, I.r_2.d)
                val base4 = G.K_2.b(scheme, I.r_2.b)
                val base5 = G.K_2.b(scheme, I.r_2.f)
                defaults = G.G1_2(base1, base2, base3, base4, base5)
                scheme.O = defaults
            }
            // A value of 16L in a position selects that position's default. Otherwise the
            // positions are transparent, gradientMid at 0.96 alpha, and o_3 of the scheme three
            // times.
            val color1 = if (transparent == 16L) defaults.a else transparent
            val color2 = if (muted == 16L) defaults.b else muted
            val color3 = if (first == 16L) defaults.c else first
            val color4 = if (second == 16L) defaults.d else second
            val color5 = if (third == 16L) defaults.e else third
            val colors = G.G1_2(color1, color2, color3, color4, color5)
            c.p(false)
            return colors
        }

        @JvmStatic
        fun requireContextTag(tagged: Y2.x_2) {
            val tagClass = tagged.L
            // Passes only for class 128. Any other class throws, naming the class it found.
            if (tagClass != 128) {
                val name = when (tagClass) {
                    64 -> "APPLICATION"
                    128 -> "CONTEXT"
                    192 -> "PRIVATE"
                    else -> "UNIVERSAL"
                }
                throw IllegalStateException("Expected CONTEXT tag but found $name")
            }
        }

        @JvmStatic
        fun convertDuration(value: Double, sourceUnit: r2.d_2, targetUnit: r2.d_2): Double {
            val target = targetUnit.K
            val source = sourceUnit.K
            // If converting one source unit into the target gives a positive count n, the result
            // is value * n; for n = 1000, 2.5 becomes 2500.0. A count of 0 means the target is the
            // larger unit, so value is divided by how many source units make one target: 1500 /
            // 1000 gives 1.5.
            val factor = target.convert(1L, source)
            if (factor > 0L) {
                return value * factor
            }
            return value / source.convert(1L, target)
        }

        @JvmStatic
        fun escapeBytes(bytes: com.google.crypto.tink.shaded.protobuf.j_2): String {
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // The signed byte becomes a negative Int for values above 127, so such bytes are
                // escaped below rather than printed.
                val code = bytes.a(i).toInt()
                when (code) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Printable ASCII 32 to 126 is copied as is. Anything else gets a
                        // three-digit octal escape: byte 0xFF, read as -1, gives \377, and 0x01
                        // gives \001.
                        if (code >= 32 && code <= 126) {
                            builder.append(code.toChar())
                        } else {
                            // Octal escape for non-printable bytes.
                            builder.append('\\')
                            builder.append((((code ushr 6) and 3) + 48).toChar())
                            builder.append((((code ushr 3) and 7) + 48).toChar())
                            builder.append(((code and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun findFocusTarget(node: a0.v_2): a0.v_2? {
            // Ordinal 0 or 2 returns node itself and 3 returns null. Ordinal 1 searches the
            // descendants, recursing into each a0.v_2 it reaches and returning the first non-null
            // result. Any other ordinal throws.
            val ordinal = node.F0().ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    val root = node.K
                    if (!root.W) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val stack = L.d_2(arrayOfNulls<V.n_2>(16))
                    val child = root.P
                    if (child == null) {
                        u0.f_2.b(stack, root)
                    } else {
                        stack.b(child)
                    }
                    while (stack.m()) {
                        var current: V.n_2? = stack.o(stack.M - 1) as V.n_2
                        if ((current!!.N and 0x400) == 0) {
                            u0.f_2.b(stack, current)
                            continue
                        }
                        while (current != null) {
                            if ((current.M and 0x400) != 0) {
                                var branches: L.d_2<V.n_2>? = null
                                var visiting: V.n_2? = current
                                while (visiting != null) {
                                    if (visiting is a0.v_2) {
                                        val found = findFocusTarget(visiting)
                                        if (found != null) {
                                            return found
                                        }
                                    } else if ((visiting.M and 0x400) != 0 && visiting is u0.n_2) {
                                        var delegate = visiting.Y
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.M and 0x400) != 0) {
                                                if (++count == 1) {
                                                    visiting = delegate
                                                } else {
                                                    if (branches == null) {
                                                        branches = L.d_2(arrayOfNulls<V.n_2>(16))
                                                    }
                                                    if (visiting != null) {
                                                        branches.b(visiting)
                                                        visiting = null
                                                    }
                                                    branches.b(delegate)
                                                }
                                            }
                                            delegate = delegate.P
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    visiting = u0.f_2.f(branches)
                                }
                                break
                            }
                            current = current.P
                        }
                    }
                    return null
                }
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw NoWhenBranchMatchedException()
                    }
                    return null
                }
            }
            return node
        }

        @JvmStatic
        fun findIndexByKey(index: Int, key: Any?, provider: t.h_2): Int {
            // A null key or an empty provider returns index unchanged. If index is in range and
            // its key still equals key, index is kept. Otherwise the position that provider.d.c
            // gives for the key is used, unless it is -1, in which case index is returned.
            if (key != null && provider.c() != 0) {
                if (index < provider.c() && key == provider.d(index)) {
                    return index
                }
                val found = provider.d.c(key)
                if (found != -1) {
                    return found
                }
            }
            return index
        }
    }
}
