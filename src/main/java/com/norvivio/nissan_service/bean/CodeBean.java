/*
 * Generic code entry: sequence, code, name, two value attributes, nul1 and nul2, a phone number
 * and a model sequence and name, all strings starting as "". It also carries a selection flag that
 * defaults to false and changes only through setSelected.
 */
package com.norvivio.nissan_service.bean;

public class CodeBean {

	private String seq			= "";		//시퀀스
	private String code		= "";		//항목 코드
	private String code_nm	= "";		//코드명
	private String val1		= "";		//속성 1
	private String val2		= "";		//속성 2
	private String nul1		= "";		
	private String nul2		= "";		
	private String tel		= "";		//대리점 코드별 대표번호
	/**
	 * Holds a model sequence; the comment names two uses, and only the code that fills the bean
	 * tells which one applies.
	 */
	private String model_seq= "";		//차종 시퀀스 //상품권 코드 차종 시퀀스
	private String model_nm	= "";		//상품권 코드 차종 이름
	
	
	/**
	 * Not part of the code data; it records whether the entry is currently chosen.
	 */
	private boolean isSelected = false;		//선택되었는지

	public String getCode_nm() {
		return code_nm;
	}
	public void setCode_nm(String code_nm) {
		this.code_nm = code_nm;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getVal1() {
		return val1;
	}
	public void setVal1(String val1) {
		this.val1 = val1;
	}
	public String getVal2() {
		return val2;
	}
	public void setVal2(String val2) {
		this.val2 = val2;
	}
	public String getNul1() {
		return nul1;
	}
	public void setNul1(String nul1) {
		this.nul1 = nul1;
	}
	public String getNul2() {
		return nul2;
	}
	public void setNul2(String nul2) {
		this.nul2 = nul2;
	}
	/**
	 * The only way to change the selection flag; isSelected reads it back.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getModel_seq() {
		return model_seq;
	}
	public void setModel_seq(String model_seq) {
		this.model_seq = model_seq;
	}
	public String getModel_nm() {
		return model_nm;
	}
	public void setModel_nm(String model_nm) {
		this.model_nm = model_nm;
	}
}
