/*
 * Carries one push entry as eight String fields with plain accessors. No field has an initialiser,
 * so unlike CouponBean and MainInfoBean, every getter here returns null until its setter runs.
 */
package com.norvivio.nissan_service.bean;

public class PushAlarmBean {
    String push_seq;
    String category;
    /**
     * The cate_seq accessors come last in the class, after search_dt, rather than next to
     * category's.
     */
    String cate_seq;
    String base_seq;
    String title;
    /**
     * mem_seq is a String, so matching it against a member number depends on the exact text, with
     * leading zeros and spacing included.
     */
    String mem_seq;
    /**
     * reg_dt and search_dt are separate raw Strings, and nothing here derives one from the other.
     */
    String reg_dt;
    String search_dt;

    public String getPush_seq() {
        return push_seq;
    }

    public void setPush_seq(String push_seq) {
        this.push_seq = push_seq;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBase_seq() {
        return base_seq;
    }

    public void setBase_seq(String base_seq) {
        this.base_seq = base_seq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMem_seq() {
        return mem_seq;
    }

    public void setMem_seq(String mem_seq) {
        this.mem_seq = mem_seq;
    }

    public String getReg_dt() {
        return reg_dt;
    }

    public void setReg_dt(String reg_dt) {
        this.reg_dt = reg_dt;
    }

    public String getSearch_dt() {
        return search_dt;
    }

    public void setSearch_dt(String search_dt) {
        this.search_dt = search_dt;
    }

    public String getCate_seq() {
        return cate_seq;
    }

    public void setCate_seq(String cate_seq) {
        this.cate_seq = cate_seq;
    }
}
