/*
 * Declares the seal and openResponse string operations that Cpe1Session implements through native
 * calls.
 */
package uniffi.chameleon;

public interface Cpe1SessionInterface {
    Companion Companion = new Companion();

    String openResponse(String wire);

    String seal(String route, String plaintextJson);

    final class Companion {
        private Companion() {}
    }
}
