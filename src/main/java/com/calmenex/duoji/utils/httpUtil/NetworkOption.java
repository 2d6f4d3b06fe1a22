/*
 * Holds per-request settings built through the nested Builder, whose setters return the Builder
 * for chaining and whose build call hands both fields to a new option. The headers map is kept by
 * reference as given, so later changes to that map show through getHeaders.
 */
package com.calmenex.duoji.utils.httpUtil;

import java.util.Map;

/**
 * Per-request settings: the headers to send, and whether the body goes out as multipart (files).
 */
public class NetworkOption {

    private final Map<String, String> headers;

    private final boolean multipart;

    private NetworkOption(Builder builder) {
        headers = builder.headers;
        multipart = builder.multipart;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public static class Builder {

        /**
         * Stays null unless setHeaders is called; XutilHttp then sets no headers at all.
         */
        private Map<String, String> headers;

        private boolean multipart;

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setMultipart(boolean multipart) {
            this.multipart = multipart;
            return this;
        }

        public NetworkOption build() {
            return new NetworkOption(this);
        }
    }
}
