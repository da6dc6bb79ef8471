package common

import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import animation.DecaySpec
import animation.ResultCodes
import bigmath.BigConstants
import builders.BuilderOps
import callbacks.Callback0
import callbacks.Callback1
import callbacks.Callback2
import callbacks.Callback3
import com.obsatix.vpn.data.Cpe1Config
import com.obsatix.vpn.data.InstalledApp
import com.obsatix.vpn.data.model.P2pPolicy
import composables.ComposableLambda
import composables.ComposableLambdas
import coroutines.Context
import coroutines.ContextElement
import coroutines.ContextFolds
import coroutines.ContextKey
import coroutines.EmptyContext
import decoding.Decoder
import durations.DurationValue
import durations.TimeUnitKind
import encoding.Encoder
import ext.ClipModifiers
import ext.ExtFunctions
import flinging.FlingBehavior
import focus.FocusDirection
import focus.FocusStateKind
import focus.FocusTargetNode
import focus.FocusTargetObserver
import focus.FocusTransactionManager
import fonts.FontWeight
import geometry.PackedOffset
import geometry.PackedRadius
import geometry.PackedSize
import geometry.Rect
import graphics.BitmapImage
import graphics.ColorFilter
import graphics.Colors
import handlers.HandlerApi28
import icons.IconUtils
import imagebox.EmptyMeasurePolicy
import imagebox.ImageRestart
import initializers.InitialValueFactory
import input.EventPass
import input.PointerChange
import input.PointerEventInfo
import input.PointerScope
import intrinsics.CoroutineMarkers
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import jobs.CompletedExceptionally
import jobs.JobSupport
import jvm.ClassReference
import jvm.JavaClassHolder
import jvm.ObjectRef
import jvm.Reflection
import kotlin.math.roundToLong
import lambdas.CaseLambda
import lambdas.CaseSaver
import lazy.LazyColumnRestart
import lazy.LazyItemInfo
import lazy.LazyItemScope
import lazy.LazyListState
import lazy.LazyStates
import lazyitems.LazyItemContent
import lazylist.BeyondBoundsScopeLambda
import lazylist.BoundsInterval
import lazylist.HolderFactory
import lazylist.LazyBeyondBoundsModifier
import lazylist.LazyItemRestart
import lazylist.SaveableStateHolderImpl
import lazylist.SaverKind
import layoutinfo.BeyondBoundsLayout
import layoutinfo.BeyondBoundsLocal
import layoutinfo.ContentScale
import layoutinfo.ContentScales
import layoutpadding.PaddingValues
import layoutpadding.VerticalArrangement
import material.ColorScheme
import material.ColorSchemes
import material.Icons
import material.ListItemDefaults
import material.ListItems
import material.ProvidedContent
import material.Texts
import material.Typographies
import material.Typography
import modifier.Alignment
import modifier.Alignments
import modifier.HorizontalAlignment
import modifier.Modifier
import modifier.ModifierMaterializer
import modifier.ModifierNode
import modifierlocal.LocalReadScope
import nodes.ComposeUiNodeSetters
import nodes.DelegatingNode
import nodes.LayoutNode
import nodes.NodeUtils
import nodes.TailNode
import org.bouncycastle.crypto.digests.Blake3Digest
import painters.BitmapPainter
import painters.Painter
import platform.ComposeHostView
import platform.PlatformLocals
import reflect.KClassHandle
import reflectcalls.MethodCallback
import remember.Saveables
import restarts.ProviderRestart
import runtime.ComposerConstants
import runtime.Composer
import runtime.ComposerImpl
import runtime.IntState
import runtime.MutableState
import runtime.ProduceStateBlock
import runtime.RuntimeEffects
import runtime.RuntimeToken
import runtime.ScopeHolder
import saveable.SaveableHolder
import saveable.SaveableLocals
import saveable.SaveableRegistry
import scopes.CoroutineScopeRef
import scopes.ScopeCoroutine
import screens.AppIconRestart
import screens.AppPickerContent
import screens.AppPickerRestart
import screens.AppPickerSingletons
import screens.AppPickerState
import screens.AppRowRestart
import screens.AppRowText
import screens.AppRowIcon
import screens.AppRowTrailing
import screens.IconLoadTask
import screens.SectionHeaderRestart
import screens.TextContent
import screens.ToggleAppTask
import screens.ToggleContent
import screens.ToggleRowRestart
import serialerrors.PolymorphicErrors
import serialmodules.ModuleImpl
import shapes.Shapes
import shared.Shared
import uniffi.chameleon.Cpe1Session
import units.Density
import vectors.MutableVector
import viewsupport.DensitySplineDecay
import viewsupport.UnhandledKeyEventState

@JvmField
var reflectionAttempted: Boolean = false

@JvmField
var reflectedMethod: Method? = null

/**
 * Lookup on a context made of one element: returns the element itself when its key equals the
 * requested key, otherwise null.
 */
fun getElement(element: ContextElement, key: ContextKey): ContextElement? {
    return if (element.getKey() != key) null else element
}

/**
 * Reads the platform emoji consistency set through reflection and returns it only when every entry
 * is an IntArray. A null result, any other entry type, or any Throwable (missing class or method,
 * failed invocation, failed cast) yields an empty set instead.
 */
fun getEmojiConsistencySet(): Set<*> {
    return try {
        // Invoked with a null receiver and no arguments, so only a static method can succeed; any
        // failure lands in the catch below.
        val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
            .invoke(null) ?: return Collections.emptySet<Any>()
        val set = result as Set<*>
        // Only a set made entirely of code point arrays is usable.
        for (item in set) {
            if (item !is IntArray) return Collections.emptySet<Any>()
        }
        set
    } catch (t: Throwable) {
        Collections.emptySet<Any>()
    }
}

/**
 * Unwraps the Java class from a KClassHandle; a handle that is not a JavaClassHolder fails the
 * cast with ClassCastException.
 */
fun toJavaClass(kClass: KClassHandle): Class<*> =
    (kClass as JavaClassHolder).getJClass()

/**
 * Like toJavaClass, but returns the wrapper class for a primitive: int maps to java.lang.Integer
 * and void to java.lang.Void, while reference classes come back unchanged.
 */
fun toBoxedClass(kClass: KClassHandle): Class<*> {
    val result = (kClass as JavaClassHolder).getJClass()

    if (!result.isPrimitive) return result
    return when (result.name) {
        "boolean" -> Boolean::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.java
        else -> result
    }
}

/**
 * Registers FocusTargetObserver(node, 0) through NodeUtils.observeReads, then switches the node to
 * Active only from ordinal 1 or 3; nodes in ordinals 0 and 2 keep their state.
 */
fun grantFocus(node: FocusTargetNode) {
    NodeUtils.observeReads(node, FocusTargetObserver(node, 0))
    val ordinal = node.getFocusState().ordinal
    if (ordinal == 1 || ordinal == 3) {
        node.setFocusState(FocusStateKind.Active)
    }
}

/**
 * Only creates the coroutine for block and stores it in nextStep; the builder serves both as the
 * block's receiver and as its completion, so the builder that is returned is the object that
 * drives and observes it.
 */
fun buildIterator(block: Callback2): sequences.SequenceBuilder {
    val builder = sequences.SequenceBuilder()
    builder.nextStep = ExtFunctions.createCoroutineUnintercepted(builder, builder, block)
    return builder
}



/**
 * Removes a key from a one-element context: returns the empty context when the element's key
 * matches, otherwise the element unchanged.
 */
fun minusKey(element: ContextElement, key: ContextKey): Context {
    return if (element.getKey() == key) EmptyContext.INSTANCE else element
}

// Values too long for a Long saturate to the bounds when they are all digits.
fun parseLongSafe(value: String): Long {
    // Parses a decimal Long with an optional sign, stripping a leading plus before toLong. Only
    // values with more than 16 characters after the sign take the saturation path. Example: twenty
    // nines give Long.MAX_VALUE, and a minus followed by twenty nines gives Long.MIN_VALUE.
    // Anything else goes to toLong, which throws NumberFormatException for text that is not a
    // valid Long.
    val length = value.length
    val start = if (length > 0 && "+-".contains(value[0])) 1 else 0
    if (length - start > 16) {
        for (index in start..value.lastIndex) {
            val c = value[index]
            // A character is a digit exactly when it lies from '0' up to, but not including, ':',
            // the character after '9'. Any other character hands the whole value to toLong.
            if ('0' > c || c >= ':') {
                return (if (value.startsWith("+", false)) value.substring(1) else value).toLong()
            }
        }
        // Reached only when every character after the sign is a digit. The test looks at the first
        // character, so a plus sign or no sign saturates upward.
        return if (value[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
    }
    return (if (value.startsWith("+", false)) value.substring(1) else value).toLong()
}

/**
 * Runs the custom exit pass down a chain of focused nodes and returns 1 or 2. Ordinals 0 and 3
 * give 1 and ordinal 2 gives 2. For ordinal 1 the active child is handled first: a child result of
 * 2 is passed up unchanged, and otherwise this node's onExit property is read and 1 is returned.
 * Example: a parent in ordinal 1 over a child in ordinal 0 reads only the parent's onExit and
 * returns 1, while a child in ordinal 2 makes the chain return 2 without reading any onExit.
 */
fun performCustomClearFocus(node: FocusTargetNode, direction: Int): Int {
    val ordinal = node.getFocusState().ordinal
    var result = 1
    if (ordinal != 0) {
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    throw NoWhenBranchMatchedException()
                }
            } else {
                result = 2
            }
        } else {
            // Ordinal 1 is ActiveParent, as the error text states, and it must have an active
            // child; a missing one throws IllegalArgumentException.
            val child = Shared.activeChild(node)
                ?: throw IllegalArgumentException("ActiveParent with no focused child")
            var childResult = performCustomClearFocus(child, direction)
            // The child's normal result 1 becomes 0 here, so the test below can tell a plain
            // result from a 2 that must be passed up.
            if (childResult == 1) {
                childResult = 0
            }
            if (childResult == 0) {
                // The flag blocks re-entry while the properties are fetched. The finally block
                // clears it even if fetching throws, so a later exit pass on this node still runs.
                if (!node.isProcessingCustomExit) {
                    node.isProcessingCustomExit = true
                    try {
                        node.fetchFocusProperties().onExit
                    } finally {
                        node.isProcessingCustomExit = false
                    }
                }
            } else {
                result = childResult
            }
        }
    }
    return result
}

