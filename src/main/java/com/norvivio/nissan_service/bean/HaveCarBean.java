/*
 * Carries one car entry as five String properties with plain accessors and no other logic. Every
 * field starts as "", so getters return an empty string rather than null until set.
 */
package com.norvivio.nissan_service.bean;

public class HaveCarBean {
    /**
     * car_seq is a String, so any numeric ordering or arithmetic needs the caller to parse it
     * first.
     */
    private String car_seq = "";
    private String car_nm = "";
    private String plate_no = "";
    /**
     * car_reg_dt is a raw String that nothing here parses or formats.
     */
    private String car_reg_dt = "";
    private String image_main = "";

    public String getCar_seq() {
        return car_seq;
    }

    public void setCar_seq(String car_seq) {
        this.car_seq = car_seq;
    }

    public String getCar_nm() {
        return car_nm;
    }

    public void setCar_nm(String car_nm) {
        this.car_nm = car_nm;
    }

    public String getPlate_no() {
        return plate_no;
    }

    public void setPlate_no(String plate_no) {
        this.plate_no = plate_no;
    }

    public String getCar_reg_dt() {
        return car_reg_dt;
    }

    public void setCar_reg_dt(String car_reg_dt) {
        this.car_reg_dt = car_reg_dt;
    }

    public String getImage_main() {
        return image_main;
    }

    public void setImage_main(String image_main) {
        this.image_main = image_main;
    }
}
