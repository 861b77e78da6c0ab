/*
 * Carries four string fields of one board row (title, fr_dt, to_date and image_main), each
 * starting as an empty string, with a getter and a setter for each.
 */
package com.norvivio.nissan_service.bean;

/**
 * Row of an image board (title, term and main image); PromoInfoBean extends it.
 */
public class BoardType2Bean {

	private String title = "";
	/**
	 * fr_dt and to_date are plain strings, so no date format and no order between them is checked
	 * here.
	 */
	private String fr_dt = "";
	private String to_date = "";
	private String image_main = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFr_dt() {
		return fr_dt;
	}

	public void setFr_dt(String fr_dt) {
		this.fr_dt = fr_dt;
	}

	public String getTo_date() {
		return to_date;
	}

	public void setTo_date(String to_date) {
		this.to_date = to_date;
	}

	public String getImage_main() {
		return image_main;
	}

	public void setImage_main(String image_main) {
		this.image_main = image_main;
	}
}
