package analytics;

import java.util.Collections;
import java.util.Map;

/**
 * Supplies the parameters added to every event: none.
 */
public final class EmptyProvider {
    public Map<String, Object> commonParams() {
        return Collections.emptyMap();
    }
}
