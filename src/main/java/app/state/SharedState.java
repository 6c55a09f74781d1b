/*
 * Holds a process-wide initialized flag and current instance, both atomic so any thread can read
 * or swap them.
 */
package app.state;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedState {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicReference<SharedState> current = new AtomicReference<>();
}
