/*
 * Mutable holder for one goods item: a sequence, group, category and name, a comment, a goods
 * code, up to five image values and an image count, all as strings. Every field starts as "", so a
 * getter returns null only after a setter has been given null. The fields have package access, so
 * classes in this package can read them without the accessors.
 */
package com.norvivio.nissan_service.bean;

public class BotiqueBean {
	String good_seq				= "";
	String group_id				= "";
	String cate_seq				= "";
	String cate_nm				= "";
	/**
	 * Item display name, separate from the category name held in cate_nm.
	 */
	String goods_nm				= "";
	String comment				= "";
	String goods_code			= "";
	String image1				= "";
	String image2				= "";
	String image3				= "";
	String image4				= "";
	String image5				= "";
	/**
	 * Image count kept as text; nothing here keeps it in step with how many of image1 to image5
	 * are filled.
	 */
	String img_cnt				= "";
	
	
	public String getGood_seq() {
		return good_seq;
	}
	public void setGood_seq(String good_seq) {
		this.good_seq = good_seq;
	}
	public String getGroup_id() {
		return group_id;
	}
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
	public String getCate_seq() {
		return cate_seq;
	}
	public void setCate_seq(String cate_seq) {
		this.cate_seq = cate_seq;
	}
	public String getCate_nm() {
		return cate_nm;
	}
	public void setCate_nm(String cate_nm) {
		this.cate_nm = cate_nm;
	}
	public String getGoods_nm() {
		return goods_nm;
	}
	public void setGoods_nm(String goods_nm) {
		this.goods_nm = goods_nm;
	}
	
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getGoods_code() {
		return goods_code;
	}
	public void setGoods_code(String goods_code) {
		this.goods_code = goods_code;
	}
	public String getImage1() {
		return image1;
	}
	public void setImage1(String image1) {
		this.image1 = image1;
	}
	public String getImage2() {
		return image2;
	}
	public void setImage2(String image2) {
		this.image2 = image2;
	}
	public String getImage3() {
		return image3;
	}
	public void setImage3(String image3) {
		this.image3 = image3;
	}
	public String getImage4() {
		return image4;
	}
	public void setImage4(String image4) {
		this.image4 = image4;
	}
	public String getImage5() {
		return image5;
	}
	public void setImage5(String image5) {
		this.image5 = image5;
	}
	public String getImg_cnt() {
		return img_cnt;
	}
	public void setImg_cnt(String img_cnt) {
		this.img_cnt = img_cnt;
	}
	
	

	
}
