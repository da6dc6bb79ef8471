/*
 * Declares a callback that takes a file descriptor and returns a boolean success flag.
 */
package uniffi.chameleon;

public interface CarrierSocketProtect {
    Companion COMPANION = Companion.$$INSTANCE;

    final class Companion {

        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    boolean protectFd(int fd);
}
