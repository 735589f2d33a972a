/*
 * Holds one subscription product as parsed from JSON by fastjson. Each field's @JSONField name
 * ties a snake_case key such as "product_id" to a camelCase Java field, and the "subscriptions"
 * array becomes a list of nested SubscriptionsDTO entries, one per array element. SubscriptResult
 * carries a list of these objects. The class only stores values and checks nothing, so any key
 * missing from the JSON leaves its field null.
 */
package com.common.entity.googlepay;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SubscriptInfo {

    @JSONField(name = "level")
    private String level;

    @JSONField(name = "product_id")
    private String productId;

    @JSONField(name = "product_name")
    private String productName;

    @JSONField(name = "product_summary")
    private String productSummary;

    /**
     * rightsDesc maps a JSON array of strings; it is null, not empty, when the key is absent.
     */
    @JSONField(name = "rights_desc")
    private List<String> rightsDesc;

    /**
     * The element type comes from the generic field type, so each array element is parsed as a
     * SubscriptionsDTO.
     */
    @JSONField(name = "subscriptions")
    private List<SubscriptionsDTO> subscriptions;

    public String getLevel() {
        return level;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSummary() {
        return productSummary;
    }

    public List<String> getRightsDesc() {
        return rightsDesc;
    }

    public List<SubscriptionsDTO> getSubscriptions() {
        return subscriptions;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSummary(String productSummary) {
        this.productSummary = productSummary;
    }

    public void setRightsDesc(List<String> rightsDesc) {
        this.rightsDesc = rightsDesc;
    }

    public void setSubscriptions(List<SubscriptionsDTO> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public static class SubscriptionsDTO {
        @JSONField(name = "best")
        private Integer best;

        @JSONField(name = "cancel")
        private Integer cancel;

        @JSONField(name = "currency")
        private String currency;

        @JSONField(name = "desc")
        private String desc;

        @JSONField(name = "period")
        private String period;

        /**
         * price is kept as a string beside a separate currency string, so no numeric parsing or
         * rounding happens here.
         */
        @JSONField(name = "price")
        private String price;

        @JSONField(name = "trial")
        private Integer trial;

        public Integer getBest() {
            return best;
        }

        public Integer getCancel() {
            return cancel;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDesc() {
            return desc;
        }

        public String getPeriod() {
            return period;
        }

        public String getPrice() {
            return price;
        }

        public Integer getTrial() {
            return trial;
        }

        public void setBest(Integer best) {
            this.best = best;
        }

        public void setCancel(Integer cancel) {
            this.cancel = cancel;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTrial(Integer trial) {
            this.trial = trial;
        }
    }
}
