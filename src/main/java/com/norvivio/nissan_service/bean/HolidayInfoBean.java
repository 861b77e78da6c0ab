/*
 * Groups a startResvDay and a lastResvDay string with a list of HolidayBean entries.
 */
package com.norvivio.nissan_service.bean;

import java.util.ArrayList;

public class HolidayInfoBean {
    String startResvDay = "";
    String lastResvDay = "";
    /**
     * Starts as an empty list, so getHolidayBeans returns a usable list even if the setter is
     * never called.
     */
    ArrayList<HolidayBean> holidayBeans = new ArrayList<HolidayBean>();

    public String getStartResvDay() {
        return startResvDay;
    }

    public void setStartResvDay(String startResvDay) {
        this.startResvDay = startResvDay;
    }

    public String getLastResvDay() {
        return lastResvDay;
    }

    public void setLastResvDay(String lastResvDay) {
        this.lastResvDay = lastResvDay;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * bean's contents.
     */
    public ArrayList<HolidayBean> getHolidayBeans() {
        return holidayBeans;
    }

    public void setHolidayBeans(ArrayList<HolidayBean> holidayBeans) {
        // Keeps a shallow clone, so later changes to the caller's list do not show here, while the
        // HolidayBean elements themselves are shared. The argument must not be null, since clone()
        // is called on it.
        this.holidayBeans = (ArrayList<HolidayBean>) holidayBeans.clone();
    }
}
