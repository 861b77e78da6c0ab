/*
 * Holds one coupon record as sixteen String properties, each with a plain getter and setter and no
 * other logic. Every field starts as the empty string, so a new instance returns "" rather than
 * null from any getter until a setter stores something else.
 */
package com.norvivio.nissan_service.bean;

public class CouponBean {
    /**
     * Like every field here, this is initialised to "", but no setter guards against null, so
     * passing null later makes the matching getter return null.
     */
    private String group_id = "";
    private String serial_no = "";
    private String kind = "";
    private String kind_nm = "";
    private String type = "";
    private String type_nm = "";
    /**
     * fr_dt and to_dt are kept as raw Strings, and nothing here parses them or checks that one
     * comes before the other. Their format and order depend entirely on whoever sets them.
     */
    private String fr_dt = "";
    private String to_dt = "";
    private String coupon_cd = "";
    private String coupon_nm = "";
    private String comment = "";
    private String reg_dt = "";
    /**
     * used_yn is a free String, not a boolean, and its setter accepts any text. Comparisons made
     * elsewhere see exactly what was stored, including case and spacing.
     */
    private String used_yn = "";
    private String used_dt = "";
    private String used_shop_nm = "";
    private String coupon_guide = "";

    public String getGroup_id() {
        return group_id;
    }

    /**
     * Like every setter in this class, this stores the argument as given, with no trimming,
     * formatting or validation.
     */
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getKind_nm() {
        return kind_nm;
    }

    public void setKind_nm(String kind_nm) {
        this.kind_nm = kind_nm;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_nm() {
        return type_nm;
    }

    public void setType_nm(String type_nm) {
        this.type_nm = type_nm;
    }

    public String getFr_dt() {
        return fr_dt;
    }

    public void setFr_dt(String fr_dt) {
        this.fr_dt = fr_dt;
    }

    public String getTo_dt() {
        return to_dt;
    }

    public void setTo_dt(String to_dt) {
        this.to_dt = to_dt;
    }

    public String getCoupon_cd() {
        return coupon_cd;
    }

    public void setCoupon_cd(String coupon_cd) {
        this.coupon_cd = coupon_cd;
    }

    public String getCoupon_nm() {
        return coupon_nm;
    }

    public void setCoupon_nm(String coupon_nm) {
        this.coupon_nm = coupon_nm;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getReg_dt() {
        return reg_dt;
    }

    public void setReg_dt(String reg_dt) {
        this.reg_dt = reg_dt;
    }

    public String getUsed_yn() {
        return used_yn;
    }

    public void setUsed_yn(String used_yn) {
        this.used_yn = used_yn;
    }

    public String getUsed_dt() {
        return used_dt;
    }

    public void setUsed_dt(String used_dt) {
        this.used_dt = used_dt;
    }

    public String getUsed_shop_nm() {
        return used_shop_nm;
    }

    public void setUsed_shop_nm(String used_shop_nm) {
        this.used_shop_nm = used_shop_nm;
    }

    public String getCoupon_guide() {
        return coupon_guide;
    }

    public void setCoupon_guide(String coupon_guide) {
        this.coupon_guide = coupon_guide;
    }
}
