/*
 * get and postForm only build a Request and pass it to enqueue, which runs it on OkHttp's
 * background threads; every outcome then goes through post to reach the main thread. Non-2xx
 * responses count as failures, reported as "HTTP", the status code and the reason phrase.
 */
package com.tornetix.xinghai.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One OkHttp client for the whole app. Both callbacks are posted to the main looper; they are
 * dropped once the activity the caller passes is destroyed (its views and Glide are gone then).
 */
public class OkHttpManager {
    /**
     * Created lazily in getInstance, which is synchronized so two threads cannot make two
     * instances.
     */
    private static OkHttpManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface HttpCallback {
        void onSuccess(String body);

        void onFailure(String error);
    }

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public void get(String url, Activity activity, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).build(), activity, callback);
    }

    /**
     * Sends params as an x-www-form-urlencoded POST. Each value goes as String.valueOf; a null
     * value leaves its key out.
     */
    public void postForm(String url, Map<String, ?> params, Activity activity, HttpCallback callback) {
        // Null or empty params still give a POST with an empty form; e.g. {page=2, q=null} sends
        // page=2.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), activity, callback);
    }

    private void enqueue(Request request, Activity activity, HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Some IOExceptions carry no message, so the exception's toString is the fallback
                // text.
                String error = e.getMessage() != null ? e.getMessage() : e.toString();
                post(activity, () -> callback.onFailure(error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read once, before the status check, so a read failure on any
                    // response goes to the catch.
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        post(activity, () -> callback.onSuccess(body));
                    } else {
                        String error = "HTTP " + response.code() + " " + response.message();
                        post(activity, () -> callback.onFailure(error));
                    }
                } catch (IOException e) {
                    // A failed body read is reported exactly like a network failure.
                    onFailure(call, e);
                } finally {
                    // Closing in finally releases the connection on success, HTTP error and read
                    // failure alike.
                    response.close();
                }
            }
        });
    }

    private void post(Activity activity, Runnable callback) {
        mainHandler.post(() -> {
            // The destroyed check runs when the main thread reaches it, not when the request
            // began; a null activity means the callback always runs.
            if (activity == null || !activity.isDestroyed()) callback.run();
        });
    }
}
