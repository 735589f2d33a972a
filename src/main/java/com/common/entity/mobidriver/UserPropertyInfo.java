package com.common.entity.mobidriver;

/**
 * The user's private drive plan. Sizes are in bytes. deadline is the plan's end in epoch seconds,
 * -1 for none; every value is boxed and may be null.
 */
public class UserPropertyInfo {

    private Long capacity;
    private Long used;
    private Long deadline;
    private String product_id;

    public Long getCapacity() {
        return capacity;
    }

    public Long getDeadline() {
        return deadline;
    }

    public String getProduct_id() {
        return product_id;
    }

    public Long getUsed() {
        return used;
    }

    public void setCapacity(Long capacity) {
        this.capacity = capacity;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setUsed(Long used) {
        this.used = used;
    }
}
