/*
 * Wraps the TUN file descriptor in an output stream that both pumps share, so reject replies and
 * downstream packets reach the device through one object.
 */
package app.vpn;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TunWriter {
    public final FileOutputStream stream;

    public TunWriter(FileDescriptor fileDescriptor) {
        this.stream = new FileOutputStream(fileDescriptor);
    }

    /**
     * synchronized keeps the upstream and downstream threads from mixing bytes of two packets; an
     * IOException is rethrown unchecked, to be caught by the calling pump.
     */
    public final synchronized void write(byte[] packet) {
        try {
            this.stream.write(packet);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it, as the Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
