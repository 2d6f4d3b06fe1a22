// Stand-in for com.dv.xdroid.XRequest (dv xdroid HTTP client): runs queued requests over HttpURLConnection on background threads and calls their listeners on the main looper.
package com.dv.xdroid;

import android.os.Handler;
import android.os.Looper;

import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.network.HttpException;
import com.dv.xdroid.response.NetworkResponse;
import com.dv.xdroid.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XRequest {

    private static XRequest instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Parsed responses by cache key and parameters, kept in memory. */
    private final Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    private static class CacheEntry {
        final Object result;
        final Map<String, String> headers;
        final long time = System.currentTimeMillis();

        CacheEntry(Object result, Map<String, String> headers) {
            this.result = result;
            this.headers = headers;
        }
    }

    public static synchronized XRequest getInstance() {
        if (instance == null) {
            instance = new XRequest();
        }
        return instance;
    }

    public void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Tells the listener that the request is prepared, then runs it in the background. */
    public <T> void addToRequestQueue(final Request<T> request) {
        final OnRequestListener<T> listener = request.getOnRequestListener();
        if (listener != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestPrepare(request);
                }
            });
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
    }

    /**
     * Serves unexpired cache when the config asks for it, else goes to the network, once more on
     * failure when retry is set; a final failure falls back to cache when the config allows.
     */
    private <T> void perform(final Request<T> request) {
        final OnRequestListener<T> listener = request.getOnRequestListener();
        RequestCacheConfig config = request.getRequestCacheConfig();
        String key = request.getCacheKey() + "|" + request.buildQuery();
        CacheEntry cached = cache.get(key);
        if (cached != null && config.isUseCacheDataWhenUnexpired() && (config.isNeverExpired()
                || System.currentTimeMillis() - cached.time < config.getTimeController().getExpirationTime())) {
            deliverCache(request, cached);
            return;
        }
        HttpException error = null;
        int attempts = config.isRetryWhenRequestFailed() ? 2 : 1;
        for (int i = 0; i < attempts; i++) {
            if (i > 0 && listener != null) {
                final int retried = i;
                final HttpException ex = error;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRequestRetry(request, retried, ex);
                    }
                });
            }
            try {
                Response<T> response = request.parseNetworkResponse(execute(request));
                if (response == null) {
                    throw new HttpException("The response could not be parsed");
                }
                if (!response.isSuccess()) {
                    throw response.error;
                }
                if (config.isShouldCache()) {
                    cache.put(key, new CacheEntry(response.result, response.headers));
                }
                deliver(request, response.headers, response.result, DataType.NETWORK_DATA);
                return;
            } catch (HttpException e) {
                error = e;
            }
        }
        boolean timeout = error.getCause() instanceof SocketTimeoutException;
        if (cached != null && (config.isUseCacheDataWhenRequestFailed() || timeout && config.isUseCacheDataWhenTimeout())) {
            deliverCache(request, cached);
        } else if (listener != null) {
            final HttpException ex = error;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestFailed(request, ex);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void deliverCache(Request<T> request, CacheEntry cached) {
        deliver(request, cached.headers, (T) cached.result, DataType.CACHE_DATA);
    }

    private <T> void deliver(final Request<T> request, final Map<String, String> headers, final T result,
                             final DataType dataType) {
        final OnRequestListener<T> listener = request.getOnRequestListener();
        if (listener == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dataType == DataType.CACHE_DATA) {
                    listener.onCacheDataLoadFinish(request, headers, result);
                } else {
                    listener.onRequestFinish(request, headers, result);
                }
                listener.onDone(request, headers, result, dataType);
            }
        });
    }

    /** Sends the request to its url as mapped by HttpHelper.url; a status outside 2xx is an error. */
    private <T> NetworkResponse execute(final Request<T> request) throws HttpException {
        HttpURLConnection conn = null;
        try {
            boolean post = request.getHttpMethod() == Request.POST;
            String url = HttpHelper.url(request.getUrl());
            String query = request.buildQuery();
            if (!post && query.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            int timeout = (int) request.getRequestCacheConfig().getTimeController().getTimeout();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = conn.getOutputStream();
                try {
                    request.writeBody(out);
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] data = read(request, in, conn.getContentLength());
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() != null && !e.getValue().isEmpty()) {
                    headers.put(e.getKey(), e.getValue().get(0));
                }
            }
            if (code < 200 || code >= 300) {
                throw new HttpException("HTTP " + code + ": " + new String(data, "UTF-8"));
            }
            return new NetworkResponse(code, data, headers);
        } catch (IOException e) {
            HttpException ex = new HttpException(e.toString());
            ex.initCause(e);
            throw ex;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private <T> byte[] read(final Request<T> request, InputStream in, final long total) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in == null) {
            return bytes.toByteArray();
        }
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        final long size = bytes.size();
        final OnRequestListener<T> listener = request.getOnRequestListener();
        if (listener != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestDownloadProgress(request, size, total < 0 ? size : total);
                }
            });
        }
        return bytes.toByteArray();
    }
}
