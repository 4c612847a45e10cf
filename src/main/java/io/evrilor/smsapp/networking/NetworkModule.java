/*
 * Builds the networking stack that the Dagger factories expose: an OkHttpClient with logging,
 * retries and 60-second timeouts, a default Gson, a Retrofit that uses both, and the NetworkApi
 * proxy made from that Retrofit. The factories chain them in that order: RetrofitProvider needs
 * the Gson and the client, and NetworkApiProvider needs the Retrofit. The module keeps no state,
 * so every provider call builds new objects.
 */
package io.evrilor.smsapp.networking;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.evrilor.smsapp.utils.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
    private static final String TAG = "NetworkModule";

    public NetworkModule(Context context) {
    }

    OkHttpClient getHttpClientBuilder() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs each request line and the response code, time and size, but not headers or
        // bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClientBuilder.addInterceptor(loggingInterceptor);

        // The client retries after connection failures, and reads and connects each wait up to 60
        // seconds before failing.
        httpClientBuilder.retryOnConnectionFailure(true);
        httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        return httpClientBuilder.build();
    }

    Gson provideGson() {
        return new GsonBuilder().create();
    }

    Retrofit ProvideRetrofit(Gson gson, final OkHttpClient okHttpClient) {
        // The server URL can be overridden with the smsapp.server.url system property; Retrofit
        // rejects a base URL whose path does not end in '/'.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("smsapp.server.url", "https://inbox.example/"))
                .client(okHttpClient)
                .callFactory(new Call.Factory() {
                    // Set after client, this factory takes over call creation, yet it still builds
                    // each call from the same okHttpClient.
                    @Override
                    public Call newCall(Request original) {
                        // Tag the request with a holder that receives the call created for it
                        Request copy = original.newBuilder()
                                .tag(new Object[]{null})
                                .build();
                        // The Call must exist before it can be stored, so the holder is filled
                        // only after newCall, giving anything that reads the request tag a handle
                        // on its Call.
                        Call call = okHttpClient.newCall(copy);
                        ((Object[]) copy.tag())[0] = call;
                        return call;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public NetworkApi providesNetworkApiInterface(Retrofit retrofit) {
        return retrofit.create(NetworkApi.class);
    }

    private String getEndPoint(String url) {
        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            Logger.printStackTrace(e);
            return url;
        }

        String path = uri.getPath();
        String query = uri.getRawQuery();
        if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(path)) {
            path = path.concat("?").concat(query);
        }
        return path;
    }
}
