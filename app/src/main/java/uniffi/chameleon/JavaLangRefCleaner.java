/*
 * UniffiCleaner built on its own java.lang.ref.Cleaner. register ties cleanUpTask to value's
 * reachability and returns a wrapper that can trigger the task early. A task that holds a
 * reference to value keeps value from ever becoming unreachable.
 */
package uniffi.chameleon;

import java.lang.ref.Cleaner;

import kotlin.jvm.internal.Intrinsics;

final class JavaLangRefCleaner implements UniffiCleaner {
    private final Cleaner cleaner;

    public JavaLangRefCleaner() {
        this.cleaner = Cleaner.create();
    }

    public final Cleaner getCleaner() {
        return this.cleaner;
    }

    @Override
    public UniffiCleaner.Cleanable register(final Object value, final Runnable cleanUpTask) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(cleanUpTask, "cleanUpTask");
        return new JavaLangRefCleanable(this.cleaner.register(value, cleanUpTask));
    }
}
