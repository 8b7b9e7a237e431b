// Stand-in for the game platform SDK's common module: form POST over HttpURLConnection, results delivered on the main thread.
package com.m3839.sdk.common;

import android.os.Handler;
import android.os.Looper;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpManager {

    public void requestPost(final String url, final Map params, final Map<String, String> headers,
                            final OnHttpRequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    StringBuilder body = new StringBuilder();
                    if (params != null) {
                        for (Object o : params.entrySet()) {
                            Map.Entry entry = (Map.Entry) o;
                            if (body.length() > 0) {
                                body.append('&');
                            }
                            body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
                            body.append('=');
                            body.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                        }
                    }
                    byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);

                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setFixedLengthStreamingMode(data.length);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    if (headers != null) {
                        for (Map.Entry<String, String> h : headers.entrySet()) {
                            if (h.getKey() != null && h.getValue() != null) {
                                conn.setRequestProperty(h.getKey(), h.getValue());
                            }
                        }
                    }
                    OutputStream out = conn.getOutputStream();
                    out.write(data);
                    out.close();

                    final int code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] chunk = new byte[4096];
                        int n;
                        while ((n = in.read(chunk)) != -1) {
                            buf.write(chunk, 0, n);
                        }
                        in.close();
                        final String result = new String(buf.toByteArray(), StandardCharsets.UTF_8);
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResponseSuccess(result);
                            }
                        });
                    } else {
                        String message = conn.getResponseMessage();
                        final String msg = message != null ? message : "HTTP " + code;
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResponseError(code, msg);
                            }
                        });
                    }
                } catch (Exception e) {
                    final String msg = e.getMessage() != null ? e.getMessage() : "network error";
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponseError(-1, msg);
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }

            private void deliver(Runnable r) {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(r);
                }
            }
        }).start();
    }
}
