/*
 * Maps one argument to a result, choosing the behaviour by kind; the companion holds one shared
 * instance per kind. Kinds 0 to 3 only cast their input and return Unit, kind 4 fills in
 * keyframes, kinds 5 to 10 turn a CellState's text position into a Span, and any other kind
 * rebuilds an OrientedValue from a two-entry list.
 */
package app.core

import app.animation.AnimationBuilder
import app.gestures.Axis
import app.span.Span
import app.span.ValueSpan
import app.text.CellState
import app.ui.DrawTarget
import app.value.ValueState

class ValueMapper(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // span.toInt() is the end offset held in the low 32 bits
        when(kind) {
            // A cast to the wrong type throws ClassCastException here and in every other branch.
            KIND_0 -> {
                val scope = p1 as DrawTarget
                return Unit
            }
            KIND_1 -> {
                val value = p1 as ValueState
                return Unit
            }
            KIND_2 -> {
                val value = p1 as ValueState
                return Unit
            }
            KIND_3 -> {
                val value = p1 as ValueSpan
                return Unit
            }
            // The second arguments 0, 499, 500 and 999 fall within the 1000 duration; the first
            // argument is 1f up to 499 and 0f from 500 on.
            KIND_4 -> {
                val specs = p1 as AnimationBuilder
                specs.apply {
                    duration = 1000
                    at(1f, 0)
                    at(1f, 499)
                    at(0f, 500)
                    at(0f, 999)
                }
                return Unit
            }
            // The start is the offset minus n: offset 10 with n 4 gives Span(start 6, end 0).
            KIND_5 -> {
                val state = p1 as CellState
                val span = state.span
                val n = MathUtils.precedingBreak(span.toInt(), state.action.text)
                return Span(
                    start = span.toInt() - n,
                    end = 0
                )
            }
            KIND_6 -> {
                val state = p1 as CellState
                val span = state.span
                val k = MathUtils.followingBreak(span.toInt(), state.action.text)
                // A k of -1 yields null; otherwise offset 10 with k 15 gives Span(start 0, end 5).
                var d: Span? = null
                if (k != -1) {
                    d = Span(
                        start = 0,
                        end = k - state.span.toInt()
                    )
                }
                return d
            }
            KIND_7 -> {
                val state = p1 as CellState
                val d = state.precedingOffset()
                // Kinds 7 to 10 return null when the state has no such offset or boundary; a found
                // value is converted with toInt before the subtraction.
                if(d != null) {
                    val i = d.toInt()
                    return Span(
                        start = state.span.toInt() - i,
                        end = 0
                    )
                }
                return null
            }
            KIND_8 -> {
                val state = p1 as CellState
                val c = state.followingOffset()
                if(c != null) {
                    val i = c.toInt()
                    return Span(
                        start = 0,
                        end = i - state.span.toInt()
                    )
                }
                return null
            }
            KIND_9 -> {
                val state = p1 as CellState
                val b = state.precedingBoundary()
                if(b != null) {
                    val i = b.toInt()
                    return Span(
                        start = state.span.toInt() - i,
                        end = 0
                    )
                }
                return null
            }
            KIND_10 -> {
                val state = p1 as CellState
                val a = state.followingBoundary()
                if(a != null) {
                    val i = a.toInt()
                    return Span(
                        start = 0,
                        end = i - state.span.toInt()
                    )
                }
                return null
            }
        }

        // Reached only by kinds outside 0 to 10, such as KIND_11. p1 must be a list of at least
        // two entries, a Float then a Boolean, or the cast or destructuring throws; for example
        // [2.5f, true] gives OrientedValue(2.5f, Vertical).
        val (kx, ky) = p1 as List<Any>
        val orientation = if(ky as Boolean)
            Axis.Vertical
        else
            Axis.Horizontal

        return OrientedValue(
            v = (kx as Float),
            orientation = orientation
        )
    }

    /**
     * The kind values are plain vals matched by equality in invoke, and each instance is created
     * once and reused.
     */
    companion object {
        val KIND_0 = 0
        val KIND_1 = 1
        val KIND_2 = 2
        val KIND_3 = 3
        val KIND_4 = 4
        val KIND_5 = 5
        val KIND_6 = 6
        val KIND_7 = 7
        val KIND_8 = 8
        val KIND_9 = 9
        val KIND_10 = 10
        val KIND_11 = 11

        val NO_OP_DRAW = ValueMapper(KIND_0)
        val IGNORE_VALUE = ValueMapper(KIND_1)
        val SKIP_VALUE = ValueMapper(KIND_2)
        val NO_OP_SPAN = ValueMapper(KIND_3)
        val ON_OFF_KEYFRAMES = ValueMapper(KIND_4)
        val SPAN_TO_PRECEDING_BREAK = ValueMapper(KIND_5)
        val SPAN_TO_FOLLOWING_BREAK = ValueMapper(KIND_6)
        val SPAN_TO_PRECEDING_OFFSET = ValueMapper(KIND_7)
        val SPAN_TO_FOLLOWING_OFFSET = ValueMapper(KIND_8)
        val SPAN_TO_PRECEDING_BOUNDARY = ValueMapper(KIND_9)
        val SPAN_TO_FOLLOWING_BOUNDARY = ValueMapper(KIND_10)
        val RESTORE_ORIENTED_VALUE = ValueMapper(KIND_11)
    }
}
