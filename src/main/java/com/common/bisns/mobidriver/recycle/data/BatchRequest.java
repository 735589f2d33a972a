/*
 * Request body for the batch endpoint: an outer object names the resource type and holds a list of
 * sub-requests. Each sub-request has its own id, HTTP method, relative url, headers and body.
 * RecycleViewModel fills it for multi-item restore and delete. Fields are public and are also
 * reachable through getters and setters.
 */
package com.common.bisns.mobidriver.recycle.data;

import java.util.List;
import java.util.Map;

public class BatchRequest {
    /**
     * Defaults to "file", the same value RecycleViewModel sets explicitly.
     */
    public String          resource = "file";
    public List<Request>   requests;

    public static class Request {
        public String          id;
        /**
         * Defaults to "POST"; the shown callers also set it.
         */
        public String          method = "POST";
        public String          url;
        public Map<String, String> headers;
        /**
         * Headers and body are flat string-to-string maps, so nested values cannot be expressed.
         */
        public Map<String, String> body;

        public Map<String, String> getBody() {
            return body;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public String getId() {
            return id;
        }

        public String getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public void setBody(Map<String, String> body) {
            this.body = body;
        }

        public void setHeaders(Map<String, String> headers) {
            this.headers = headers;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public List<Request> getRequests() {
        return requests;
    }

    public String getResource() {
        return resource;
    }

    public void setRequests(List<Request> requests) {
        this.requests = requests;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
