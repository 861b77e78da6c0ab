package com.norvivio.nissan_service.bean;

/**
 * The int fields default to 0 and the String fields to null. Values are stored raw, as received,
 * and the scaling notes on the fields must be applied by the reader. A raw 0 therefore cannot tell
 * an unset value from a real zero reading.
 */
public class RealDriveBean {
    /**
     * Stored as an unparsed string, and null until set.
     */
    String date;
    int rpm;              // 실시간 rpm 값(TOTAL)
    int coolerC;          // 냉각수온(Cooler: ECT, °C)(TOTAL)
    int batterV;          // 배터리 전압 (Batter: VPB, V)(TOTAL)
    /**
     * Per its note, divide by 10 for km, e.g. 12345 means 1234.5 km. Integer division would drop
     * the .5 step, so divide as floating point.
     */
    int drive_km;         // 누적 주행 km 해당수치값 나누기 10해서 사용 .5는 0.5를 의미(Odometer	km/h)(TOTAL)
    int car_speed;        // 실시간 자동차 속도값(VSS, km/h)(TOTAL)
    /**
     * Per its note, a raw 05 means 5%, so the value is used directly as a percentage.
     */
    int puel_rate;        // 연료 백분율 05는 5%(ROT)
    int tier_pre_fl;      // 앞왼쪽 타이어압(PFL, kPa)(TOTAL)
    int tier_pre_fr;      // 앞오른쪽 타이어압(PFR, kPa)(TOTAL)
    int tier_pre_bl;      // 뒤왼쪽 타이어압(PBL, kPa)(TOTAL)
    int tier_pre_br;      // 뒤오른쪽 타이어압(PBR, kPa)(TOTAL)
    /**
     * Per the notes on the four index fields, a raw 005 means +5. Leading zeros are already gone
     * once the value is an int.
     */
    int tier_hi_fl;       // 앞왼쪽 타이어지수	   005는 +5를 의미(TOTAL)
    int tier_hi_fr;       // 앞오른쪽 타이어지수	 005는 +5를 의미(TOTAL)
    int tier_hi_bl;       // 뒤왼쪽 타이어지수	   005는 +5를 의미(TOTAL)
    int tier_hi_br;       // 뒤오른쪽 타이어지수	 005는 +5를 의미(TOTAL)
    /**
     * Held as a String, unlike the int drive_km, so it is not numeric and can be null.
     */
    String total_drive_km;    // 누적 주행km(TOTAL)
    int total_drive_time; // 총 주행 시간(sec)(TOTAL)
    int total_drive_warm; // 총 주행 중 시동시간(sec.운행중 엔진 OFF시간 포함)(TOTAL)
    int total_drive_idil; // 총 주행 중 공회전 시간(sec, 엔진 온도가 일정 수치 이상일 때) (TOTAL)
    /**
     * Per its note, multiply by 5 for the real time, e.g. 12 means 60 seconds. The same applies to
     * total_decel_time.
     */
    int total_accel_time; // 총 가속시간(sec.가속구간시간)-> 수치에 *5추가시 실제 가속시간(TOTAL)
    int total_decel_time; // 총 감속시간 (sec.감속구간시간)-> 수치에 *5추가시 실제 감속시간(TOTAL)
    int total_fast_time;  // 총 시속100이상 운행시간(sec)(TOTAL)
    int total_aver_speed; // 평균 속도(km/h.정속구간부분 제외한 속도평균값)(TOTAL)
    int total_max_speed;  // 최고 속도(km/h.주행속도중 최고값)(TOTAL)
    /**
     * Per its note, the unit is km per 0.5 L, so halve it for km/L, e.g. 30 means 15 km/L. Use
     * floating point to keep odd values exact.
     */
    int total_puel_eff;   // 연비(km/0.5L)-> 수치를 반으로 나누어야 함(ROT)
    int total_oil_use;    // 총 주행연료 소비량(정속구간1000RPM제외연료량계산)(ml)(ROT)
    int total_oil_use_rate;   // 총 주행중 소비 연료 사용백분율(%, 액셀y앵글 전체 주행시간 대비, 총 주행 연료 소비량)(ROT)
    /**
     * Per the notes, counts of 10 or more need further interpretation; the same goes for the decel
     * and curve counts.
     */
    int total_accel_cnt;  // 총 가속구간 횟수(회. 10이상 이면 추가 해석 필요)(ROT)
   int total_decel_cnt;  // 총 감속구간 횟수(회. 10이상 이면 추가 해석 필요)(ROT)
    int total_idil_cnt;   // 총 공회전구간 횟수(회)(ROT)
    int total_curve_cnt;  // 총 급커브횟수(회, 10이상 이면 추가해석 필요)(ROT)
    int total_start_cnt;  // 총 급출발횟수(회)(ROT)
    int total_break_cnt;  // 총 급정지횟수(회)(ROT)
    int total_aver_rpm;   // 평균 rpm(공회전 구간 제외하고, rpm평균값)(TOTAL)
    int total_max_rpm;    // 최대RPM(TOTAL)
    int total_min_rpm;    // 최소RPM(TOTAL)
    int total_max_rpm_warm;   // 최대RPM(시동 후 1분이내, 냉각수 40도 미만시)(TOTAL)
    int total_min_rpm_warm;   // 최소RPM(시동 후 1분이내, 냉각수 40도 미만시)(TOTAL)
    int total_max_rpm_idle;   // 최대RPM(1분경과 후 공회전, 40도 상승, 10초내 차속 0시)(TOTAL)
    int total_min_rpm_idle;   // 최소RPM(1분경과 후 공회전, 40도 상승, 10초내 차속 0시)(TOTAL)
    /**
     * Per its note, divide by 100 for volts, e.g. 1250 means 12.50 V.
     */
    int total_aver_batter_v;  // 배터리전압평균값(시동 후 1분 경과(VPB)) -> 수치100을 나누면 실제 전압(TOTAL)
    /**
     * Carries no unit note, unlike its neighbours, so it stays a raw int.
     */
    int remain_oil;
    /**
     * Stored as text, and null until set.
     */
    String gear_set;
    int puel_use_second;      // 연료 소비 타임(초단위)(ROT)
    /**
     * Per its note, halve the raw value for km, e.g. 600 means 300 km.
     */
    int can_drive_km;         // 연료 사용 가능 주행거리(km)(ROT) 수치에 반을 나누어야 함
    int next_repair_km;       // 다음 정비까지 거리(km)(ROT)

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getRpm() {
        return rpm;
    }

