// Stand-in for com.dv.xdroid.ex.MultipartRequest (dv xdroid HTTP client): a request carrying RequestParams, sent as a form, or as multipart when a value is a File.
package com.dv.xdroid.ex;

import com.dv.xdroid.XRequest;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.interfaces.OnRequestListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;

public abstract class MultipartRequest<T> extends Request<T> {

    private static final String BOUNDARY = "----XDroidFormBoundary7MA4YWxkTrZu0gW";

    private RequestParams requestParams = new RequestParams();

    public MultipartRequest(RequestCacheConfig cacheConfig, String url, String cacheKey,
                            OnRequestListener<T> onRequestListener) {
        super(cacheConfig, url, cacheKey, onRequestListener);
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams == null ? new RequestParams() : requestParams;
    }

    private boolean hasFile() {
        for (Object value : requestParams.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }

    /** The values that are not files. */
    @Override
    public String buildQuery() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> e : requestParams.entrySet()) {
                if (e.getValue() instanceof File) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    @Override
    public String getBodyContentType() {
        return hasFile() ? "multipart/form-data; boundary=" + BOUNDARY : super.getBodyContentType();
    }

    /** Files report their upload progress to the listener as they are written. */
    @Override
    public void writeBody(OutputStream out) throws IOException {
        if (!hasFile()) {
            super.writeBody(out);
            return;
        }
        for (Map.Entry<String, Object> e : requestParams.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\n").getBytes("UTF-8"));
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                writeFile(out, file);
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + e.getValue()).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }

    private void writeFile(OutputStream out, final File file) throws IOException {
        final long total = file.length();
        long written = 0;
        byte[] buf = new byte[8192];
        InputStream in = new FileInputStream(file);
        try {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                written += n;
                final long past = written;
                if (getOnRequestListener() != null) {
                    XRequest.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            getOnRequestListener().onRequestUploadProgress(MultipartRequest.this, past, total,
                                    (int) (total == 0 ? 100 : past * 100 / total), file);
                        }
                    });
                }
            }
        } finally {
            in.close();
        }
    }
}
