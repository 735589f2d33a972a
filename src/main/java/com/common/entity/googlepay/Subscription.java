/*
 * Plain holder for one plan entry with the same seven fields as SubscriptInfo.SubscriptionsDTO but
 * no @JSONField names. Each field name is a single lowercase word, so a JSON binder that matches
 * by property name reads the same keys.
 */
package com.common.entity.googlepay;

public class Subscription{
    /**
     * best, cancel and trial are boxed, so they stay null when unset rather than defaulting to 0.
     */
    private Integer best;
    private Integer cancel;
    private String currency;
    private String desc;
    private String period;
    private String price;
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
