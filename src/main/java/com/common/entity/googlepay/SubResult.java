package com.common.entity.googlepay;

/**
 * A Play subscription purchase as it is sent to user-purchase-confirm. purchaseState follows Play
 * Billing: 0 unspecified, 1 purchased, 2 pending; only a purchased state is confirmed.
 */
public class SubResult {

    private String orderId;
    private String packageName;
    private String productId;
    private String purchaseToken;
    private int purchaseState;
    private long purchaseTime;
    private int quantity;
    private boolean acknowledged;
    private boolean autoRenewing;

    public boolean getAcknowledged() {
        return acknowledged;
    }

    public boolean getAutoRenewing() {
        return autoRenewing;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
