package analytics;

import java.util.Map;

/**
 * A destination that drops every event.
 */
public final class NoopTracker implements EventSink {
    @Override
    public void send(String event, Map<String, Object> params) {
    }
}
