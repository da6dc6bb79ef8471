package uniffi.chameleon;

/**
 * Marker argument of the object constructors that adopt a handle the native side already made.
 */
public final class UniffiWithHandle {
    public static final UniffiWithHandle INSTANCE = new UniffiWithHandle();

    private UniffiWithHandle() {
    }
}
