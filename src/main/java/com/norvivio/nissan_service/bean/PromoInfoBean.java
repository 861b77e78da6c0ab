/*
 * Holds one promotion record of thirteen String fields, all starting as "", and fits into
 * BoardType2Bean by overriding its title, fr_dt, to_date and image_main accessors. Because those
 * overrides read and write fields declared here, code that handles the object through a
 * BoardType2Bean reference sees the same values set through this class. The remaining fields have
 * plain accessors with no validation.
 */
package com.norvivio.nissan_service.bean;

public class PromoInfoBean extends BoardType2Bean {
    /**
     * These fields are package-private, so other classes in this package can read and write them
     * directly without going through the accessors.
     */
    String prom_seq = "";
    String title = "";
    String comment = "";
    String kind = "";
    String type = "";
    String target = "";
    String fr_dt = "";
    /**
     * Named to_date, not to_dt, to match the overridden getTo_date/setTo_date pair.
     */
    String to_date = "";
    String image_main = "";
    String reg_dt = "";
    String search_dt = "";
    String prom_term_stat = "";
    String prom_term_stat_nm = "";

    public String getProm_seq() {
        return prom_seq;
    }

    public void setProm_seq(String prom_seq) {
        this.prom_seq = prom_seq;
    }

    /**
     * Because of dynamic dispatch, any getTitle call on this object, even through a BoardType2Bean
     * reference, lands here and returns this class's title field.
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * The fr_dt pair is overridden the same way, so reads and writes through the parent type use
     * the fr_dt field declared here.
     */
    @Override
    public String getFr_dt() {
        return fr_dt;
    }

    @Override
    public void setFr_dt(String fr_dt) {
        this.fr_dt = fr_dt;
    }

    @Override
    public String getTo_date() {
        return to_date;
    }

    @Override
    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    /**
     * The image_main accessors also resolve to this class's field for callers that hold the object
     * as a BoardType2Bean.
     */
    @Override
    public String getImage_main() {
        return image_main;
    }

    @Override
    public void setImage_main(String image_main) {
        this.image_main = image_main;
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

    /**
     * prom_term_stat and prom_term_stat_nm are set separately, and nothing ties the _nm text to
     * the code value.
     */
    public String getProm_term_stat() {
        return prom_term_stat;
    }

    public void setProm_term_stat(String prom_term_stat) {
        this.prom_term_stat = prom_term_stat;
    }

    public String getProm_term_stat_nm() {
        return prom_term_stat_nm;
    }

    public void setProm_term_stat_nm(String prom_term_stat_nm) {
        this.prom_term_stat_nm = prom_term_stat_nm;
    }
}
