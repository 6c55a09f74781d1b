package app.network;

import retrofit2.Response;

import com.zenronix.us.data.network.dto.translator.TranslatorResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface TranslatorApi {
    /**
     * This is always 0, because initialValue() returns a constant.
     */
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    /**
     * Every argument, the key included, is sent as a query parameter. format goes under the
     * name "text", not "q".
     */
    @GET("translate/v2")
    Object translate(@Query("source") String sourceLanguage,
                     @Query("target") String targetLanguage,
                     @Query("q") String text,
                     @Query("key") String apiKey,
                     @Query("text") String format,
                     Continuation<? super Response<TranslatorResponse>> continuation);
}
