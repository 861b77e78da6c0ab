package com.norvivio.nissan_service.bean;

/**
 * Common answer envelope of every server call: resulttype, result ("0" on success) and msg.
 */
public class ResultBean {

	private String returntype = "";
	private String result = "";
	private String desc = "";

	/**
	 * Only the exact string "0" counts; the empty default, null, "00" or " 0" all report failure.
	 */
	public boolean isSuccess() {
		return "0".equals(result);
	}

	public void setReturntype(String returntype) {
		this.returntype = returntype;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
