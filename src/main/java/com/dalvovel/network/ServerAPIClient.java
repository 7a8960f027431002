/*
 * Builds and holds, once per process, the Retrofit implementation of IPublicServerAPI and the Gson
 * instance it uses. The constructor first creates Gson with the seconds-based Date adapter. It
 * then builds an OkHttpClient with fixed timeouts, a logging interceptor, a Content-Type network
 * interceptor and a TLS-only connection spec, and hands both to Retrofit. Request classes reach
 * the API through getInstance().getPublicApi().
 */
package com.dalvovel.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalvovel.network.api.gson.DateLongFormatTypeAdapter;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerAPIClient {
    private static final int API_CONNECT_TIMEOUT_SECONDS = 20;
    private static final int API_TIMEOUT_SECONDS = 30;

    /**
     * Volatile, so a thread that reads it outside the lock sees a fully built instance.
     */
    private static volatile ServerAPIClient sInstance = null;

    /**
     * Reads the field without locking and enters the synchronized path only while it is still
     * null, so calls after the first take no lock.
     */
    public static ServerAPIClient getInstance(){
        if (sInstance == null){
            sInstance = getInstanceSync();
        }
        return sInstance;
    }

    /**
     * Rechecks under the class lock, so two threads that both pass the first null check still
     * create only one client.
     */
    private static synchronized ServerAPIClient getInstanceSync(){
        if (sInstance == null){
            sInstance = new ServerAPIClient();
        }
        return sInstance;
    }

    private static void reset(){
        sInstance = null;
    }

    private IPublicServerAPI mPublicApi;
    private Gson mGson;

    private ServerAPIClient(){
        // Must run before initPublicApi, which passes mGson to the Gson converter; in the reverse
        // order the converter would be given null.
        initGson();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor log nothing, although it still sits in the chain.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        initPublicApi(interceptor);
    }

    public Gson getGson() {
        return mGson;
    }

    public IPublicServerAPI getPublicApi(){
        return mPublicApi;
    }

    private void initGson() {
        mGson = new GsonBuilder().registerTypeAdapter(
                Date.class,
                new DateLongFormatTypeAdapter()).create();
    }

    /**
     * This is added as a network interceptor, so it runs on every request actually sent, retries
     * and redirects included. Content-Type application/json is added only when the request has
     * none.
     */
    private Interceptor getPublicHeadersInterceptor() {
        return chain -> {
            Request.Builder newBuilder = chain.request().newBuilder();
            if (chain.request().header(ServerAPIConst.HEADER_KEY_CONTENT_TYPE) == null) {
                newBuilder.addHeader(ServerAPIConst.HEADER_KEY_CONTENT_TYPE, ServerAPIConst.HEADER_VALUE_APPLICATION_JSON);
            }
            return chain.proceed(newBuilder.build());
        };
    }

    /**
     * Connecting may take 20 seconds, and reading or writing 30; retryOnConnectionFailure lets
     * OkHttp retry a request after a connection failure.
     */
    private OkHttpClient.Builder getBaseOkHttpBuilder(HttpLoggingInterceptor interceptor){
        return new OkHttpClient.Builder()
                .connectTimeout(API_CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(API_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(API_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true);
    }

    private Retrofit.Builder getBaseRetrofitBuilder(Gson gson){
        return new Retrofit.Builder()
                .baseUrl("https://api-server.example:444/api/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
    }



    private void initPublicApi(HttpLoggingInterceptor interceptor){
        // Starts from MODERN_TLS and narrows it to the listed TLS versions and four cipher suites;
        // a server that offers none of them fails the handshake.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2,TlsVersion.TLS_1_3)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384
                )
                .build();
        // Because this spec is the only one passed, there is no cleartext spec and plain HTTP
        // connections are refused. The header interceptor works at network level, while the
        // logging one works at application level.
        OkHttpClient httpClient = getBaseOkHttpBuilder(interceptor)
                .addNetworkInterceptor(getPublicHeadersInterceptor())
                .connectionSpecs(Collections.singletonList(spec))
                .build();

        Retrofit retrofit = getBaseRetrofitBuilder(mGson)
                .client(httpClient)
                .build();
        // Retrofit generates the interface implementation here, and the one object is returned to
        // every caller of getPublicApi.
        mPublicApi = retrofit.create(IPublicServerAPI.class);
    }
}