    public void setRpm(int rpm) {
        this.rpm = rpm;
    }

    public int getCoolerC() {
        return coolerC;
    }

    public void setCoolerC(int coolerC) {
        this.coolerC = coolerC;
    }

    public int getBatterV() {
        return batterV;
    }

    public void setBatterV(int batterV) {
        this.batterV = batterV;
    }

    public int getDrive_km() {
        return drive_km;
    }

    public void setDrive_km(int drive_km) {
        this.drive_km = drive_km;
    }

    public int getCar_speed() {
        return car_speed;
    }

    public void setCar_speed(int car_speed) {
        this.car_speed = car_speed;
    }

    public int getPuel_rate() {
        return puel_rate;
    }

    public void setPuel_rate(int puel_rate) {
        this.puel_rate = puel_rate;
    }

    public int getTier_pre_fl() {
        return tier_pre_fl;
    }

    public void setTier_pre_fl(int tier_pre_fl) {
        this.tier_pre_fl = tier_pre_fl;
    }

    public int getTier_pre_fr() {
        return tier_pre_fr;
    }

    public void setTier_pre_fr(int tier_pre_fr) {
        this.tier_pre_fr = tier_pre_fr;
    }

    public int getTier_pre_bl() {
        return tier_pre_bl;
    }

    public void setTier_pre_bl(int tier_pre_bl) {
        this.tier_pre_bl = tier_pre_bl;
    }

    public int getTier_pre_br() {
        return tier_pre_br;
    }

    public void setTier_pre_br(int tier_pre_br) {
        this.tier_pre_br = tier_pre_br;
    }

    public int getTier_hi_fl() {
        return tier_hi_fl;
    }

    public void setTier_hi_fl(int tier_hi_fl) {
        this.tier_hi_fl = tier_hi_fl;
    }

    public int getTier_hi_fr() {
        return tier_hi_fr;
    }

    public void setTier_hi_fr(int tier_hi_fr) {
        this.tier_hi_fr = tier_hi_fr;
    }

    public int getTier_hi_bl() {
        return tier_hi_bl;
    }

    public void setTier_hi_bl(int tier_hi_bl) {
        this.tier_hi_bl = tier_hi_bl;
    }

    public int getTier_hi_br() {
        return tier_hi_br;
    }

    public void setTier_hi_br(int tier_hi_br) {
        this.tier_hi_br = tier_hi_br;
    }

    public String getTotal_drive_km() {
        return total_drive_km;
    }

    public void setTotal_drive_km(String total_drive_km) {
        this.total_drive_km = total_drive_km;
    }

    public int getTotal_drive_time() {
        return total_drive_time;
    }

    public void setTotal_drive_time(int total_drive_time) {
        this.total_drive_time = total_drive_time;
    }

    public int getTotal_drive_warm() {
        return total_drive_warm;
    }

    public void setTotal_drive_warm(int total_drive_warm) {
        this.total_drive_warm = total_drive_warm;
    }

    public int getTotal_drive_idil() {
        return total_drive_idil;
    }

    public void setTotal_drive_idil(int total_drive_idil) {
        this.total_drive_idil = total_drive_idil;
    }

    public int getTotal_accel_time() {
        return total_accel_time;
    }

    public void setTotal_accel_time(int total_accel_time) {
        this.total_accel_time = total_accel_time;
    }

    public int getTotal_decel_time() {
        return total_decel_time;
    }

    public void setTotal_decel_time(int total_decel_time) {
        this.total_decel_time = total_decel_time;
    }

