@file:JvmName("ChameleonFfi")

package uniffi.chameleon

/*
 * The Kotlin half of the binding's runtime: the top-level functions Kotlin callers import, the
 * null error handler, the status check RustBuffer.kt calls, and bridges that let the Java
 * converters reach RustBuffer's internal allocator and build or open Kotlin's unsigned boxes.
 */

/** Points the native carrier memory (per-network preferred carrier, TSV) at a file. */
fun setCarrierMemoryPath(path: String) = ChameleonKt.setCarrierMemoryPath(path)

/** Tells the native side which kind of network carries the tunnel: ethernet, wifi, cellular or "". */
fun setCarrierNetwork(network: String) = ChameleonKt.setCarrierNetwork(network)

/** Takes the log lines the native side wrote since the last call. */
fun takeCarrierLog(): List<String> = ChameleonKt.takeCarrierLog()

/** Lifts a plain call failure: these calls declare no error type. */
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

internal fun <E : Exception> uniffiCheckCallStatus(handler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatus) =
    ChameleonKt.uniffiCheckCallStatus(handler, status)

fun rustBufferAlloc(size: Long): RustBuffer.ByValue = RustBuffer.alloc(size.toULong())

fun rustBufferFree(buf: RustBuffer.ByValue) = RustBuffer.free(buf)

fun boxULong(value: Long): Any = value.toULong()

fun unboxULong(value: Any): Long = (value as ULong).toLong()

fun boxUInt(value: Int): Any = value.toUInt()

fun unboxUInt(value: Any): Int = (value as UInt).toInt()

fun boxUShort(value: Short): Any = value.toUShort()

fun unboxUShort(value: Any): Short = (value as UShort).toShort()

fun boxUByte(value: Byte): Any = value.toUByte()

fun unboxUByte(value: Any): Byte = (value as UByte).toByte()
