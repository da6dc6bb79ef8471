/*
 * Immutable chain of coroutine context elements, where each node holds one element and a left
 * context. Lookups, removal and folding walk leftwards to the innermost plain element. Combining
 * keeps each key once and moves any continuation interceptor to the outermost node, where lookups
 * find it first. Equality ignores order.
 */
package coroutine.context

import java.io.Serializable

public class CombinedContext(
	public val element: Element,
	public val left: CoroutineContext,
) : CoroutineContext, Serializable {
	/**
	 * Checks each node's element from outermost inward, so an outer element shadows an inner one
	 * with the same key.
	 */
	override fun <E : Element> get(key: Key<E>): E? {
		var cur: CombinedContext = this
		while (true) {
			cur.element[key]?.let { return it }
			val next = cur.left
			if (next is CombinedContext) {
				cur = next
			} else {
				return next[key]
			}
		}
	}
	/**
	 * Visits the innermost element first and this node's element last.
	 */
	override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
		operation(left.fold(initial, operation), element)

	/**
	 * An unchanged left returns this, and an emptied left collapses to the bare element.
	 */
	override fun minusKey(key: Key<*>): CoroutineContext {
		element[key]?.let { return left }
		val newLeft = left.minusKey(key)
		return when {
			newLeft === left -> this
			newLeft === EmptyCoroutineContext -> element
			else -> CombinedContext(element, newLeft)
		}
	}

	private fun size(): Int {
		var cur = this
		// Counts this element plus the innermost left, then one more per nested node; three
		// chained nodes give 4.
		var size = 2
		while (true) {
			cur = cur.left as? CombinedContext ?: return size
			size++
		}
	}

	private fun contains(element: Element): Boolean =
		get(element.key) == element

	/** True when every element of [context] is also found in this context. */
	private fun containsAll(context: CombinedContext): Boolean {
		var cur = context
		while (true) {
			if (!contains(cur.element)) return false
			val next = cur.left
			if (next is CombinedContext) {
				cur = next
			} else {
				// The innermost left is treated as a single element.
				return contains(next as Element)
			}
		}
	}

	override fun plus(context: CoroutineContext): CoroutineContext =
		if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this) { acc, element ->
			val removed = acc.minusKey(element.key)
			if (removed === EmptyCoroutineContext) element else {
				val interceptor = removed[ContinuationInterceptor]
				if (interceptor == null) CombinedContext(element, removed) else {
					val left = removed.minusKey(ContinuationInterceptor)
					if (left === EmptyCoroutineContext) CombinedContext(interceptor, element) else
						CombinedContext(interceptor, CombinedContext(element, left))
				}
			}
		}

	override fun equals(other: Any?): Boolean {
		// Same size and every element of this present in other means equal.
		return this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)
	}
	/**
	 * Summing element hashes keeps the hash independent of order, matching equals.
	 */
	override fun hashCode(): Int {
		return left.hashCode() + element.hashCode()
	}
	override fun toString(): String =
		"[" + fold("") { acc, element ->
			if (acc.isEmpty()) element.toString() else "$acc, $element"
		} + "]"
}
