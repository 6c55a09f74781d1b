/*
 * Retrofit GET service for four static JSON files. Each method takes only the Continuation, so no
 * query or body is sent, and each decodes into its list or credential response type.
 */
package app.network;

import retrofit2.Response;

import com.zenronix.us.data.network.dto.article.ArticleListResponse;
import com.zenronix.us.data.network.dto.selvelin.SelvelinListResponse;
import com.zenronix.us.data.network.dto.prediction.PredictionListResponse;
import com.zenronix.us.data.network.dto.splash.CredentialResponse;

import retrofit2.http.GET;

import kotlin.coroutines.Continuation;

public interface StaticDataApi {
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    /**
     * The file names are relative, so Retrofit resolves them against the base URL that the
     * instance is built with.
     */
    @GET("predictions.json")
    Object getPredictions(Continuation<? super Response<PredictionListResponse>> continuation);

    @GET("selvelin.json")
    Object getSelvelin(Continuation<? super Response<SelvelinListResponse>> continuation);

    @GET("planet.json")
    Object getPlanetArticles(Continuation<? super Response<ArticleListResponse>> continuation);

    @GET("access.json")
    Object getCredentials(Continuation<? super Response<CredentialResponse>> continuation);
}