    public int getTotal_fast_time() {
        return total_fast_time;
    }

    public void setTotal_fast_time(int total_fast_time) {
        this.total_fast_time = total_fast_time;
    }

    public int getTotal_aver_speed() {
        return total_aver_speed;
    }

    public void setTotal_aver_speed(int total_aver_speed) {
        this.total_aver_speed = total_aver_speed;
    }

    public int getTotal_max_speed() {
        return total_max_speed;
    }

    public void setTotal_max_speed(int total_max_speed) {
        this.total_max_speed = total_max_speed;
    }

    public int getTotal_puel_eff() {
        return total_puel_eff;
    }

    public void setTotal_puel_eff(int total_puel_eff) {
        this.total_puel_eff = total_puel_eff;
    }

    public int getTotal_oil_use() {
        return total_oil_use;
    }

    public void setTotal_oil_use(int total_oil_use) {
        this.total_oil_use = total_oil_use;
    }

    public int getTotal_oil_use_rate() {
        return total_oil_use_rate;
    }

    public void setTotal_oil_use_rate(int total_oil_use_rate) {
        this.total_oil_use_rate = total_oil_use_rate;
    }

    public int getTotal_accel_cnt() {
        return total_accel_cnt;
    }

    public void setTotal_accel_cnt(int total_accel_cnt) {
        this.total_accel_cnt = total_accel_cnt;
    }

    public int getTotal_decel_cnt() {
        return total_decel_cnt;
    }

    public void setTotal_decel_cnt(int total_decel_cnt) {
        this.total_decel_cnt = total_decel_cnt;
    }

    public int getTotal_idil_cnt() {
        return total_idil_cnt;
    }

    public void setTotal_idil_cnt(int total_idil_cnt) {
        this.total_idil_cnt = total_idil_cnt;
    }

    public int getTotal_curve_cnt() {
        return total_curve_cnt;
    }

    public void setTotal_curve_cnt(int total_curve_cnt) {
        this.total_curve_cnt = total_curve_cnt;
    }

    public int getTotal_start_cnt() {
        return total_start_cnt;
    }

    public void setTotal_start_cnt(int total_start_cnt) {
        this.total_start_cnt = total_start_cnt;
    }

    public int getTotal_break_cnt() {
        return total_break_cnt;
    }

    public void setTotal_break_cnt(int total_break_cnt) {
        this.total_break_cnt = total_break_cnt;
    }

    public int getTotal_aver_rpm() {
        return total_aver_rpm;
    }

    public void setTotal_aver_rpm(int total_aver_rpm) {
        this.total_aver_rpm = total_aver_rpm;
    }

    public int getTotal_max_rpm() {
        return total_max_rpm;
    }

    public void setTotal_max_rpm(int total_max_rpm) {
        this.total_max_rpm = total_max_rpm;
    }

    public int getTotal_min_rpm() {
        return total_min_rpm;
    }

    public void setTotal_min_rpm(int total_min_rpm) {
        this.total_min_rpm = total_min_rpm;
    }

    public int getTotal_max_rpm_warm() {
        return total_max_rpm_warm;
    }

    public void setTotal_max_rpm_warm(int total_max_rpm_warm) {
        this.total_max_rpm_warm = total_max_rpm_warm;
    }

    public int getTotal_min_rpm_warm() {
        return total_min_rpm_warm;
    }

    public void setTotal_min_rpm_warm(int total_min_rpm_warm) {
        this.total_min_rpm_warm = total_min_rpm_warm;
    }

    public int getTotal_max_rpm_idle() {
        return total_max_rpm_idle;
    }

    public void setTotal_max_rpm_idle(int total_max_rpm_idle) {
        this.total_max_rpm_idle = total_max_rpm_idle;
    }

    public int getTotal_min_rpm_idle() {
        return total_min_rpm_idle;
    }

    public void setTotal_min_rpm_idle(int total_min_rpm_idle) {
        this.total_min_rpm_idle = total_min_rpm_idle;
    }

    public int getTotal_aver_batter_v() {
        return total_aver_batter_v;
    }

    public void setTotal_aver_batter_v(int total_aver_batter_v) {
        this.total_aver_batter_v = total_aver_batter_v;
    }

    public int getRemain_oil() {
        return remain_oil;
    }

    public void setRemain_oil(int remain_oil) {
        this.remain_oil = remain_oil;
    }

    public String getGear_set() {
        return gear_set;
    }

    public void setGear_set(String gear_set) {
        this.gear_set = gear_set;
    }

    public int getPuel_use_second() {
        return puel_use_second;
    }

    public void setPuel_use_second(int puel_use_second) {
        this.puel_use_second = puel_use_second;
    }

    public int getCan_drive_km() {
        return can_drive_km;
    }

    public void setCan_drive_km(int can_drive_km) {
        this.can_drive_km = can_drive_km;
    }

    public int getNext_repair_km() {
        return next_repair_km;
    }

    public void setNext_repair_km(int next_repair_km) {
        this.next_repair_km = next_repair_km;
    }
}