/**
 * Reads the node's onEnter property under the same re-entry flag pattern as the exit pass and
 * always returns 1, so callers never receive another value from it.
 */
fun performCustomEnter(node: FocusTargetNode): Int {
    if (!node.isProcessingCustomEnter) {
        node.isProcessingCustomEnter = true
        try {
            node.fetchFocusProperties().onEnter
        } finally {
            node.isProcessingCustomEnter = false
        }
    }
    return 1
}

/**
 * Runs the custom exit and enter pass that precedes a focus request and returns a code that
 * requestFocusInDirection maps through ResultCodes. Ordinals 0 and 2 return 1 at once, and ordinal
 * 1 hands over to performCustomClearFocus on the active child. Ordinal 3 finds the nearest
 * ancestor focus target and, depending on that ancestor's ordinal, recurses upward, returns 2, or
 * reads the ancestor's onEnter. A node with no ancestor target returns 1.
 */
fun performCustomRequestFocus(node: FocusTargetNode, direction: Int): Int {
    val ordinal = node.getFocusState().ordinal
    var result = 1
    if (ordinal != 0) {
        if (ordinal == 1) {
            val child = Shared.activeChild(node)
                ?: throw IllegalArgumentException("ActiveParent with no focused child")
            return performCustomClearFocus(child, direction)
        }
        if (ordinal != 2) {
            if (ordinal != 3) {
                throw NoWhenBranchMatchedException()
            }
            // The upward walk needs an attached node; an unattached one throws
            // IllegalStateException before any traversal.
            val selfNode = node.node
            if (!selfNode.isAttached) {
                throw IllegalStateException("visitAncestors called on an unattached node")
            }
            var ancestor: ModifierNode? = selfNode.parent
            var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(node)
            var status = 0
            var found: ModifierNode? = null
            // Nearest focus target among the ancestors.
            search@ while (true) {
                status = 0
                found = null
                if (layoutNode == null) {
                    break
                }
                // A layout node whose head aggregate kind set lacks bit 0x400 is passed over
                // without visiting its modifier nodes, and the walk moves on to the parent layout
                // node.
                if (((layoutNode.nodes.head as ModifierNode).aggregateChildKindSet and 0x400) != 0) {
                    while (ancestor != null) {
                        if ((ancestor.kindSet and 0x400) != 0) {
                            found = ancestor
                            // Depth-first search inside one ancestor and its delegates. A single
                            // matching delegate is followed directly, several are pushed on a
                            // stack that is allocated lazily with room for 16, and the next
                            // candidate is popped when a branch yields nothing.
                            var stack: MutableVector? = null
                            while (found != null) {
                                if (found is FocusTargetNode) {
                                    break@search
                                }
                                if ((found.kindSet and 0x400) != 0 && found is DelegatingNode) {
                                    var delegate = found.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            // The first matching delegate replaces found. From the
                                            // second one on, the pending found and every further
                                            // delegate go onto the stack, so no candidate is
                                            // dropped.
                                            if (++count == 1) {
                                                found = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (found != null) {
                                                    stack.add(found)
                                                    found = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // Exactly one matching delegate means found now holds it, so
                                    // the loop examines that delegate instead of popping.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The inner loop ends once popping yields null, and the walk then
                                // moves to the next ancestor.
                                found = NodeUtils.popOrNull(stack)
                            }
                        }
                        ancestor = ancestor.parent
                    }
                }
                // Once the current layout node's chain is exhausted, the walk continues from the
                // tail of the parent layout node's chain; passing the root ends the search with
                // found null.
                layoutNode = layoutNode.getParentNode()
                if (layoutNode != null) {
                    val nodes = layoutNode.nodes
                    if (nodes != null) {
                        ancestor = nodes.tail as TailNode
                        continue
                    }
                }
                ancestor = null
            }
            // With no ancestor focus target the request is not blocked, and 1 is returned.
            val parent = found as FocusTargetNode? ?: return 1
            val parentOrdinal = parent.getFocusState().ordinal
            // An ancestor in ordinal 0 has its onEnter read and 1 is returned. Ordinal 1 returns
            // whatever the recursive request on the ancestor gives, ordinal 2 returns 2, and
            // ordinal 3 recurses further up first.
            if (parentOrdinal != 0) {
                if (parentOrdinal != 1) {
                    if (parentOrdinal != 2) {
                        if (parentOrdinal != 3) {
                            throw NoWhenBranchMatchedException()
                        }
                        // Example: if the recursive call returns 1, status stays 0, the ancestor's
                        // onEnter is read and 1 is returned. If it returns 2, no onEnter is read
                        // and 2 is returned.
                        val parentResult = performCustomRequestFocus(parent, direction)
                        if (parentResult != 1) {
                            status = parentResult
                        }
                        if (status == 0) {
                            performCustomEnter(parent)
                        } else {
                            result = status
                        }
                    } else {
                        result = 2
                    }
                } else {
                    result = performCustomRequestFocus(parent, direction)
                }
            } else {
                performCustomEnter(parent)
            }
            return result
        }
    }
    return 1
}

/**
 * Changes focus states for a request on this node and reports success. Ordinals 0 and 2 succeed
 * without any change. Ordinal 1 first deactivates the active child without forcing and then grants
 * focus to this node. Ordinal 3 goes through the nearest ancestor focus target with
 * requestFocusForChild, or, when there is no ancestor target, succeeds only if the owner's a_2
 * returns true.
 */
fun performRequestFocus(node: FocusTargetNode): Boolean {
    val ordinal = node.getFocusState().ordinal
    var success = true
    if (ordinal != 0) {
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    throw NoWhenBranchMatchedException()
                }
                val selfNode = node.node
                if (!selfNode.isAttached) {
                    throw IllegalStateException("visitAncestors called on an unattached node")
                }
                var ancestor: ModifierNode? = selfNode.parent
                var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(node)
                var found: ModifierNode? = null
                // Same nearest-ancestor search as in performCustomRequestFocus.
                search@ while (true) {
                    if (layoutNode == null) {
                        found = null
                        break
                    }
                    if (((layoutNode.nodes.head as ModifierNode).aggregateChildKindSet and 0x400) != 0) {
                        while (ancestor != null) {
                            if ((ancestor.kindSet and 0x400) != 0) {
                                found = ancestor
                                var stack: MutableVector? = null
                                while (found != null) {
                                    if (found is FocusTargetNode) {
                                        break@search
                                    }
                                    if ((found.kindSet and 0x400) != 0 && found is DelegatingNode) {
                                        var delegate = found.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                if (++count == 1) {
                                                    found = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (found != null) {
                                                        stack.add(found)
                                                        found = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    found = NodeUtils.popOrNull(stack)
                                }
                            }
                            ancestor = ancestor.parent
                        }
                    }
                    layoutNode = layoutNode.getParentNode()
                    if (layoutNode != null) {
                        val nodes = layoutNode.nodes
                        if (nodes != null) {
                            ancestor = nodes.tail as TailNode
                            continue
                        }
                    }
                    ancestor = null
                }
                val parent = found as FocusTargetNode?
                if (parent != null) {
                    // The ancestor's state is read before the request, so its focus event nodes
                    // are refreshed only when that state actually changed.
                    val previousState = parent.getFocusState()
                    success = requestFocusForChild(parent, node)
                    if (success && previousState != parent.getFocusState()) {
                        Shared.refreshFocusEventNodes(parent)
                    }
                } else if (((NodeUtils.requireOwner(node) as ComposeHostView).focusOwner as androidx.compose.ui.focus.b_2).a_2
                        .invoke(null, null) as Boolean
                ) {
                    // With no ancestor target, focus is taken only when invoking a_2 on the
                    // owner's focusOwner with two nulls returns true; otherwise the request fails.
                    grantFocus(node)
                } else {
                    success = false
                }
            }
        } else {
            val child = Shared.activeChild(node)
            // A missing active child counts as deactivated. A child that refuses, such as one in
            // ordinal 2 when not forced, makes the request fail and leaves this node unchanged.
            if (if (child != null) deactivateFocus(child, false, true) else true) {
                grantFocus(node)
            } else {
                success = false
            }
        }
    }
    // The refresh runs on every successful path, including ordinals 0 and 2, where no state
    // changed.
    if (success) {
        Shared.refreshFocusEventNodes(node)
    }
    return success
}

/**
 * Adds a one-element context to another. Against the empty context the element alone is the
 * result; otherwise the other context is folded with the PLUS operation, starting from the
 * element.
 */
fun plusContext(element: ContextElement, context: Context): Context {
    return if (context !== EmptyContext.INSTANCE) context.fold(element, ContextFolds.PLUS) as Context else element
}

/**
 * Requests focus with direction value 7 and turns an undecided null result into false.
 */
fun requestFocus(node: FocusTargetNode): Boolean {
    val result = requestFocusInDirection(node, 7)
    return result ?: false
}

/**
 * Runs one focus request inside a transaction of the node's FocusTransactionManager and returns
 * true, false or null. Any transaction already open is cancelled first, so only one request is in
 * progress at a time. The custom pass chooses the path, and only its code 0 leads to the state
 * change in performRequestFocus.
 */
fun requestFocusInDirection(node: FocusTargetNode, direction: Int): Boolean? {
    val manager = ExtFunctions.requireTransactionManager(node)
    val onCancel = FocusTargetObserver(node, 1)
    var result: Boolean? = null
    try {
        if (manager.ongoingTransaction) {
            FocusTransactionManager.cancelTransaction(manager)
        }
        manager.ongoingTransaction = true
        // The observer built with 1 is registered as this transaction's cancellation listener.
        manager.cancellationListeners.add(onCancel)
        // Code 0 runs performRequestFocus and code 2 returns true without changing any state.
        // Codes 1 and 3 return null, and any other value throws NoWhenBranchMatchedException.
        val code = ResultCodes.toOrdinal(performCustomRequestFocus(node, direction))
        if (code != 0) {
            if (code != 1) {
                if (code == 2) {
                    return true
                }
                if (code != 3) {
                    throw NoWhenBranchMatchedException()
                }
            }
            result = null
        } else {
            result = performRequestFocus(node)
        }
    } finally {
        // The commit sits in finally, so it also runs on the early true return and when a step
        // throws.
        FocusTransactionManager.commitTransaction(manager)
    }
    return result
}

/**
 * Passes focus from a parent focus target to one of its children and returns whether focus was
 * granted. A parent in ordinal 0 focuses the child and becomes ActiveParent. Ordinal 1 first
 * deactivates the currently focused child, ordinal 2 refuses, and ordinal 3 makes the parent
 * obtain focus from its own ancestor before serving the child.
 */
fun requestFocusForChild(parent: FocusTargetNode, child: FocusTargetNode): Boolean {
    val childNode = child.node
    if (!childNode.isAttached) {
        throw IllegalStateException("visitAncestors called on an unattached node")
    }
    var ancestor: ModifierNode? = childNode.parent
    var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(child)
    var granted = false
    var found: ModifierNode? = null
    // Same nearest-ancestor search as in performCustomRequestFocus, started from the child.
    search@ while (true) {
        granted = false
        if (layoutNode == null) {
            found = null
            break
        }
        if (((layoutNode.nodes.head as ModifierNode).aggregateChildKindSet and 0x400) != 0) {
            while (ancestor != null) {
                if ((ancestor.kindSet and 0x400) != 0) {
                    found = ancestor
                    var stack: MutableVector? = null
                    while (found != null) {
                        if (found is FocusTargetNode) {
                            break@search
                        }
                        if ((found.kindSet and 0x400) != 0 && found is DelegatingNode) {
                            var delegate = found.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    if (++count == 1) {
                                        found = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                        }
                                        if (found != null) {
                                            stack.add(found)
                                            found = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        found = NodeUtils.popOrNull(stack)
                    }
                }
                ancestor = ancestor.parent
            }
        }
        layoutNode = layoutNode.getParentNode()
        if (layoutNode != null) {
            val nodes = layoutNode.nodes
            if (nodes != null) {
                ancestor = nodes.tail as TailNode
                continue
            }
        }
        ancestor = null
    }
    // The child's nearest ancestor focus target must be parent itself; a deeper descendant or an
    // unrelated node throws here.
    if (found != parent) {
        throw IllegalStateException("Non child node cannot request focus.")
    }
    val ordinal = parent.getFocusState().ordinal
    val activeParent = FocusStateKind.ActiveParent
    if (ordinal != 0) {
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    throw NoWhenBranchMatchedException()
                }
                val parentNode = parent.node
                if (!parentNode.isAttached) {
                    throw IllegalStateException("visitAncestors called on an unattached node")
                }
                var outer: ModifierNode? = parentNode.parent
                var outerLayoutNode: LayoutNode? = NodeUtils.requireLayoutNode(parent)
                var outerFound: ModifierNode? = null
                outerSearch@ while (true) {
                    if (outerLayoutNode == null) {
                        outerFound = null
                        break
                    }
                    if (((outerLayoutNode.nodes.head as ModifierNode).aggregateChildKindSet and 0x400) != 0) {
                        while (outer != null) {
                            if ((outer.kindSet and 0x400) != 0) {
                                outerFound = outer
                                var stack: MutableVector? = null
                                while (outerFound != null) {
                                    if (outerFound is FocusTargetNode) {
                                        break@outerSearch
                                    }
                                    if ((outerFound.kindSet and 0x400) != 0 && outerFound is DelegatingNode) {
                                        var delegate = outerFound.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                if (++count == 1) {
                                                    outerFound = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (outerFound != null) {
                                                        stack.add(outerFound)
                                                        outerFound = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    outerFound = NodeUtils.popOrNull(stack)
                                }
                            }
                            outer = outer.parent
                        }
                    }
                    outerLayoutNode = outerLayoutNode.getParentNode()
                    if (outerLayoutNode != null) {
                        val nodes = outerLayoutNode.nodes
                        if (nodes != null) {
                            outer = nodes.tail as TailNode
                            continue
                        }
                    }
                    outer = null
                }
                val grandparent = outerFound as FocusTargetNode?
                if (grandparent == null &&
                    ((NodeUtils.requireOwner(parent) as ComposeHostView).focusOwner as androidx.compose.ui.focus.b_2).a_2
                        .invoke(null, null) as Boolean
                ) {
                    // With no ancestor target, the child is focused and the parent becomes
                    // ActiveParent only when a_2 on the owner's focusOwner returns true.
                    grantFocus(child)
                    parent.setFocusState(activeParent)
                    return true
                }
                // The parent first obtains focus from its own ancestor. The second call then runs
                // with the now focused parent, focuses the child and sets the parent to
                // ActiveParent. Example: with grandparent, parent and child all in ordinal 3, the
                // grandparent and parent call resolves first, then the parent and child call.
                if (grandparent != null && requestFocusForChild(grandparent, parent)) {
                    granted = requestFocusForChild(parent, child)
                    // Whatever the inner result, the parent must end up as ActiveParent; any other
                    // state throws IllegalStateException.
                    if (parent.getFocusState() != activeParent) {
                        throw IllegalStateException("Deactivated node is focused")
                    }
                    if (granted) {
                        Shared.refreshFocusEventNodes(grandparent)
                    }
                    return granted
                }
                return granted
            }
            return granted
        }
        // An ActiveParent must already have a focused child; a missing one throws
        // IllegalArgumentException.
        if (Shared.activeChild(parent) == null) {
            throw IllegalArgumentException("ActiveParent with no focused child")
        }
        val focusedChild = Shared.activeChild(parent)
        // If the current focused child will not give up focus without forcing, false is returned
        // and nothing changes. Otherwise the new child is focused and the parent stays
        // ActiveParent.
        if (if (focusedChild != null) !deactivateFocus(focusedChild, false, true) else false) {
            return granted
        }
        grantFocus(child)
    } else {
        grantFocus(child)
        parent.setFocusState(activeParent)
    }
    return true
}

/**
 * Lets a focus search continue past the items a lazy list has laid out. It grows the laid out
 * range one item at a time and calls block with a scope at each step until block returns non-null.
 * It returns null without calling block when the node reads no BeyondBoundsLayout, or reads the
 * same one as its nearest ancestor focus target. With an empty list, or no visible items, block
 * runs once with the empty scope.
 */
fun searchBeyondBounds(node: FocusTargetNode, direction: Int, block: Callback1): Any? {
    val selfNode = node.node
    if (!selfNode.isAttached) {
        throw IllegalStateException("visitAncestors called on an unattached node")
    }
    var ancestor: ModifierNode? = selfNode.parent
    var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(node)
    var result: Any? = null
    var found: ModifierNode? = null
    // Same nearest-ancestor search as in performCustomRequestFocus.
    search@ while (true) {
        result = null
        if (layoutNode == null) {
            found = null
            break
        }
        if (((layoutNode.nodes.head as ModifierNode).aggregateChildKindSet and 0x400) != 0) {
            while (ancestor != null) {
                if ((ancestor.kindSet and 0x400) != 0) {
                    found = ancestor
                    var stack: MutableVector? = null
                    while (found != null) {
                        if (found is FocusTargetNode) {
                            break@search
                        }
                        if ((found.kindSet and 0x400) != 0 && found is DelegatingNode) {
                            var delegate = found.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    if (++count == 1) {
                                        found = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                        }
                                        if (found != null) {
                                            stack.add(found)
                                            found = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        found = NodeUtils.popOrNull(stack)
                    }
                }
                ancestor = ancestor.parent
            }
        }
        layoutNode = layoutNode.getParentNode()
        if (layoutNode != null) {
            val nodes = layoutNode.nodes
            if (nodes != null) {
                ancestor = nodes.tail as TailNode
                continue
            }
        }
        ancestor = null
    }
    val focusParent: LocalReadScope? = found as FocusTargetNode?
    if (focusParent != null) {
        // When the ancestor focus target reads an equal BeyondBoundsLayout from the same local,
        // null is returned here without calling block.
        val key = BeyondBoundsLocal.KEY
        if ((focusParent.getCurrent(key) as BeyondBoundsLayout?) == (node.getCurrent(key) as BeyondBoundsLayout?)) {
            return null
        }
    }
    val layout = node.getCurrent(BeyondBoundsLocal.KEY) as BeyondBoundsLayout?
    if (layout != null) {
        // Direction mapping traced through the chain below: directions matching 5, 6, 3 and 4 keep
        // their value, 1 becomes 2, 2 becomes 1, and any other direction throws
        // IllegalStateException.
        var layoutDirection = 5
        if (!FocusDirection.sameDirection(direction, 5)) {
            layoutDirection = 6
            if (!FocusDirection.sameDirection(direction, 6)) {
                layoutDirection = 3
                if (!FocusDirection.sameDirection(direction, 3)) {
                    layoutDirection = 4
                    if (!FocusDirection.sameDirection(direction, 4)) {
                        if (FocusDirection.sameDirection(direction, 1)) {
                            layoutDirection = 2
                        } else {
                            if (!FocusDirection.sameDirection(direction, 2)) {
                                throw IllegalStateException("Unsupported direction for beyond bounds layout")
                            }
                            layoutDirection = 1
                        }
                    }
                }
            }
        }
        // The layout must be a LazyBeyondBoundsModifier; any other implementation fails this cast
        // with ClassCastException.
        val modifier = layout as LazyBeyondBoundsModifier
        val holder = modifier.stateHolder
        if (holder.state.getLayoutInfo().totalItemsCount > 0) {
            val listState = holder.state
            if (!(listState.getLayoutInfo().visibleItemsInfo as Collection<*>).isEmpty()) {
                val forward = modifier.isForward(layoutDirection)
                val extra = holder.beyondBoundsItemCount
                val start: Int
                // Start index example: with 50 items, a last visible index of 9 and a
                // beyond-bounds count of 2, the forward start is min(49, 11) = 11. A scroll index
                // of 10 gives a backward start of max(0, 8) = 8.
                if (forward) {
                    start = Math.min(
                        listState.getLayoutInfo().totalItemsCount - 1,
                        ((listState.getLayoutInfo().visibleItemsInfo as List<*>).last() as LazyItemInfo).index + extra,
                    )
                } else {
                    start = Math.max(0, (listState.scrollPosition.indexState as IntState).getIntValue() - extra)
                }
                val intervalRef = ObjectRef()
                val intervalList = modifier.intervalList
                val initial = BoundsInterval(start, start)
                val intervals = intervalList.intervals
                // The starting one-item interval is added to the modifier's interval list before
                // the loop and removed after it.
                intervals.add(initial)
                intervalRef.element = initial
                // Grow the laid out interval one item at a time until the block finds a result.
                while (result == null && modifier.hasMoreContent(intervalRef.element as BoundsInterval, layoutDirection)) {
                    val current = intervalRef.element as BoundsInterval
                    var newStart = current.start
                    val forwardStep = modifier.isForward(layoutDirection)
                    var newEnd = current.end
                    if (forwardStep) {
                        newEnd++
                    } else {
                        newStart--
                    }
                    // Each step adds the grown interval before removing the old one, so the list
                    // always holds the current interval, and then requests a remeasure before
                    // invoking block. Example: forward, [11, 11] grows to [11, 12]; backward, [8,
                    // 8] grows to [7, 8].
                    val next = BoundsInterval(newStart, newEnd)
                    intervals.add(next)
                    intervals.remove(intervalRef.element as BoundsInterval)
                    intervalRef.element = next
                    val remeasurement = listState.remeasurement
                    if (remeasurement != null) {
                        remeasurement.requestRemeasure()
                    }
                    result = block.invoke(BeyondBoundsScopeLambda(modifier, intervalRef, layoutDirection))
                }
                // The final interval is removed and another remeasure requested whether block
                // found a result or the content ran out, so no extra range stays registered.
                intervals.remove(intervalRef.element as BoundsInterval)
                val remeasurement = listState.remeasurement
                if (remeasurement != null) {
                    remeasurement.requestRemeasure()
                }
                return result
            }
        }
        // Reached with a layout present but no items or no visible items: block runs once with the
        // shared empty scope, and its result is returned.
        result = block.invoke(LazyBeyondBoundsModifier.EMPTY_SCOPE)
    }
    return result
}

/**
 * Reduces both packed corner radii by the same amount and clamps each at zero. Example: x 10 and y
 * 6 shrunk by 8 become x 2 and y 0.
 */
fun shrinkRadius(radius: Long, amount: Float): Long {
    return Shared.packFloats(
        Math.max(0.0f, PackedRadius.getX(radius) - amount),
        Math.max(0.0f, PackedRadius.getY(radius) - amount),
    )
}

/**
 * Invokes block directly with receiver and coroutine as completion, then settles the coroutine
 * from the outcome. A thrown exception becomes CompletedExceptionally, and a suspension returns
 * COROUTINE_SUSPENDED. Otherwise the coroutine completes once and its unboxed state is returned,
 * or the stored cause is rethrown when that state is exceptional.
 */
fun startUndispatched(coroutine: ScopeCoroutine, receiver: ScopeCoroutine, block: Callback2): Any? {
    var result: Any?
    try {
        result = block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        result = CompletedExceptionally(e, false)
    }
    var outcome: Any? = CoroutineMarkers.COROUTINE_SUSPENDED
    if (result !== outcome) {
        val state = coroutine.makeCompletingOnce(result)
        // When completion must still wait for children, the suspended marker is returned instead
        // of a value.
        if (state !== JobSupport.COMPLETING_WAITING_CHILDREN) {
            if (state is CompletedExceptionally) {
                throw state.cause
            }
            outcome = JobSupport.unboxState(state)
        }
    }
    return outcome
}

/**
 * Converts a value in the given unit into the packed duration format. A value whose nanosecond
 * count fits the limit is stored as nanoseconds shifted left by one, low bit 0. A larger one is
 * converted to milliseconds, clamped to plus or minus 4611686018427387903 and stored through
 * durationOfMillis, low bit 1. Example: 5 SECONDS lies within the 4611686018 second limit and
 * becomes 5000000000 shl 1 = 10000000000.
 */
fun toDuration(value: Long, unit: TimeUnitKind): Long {
    val nanos = TimeUnitKind.NANOSECONDS
    val targetUnit: TimeUnit = unit.timeUnit
    val sourceUnit: TimeUnit = nanos.timeUnit
    // The limit is the largest allowed nanosecond count expressed in the target unit and truncated
    // by TimeUnit.convert, so the range check happens before any conversion into nanoseconds.
    val maxInUnit = targetUnit.convert(4611686018426999999L, sourceUnit)
    if (-maxInUnit <= value && value <= maxInUnit) {
        return sourceUnit.convert(value, targetUnit) shl 1
    }
    val millis = TimeUnitKind.MILLISECONDS
    // Example: 5000000000 SECONDS exceeds the limit, becomes 5000000000000 milliseconds, and is
    // stored as 10000000000001.
    return durationOfMillis(
        millis.timeUnit.convert(value, targetUnit).coerceIn(-4611686018427387903L, 4611686018427387903L),
    )
}

/**
 * Screen composable for choosing apps. It keeps a saveable search query, a set of package names
 * with a toggle in progress, and a composition coroutine scope, then filters and splits the app
 * list and passes everything to a content lambda shown inside the theme. Only the query filter is
 * cached. The selected and unselected lists, the selected packages that are neither installed nor
 * known, and the known packages that are not installed are recomputed on every run of the body.
 */
fun AppPickerScreen(
    state: AppPickerState,
    enabled: Boolean,
    onBack: Callback0,
    onSetSelected: Callback3,
    onPolicyChanged: Callback0,
    loadIcon: Callback2,
    composer: Composer,
    changed: Int,
) {
    val c = composer as ComposerImpl
    c.startRestartGroup(1967486390)
    var dirty: Int
    // Each parameter owns a three-bit group of changed, starting at bit 1 for the first. When the
    // caller left the group's low two bits clear, the composer is asked, and 4 (changed) or 2
    // (unchanged) is placed in that group. Example: state in slot 0 uses mask 6 and values 4 or 2;
    // enabled in slot 1 uses 0x30 and values 32 or 16.
    if ((changed and 6) == 0) {
        dirty = (if (c.changedInstance(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.changedBoolean(enabled)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.changedInstance(onBack)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (c.changedInstance(onSetSelected)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (c.changedInstance(onPolicyChanged)) 16384 else 8192)
    }
    // 0x12493 keeps bit 0 and the unchanged bit of all six groups. It equals 74898 (0x12492) only
    // when bit 0 is clear and every parameter reported unchanged, and only then, with a skipping
    // composer, is the body skipped.
    if (((if ((0x30000 and changed) == 0) dirty or (if (c.changedInstance(loadIcon)) 131072 else 65536) else dirty) and 0x12493) != 74898 ||
        !c.getSkipping()
    ) {
        val keys = arrayOfNulls<Any>(0)
        c.startReplaceGroup(652450240)
        // The initializer is remembered once and handed to rememberSaveable as the query's initial
        // value factory.
        var initRemembered = c.rememberedValue()
        val empty = ComposerConstants.EMPTY
        if (initRemembered === empty) {
            initRemembered = InitialValueFactory(20)
            c.updateRememberedValue(initRemembered)
        }
        val init = initRemembered as Callback0
        c.end(false)
        val query = Saveables.rememberSaveable(keys, null, init, c, 3072, 6) as MutableState
        c.startReplaceGroup(652451609)
        // Pending holds package names whose toggle has been started. It begins empty, uses
        // structural equality and is remembered without saving, so it starts empty again when this
        // composition is created anew.
        var pendingRemembered = c.rememberedValue()
        if (pendingRemembered === empty) {
            pendingRemembered = RuntimeEffects.mutableStateOf(emptySet<String>(), RuntimeToken.STRUCTURAL_EQUALITY)
            c.updateRememberedValue(pendingRemembered)
        }
        val pending = pendingRemembered as MutableState
        c.end(false)
        // The composition coroutine scope is remembered inside a ScopeHolder, so the same scope
        // serves every recomposition of this group.
        var scopeRemembered = c.rememberedValue()
        if (scopeRemembered === empty) {
            val newScope = RuntimeEffects.createCompositionCoroutineScope(c)
            val holder = ScopeHolder(newScope)
            c.updateRememberedValue(holder)
            scopeRemembered = holder
        }
        val scope = (scopeRemembered as ScopeHolder).scope
        // The needle is the trimmed query, lowercased in the root locale, and an empty needle
        // matches everything in the filters below. Example: a query of ' Mail ' becomes 'mail' and
        // matches a label such as 'My Mail' or any package name containing mail.
        val needle = (query.getValue() as String).trim().lowercase(Locale.ROOT)
        c.startReplaceGroup(652457342)
        val apps = state.apps
        val keysChanged = c.changed(apps) or c.changed(needle)
        var filteredRemembered = c.rememberedValue()
        // The filtered list is rebuilt only when the apps instance or the needle changes. The
        // non-short-circuit or evaluates both changed calls, so both comparison slots are always
        // visited.
        if (keysChanged || filteredRemembered === empty) {
            filteredRemembered = apps.filter { app ->
                needle.length == 0 ||
                    app.label.lowercase(Locale.ROOT).contains(needle, false) ||
                    app.packageName.lowercase(Locale.ROOT).contains(needle, false)
            }
            c.updateRememberedValue(filteredRemembered)
        }
        @Suppress("UNCHECKED_CAST")
        val visibleApps = filteredRemembered as List<InstalledApp>
        c.end(false)
        // Both splits keep the filtered order and test each app against selectedPackages, so each
        // visible app lands in exactly one list.
        val selectedApps = visibleApps.filter { state.selectedPackages.contains(it.packageName) }
        val otherApps = visibleApps.filter { !state.selectedPackages.contains(it.packageName) }
        // Missing selected example: selected {a, b, c}, installed {a} and known {b} leave only c.
        // It is kept only if the needle matches it, and the result is sorted.
        val installedPackages = apps.mapTo(HashSet()) { it.packageName }
        // Selected packages that are no longer installed.
        val missingSelected = (state.selectedPackages - installedPackages)
            .filter { !state.knownPackages.contains(it) }
            .filter { needle.length == 0 || it.lowercase(Locale.ROOT).contains(needle, false) }
            .sorted()
        // Known packages that are not installed, filtered by the needle and sorted. The installed
        // set is built the same way as installedPackages above.
        val knownInstalled = apps.mapTo(HashSet()) { it.packageName }
        val missingKnown = (state.knownPackages - knownInstalled)
            .filter { needle.length == 0 || it.lowercase(Locale.ROOT).contains(needle, false) }
            .sorted()
        // The callbacks, the computed lists, the pending state and the scope are all captured in
        // one remembered lambda that the theme wrapper composes.
        Shared.themedContent(
            null,
            ComposableLambdas.rememberLambda(
                -1613248715,
                AppPickerContent(
                    onBack, enabled, query, state, selectedApps, loadIcon, scope, onSetSelected,
                    onPolicyChanged, missingSelected, otherApps, missingKnown, pending,
                ),
                c,
            ),
            c,
            48,
        )
    } else {
        c.skipToGroupEnd()
    }
    val restartScope = c.endRestartGroup()
    if (restartScope != null) {
        // The restart block stores the original arguments and changed, so a restart of this scope
        // calls the screen again with them.
        restartScope.updateBlock = AppPickerRestart(state, enabled, onBack, onSetSelected, onPolicyChanged, loadIcon, changed)
    }
}

/**
 * Image composable: resolves defaults for alignment (CENTER) and alpha (1.0), combines the
 * caller's modifier with the painter settings, and emits one layout node with an empty measure
 * policy that carries the resulting modifier.
 */
fun Image(
    painter: Painter,
    modifier: Modifier,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val c = composer as ComposerImpl
    c.startRestartGroup(1142754848)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (c.changedInstance(painter)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.changed(null)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.changed(modifier)) 256 else 128)
    }
    val alignmentDefault = defaults and 8
    var alignmentValue: Alignment
    // Bit 8 of defaults marks alignment as defaulted. Its group is then filled with 0xc00, which
    // sets bit 10, the bit the skip check expects, so a defaulted alignment never prevents
    // skipping.
    if (alignmentDefault != 0) {
        dirty = dirty or 0xc00
        alignmentValue = alignment
    } else if ((changed and 0xc00) == 0) {
        alignmentValue = alignment
        dirty = dirty or (if (c.changed(alignment)) 2048 else 1024)
    } else {
        alignmentValue = alignment
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (c.changed(contentScale)) 16384 else 8192)
    }
    val alphaDefault = defaults and 0x20
    var alphaValue = alpha
    // Bit 0x20 of defaults does the same for alpha with 0x30000, whose bit 16 satisfies the skip
    // check.
    if (alphaDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (c.changedFloat(alpha)) 131072 else 65536)
    }
    // Skipping needs bit 0 clear and all seven groups covered by 0x92493 unchanged, which gives
    // 599186 (0x92492), plus a skipping composer.
    if (((if ((0x180000 and changed) == 0) dirty or (if (c.changed(colorFilter)) 1048576 else 524288) else dirty) and 0x92493) == 599186 &&
        c.getSkipping()
    ) {
        c.skipToGroupEnd()
    } else {
        // Defaults are resolved only when the body runs; on a skip the passed values are kept and
        // go to the restart block.
        if (alignmentDefault != 0) {
            alignmentValue = Alignments.CENTER
        }
        if (alphaDefault != 0) {
            alphaValue = 1.0f
        }
        c.startReplaceGroup(1040398089)
        c.end(false)
        // The caller's modifier is clipped to bounds first and then passed to d together with the
        // painter, the resolved alignment, the scale, the alpha and the color filter.
        val painted = androidx.compose.ui.draw.a.d(
            ClipModifiers.clipToBounds(modifier.then(Modifier.Companion)),
            painter, alignmentValue, contentScale, alphaValue, colorFilter, 2,
        )
        val measurePolicy = EmptyMeasurePolicy.INSTANCE
        val hash = c.compoundKeyHash
        val materialized = ModifierMaterializer.materialize(c, painted)
        val localMap = c.currentLocalMap()
        val factory = ComposeUiNodeSetters.CONSTRUCTOR
        // A reusable node is created when inserting and reused otherwise. The setters then apply
        // the measure policy, the local map and the modifier before end(true) closes the node
        // group.
        c.startReusableNode()
        if (c.inserting) {
            c.createNode(factory)
        } else {
            c.useNode()
        }
        RuntimeEffects.updateNode(c, ComposeUiNodeSetters.SET_MEASURE_POLICY, measurePolicy)
        RuntimeEffects.updateNode(c, ComposeUiNodeSetters.SET_LOCAL_MAP, localMap)
        RuntimeEffects.updateNode(c, ComposeUiNodeSetters.SET_MODIFIER, materialized)
        val hashSetter = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH
        // The composite key hash is written only on insertion or when the remembered value differs
        // from it.
        if (c.inserting || c.rememberedValue() != hash) {
            BuilderOps.setCompositeKeyHash(hash, c, hash, hashSetter)
        }
        c.end(true)
    }
    val restartScope = c.endRestartGroup()
    if (restartScope != null) {
        // The restart block receives the resolved alignment and alpha together with the original
        // defaults bits.
        restartScope.updateBlock = ImageRestart(painter, modifier, alignmentValue, contentScale, alphaValue, colorFilter, changed, defaults)
    }
}

/**
 * One row of the app list: a list item clipped to rounded shape 16, whose colors use the scheme's
 * surface color at 0.9 alpha. Its two text lambdas are AppRowText variants 0 and 1, and it also
 * has an AppRowIcon and an AppRowTrailing that receives enabled, checked and onToggle.
 */
fun AppRow(
    app: InstalledApp,
    checked: Boolean,
    enabled: Boolean,
    showOverline: Boolean,
    loadIcon: Callback2,
    onToggle: Callback1,
    composer: Composer,
    changed: Int,
) {
    val c = composer as ComposerImpl
    c.startRestartGroup(-936991370)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (c.changedInstance(app)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.changedBoolean(checked)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.changedBoolean(enabled)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (c.changedBoolean(showOverline)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (c.changedInstance(loadIcon)) 16384 else 8192)
    }
    // Same skip rule as AppPickerScreen: six parameter groups, mask 0x12493, expected value 74898.
    if (((if ((0x30000 and changed) == 0) dirty or (if (c.changedInstance(onToggle)) 131072 else 65536) else dirty) and 0x12493) == 74898 &&
        c.getSkipping()
    ) {
        c.skipToGroupEnd()
    } else {
        val modifier = ClipModifiers.clip(Modifier.Companion, Shapes.rounded(16))
        val colors = ListItemDefaults.colors(
            Colors.copyWithAlpha((c.consume(ColorSchemes.LOCAL) as ColorScheme).surfaceColor, 0.9f),
            c,
            510,
        )
        // The overline slot is filled only when showOverline is true; otherwise null is passed.
        val overline: ComposableLambda? = if (showOverline) AppPickerSingletons.overline else null
        ListItems.listItem(
            ComposableLambdas.rememberLambda(1968407636, AppRowText(app, 0), c),
            modifier,
            overline,
            ComposableLambdas.rememberLambda(-139379881, AppRowText(app, 1), c),
            ComposableLambdas.rememberLambda(-841975720, AppRowIcon(app, loadIcon, 0), c),
            ComposableLambdas.rememberLambda(-1544571559, AppRowTrailing(enabled, checked, onToggle), c),
            colors,
            0.0f,
            0.0f,
            c,
            224262,
            384,
        )
    }
    val restartScope = c.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = AppRowRestart(app, checked, enabled, showOverline, loadIcon, onToggle, changed)
    }
}

/**
 * Shows an app's icon: a placeholder while the remembered bitmap state is null, then the bitmap
 * clipped to rounded shape 11 and fitted at the center. A launched effect keyed on packageName
 * runs a ProduceStateBlock that receives the loader and that state.
 */
fun AppIcon(packageName: String, loadIcon: Callback2, composer: Composer, changed: Int) {
    val c = composer as ComposerImpl
    c.startRestartGroup(-131049338)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (c.changed(packageName)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.changedInstance(loadIcon)) 32 else 16)
    }
    // 0x13 covers bit 0 and the unchanged bits of both groups; 18 means neither packageName nor
    // loadIcon changed.
    if ((dirty and 0x13) == 18 && c.getSkipping()) {
        c.skipToGroupEnd()
    } else {
        c.startReplaceGroup(-319314942)
        // (dirty and 0xe) == 4 means packageName was reported changed. Together with a new
        // loadIcon instance, this forces a fresh IconLoadTask bound to the current package.
        val invalid = ((dirty and 0xe) == 4) or c.changedInstance(loadIcon)
        var taskRemembered = c.rememberedValue()
        val empty = ComposerConstants.EMPTY
        if (invalid || taskRemembered === empty) {
            taskRemembered = IconLoadTask(loadIcon, packageName, null)
            c.updateRememberedValue(taskRemembered)
        }
        val loader = taskRemembered as Callback2
        c.end(false)
        // The icon state is remembered without keys, so a change of package does not by itself
        // reset it to null.
        var stateRemembered = c.rememberedValue()
        if (stateRemembered === empty) {
            stateRemembered = RuntimeEffects.mutableStateOf(null, RuntimeToken.STRUCTURAL_EQUALITY)
            c.updateRememberedValue(stateRemembered)
        }
        val iconState = stateRemembered as MutableState
        val loaderChanged = c.changedInstance(loader)
        var effectRemembered = c.rememberedValue()
        // The effect block is rebuilt whenever the loader instance changes, and the effect itself
        // restarts when packageName changes.
        if (loaderChanged || effectRemembered === empty) {
            effectRemembered = ProduceStateBlock(loader, iconState, null)
            c.updateRememberedValue(effectRemembered)
        }
        RuntimeEffects.launchedEffect(c, effectRemembered as Callback2, packageName)
        // The placeholder and bitmap branches use separate replace groups, so switching between
        // them replaces that group's content.
        if ((iconState.getValue() as Bitmap?) == null) {
            c.startReplaceGroup(-1308756037)
            Icons.icon(
                IconUtils.placeholderIcon(),
                null,
                androidx.compose.foundation.layout.c_2.h(Modifier.Companion, 40f),
                0L,
                c,
                432,
                8,
            )
            c.end(false)
        } else {
            c.startReplaceGroup(-1308601440)
            val bitmap = iconState.getValue() as Bitmap?
                ?: throw IllegalStateException("Required value was null.")
            val image = BitmapImage(bitmap)
            val modifier = ClipModifiers.clip(
                androidx.compose.foundation.layout.c_2.h(Modifier.Companion, 40f),
                Shapes.rounded(11),
            )
            val alignment = Alignments.CENTER
            val scale = ContentScales.FIT
            val imageChanged = c.changed(image)
            var painterRemembered = c.rememberedValue()
            // The painter is rebuilt only when the image compares as changed. Its size comes from
            // the bitmap's width and height, and filterQuality is set to 1 before the painter is
            // stored.
            if (imageChanged || painterRemembered === empty) {
                val size = IconUtils.packSize(bitmap.width, bitmap.height)
                val bitmapPainter = BitmapPainter(image, 0L, size)
                painterRemembered = bitmapPainter
                bitmapPainter.filterQuality = 1
                c.updateRememberedValue(painterRemembered)
            }
            // Image gets changed 48 and defaults 0, so it uses the explicit CENTER and 1.0 here
            // rather than resolving its own defaults.
            Image(painterRemembered as BitmapPainter, modifier, alignment, scale, 1.0f, null, c, 48, 0)
            c.end(false)
        }
    }
    val restartScope = c.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = AppIconRestart(changed, 0, packageName, loadIcon)
    }
}

/**
 * Lazy column wrapper that resolves defaults and then calls Shared.lazyColumn. Bit 2 of defaults
 * asks for a remembered LazyListState. In the path that computes defaults, the alignment becomes
 * START, the fling behavior is built from a density-based decay, user scrolling is enabled and
 * reverse layout is turned off. The skip path and the still-valid defaults path keep the passed
 * values instead.
 */
fun LazyColumnWithDefaults(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    verticalArrangement: VerticalArrangement,
    horizontalAlignment: HorizontalAlignment,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    content: Callback1,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val c = composer as ComposerImpl
    c.startRestartGroup(-740714857)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (c.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    var stateValue: LazyListState
    if ((changed and 0x30) == 0) {
        val stateBits: Int
        // A defaulted state records 16 (unchanged) without asking the composer, since the value
        // passed in is replaced below.
        if ((defaults and 2) == 0) {
            stateValue = state
            stateBits = if (c.changed(state)) 32 else 16
        } else {
            stateValue = state
            stateBits = 16
        }
        dirty = dirty or stateBits
    } else {
        stateValue = state
    }
    // reverseLayout, horizontalAlignment and userScrollEnabled, and flingBehavior when the caller
    // gave no bits for it, are marked unchanged here without any comparison.
    var dirty2 = (if ((changed and 0x180) == 0) dirty or (if (c.changed(contentPadding)) 256 else 128) else dirty) or 0xc00
    if ((changed and 0x6000) == 0) {
        dirty2 = dirty2 or (if (c.changed(verticalArrangement)) 16384 else 8192)
    }
    var dirty3 = 0xc00000 or (if ((0x180000 and changed) == 0) 0xb0000 or dirty2 else 0x30000 or dirty2)
    if ((0x6000000 and changed) == 0) {
        dirty3 = dirty3 or (if (c.changedInstance(content)) 67108864 else 33554432)
    }
    var reverse = reverseLayout
    var userScroll = userScrollEnabled
    val alignmentValue: HorizontalAlignment
    val flingValue: FlingBehavior
    // 0x2492493 spans bit 0 and nine groups; 38347922 is 0x2492492, meaning all nine are
    // unchanged.
    if ((0x2492493 and dirty3) == 38347922 && c.getSkipping()) {
        c.skipToGroupEnd()
        alignmentValue = horizontalAlignment
        flingValue = flingBehavior
    } else {
        c.startDefaults()
        val finalDirty: Int
        // Bit 0 of changed, with defaults still valid, keeps the passed values and skips the
        // defaults group. The state group bits are cleared when state was defaulted, and the fling
        // group bits are always cleared.
        if ((changed and 1) != 0 && !c.getDefaultsInvalid()) {
            c.skipToGroupEnd()
            alignmentValue = horizontalAlignment
            flingValue = flingBehavior
            finalDirty = (if ((defaults and 2) != 0) dirty3 and 0x70.inv() else dirty3) and 0x380000.inv()
        } else {
            if ((defaults and 2) != 0) {
                stateValue = LazyStates.rememberLazyListState(c)
                dirty3 = dirty3 and 0x70.inv()
            }
            // This branch replaces the alignment, fling behavior, userScrollEnabled and
            // reverseLayout arguments regardless of what was passed.
            alignmentValue = Alignments.START
            val density = c.consume(PlatformLocals.DENSITY) as Density
            val densityChanged = c.changedFloat(density.density())
            var decayRemembered = c.rememberedValue()
            val empty = ComposerConstants.EMPTY
            // The decay spec is rebuilt when the density value changes, and the fling behavior is
            // rebuilt whenever the decay instance changes.
            if (densityChanged || decayRemembered === empty) {
                val spline = DensitySplineDecay(density)
                decayRemembered = DecaySpec(spline)
                c.updateRememberedValue(decayRemembered)
            }
            val decay = decayRemembered as DecaySpec
            val decayChanged = c.changed(decay)
            var flingRemembered = c.rememberedValue()
            if (decayChanged || flingRemembered === empty) {
                flingRemembered = FlingBehavior(decay)
                c.updateRememberedValue(flingRemembered)
            }
            flingValue = flingRemembered as FlingBehavior
            userScroll = true
            reverse = false
            finalDirty = dirty3 and 0x380000.inv()
        }
        c.endDefaults()
        // The changed bits are repacked into the two ints that lazyColumn takes. The state bits
        // 0x70 and padding bits 0x380 stay in place, while the content group at bits 25 to 27
        // moves by shr 18 into the second int's 0x380 group.
        Shared.lazyColumn(
            modifier, stateValue, contentPadding, reverse, flingValue, userScroll, 0, alignmentValue,
            verticalArrangement, null, null, content, c,
            (finalDirty and 0xe) or 0x6000 or (finalDirty and 0x70) or (finalDirty and 0x380) or
                (finalDirty and 0x1c00) or ((finalDirty shr 3) and 0x380000) or
                ((finalDirty shl 9) and 0xe000000) or ((finalDirty shl 15) and 0x70000000),
            (finalDirty shr 18) and 0x380,
        )
    }
    val restartScope = c.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = LazyColumnRestart(
            modifier, stateValue, contentPadding, reverse, verticalArrangement, alignmentValue,
            flingValue, userScroll, content, changed, defaults,
        )
    }
}

/**
 * Provides a SaveableStateHolderImpl as the value of the saveable registry local for content. The
 * holder comes from rememberSaveable, with the current registry as its only key and a CaseSaver
 * built around HolderFactory, so a different registry instance yields a new holder.
 */
fun SaveableStateProviderHost(content: ComposableLambda, composer: Composer, changed: Int) {
    val c = composer as ComposerImpl
    c.startRestartGroup(674185128)
    if (((if ((changed and 6) == 0) (if (c.changedInstance(content)) 4 else 2) or changed else changed) and 3) == 2 &&
        c.getSkipping()
    ) {
        c.skipToGroupEnd()
    } else {
        val keys = arrayOfNulls<Any>(1)
        val registryLocal = SaveableLocals.REGISTRY
        val registry = c.consume(registryLocal) as SaveableRegistry?
        keys[0] = registry
        val saverKind = SaverKind.DEFAULT
        val factory = HolderFactory(registry, 1)
        val saver = CaseSaver(saverKind, 19, factory)
        val registryChanged = c.changedInstance(registry)
        var initRemembered = c.rememberedValue()
        // The initializer is rebuilt when the registry instance changes, so a new holder is
        // created around the current registry.
        if (registryChanged || initRemembered === ComposerConstants.EMPTY) {
            initRemembered = CaseLambda(28, registry)
            c.updateRememberedValue(initRemembered)
        }
        val holder = Saveables.rememberSaveable(keys, saver, initRemembered as Callback0, c, 0, 4) as SaveableStateHolderImpl
        // The holder replaces the registry local only for content; code outside this call still
        // reads the original registry.
        RuntimeEffects.provideLocal(
            registryLocal.provides(holder),
            ComposableLambdas.rememberLambda(1863926504, ProvidedContent(holder, 10, content), c),
            c,
            56,
        )
    }
    val restartScope = c.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ProviderRestart(changed, 4, content)
    }
}

/**
 * Settings row built like AppRow: the same rounded clip and 0.9 alpha surface color, title and
 * subtitle as its two text lambdas, a shared leading element, and a trailing toggle bound to
 * checked and onToggle.
 */
fun ToggleRow(
    title: String,
    checked: Boolean,
    subtitle: String,
    onToggle: Callback1,
    composer: Composer,
    changed: Int,
) {
    val c = composer as ComposerImpl
    c.startRestartGroup(-2069417628)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (c.changed(title)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.changedBoolean(checked)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.changed(subtitle)) 256 else 128)
    }
    // Four groups: mask 0x493 covers bit 0 and their unchanged bits, and 1170 (0x492) means all
    // four are unchanged.
    if (((if ((changed and 0xc00) == 0) dirty or (if (c.changedInstance(onToggle)) 2048 else 1024) else dirty) and 0x493) == 1170 &&
        c.getSkipping()
    ) {
        c.skipToGroupEnd()
    } else {
        val modifier = ClipModifiers.clip(Modifier.Companion, Shapes.rounded(16))
        val colors = ListItemDefaults.colors(
            Colors.copyWithAlpha((c.consume(ColorSchemes.LOCAL) as ColorScheme).surfaceColor, 0.9f),
            c,
            510,
        )
        ListItems.listItem(
            ComposableLambdas.rememberLambda(1790650306, TextContent(title, 0), c),
            modifier,
            null,
            ComposableLambdas.rememberLambda(-132608123, TextContent(subtitle, 1), c),
            AppPickerSingletons.toggleLeading,
            ComposableLambdas.rememberLambda(-1414780409, ToggleContent(0, onToggle, checked), c),
            colors,
            0.0f,
            0.0f,
            c,
            224262,
            388,
        )
    }
    val restartScope = c.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ToggleRowRestart(title, checked, subtitle, onToggle, changed)
    }
}

