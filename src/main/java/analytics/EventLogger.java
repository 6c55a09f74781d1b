package analytics;

import android.content.Context;

import com.yandex.metrica.YandexMetrica;

import java.util.Map;

/**
 * Sends events to AppMetrica (activated by App before the first event).
 */
public final class EventLogger implements EventSink {
    public final Context context;

    public EventLogger(Context context) {
        this.context = context;
    }

    @Override
    public void send(String event, Map<String, Object> params) {
        YandexMetrica.reportEvent(event, params);
    }
}
