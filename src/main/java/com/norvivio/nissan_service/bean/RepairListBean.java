/*
 * Holds one repair record as a flat set of String fields, with a getter and setter per field and
 * no other behavior. Every field starts as the empty string, so a fresh instance returns "" rather
 * than null from each getter until a setter replaces it. Setters store their argument unchanged,
 * with no trimming, parsing or validation, so dates, counts and codes all stay in whatever text
 * form the caller supplies. The fields carry no access modifier, so code in the same package can
 * read or write them directly without the accessors.
 */
package com.norvivio.nissan_service.bean;

/**
 * repair_seq            수리내역 시퀀스
 * group_id            군정보
 * repair_no            수리번호
 * mem_seq            사용자 시퀀스
 * mem_id            사용자아이디
 * mem_nm            사용자명
 * vin            차대번호
 * plate_no            차량번호
 * hp_no            핸드폰번호
 * car_in_dt            차량입고일시
 * car_out_dt            차량출고예정일시
 * repair_type            수리타입
 */

public class RepairListBean {
    /**
     * Because of these empty-string defaults, a getter returns null only if a caller has passed
     * null to the matching setter.
     */
    String repair_seq = "";
    String group_id = "";
    String repair_no = "";
    String mem_seq = "";
    String mem_id = "";
    String mem_nm = "";
    String car_seq = "";
    String vin = "";
    String plate_no = "";
    String hp_no = "";
    /**
     * repair_dt, repair_fr_dt and repair_to_dt are three independent strings; nothing in this
     * class orders them, compares them or keeps them consistent with each other.
     */
    String repair_dt = "";
    String repair_fr_dt = "";
    String repair_to_dt = "";
    /**
     * car_in_dt and car_out_dt are plain text too, so any ordering between them is left to whoever
     * fills the bean.
     */
    String car_in_dt = "";
    String car_out_dt = "";
    String shop_seq = "";
    String shop_cd = "";
    String shop_nm = "";
    /**
     * repair_type, ro_type and ro_type_nm are set separately; setting a code does not update its
     * name field, so callers that change one must set the other themselves.
     */
    String repair_type = "";
    String ro_type = "";
    String ro_type_nm = "";
    /**
     * odometer is kept as text, so a caller doing arithmetic must parse it and handle the ""
     * default, which makes Integer.parseInt throw NumberFormatException.
     */
    String odometer = "";
    String labor_desc = "";
    String part_no = "";
    String part_desc = "";
    String stat = "";
    /**
     * The dms_ fields sit beside repair_no, shop_cd and resv_seq with no link between them in this
     * class; each is set and read independently.
     */
    String dms_repair_no = "";
    String dms_shop_cd = "";
    String dms_resv_no = "";
    String resv_seq = "";
    String sa_nm = "";
    String cust_remk = "";
    String sa_remk = "";
    String reg_dt = ""; // 등록일시

    /**
     * Each accessor pair below returns or replaces exactly one field with no side effects, so the
     * order in which setters are called does not matter.
     */
    public String getRepair_seq() {
        return repair_seq;
    }

    public void setRepair_seq(String repair_seq) {
        this.repair_seq = repair_seq;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getRepair_no() {
        return repair_no;
    }

    public void setRepair_no(String repair_no) {
        this.repair_no = repair_no;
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

    public String getMem_nm() {
        return mem_nm;
    }

    public void setMem_nm(String mem_nm) {
        this.mem_nm = mem_nm;
    }

    public String getCar_seq() {
        return car_seq;
    }

    public void setCar_seq(String car_seq) {
        this.car_seq = car_seq;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPlate_no() {
        return plate_no;
    }

    public void setPlate_no(String plate_no) {
        this.plate_no = plate_no;
    }

    public String getHp_no() {
        return hp_no;
    }

    public void setHp_no(String hp_no) {
        this.hp_no = hp_no;
    }

    public String getRepair_dt() {
        return repair_dt;
    }

    public void setRepair_dt(String repair_dt) {
        this.repair_dt = repair_dt;
    }

    public String getRepair_fr_dt() {
        return repair_fr_dt;
    }

    public void setRepair_fr_dt(String repair_fr_dt) {
        this.repair_fr_dt = repair_fr_dt;
    }

    public String getRepair_to_dt() {
        return repair_to_dt;
    }

    public void setRepair_to_dt(String repair_to_dt) {
        this.repair_to_dt = repair_to_dt;
    }

    public String getCar_in_dt() {
        return car_in_dt;
    }

    public void setCar_in_dt(String car_in_dt) {
        this.car_in_dt = car_in_dt;
    }

    public String getCar_out_dt() {
        return car_out_dt;
    }

    public void setCar_out_dt(String car_out_dt) {
        this.car_out_dt = car_out_dt;
    }

    public String getShop_seq() {
        return shop_seq;
    }

    public void setShop_seq(String shop_seq) {
        this.shop_seq = shop_seq;
    }

    public String getShop_cd() {
        return shop_cd;
    }

    public void setShop_cd(String shop_cd) {
        this.shop_cd = shop_cd;
    }

    public String getShop_nm() {
        return shop_nm;
    }

    public void setShop_nm(String shop_nm) {
        this.shop_nm = shop_nm;
    }

    public String getRepair_type() {
        return repair_type;
    }

    public void setRepair_type(String repair_type) {
        this.repair_type = repair_type;
    }

    public String getRo_type() {
        return ro_type;
    }

    public void setRo_type(String ro_type) {
        this.ro_type = ro_type;
    }

    public String getRo_type_nm() {
        return ro_type_nm;
    }

    public void setRo_type_nm(String ro_type_nm) {
        this.ro_type_nm = ro_type_nm;
    }

    /**
     * Returns the stored text as is; with the default this is "", not "0".
     */
    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public String getLabor_desc() {
        return labor_desc;
    }

    public void setLabor_desc(String labor_desc) {
        this.labor_desc = labor_desc;
    }

    public String getPart_no() {
        return part_no;
    }

    public void setPart_no(String part_no) {
        this.part_no = part_no;
    }

    public String getPart_desc() {
        return part_desc;
    }

    public void setPart_desc(String part_desc) {
        this.part_desc = part_desc;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getDms_repair_no() {
        return dms_repair_no;
    }

    public void setDms_repair_no(String dms_repair_no) {
        this.dms_repair_no = dms_repair_no;
    }

    public String getDms_shop_cd() {
        return dms_shop_cd;
    }

    public void setDms_shop_cd(String dms_shop_cd) {
        this.dms_shop_cd = dms_shop_cd;
    }

    public String getDms_resv_no() {
        return dms_resv_no;
    }

    public void setDms_resv_no(String dms_resv_no) {
        this.dms_resv_no = dms_resv_no;
    }

    public String getResv_seq() {
        return resv_seq;
    }

    public void setResv_seq(String resv_seq) {
        this.resv_seq = resv_seq;
    }

    public String getSa_nm() {
        return sa_nm;
    }

    public void setSa_nm(String sa_nm) {
        this.sa_nm = sa_nm;
    }

    public String getCust_remk() {
        return cust_remk;
    }

    public void setCust_remk(String cust_remk) {
        this.cust_remk = cust_remk;
    }

    public String getSa_remk() {
        return sa_remk;
    }

    public void setSa_remk(String sa_remk) {
        this.sa_remk = sa_remk;
    }

    public String getReg_dt() {
        return reg_dt;
    }

    /**
     * Like every setter here, this overwrites the previous value outright, and a later call leaves
     * no trace of the earlier one.
     */
    public void setReg_dt(String reg_dt) {
        this.reg_dt = reg_dt;
    }
}
