/*
 * Groups service centers under one row that has a type and a name. The center list starts empty
 * and addCenterInfoBean appends to it in call order.
 */
package com.norvivio.nissan_service.bean;

import java.util.ArrayList;

public class CenterRowBean {

	private String						row_type			= "";
	private String						row_nm				= "";
	/**
	 * getCenterInfoArray hands out this same list, so changes made through it show up in the bean.
	 * setCenterInfoArray replaces it, and a null there makes the next addCenterInfoBean throw
	 * NullPointerException.
	 */
	private ArrayList<CenterInfoBean>	centerInfoArray		= new ArrayList<CenterInfoBean>();
	
	public String getRow_type() {
		return row_type;
	}
	public void setRow_type(String row_type) {
		this.row_type = row_type;
	}
	public String getRow_nm() {
		return row_nm;
	}
	public void setRow_nm(String row_nm) {
		this.row_nm = row_nm;
	}
	public void addCenterInfoBean(CenterInfoBean bean)
	{
		this.centerInfoArray.add(bean);
	}
	public ArrayList<CenterInfoBean> getCenterInfoArray() {
		return centerInfoArray;
	}
	public void setCenterInfoArray(ArrayList<CenterInfoBean> centerInfoArray) {
		this.centerInfoArray = centerInfoArray;
	}
	
	
		
	
}
