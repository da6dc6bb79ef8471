/*
 * Defines a closed family of checked exceptions for errors reported by native calls: five final
 * subclasses, each carrying only a message. A shared ErrorHandler turns the error buffer returned
 * with a failed call into one of them through FfiConverterTypeChameleonError.
 */
package uniffi.chameleon;

public abstract class ChameleonException extends Exception {

    public static final ErrorHandler ErrorHandler = new ErrorHandler();

    public static final class Blocked extends ChameleonException {

        public Blocked(String message) {
            super(message);
        }
    }

    public static final class Config extends ChameleonException {

        public Config(String message) {
            super(message);
        }
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<ChameleonException> {
        private ErrorHandler() {
        }

        @Override
        public ChameleonException lift(RustBuffer.ByValue error_buf) {
            // The cast expects the converter to produce one of the nested variants; any other
            // result would raise ClassCastException here.
            return (ChameleonException) FfiConverterTypeChameleonError.INSTANCE.lift(error_buf);
        }
    }

    public static final class Handshake extends ChameleonException {

        public Handshake(String message) {
            super(message);
        }
    }

    public static final class Io extends ChameleonException {

        public Io(String message) {
            super(message);
        }
    }

    public static final class Transport extends ChameleonException {

        public Transport(String message) {
            super(message);
        }
    }

    /**
     * Because the constructor is private, only the nested classes can extend this type, so the
     * five variants are the whole set.
     */
    private ChameleonException(String str) {
        super(str);
    }
}
