/*
 * Mutable holder for one vehicle log row: log sequence, model and series codes with their names,
 * my, VIN, plate number and registration date. Each field is a private string starting as "", so
 * getters return non-null until a setter is given null.
 */
package com.norvivio.nissan_service.bean;

public class CarLogBean {

	private String log_seq		= "";
	private String model		= "";		//모델코드
	private String model_nm		= "";
	private String series		= "";
	private String series_nm	= "";
	private String my			= "";
	private String vin			= "";		//VIN
	private String plate_no		= "";
	/**
	 * The date is kept as given; nothing here checks or parses its format.
	 */
	private String car_reg_dt	= "";		//차량 등록 일자
	
	public String getLog_seq() {
		return log_seq;
	}
	public void setLog_seq(String log_seq) {
		this.log_seq = log_seq;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getModel_nm() {
		return model_nm;
	}
	public void setModel_nm(String model_nm) {
		this.model_nm = model_nm;
	}
	public String getSeries() {
		return series;
	}
	public void setSeries(String series) {
		this.series = series;
	}
	public String getSeries_nm() {
		return series_nm;
	}
	public void setSeries_nm(String series_nm) {
		this.series_nm = series_nm;
	}
	public String getMy() {
		return my;
	}
	public void setMy(String my) {
		this.my = my;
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
	public String getCar_reg_dt() {
		return car_reg_dt;
	}
	public void setCar_reg_dt(String car_reg_dt) {
		this.car_reg_dt = car_reg_dt;
	}
	
	
}
