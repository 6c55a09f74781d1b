package app.network;

import http.ApiResponse;

import com.zenronix.us.data.network.dto.translator.TranslatorResponse;

import annotation.HttpGet;
import annotation.QueryParam;

import async.SuspendCallback;

public interface TranslatorApi {
    /**
     * This is always 0, because initialValue() returns a constant.
     */
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    /**
     * Every argument, the key included, is sent as a query parameter. botLanguage goes under the
     * name "text", not "q".
     */
    @HttpGet("translate/v2")
    Object translate(@QueryParam("source") String sourceLanguage,
                     @QueryParam("target") String targetLanguage,
                     @QueryParam("q") String sourceLabel,
                     @QueryParam("key") String apiKey,
                     @QueryParam("text") String botLanguage,
                     SuspendCallback<? super ApiResponse<TranslatorResponse>> continuation);
}
