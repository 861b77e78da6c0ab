/*
 * Carries one repair item's code, name and two time strings, each private, defaulting to "" and
 * exposed through plain getters and setters.
 */
package com.norvivio.nissan_service.bean;

/**
 * 수리받기 정보
 */
public class RepairRequestBean {

    private String repair_cd = "";
    private String repair_nm = "";
    /**
     * repair_time and repair_time_val are stored independently; setting one never updates the
     * other, so callers keep them in step.
     */
    private String repair_time = "";
    private String repair_time_val = "";


    public String getRepair_cd() {
        return repair_cd;
    }

    public void setRepair_cd(String repair_cd) {
        this.repair_cd = repair_cd;
    }

    public String getRepair_nm() {
        return repair_nm;
    }

    public void setRepair_nm(String repair_nm) {
        this.repair_nm = repair_nm;
    }

    public String getRepair_time() {
        return repair_time;
    }

    public void setRepair_time(String repair_time) {
        this.repair_time = repair_time;
    }

    public String getRepair_time_val() {
        return repair_time_val;
    }

    public void setRepair_time_val(String repair_time_val) {
        this.repair_time_val = repair_time_val;
    }
}