/**
 * Builds a Rect from a packed offset and a packed size: left and top come from the offset, and
 * right and bottom add the width and height. Example: offset (10, 20) with size (30, 40) gives
 * (10, 20, 40, 60).
 */
fun rectOf(offset: Long, size: Long): Rect {
    val left = PackedOffset.getX(offset)
    val top = PackedOffset.getY(offset)
    val x = PackedOffset.getX(offset)
    val right = PackedSize.getWidth(size) + x
    val y = PackedOffset.getY(offset)
    val bottom = PackedSize.getHeight(size) + y
    return Rect(left, top, right, bottom)
}

/**
 * Text composable for a section title, drawn with the typography's title style and the EMPHASIS
 * weight. Text is the only parameter, so the skip test checks one group with mask 3 against 2.
 */
fun SectionHeader(text: String, composer: Composer, changed: Int) {
    val c = composer as ComposerImpl
    c.startRestartGroup(-1577689770)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (c.changed(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((dirty and 3) == 2 && c.getSkipping()) {
        c.skipToGroupEnd()
    } else {
        val style = (c.consume(Typographies.LOCAL) as Typography).titleStyle
        val weight = FontWeight.EMPHASIS
        // Only the text group (dirty and 0xe) is forwarded from dirty; the rest of text's changed
        // value is the fixed 0x30030.
        Texts.text(
            text,
            androidx.compose.foundation.layout.b_2.i(Modifier.Companion, 0.0f, 8f, 0.0f, 0.0f, 13),
            0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, c,
            (dirty and 0xe) or 0x30030, 0, 65500,
        )
    }
    val restartScope = c.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = SectionHeaderRestart(changed, 0, text)
    }
}

/**
 * Starts one selection toggle unless the same package is already in pending, so repeated toggles
 * while one is running are ignored. The package is added to pending before ToggleAppTask is
 * launched in scope, and the task receives pending along with both callbacks.
 */
fun toggleApp(
    scope: CoroutineScopeRef,
    pending: MutableState,
    onSetSelected: Callback3,
    onPolicyChanged: Callback0,
    packageName: String,
    selected: Boolean,
) {
    @Suppress("UNCHECKED_CAST")
    if (!(pending.getValue() as Set<String>).contains(packageName)) {
        @Suppress("UNCHECKED_CAST")
        val value = pending.getValue() as Set<String>
        // A new set is stored instead of mutating the old one, so the structural-equality state
        // sees a different value.
        pending.setValue(value + packageName)
        JobSupport.launch(scope, null, null, ToggleAppTask(onSetSelected, packageName, selected, onPolicyChanged, pending, null), 3)
    }
}

/**
 * Hosts one lazy list item inside the saveable state holder: the content built from index, key and
 * item scope is provided under key, so its saved state follows the key rather than the position.
 * holder must be a SaveableHolder or the cast throws.
 */
fun LazyItemContentHost(
    itemScope: LazyItemScope,
    holder: Any?,
    index: Int,
    key: Any?,
    composer: Composer,
    changed: Int,
) {
    val c = composer as ComposerImpl
    c.startRestartGroup(1439843069)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (c.changed(itemScope)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.changed(holder)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.changedInt(index)) 256 else 128)
    }
    if (((if ((changed and 0xc00) == 0) dirty or (if (c.changed(key)) 2048 else 1024) else dirty) and 0x493) == 1170 &&
        c.getSkipping()
    ) {
        c.skipToGroupEnd()
    } else {
        (holder as SaveableHolder).provide(
            key,
            ComposableLambdas.rememberLambda(980966366, LazyItemContent(index, key, itemScope), c),
            c,
            48,
        )
    }
    val restartScope = c.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = LazyItemRestart(itemScope, holder, index, key, changed)
    }
}

