/*
 * Pairs a holiday_dt string with a holiday_nm string.
 */
package com.norvivio.nissan_service.bean;

public class HolidayBean {
    /**
     * Neither field has an initialiser, so each getter returns null until its setter runs. Both
     * fields are package-private.
     */
    String holiday_dt;
    String holiday_nm;

    public String getHoliday_nm() {
        return holiday_nm;
    }

    public void setHoliday_nm(String holiday_nm) {
        this.holiday_nm = holiday_nm;
    }

    public String getHoliday_dt() {
        return holiday_dt;
    }
    public void setHoliday_dt(String holiday_dt) {
        this.holiday_dt = holiday_dt;
    }
}
