/*
 * Holds twelve String properties with plain getters and setters: push, pop, update URL, count and
 * date values. Every field starts as "". The counts, such as push_cnt, promo_cnt, coupon_cnt and
 * main_promo_cnt, are stored as text, so callers must parse them before doing arithmetic. Nothing
 * in the class links one field to another.
 */
package com.norvivio.nissan_service.bean;

public class MainInfoBean {
    private String push_yn = "";
    /**
     * push_cnt is text, so a caller that parses it as a number must handle the empty default as
     * well as non-numeric input.
     */
    private String push_cnt = "";
    private String pop_type = "";
    /**
     * The pop_ fields are independent Strings, and nothing keeps them consistent. For example,
     * setting pop_type without pop_image leaves pop_image at whatever it held before.
     */
    private String pop_base_seq = "";
    private String pop_cat_seq = "";
    private String pop_image = "";
    private String pop_upd_dt = "";
    /**
     * update_url is stored verbatim, with no check that it is a well-formed URL.
     */
    private String update_url = "";
    private String promo_cnt = "";
    private String coupon_cnt = "";
    private String main_promo_cnt = "";
    /**
     * Like pop_upd_dt, last_promo_upd_dt is a raw String. Comparing the two as stored is a plain
     * text comparison, not a date comparison.
     */
    private String last_promo_upd_dt = "";

    public String getPush_yn() {
        return push_yn;
    }

    /**
     * Each setter in this class stores its argument unchanged, null included.
     */
    public void setPush_yn(String push_yn) {
        this.push_yn = push_yn;
    }

    public String getPush_cnt() {
        return push_cnt;
    }

    public void setPush_cnt(String push_cnt) {
        this.push_cnt = push_cnt;
    }

    public String getPop_type() {
        return pop_type;
    }

    public void setPop_type(String pop_type) {
        this.pop_type = pop_type;
    }

    public String getPop_base_seq() {
        return pop_base_seq;
    }

    public void setPop_base_seq(String pop_base_seq) {
        this.pop_base_seq = pop_base_seq;
    }

    public String getPop_cat_seq() {
        return pop_cat_seq;
    }

    public void setPop_cat_seq(String pop_cat_seq) {
        this.pop_cat_seq = pop_cat_seq;
    }

    public String getPop_image() {
        return pop_image;
    }

    public void setPop_image(String pop_image) {
        this.pop_image = pop_image;
    }

    public String getPop_upd_dt() {
        return pop_upd_dt;
    }

    public void setPop_upd_dt(String pop_upd_dt) {
        this.pop_upd_dt = pop_upd_dt;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getPromo_cnt() {
        return promo_cnt;
    }

    public void setPromo_cnt(String promo_cnt) {
        this.promo_cnt = promo_cnt;
    }

    public String getCoupon_cnt() {
        return coupon_cnt;
    }

    public void setCoupon_cnt(String coupon_cnt) {
        this.coupon_cnt = coupon_cnt;
    }

    public String getMain_promo_cnt() {
        return main_promo_cnt;
    }

    public void setMain_promo_cnt(String main_promo_cnt) {
        this.main_promo_cnt = main_promo_cnt;
    }

    public String getLast_promo_upd_dt() {
        return last_promo_upd_dt;
    }

    public void setLast_promo_upd_dt(String last_promo_upd_dt) {
        this.last_promo_upd_dt = last_promo_upd_dt;
    }
}