/**
 * Suspends until an event on the Main pass in which every change is a fresh, unconsumed press,
 * then returns that event's first change. Events whose type has no bit of 0x42 are ignored. A
 * consumed change, a change that was already pressed, or a released pointer keeps the loop
 * waiting.
 */
suspend fun awaitFirstDown(scope: PointerScope): Any? {
    while (true) {
        val event = scope.awaitEvent(EventPass.Main) as PointerEventInfo
        if ((event.type and 0x42) != 0) {
            val changes = event.changes as List<*>
            var allDown = true
            val size = changes.size
            for (index in 0 until size) {
                val change = changes[index] as PointerChange
                if (change.isConsumed() || change.previousPressed || !change.pressed) {
                    allDown = false
                    break
                }
            }
            if (allDown) {
                return changes[0]
            }
        }
    }
}

/**
 * Parses an ISO-8601 duration such as PT1H30M or -P2DT5S into the packed duration format. After an
 * optional sign and P, only D is accepted before T and only H, M and S after it, and each unit
 * must compare lower than the one before it. Components are added with DurationValue.add, and the
 * sign is applied to the sum at the end.
 */
fun parseIsoDuration(value: String): Long {
    val length = value.length
    if (length == 0) {
        throw IllegalArgumentException("The string is empty")
    }
    val firstChar = value[0]
    // The sign is optional. Only '-' makes the result negative, and a string made of just a sign
    // throws 'No components'.
    val signLength = if (firstChar != '+' && firstChar != '-') 0 else 1
    val isNegative = signLength > 0 && value.startsWith('-')
    if (length <= signLength) {
        throw IllegalArgumentException("No components")
    }
    if (value[signLength] != 'P') {
        throw IllegalArgumentException()
    }
    var index = signLength + 1
    if (index == length) {
        throw IllegalArgumentException()
    }
    var prevUnit: TimeUnitKind? = null
    var result = 0L
    var isTimeComponent = false
    while (index < length) {
        // T switches to time units once. A second T, or a T at the end as in 'PT', throws.
        if (value[index] == 'T') {
            if (isTimeComponent || ++index == length) {
                throw IllegalArgumentException()
            }
            isTimeComponent = true
            continue
        }
        var end = index
        // The number runs over digits and the characters + - and ., so sign and fraction stay
        // together; validity is left to the number parsers.
        while (end < value.length) {
            val c = value[end]
            if (('0' > c || c >= ':') && !"+-.".contains(c)) {
                break
            }
            end++
        }
        val component = value.substring(index, end)
        if (component.length == 0) {
            throw IllegalArgumentException()
        }
        // The unit character must directly follow the number. Example: in 'PT5' the number reaches
        // the end of the string, so 'Missing unit for value 5' is thrown.
        val unitIndex = component.length + index
        if (unitIndex < 0 || unitIndex >= value.length) {
            throw IllegalArgumentException("Missing unit for value " + component)
        }
        val unitChar = value[unitIndex]
        index = unitIndex + 1
        val unit: TimeUnitKind
        if (!isTimeComponent) {
            if (unitChar != 'D') {
                throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: " + unitChar)
            }
            unit = TimeUnitKind.DAYS
        } else if (unitChar != 'H') {
            if (unitChar != 'M') {
                if (unitChar != 'S') {
                    throw IllegalArgumentException("Invalid duration ISO time unit: " + unitChar)
                }
                unit = TimeUnitKind.SECONDS
            } else {
                unit = TimeUnitKind.MINUTES
            }
        } else {
            unit = TimeUnitKind.HOURS
        }
        // Order check examples: 'PT5S1M' fails because MINUTES follows SECONDS, and 'PT1H2H' fails
        // because a unit repeats.
        if (prevUnit != null && prevUnit.compareTo(unit) <= 0) {
            throw IllegalArgumentException("Unexpected order of duration components")
        }
        val dotIndex = component.indexOf('.')
        // Fraction example for 'PT1.5S': the whole part 1 becomes 1000000000 shl 1, and '.5' is
        // 500000000 nanoseconds, stored as 1000000000, so the sum encodes 1500000000 nanoseconds.
        // A value with no whole part, such as '.5', is not split and fails in parseLongSafe, and
        // so does a fraction on any unit other than seconds.
        if (unit == TimeUnitKind.SECONDS && dotIndex > 0) {
            val whole = component.substring(0, dotIndex)
            val withWhole = DurationValue.add(result, toDuration(parseLongSafe(whole), unit))
            val fraction = component.substring(dotIndex)
            val parsed = fraction.toDouble()
            val nanos = Shared.convertDurationUnit(parsed, unit, TimeUnitKind.NANOSECONDS)
            if (nanos.isNaN()) {
                throw IllegalArgumentException("Duration value cannot be NaN.")
            }
            val rounded = nanos.roundToLong()
            val fractionDuration: Long
            // A fraction that does not fit the nanosecond range is stored in milliseconds instead,
            // the same split toDuration makes.
            if (-4611686018426999999L <= rounded && rounded < 4611686018427000000L) {
                fractionDuration = rounded shl 1
            } else {
                fractionDuration = millisToDuration(
                    Shared.convertDurationUnit(parsed, unit, TimeUnitKind.MILLISECONDS).roundToLong(),
                )
            }
            result = DurationValue.add(withWhole, fractionDuration)
        } else {
            result = DurationValue.add(result, toDuration(parseLongSafe(component), unit))
        }
        prevUnit = unit
    }
    // Negation keeps the unit bit: the magnitude is shifted out, negated and shifted back, and
    // then the low bit is added again. Example: 1 second encoded as 2000000000 becomes
    // -2000000000, and a millisecond value 3001 becomes -3000 + 1 = -2999.
    if (isNegative) {
        result = (-(result shr 1) shl 1) + (result.toInt() and 1)
    }
    return result
}

