package analytics;

import java.util.Map;

/**
 * One destination of the events that {@link AnalyticsHub} logs.
 */
public interface EventSink {
    void send(String event, Map<String, Object> params);
}
