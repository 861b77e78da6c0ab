/*
 * Holds one member's account and profile values as private Strings with plain getters and setters.
 * The constructor, not field initializers, gives every field its "" starting value, so an instance
 * made through it returns "" rather than null until a setter stores something else.
 */
package com.norvivio.nissan_service.bean;

public class UserInfoBean {

    private String mem_seq;
    private String mem_id;
    private String mem_password;
    private String mem_nm;
    private String hp_no;
    private String os_type;
    private String service_type;

    private String main_popup_updt_dt;
    private String email;

    /**
     * Every field is assigned here; a field added later without a line in this constructor would
     * start as null instead of "".
     */
    public UserInfoBean() {
        mem_seq = "";
        mem_id = "";
        mem_password = "";
        mem_nm = "";
        hp_no = "";
        os_type = "";
        service_type = "";

        main_popup_updt_dt = "";
        email = "";
    }

    public String getMem_seq() {
        return mem_seq;
    }

    public void setMem_seq(String mem_seq) {
        this.mem_seq = mem_seq;
    }

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getMem_password() {
        return mem_password;
    }

    /**
     * Stores the argument as given, with no hashing or checking, and getMem_password returns the
     * same text back.
     */
    public void setMem_password(String mem_password) {
        this.mem_password = mem_password;
    }

    public String getMem_nm() {
        return mem_nm;
    }

    public void setMem_nm(String mem_nm) {
        this.mem_nm = mem_nm;
    }

    public String getHp_no() {
        return hp_no;
    }

    public void setHp_no(String hp_no) {
        this.hp_no = hp_no;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getMain_popup_updt_dt() {
        return main_popup_updt_dt;
    }

    /**
     * main_popup_updt_dt is text; this class does no date handling, so any comparison against it
     * is left to the caller.
     */
    public void setMain_popup_updt_dt(String main_popup_updt_dt) {
        this.main_popup_updt_dt = main_popup_updt_dt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