/**
 * Appends one element to a builder. A transform, when given, supplies the text. Otherwise a
 * CharSequence is appended as it is, a null value appends the text null through StringBuilder, a
 * Char adds one character, and anything else goes through toString.
 */
@Throws(IOException::class)
fun appendValue(builder: StringBuilder, value: Any?, transform: Callback1?) {
    if (transform != null) {
        builder.append(transform.invoke(value) as CharSequence?)
    } else if (value == null || value is CharSequence) {
        builder.append(value as CharSequence?)
    } else if (value is Char) {
        builder.append(value)
    } else {
        builder.append(value.toString())
    }
}


/**
 * Multiplies two signed fixed point numbers and rounds the result to the nearest value.
 *
 * @param a first factor represented as a `BigInteger`
 * @param b second factor represented as a `BigInteger`
 * @param numFractionBits The number of bits for the fraction part of the fixed point number.
 * @return The fixed point product of `a` and `b` with `numFractionBits` bits for the fractional part.
 */
fun multiplyFixedPointBig(
    a: BigInteger,
    b: BigInteger,
    numFractionBits: Int
): BigInteger {
    // The product uses the magnitude of b and is negated at the end when b is negative, so a's
    // sign carries through the multiplication. Rounding tests the highest fraction bit, so
    // numFractionBits must be at least 1; with 0, testBit(-1) throws ArithmeticException. Example
    // with 4 fraction bits: 24 (1.5) times 40 (2.5) is 960, bit 3 is clear, and 960 shr 4 = 60,
    // which is 3.75.
    val resultNeedsNegation = b.signum() < 0
    val product = a.multiply(b.abs())
    val roundUp = product.testBit(numFractionBits - 1) // Highest fraction bit set
    var result = product shr numFractionBits // Shift out fraction
    if (roundUp) result += BigConstants.ONE // Round up
    if (resultNeedsNegation) result = -result // Negate if needed
    return result
}

