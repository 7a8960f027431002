/*
 * Downloads text from a fixed URL and parses it with Gson into an instance of the given class,
 * exposed as a Single. Nothing is fetched until the Single is subscribed, and each subscription
 * downloads again.
 */
package com.telderen.network.api.request;

import com.telderen.application.ContentDownloadManager;
import com.telderen.utils.CoreAppLog;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class JsonNetworkContentProvider<TYPE> {
    private final String mUrl;
    private final Class<TYPE> mType;

    public JsonNetworkContentProvider(final Class<TYPE> type, final String url) {
        mType = type;
        mUrl = url;
    }

    public Single<TYPE> getJsonObservable() {
        return Single
                .just(mUrl)
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, SingleSource<? extends String>>() {
                    @Override
                    public Single<? extends String> apply(String urlString) throws Exception {
                        Single<String> stringObservable;
                        try {
                            // The download runs on an io scheduler thread, because observeOn moved
                            // delivery of the URL there.
                            stringObservable = Single.just(ContentDownloadManager.getInstance().downloadStringContent(urlString));
                        } catch(IOException e) {
                            // An IOException becomes an error signal; other exceptions thrown here
                            // also end the Single with an error.
                            stringObservable = Single.error(e);
                        }
                        return stringObservable;
                    }
                })
                .map(new Function<String, TYPE>() {
                    @Override
                    public TYPE apply(String content) throws Exception {
                        CoreAppLog.d(this, content);
                        final Gson gson = new Gson();
                        // Parsing targets mType from the constructor, and malformed JSON ends the
                        // Single with Gson's exception.
                        return gson.fromJson(content, mType);
                    }
                });
    }
}
