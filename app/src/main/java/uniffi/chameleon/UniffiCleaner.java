package uniffi.chameleon;

/**
 * Registers cleanup tasks for objects.
 */
public interface UniffiCleaner {
    // The field shares its name with the nested class; the qualified form reads the class's static instance.
    Companion Companion = UniffiCleaner.Companion.$$INSTANCE;

    /**
     * Calling clean() runs the registered cleanup task right away instead of waiting for
     * collection.
     */
    interface Cleanable {
        void clean();
    }

    Cleanable register(final Object value, final Runnable cleanUpTask);

    /**
     * The private constructor leaves $$INSTANCE as the only Companion.
     */
    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
