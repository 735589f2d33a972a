/*
 * Result of a batch call: a list of entries, each with an id, an int status and a body whose only
 * field is key. batchReductionFile reads the key from each non-null body.
 */
package com.common.bisns.mobidriver.recycle.data;

import com.aliyun.pds.sdk.model.BaseResp;

import java.util.List;

public class BatchResponse<T> extends BaseResp {
    
    
    /**
     * May be null; batchReductionFile checks for that before iterating.
     */
    public List<ResponsesBean> responses;

    public static class ResponsesBean {
        public BodyBean body;

        public String id;

        /**
         * An int, so it reads 0 when never set.
         */
        public int status;

        public static class BodyBean {
           public String key;
            
            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }


        public BodyBean getBody() {
            return body;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public List<ResponsesBean> getResponses() {
        return responses;
    }

    public void setResponses(List<ResponsesBean> responses) {
        this.responses = responses;
    }
}
