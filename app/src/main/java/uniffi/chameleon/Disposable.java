/*
 * Defines the destroy contract for objects backed by native handles. Its companion adds a helper
 * that destroys a mix of arguments along with the Disposable contents of collections passed in.
 */
package uniffi.chameleon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public interface Disposable {
    Companion Companion = new Companion();

    void destroy();

    final class Companion {
        private Companion() {}

        // Destroys every argument that is Disposable, and the Disposable elements of lists, maps and other iterables.
        public final void destroy(Object... args) {
            for (Object arg : args) {
                // Checked first, so an object that is both Disposable and a collection is
                // destroyed itself and its elements are left alone.
                if (arg instanceof Disposable) {
                    ((Disposable) arg).destroy();
                } else if (arg instanceof ArrayList) {
                    int size = ((Collection<?>) arg).size();
                    for (int i = 0; i < size; i++) {
                        Object element = ((ArrayList<?>) arg).get(i);
                        if (element instanceof Disposable) {
                            ((Disposable) element).destroy();
                        }
                    }
                } else if (arg instanceof Map) {
                    for (Object element : ((Map<?, ?>) arg).values()) {
                        if (element instanceof Disposable) {
                            ((Disposable) element).destroy();
                        }
                    }
                } else if (arg instanceof Iterable) {
                    for (Object element : (Iterable<?>) arg) {
                        if (element instanceof Disposable) {
                            ((Disposable) element).destroy();
                        }
                    }
                }
            }
        }
    }
}
