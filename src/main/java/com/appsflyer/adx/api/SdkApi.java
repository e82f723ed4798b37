/*
 * Sends one UTF-8 text POST to the ad server and returns the whole response body as a string,
 * inside a cold Observable, so nothing is sent until someone subscribes. The address is read from
 * AppConfig at subscription time, not when the Observable is built.
 */
package com.appsflyer.adx.api;

import com.appsflyer.adx.commons.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Requests to the ad server at the api_url setting (see AppConfig.getApiUrl).
 */
public class SdkApi {
    /**
     * Milliseconds, used for both the connect and the read timeout: 15 seconds each.
     */
    private static final int TIMEOUT = 15000;

    /**
     * The server's answer to a POST of body (params from EncryptionUtils, with an "action"). The
     * request runs when subscribed, on the subscriber's scheduler.
     */
    public static Observable<String> requestWithAction(final String body) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return post(AppConfig.getApiUrl(), body);
            }
        });
    }

    /**
     * Blocks until the whole answer is read; any IOException, including the one getInputStream
     * throws for a status of 400 or more, reaches subscribers through onError.
     */
    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            OutputStream output = connection.getOutputStream();
            output.write(body.getBytes("UTF-8"));
            output.close();

            InputStream input = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads up to 4096 bytes at a time until end of stream, so a 10000-byte answer takes
            // at least three reads.
            while ((read = input.read(buffer)) != -1) {
                answer.write(buffer, 0, read);
            }
            input.close();
            return answer.toString("UTF-8");
        } finally {
            // Runs whether the request succeeded or threw, releasing the connection either way.
            connection.disconnect();
        }
    }
}
