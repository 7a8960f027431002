// Stand-in for the LoopBack Android SDK (strong-remoting-android), which is not served:
// sends the contract's routes with OkHttp and answers on the main thread.
package com.strongloop.android.remoting.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Builds one OkHttp request per call from the contract's route and hands the answer to the
 * callback on the main thread.
 */
public class RestAdapter extends Adapter {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private final RestContract contract = new RestContract();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Sent as the Authorization header when not null. */
    protected String accessToken;

    public RestAdapter(Context context, String url) {
        this.url = url;
    }

    public RestContract getContract() {
        return contract;
    }

    @Override
    public void invokeStaticMethod(String method, Map<String, ? extends Object> parameters, final Callback callback) {
        RestContractItem item = contract.getItem(method);
        if (item == null) {
            postError(callback, new IllegalArgumentException("No route for method " + method));
            return;
        }

        String verb = item.getVerb() == null ? "GET" : item.getVerb().toUpperCase();
        // The pattern is appended as it stands: ":name" placeholders are not filled from the
        // parameters here, while the library's contract substitutes them.
        HttpUrl httpUrl = HttpUrl.parse(join(url, item.getPattern()));
        if (httpUrl == null) {
            postError(callback, new IllegalArgumentException("Bad URL " + url + item.getPattern()));
            return;
        }

        Request.Builder builder = new Request.Builder();
        if ("GET".equals(verb) || "DELETE".equals(verb)) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (parameters != null) {
                for (Map.Entry<String, ? extends Object> entry : parameters.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder.url(urlBuilder.build()).method(verb, null);
        } else {
            JSONObject body = parameters == null ? new JSONObject() : new JSONObject(parameters);
            builder.url(httpUrl).method(verb, RequestBody.create(JSON, body.toString()));
        }
        if (accessToken != null) {
            builder.header("Authorization", accessToken);
        }

        client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    final String text = responseBody == null ? "" : responseBody.string();
                    // An error status with a non-empty body reaches onSuccess in this stub,
                    // whereas the library reports error statuses through onError.
                    if (text.isEmpty() && !response.isSuccessful()) {
                        postError(callback, new IOException("HTTP " + response.code()));
                        return;
                    }
                    mainHandler.post(() -> callback.onSuccess(text));
                } catch (IOException e) {
                    postError(callback, e);
                }
            }
        });
    }

    private void postError(final Callback callback, final Throwable t) {
        mainHandler.post(() -> callback.onError(t));
    }

    private static String join(String base, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            return base;
        }
        if (base.endsWith("/") && pattern.startsWith("/")) {
            return base + pattern.substring(1);
        }
        if (!base.endsWith("/") && !pattern.startsWith("/")) {
            return base + "/" + pattern;
        }
        return base + pattern;
    }
}
