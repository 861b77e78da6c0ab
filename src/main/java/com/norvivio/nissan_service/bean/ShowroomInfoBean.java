/*
 * Holds one showroom's details as private String fields plus a view reference, with a getter and
 * setter for each. Most fields default to "", while try_rider_yn and estimate_yn default to "N"
 * and the view starts as null. isFavorYes is the only method that interprets a value rather than
 * passing it through; the other Y/N flags are returned raw, and callers compare them themselves.
 */
package com.norvivio.nissan_service.bean;

import android.widget.ImageView;

/**
 * 쇼룸정보
 */
public class ShowroomInfoBean {

    private String show_seq = "";
    private String show_cd = "";
    private String show_nm = "";
    private String service_item = "";

    private String service_time = ""; // 업무 시간
    private String reg_dt = "";

    private String show_type = "";
    private String show_type_nm = "";
    /**
     * The coordinates are kept as text; a caller that plots or measures with them must parse them
     * and handle the "" default first.
     */
    private String loca_x = "";
    private String loca_y = "";
    private String tel = "";
    private String favor_yn = "";
    private String addr = "";
    private String addr_group_cd = "";
    private String addr_group_nm = "";
    private String image1 = "";
    private String imageN = "";
    /**
     * img_cnt is text and is not derived from image1 or imageN, so it can disagree with them
     * unless the caller sets all three together.
     */
    private String img_cnt = "";
    private String resv_yn = "";

    /**
     * current_distance is only stored here; nothing in this class computes it from loca_x and
     * loca_y.
     */
    private String current_distance = "";

    /**
     * An Android view held inside the data object, so an instance stays bound to whatever view was
     * last set until setIv_favor replaces it; it is null until then.
     */
    private ImageView iv_favor = null;

    // 시승차 예약여부
    private String try_rider_yn = "N";

    /**
     * Defaults to "N" like try_rider_yn, so an unset instance reads as a no rather than as an
     * empty value.
     */
    private String estimate_yn = "N";

    /** set, get 함수*/
    public String getShow_seq() {
        return show_seq;
    }

    public void setShow_seq(String show_seq) {
        this.show_seq = show_seq;
    }

    public String getShow_cd() {
        return show_cd;
    }

    public void setShow_cd(String show_cd) {
        this.show_cd = show_cd;
    }

    public String getShow_nm() {
        return show_nm;
    }

    public void setShow_nm(String show_nm) {
        this.show_nm = show_nm;
    }

    public String getService_item() {
        return service_item;
    }

    public void setService_item(String service_item) {
        this.service_item = service_item;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getReg_dt() {
        return reg_dt;
    }

    public void setReg_dt(String reg_dt) {
        this.reg_dt = reg_dt;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getShow_type_nm() {
        return show_type_nm;
    }

    public void setShow_type_nm(String show_type_nm) {
        this.show_type_nm = show_type_nm;
    }

    public String getLoca_x() {
        return loca_x;
    }

    public void setLoca_x(String loca_x) {
        this.loca_x = loca_x;
    }

    public String getLoca_y() {
        return loca_y;
    }

    public void setLoca_y(String loca_y) {
        this.loca_y = loca_y;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFavor_yn() {
        return favor_yn;
    }

    public void setFavor_yn(String favor_yn) {
        this.favor_yn = favor_yn;
    }

    /**
     * Returns true only when favor_yn is exactly "Y"; null, "", "N" and lowercase "y" all give
     * false, because String.equals is case-sensitive.
     */
    public boolean isFavorYes() {
        if(favor_yn != null) {
            if("Y".equals(favor_yn))
                return true;
            else
                return false;
        }

        return false;
    }


    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddr_group_cd() {
        return addr_group_cd;
    }

    public void setAddr_group_cd(String addr_group_cd) {
        this.addr_group_cd = addr_group_cd;
    }

    public String getAddr_group_nm() {
        return addr_group_nm;
    }

    public void setAddr_group_nm(String addr_group_nm) {
        this.addr_group_nm = addr_group_nm;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImageN() {
        return imageN;
    }

    public void setImageN(String imageN) {
        this.imageN = imageN;
    }

    public String getImg_cnt() {
        return img_cnt;
    }

    public void setImg_cnt(String img_cnt) {
        this.img_cnt = img_cnt;
    }

    public String getResv_yn() {
        return resv_yn;
    }

    public void setResv_yn(String resv_yn) {
        this.resv_yn = resv_yn;
    }

    public String getCurrent_distance() {
        return current_distance;
    }

    public void setCurrent_distance(String current_distance) {
        this.current_distance = current_distance;
    }

    /**
     * Returns null unless setIv_favor has been called, so callers must check before using the
     * view.
     */
    public ImageView getIv_favor() {
        return iv_favor;
    }

    public void setIv_favor(ImageView iv_favor) {
        this.iv_favor = iv_favor;
    }


    public String getTry_rider_yn() {
        return try_rider_yn;
    }

    public void setTry_rider_yn(String try_rider_yn) {
        this.try_rider_yn = try_rider_yn;
    }

    public String getEstimate_yn() {
        return estimate_yn;
    }

    public void setEstimate_yn(String estimate_yn) {
        this.estimate_yn = estimate_yn;
    }
}
