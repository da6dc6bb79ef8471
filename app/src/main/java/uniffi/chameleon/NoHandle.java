/*
 * Stateless singleton. Only INSTANCE exists, because the constructor is private.
 */
package uniffi.chameleon;

public final class NoHandle {
    public static final NoHandle INSTANCE;

    private NoHandle() {
    }

    static {
        INSTANCE = new NoHandle();
    }
}
