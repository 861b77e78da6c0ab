package com.norvivio.nissan_service.bean;

//서비스 센터 위치 그룹 빈
public class CenterGroupBean {

	private	String addr_group_cd = "";	//서비스 센터 지역 그룹 코드
	private	String addr_group_nm = ""; 	//서비스 센터 지역 그룹 이름
	
	public CenterGroupBean() {}
	/**
	 * Sets the code and the name together; the no-argument form leaves both as empty strings.
	 */
	public CenterGroupBean(String cd, String nm) {
		addr_group_cd = cd;
		addr_group_nm = nm;
	}
	public String getAddr_group_cd() {
		return addr_group_cd;
	}
	public void setAddr_group_cd(String addr_group_cd) {
		this.addr_group_cd = addr_group_cd;
	}
	public String getAddr_group_nm() {
		return addr_group_nm;
	}
	public void setAddr_group_nm(String addr_group_nm) {
		this.addr_group_nm = addr_group_nm;
	}
	
	
}
