/*
 * Holds one board post as plain mutable fields that callers fill through setters and read through
 * getters. Every String field starts as an empty string and every int field at zero, so a field
 * that was never set reads back as "" or 0 rather than null. Only eight fields have getters
 * (board_seq, cate_seq, title, comment, image1, reg_dt, file and board_type_name); the rest can be
 * written here but not read back through this class.
 */
package com.norvivio.nissan_service.bean;

/**
 * Board post (BoardListGet list rows and BoardShowGet detail); string fields start empty.
 */
public class BoardInfoBean {

	private String board_seq = "";
	private String group_id = "";
	private String cate_seq = "";
	private String cate_nm = "";
	private String mem_seq = "";
	private String mem_id = "";
	private String mem_nm = "";
	private String title = "";
	private String comment = "";
	private int positive = 0;
	private int negative = 0;
	private String model = "";
	/**
	 * reg_dt_dur and reg_dt are separate strings; setting one never updates the other.
	 */
	private String reg_dt_dur = "";
	private String delete_yn = "";
	private String mem_image = "";
	private String image1 = "";
	private String image2 = "";
	private String image3 = "";
	private String image4 = "";
	private String image5 = "";
	/**
	 * img_cnt is stored on its own, and nothing here keeps it equal to how many of image1 to
	 * image5 are non-empty.
	 */
	private int img_cnt = 0;
	private String reg_dt = "";
	private int rep_cnt = 0;
	private String search = "";
	private String file = "";
	private String board_type = "";
	private String board_type_name = "";

	public String getBoard_seq() {
		return board_seq;
	}

	/**
	 * Setters store the argument as given, so passing null replaces the empty-string default with
	 * null.
	 */
	public void setBoard_seq(String board_seq) {
		this.board_seq = board_seq;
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

	public void setCate_nm(String cate_nm) {
		this.cate_nm = cate_nm;
	}

	public void setMem_seq(String mem_seq) {
		this.mem_seq = mem_seq;
	}

	public void setMem_id(String mem_id) {
		this.mem_id = mem_id;
	}

	public void setMem_nm(String mem_nm) {
		this.mem_nm = mem_nm;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setPositive(int positive) {
		this.positive = positive;
	}

	public void setNegative(int negative) {
		this.negative = negative;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setReg_dt_dur(String reg_dt_dur) {
		this.reg_dt_dur = reg_dt_dur;
	}

	public void setDelete_yn(String delete_yn) {
		this.delete_yn = delete_yn;
	}

	public void setMem_image(String mem_image) {
		this.mem_image = mem_image;
	}

	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public void setImage3(String image3) {
		this.image3 = image3;
	}

	public void setImage4(String image4) {
		this.image4 = image4;
	}

	public void setImage5(String image5) {
		this.image5 = image5;
	}

	public void setImg_cnt(int img_cnt) {
		this.img_cnt = img_cnt;
	}

	public String getReg_dt() {
		return reg_dt;
	}

	public void setReg_dt(String reg_dt) {
		this.reg_dt = reg_dt;
	}

	public void setRep_cnt(int rep_cnt) {
		this.rep_cnt = rep_cnt;
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setBoard_type(String board_type) {
		this.board_type = board_type;
	}

	public String getBoard_type_name() {
		return board_type_name;
	}

	public void setBoard_type_name(String board_type_name) {
		this.board_type_name = board_type_name;
	}
}
