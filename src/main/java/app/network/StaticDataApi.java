package app.network;

import http.ApiResponse;

import com.zenronix.us.data.network.dto.article.ArticleListResponse;
import com.zenronix.us.data.network.dto.selvelin.SelvelinListResponse;
import com.zenronix.us.data.network.dto.prediction.PredictionListResponse;
import com.zenronix.us.data.network.dto.splash.CredentialResponse;

import annotation.HttpGet;

import async.SuspendCallback;

public interface StaticDataApi {
    /**
     * This is always 0, because initialValue() returns a constant.
     */
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    /**
     * Each call is a GET of a static JSON file with no parameters. Only the callback is passed.
     */
    @HttpGet("predictions.json")
    Object getPredictions(SuspendCallback<? super ApiResponse<PredictionListResponse>> continuation);

    @HttpGet("selvelin.json")
    Object getSelvelin(SuspendCallback<? super ApiResponse<SelvelinListResponse>> continuation);

    @HttpGet("planet.json")
    Object getPlanetArticles(SuspendCallback<? super ApiResponse<ArticleListResponse>> continuation);

    @HttpGet("access.json")
    Object getCredentials(SuspendCallback<? super ApiResponse<CredentialResponse>> continuation);
}