/**
 * Throws NullPointerException with the given message when obj is null and returns normally
 * otherwise.
 */
fun requireNonNull(obj: Any?, message: String) {
    if(obj == (null))
        throw NullPointerException(message)
}


/**
 * Takes focus away from a node and its focused descendants and reports whether that worked.
 * Ordinal 1 deactivates the active child first and returns false if the child refuses. Ordinal 3
 * is left as it is and counts as success. Every node actually set to Inactive has its focus event
 * nodes refreshed when refreshFocusEvents is true.
 */
fun deactivateFocus(node: FocusTargetNode, forced: Boolean, refreshFocusEvents: Boolean): Boolean {
    val ordinal = node.getFocusState().ordinal
    val inactive = FocusStateKind.Inactive
    if (ordinal != 0) {
        if (ordinal != 1) {
            if (ordinal == 2) {
                // A captured node only gives up focus when forced.
                if (forced) {
                    node.setFocusState(inactive)
                    if (refreshFocusEvents) {
                        Shared.refreshFocusEventNodes(node)
                        return forced
                    }
                }
                // Unforced, the state stays as it is and false is returned, which makes callers
                // such as performRequestFocus report failure.
                return forced
            }
            if (ordinal != 3) {
                throw NoWhenBranchMatchedException()
            }
        } else {
            // The child goes first, so a refusal at the bottom of the focused chain returns false
            // through every level and leaves all their states unchanged.
            val child = Shared.activeChild(node)
            if (if (child != null) !deactivateFocus(child, forced, refreshFocusEvents) else false) {
                return false
            }
            node.setFocusState(inactive)
            if (refreshFocusEvents) {
                Shared.refreshFocusEventNodes(node)
            }
        }
    } else {
        node.setFocusState(inactive)
        if (refreshFocusEvents) {
            Shared.refreshFocusEventNodes(node)
        }
    }
    return true
}

