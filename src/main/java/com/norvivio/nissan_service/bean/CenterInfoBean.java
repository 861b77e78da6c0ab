/*
 * Holds one service center row: string fields that come from the server and start as "", plus a
 * reference to the Android ImageView that shows the favourite mark. isFavorYes turns favor_yn into
 * a boolean and is the only accessor that does more than return or store a field. Because the bean
 * can hold a view, keeping it after that view's screen is gone keeps the view referenced.
 */
package com.norvivio.nissan_service.bean;

import android.widget.ImageView;

public class CenterInfoBean {

	//<< 서버에 담아오는 변수>----------------------------------------------
	private String shop_seq			= "";		//서비스 센터 seq
	/**
	 * Distinct from shop_seq; both are kept as text.
	 */
	private String shop_cd			= "";		//서비스 센터 코드
	private String shop_nm			= "";		//서비스 센터 이름
	private String service_item		= "";		//서비스 센터 서비스 항목
	private String service_time		= "";		//서비스 센터 영업시간
	private String reg_dt			= "";		//서비스 센터 등록 날짜
	/**
	 * Type code paired with its display name in shop_type_nm.
	 */
	private String shop_type		= "";
	private String shop_type_nm		= "";
	/**
	 * Map coordinates kept as text; callers must parse them before any numeric use.
	 */
	private String loca_x			= "";
	private String loca_y			= "";
	private String tel				= "";		//서비스 센터 전화번호
	private String favor_yn			= "";		//즐겨찾기 여부
	private String addr				= "";
	private String addr_group_cd	= "";		//서비스 센터 지역 코드
	private String addr_group_nm	= "";		//서비스 센터 지역 이름
	private String image1			= "";		//이미지1
	/**
	 * Companion to image1; how its content is built is left to the code that fills the bean.
	 */
	private String imageN			= "";		//이미지N
	private String img_cnt			= "";		//이미지 개수
	private String resv_yn			= "";		//예약 가능 유무
	/**
	 * Not filled from the server like the fields above; a caller sets it after working out the
	 * distance from the current position.
	 */
	private String current_distance = "";		//현재 위치에서 거리
	//-----------------------------------------------------------------	
	//이미지뷰
	private ImageView iv_favor	 	= null;			//즐겨찾기 이미지
	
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
	public String getService_item() {
		return service_item;
	}
	public void setService_item(String service_item) {
		this.service_item = service_item;
	}
	public String getService_time() {
		return service_time;
	}
	public void setService_time(String service_time) {
		this.service_time = service_time;
	}
	public String getReg_dt() {
		return reg_dt;
	}
	public void setReg_dt(String reg_dt) {
		this.reg_dt = reg_dt;
	}
	public String getShop_type() {
		return shop_type;
	}
	public void setShop_type(String shop_type) {
		this.shop_type = shop_type;
	}
	public String getShop_type_nm() {
		return shop_type_nm;
	}
	public void setShop_type_nm(String shop_type_nm) {
		this.shop_type_nm = shop_type_nm;
	}
	public String getLoca_x() {
		return loca_x;
	}
	public void setLoca_x(String loca_x) {
		this.loca_x = loca_x;
	}
	public String getLoca_y() {
		return loca_y;
	}
	public void setLoca_y(String loca_y) {
		this.loca_y = loca_y;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getFavor_yn() {
		return favor_yn;
	}
	public void setFavor_yn(String favor_yn) {
		this.favor_yn = favor_yn;
	}
	/**
	 * Only the exact string "Y" gives true; "y", "N", "" and null all give false. "Y".equals
	 * already returns false for null, so the outer check does not change the result.
	 */
	public boolean isFavorYes()
	{
		if( favor_yn != null )
			if( "Y".equals( favor_yn ) )
				return true;
		return false;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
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
	public String getImage1() {
		return image1;
	}
	public void setImage1(String image1) {
		this.image1 = image1;
	}
	public String getImageN() {
		return imageN;
	}
	public void setImageN(String imageN) {
		this.imageN = imageN;
	}
	public String getImg_cnt() {
		return img_cnt;
	}
	public void setImg_cnt(String img_cnt) {
		this.img_cnt = img_cnt;
	}
	public String getResv_yn() {
		return resv_yn;
	}
	public void setResv_yn(String resv_yn) {
		this.resv_yn = resv_yn;
	}
	public String getCurrent_distance() {
		return current_distance;
	}
	public void setCurrent_distance(String current_distance) {
		this.current_distance = current_distance;
	}
	/**
	 * Null until setIv_favor is called, so callers must check before using the view.
	 */
	public ImageView getIv_favor() {
		return iv_favor;
	}
	public void setIv_favor(ImageView iv_favor) {
		this.iv_favor = iv_favor;
	}
	
	
	
	
}
