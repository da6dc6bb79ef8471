/*
 * Builds daemon threads named from a fixed prefix and a shared counter.
 */
package app.tcp;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final AtomicInteger threadCounter;

    public NamedThreadFactory(String namePrefix, AtomicInteger threadCounter) {
        this.namePrefix = namePrefix;
        this.threadCounter = threadCounter;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger atomicInteger = this.threadCounter;
        // incrementAndGet starts numbering at 1, giving prefix-1, prefix-2 and so on.
        String name = this.namePrefix + "-" + atomicInteger.incrementAndGet();
        Thread thread = new Thread(runnable, name);
        // Daemon threads alone do not keep the JVM running.
        thread.setDaemon(true);
        return thread;
    }
}