/**
 * Compares two nullable [Comparable] instances.
 *
 * `null` is considered less than any non-null value and it is equal to another `null`.
 */
fun <T : Comparable<T>?> compareNullable(
    a: T?,
    b: T?,
): Int =
    when {
        // Identity is checked first, so two nulls, or the same instance, compare as 0 without
        // calling compareTo.
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> a.compareTo(b)
    }

/**
 * Creates a Handler with its boolean flag set. On API 28 and later this goes through
 * HandlerApi28.createAsync; earlier, reflection reaches the Handler(Looper, Callback, boolean)
 * constructor and calls it with a null callback and true.
 */
fun createHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        return HandlerApi28.createAsync(looper)
    }
    try {
        val constructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
        )
        return constructor.newInstance(looper, null, true)
    } catch (e: IllegalAccessException) {
        // If reflection cannot find, access or instantiate the constructor, a warning is logged
        // and a plain Handler on the same looper is returned.
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        return Handler(looper)
    } catch (e: InstantiationException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        return Handler(looper)
    } catch (e: NoSuchMethodException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        return Handler(looper)
    } catch (e: InvocationTargetException) {
        // An exception thrown by the constructor itself is rethrown unchanged when it is a
        // RuntimeException or an Error; any other cause is wrapped in RuntimeException.
        val cause = e.cause
        if (cause is RuntimeException) {
            throw cause
        } else if (cause is Error) {
            throw cause
        }
        throw RuntimeException(cause)
    }
}

/**
 * Below API 28, tracks key events in state kept in a view tag and returns true when the event's
 * key code has a captured receiver entry. On API 28 and later, and for the same event object as
 * the last one seen, it returns false.
 */
fun isDuplicateKeyEvent(view: View, event: KeyEvent): Boolean {
    var duplicate = false
    if (Build.VERSION.SDK_INT < 28) {
        var state = view.getTag(com.obsatix.mobile.R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventState?
        var receiver: Reference<*>? = null
        // The per-view state is created on first use and stored in the view's tag, so later calls
        // on the same view share it.
        if (state == null) {
            state = UnhandledKeyEventState()
            state.capturedViews = null
            state.capturedKeys = null
            state.lastDispatchedEvent = null
            view.setTag(com.obsatix.mobile.R.id.tag_unhandled_key_event_manager, state)
        }
        val lastEvent = state.lastDispatchedEvent
        // The same event object is only handled once.
        if (lastEvent == null || lastEvent.get() !== event) {
            // Only a weak reference to the event is kept, so this state does not keep a dispatched
            // event reachable.
            state.lastDispatchedEvent = WeakReference(event)
            if (state.capturedKeys == null) {
                state.capturedKeys = SparseArray()
            }
            val capturedKeys = state.capturedKeys!!
            // An ACTION_UP removes its key code's entry from the captured map, so the entry serves
            // that up event and is then dropped; other actions only look the entry up.
            if (event.action == KeyEvent.ACTION_UP) {
                val index = capturedKeys.indexOfKey(event.keyCode)
                if (index >= 0) {
                    receiver = capturedKeys.valueAt(index) as WeakReference<*>?
                    capturedKeys.removeAt(index)
                }
            }
            if (receiver == null) {
                receiver = capturedKeys.get(event.keyCode) as WeakReference<*>?
            }
            if (receiver != null) {
                val receiverView = receiver.get() as View?
                if (receiverView != null && receiverView.isAttachedToWindow) {
                    val listeners = receiverView.getTag(com.obsatix.mobile.R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                    if (listeners != null) {
                        val last = listeners.size - 1
                        if (last >= 0) {
                            throw ClassCastException()
                        }
                    }
                }
                // duplicate becomes true for any captured entry found, even when its view has been
                // collected or is detached.
                duplicate = true
            }
        }
    }
    return duplicate
}

/**
 * Encodes milliseconds with the low bit set, the marker for the millisecond unit. Example: 1500 ms
 * becomes 3001. Callers keep millis within plus or minus 4611686018427387903, so the shift does
 * not overflow.
 */
fun durationOfMillis(millis: Long): Long {
    return (millis shl 1) + 1L
}

fun millisToDuration(millis: Long): Long {
    val result: Long
    // Inside this range the value fits the nanosecond encoding: 1500 ms becomes 1500000000 shl 1 =
    // 3000000000. Outside it the value is clamped and kept in milliseconds, so 5000000000000 ms
    // becomes 10000000000001.
    if (-4611686018426L <= millis && millis < 4611686018427L) {
        result = millis * 1000000 shl 1
    } else {
        result = durationOfMillis(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
    }
    return result
}

/**
 * Reports a decoding failure for className through PolymorphicErrors.throwNotRegistered, passing
 * the serializer's a_2 value as the base class. The decoder's module must be a ModuleImpl, or the
 * cast throws first.
 */
fun throwDecodingNotRegistered(serializer: kotlinx.serialization.d_2, decoder: Decoder, className: String?) {
    decoder.getSerializersModule() as ModuleImpl
    val baseClass = serializer.a_2
    PolymorphicErrors.throwNotRegistered(className, baseClass)
    throw NullPointerException()
}

/**
 * Encoding counterpart: names the value by its Kotlin class's simple name, falling back to the
 * class's toString when there is none, as for anonymous classes. It reports that name with the a_2
 * value through PolymorphicErrors.throwNotRegistered.
 */
fun throwEncodingNotRegistered(serializer: kotlinx.serialization.d_2, encoder: Encoder, value: Any) {
    encoder.getSerializersModule() as ModuleImpl
    val baseClass = serializer.a_2
    (baseClass as ClassReference).isInstance(value)
    val valueClass = Reflection.getOrCreateKotlinClass(value.javaClass)
    val simpleName = valueClass.getSimpleName()
    PolymorphicErrors.throwNotRegistered(simpleName ?: valueClass.toString(), baseClass)
    throw NullPointerException()
}
