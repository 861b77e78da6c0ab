/*
 * Converts JSON response strings from the server into the app's bean objects and lists, with one
 * method for each kind of screen data. Each method builds its own org.json tree from the string it
 * is given. The class has no fields, so calls share no state and can happen in any order. Replies
 * use a common envelope: a "list" array for collections, a "map" object for single records and
 * code tables, and top-level "tpage", "totcnt", "cnt" and result fields for paging and status.
 * Parse errors are caught inside each method, which then returns whatever it had filled in before
 * the failure instead of throwing.
 */
package com.norvivio.nissan_service.utils;

import android.util.Log;

import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.bean.BotiqueBean;
import com.norvivio.nissan_service.bean.CarLogBean;
import com.norvivio.nissan_service.bean.CenterGroupBean;
import com.norvivio.nissan_service.bean.CenterInfoBean;
import com.norvivio.nissan_service.bean.CodeBean;
import com.norvivio.nissan_service.bean.CouponBean;
import com.norvivio.nissan_service.bean.HaveCarBean;
import com.norvivio.nissan_service.bean.HolidayBean;
import com.norvivio.nissan_service.bean.HolidayInfoBean;
import com.norvivio.nissan_service.bean.MainInfoBean;
import com.norvivio.nissan_service.bean.PromoInfoBean;
import com.norvivio.nissan_service.bean.PushAlarmBean;
import com.norvivio.nissan_service.bean.RepairListBean;
import com.norvivio.nissan_service.bean.RepairRequestBean;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.bean.ShowroomInfoBean;
import com.norvivio.nissan_service.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Failures show up only as a printed stack trace. Callers get an empty list, a bean with unset
 * fields, 0 or "", so an empty result can mean either an empty reply or a failed parse.
 * getBoardInfo is the only method here that can return null.
 */
public class JsonPaser {	

		/**
		 * Turns a status reply into a ResultBean holding its top-level return type, result and
		 * message.
		 */
		public ResultBean getResultOnly(String jsonKeyString)
		{
			// The bean is created before parsing so that a bean, possibly only partly filled, is
			// still returned when the string is not valid JSON.
			ResultBean jsonResultBeanRspns = new ResultBean();
			
			try {
				// The raw response is logged at error level before parsing, so each status reply
				// appears in logcat whether or not it parses.
				Log.e("Response", jsonKeyString);
				JSONObject jsonResponse = new JSONObject(jsonKeyString);
				
				// Fields are read in the order resulttype, result, msg. The server key
				// "resulttype" feeds the return type and "msg" feeds the description. getString
				// throws on a missing key, so if "result" is absent the return type is already set
				// but result and description keep the bean's defaults.
				jsonResultBeanRspns.setReturntype(jsonResponse.getString("resulttype"));
				jsonResultBeanRspns.setResult(jsonResponse.getString("result"));
				jsonResultBeanRspns.setDesc(jsonResponse.getString("msg"));			
			
			} catch (JSONException e) {
				// Only JSONException is caught here, while the paging helpers below catch any
				// Exception.
				e.printStackTrace();
			}
			
			return jsonResultBeanRspns;
			
		}
		
		
		/**
		 * Reads the page total of a paged list reply. The same response string can also be passed
		 * to getTotalItemCount and getItemCount, since each helper parses it afresh.
		 */
		public Integer getTotalPage(String jsonKeyString)
		{
			// Starts at 0, so a malformed string or a missing "tpage" yields zero pages. The int
			// is boxed into the Integer return value, so the result is never null.
			int totalPage = 0;
			try {
				JSONObject jsonObj = new JSONObject(jsonKeyString);
				// getInt also accepts a numeric string, so "3" gives 3. A missing key or text such
				// as "abc" throws, and the catch keeps the 0 default.
				totalPage = jsonObj.getInt("tpage");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return totalPage;
		}
		
		public Integer getTotalItemCount(String jsonKeyString)
		{
			// Same pattern as getTotalPage but for the "totcnt" key: any failure, including an
			// unparsable string, leaves 0.
			int totalCount = 0;
			try {
				JSONObject jsonObj = new JSONObject(jsonKeyString);
				totalCount = jsonObj.getInt("totcnt");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return totalCount;
		}
		
		public Integer getItemCount(String jsonKeyString)
		{
			// Same pattern for the "cnt" key: any failure leaves 0.
			int count = 0;
			try {
				JSONObject jsonObj = new JSONObject(jsonKeyString);
				count = jsonObj.getInt("cnt");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return count;
		}
		
		public String getMapValue(String jsonKeyString, String key)
		{
			// An empty string is the fallback for a bad string, a missing "map" object or a
			// missing key. Example: for {"map":{"A":"x"}}, key "A" gives "x" and key "B" gives "".
			String val = "";
			
			try {
				JSONObject jsonObj = new JSONObject(jsonKeyString);
				JSONObject map = jsonObj.getJSONObject("map");
				// getString turns non-string values into text, so a number 5 stored under the key
				// comes back as "5".
				val = map.getString(key);
				
			} catch (Exception e) {
			}
			
			return val;
		}
		
		//Code 리스트
		public HashMap<String, ArrayList<CodeBean>> getAllCodeList(String jsonKeyString)
		{
			// The result is keyed by the same PublicCodeManager constants that name the arrays
			// inside "map", so a caller looks up a table with the constant that names it in the
			// JSON. A table absent from the reply is left out of the result rather than mapped to
			// an empty list.
			HashMap<String, ArrayList<CodeBean>> allCodeList = new HashMap<String, ArrayList<CodeBean>>();		
			
			try {			
				JSONObject jsonObj = new JSONObject(jsonKeyString);
				// If the string is not JSON or has no "map", the outer catch returns the map empty
				// and logs nothing.
				JSONObject jsonObject = jsonObj.getJSONObject("map");
				
				// Each table is parsed in its own try block, so a malformed table drops only its
				// own entry and the tables after it still load.
				try {
					if( jsonObject.has(PublicCodeManager.SRV_REQ_LIST) )
					{
						// The value is fetched with get and then cast. A value that is not an
						// array throws ClassCastException rather than JSONException, and catching
						// Exception covers both.
						ArrayList<CodeBean> serviceCodeList = getJsonCodeList((JSONArray)jsonObject.get(PublicCodeManager.SRV_REQ_LIST), PublicCodeManager.SRV_REQ_LIST);
						
						allCodeList.put(PublicCodeManager.SRV_REQ_LIST, serviceCodeList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					// A failure in this table is swallowed without a stack trace, unlike the
					// service request table above.
					if( jsonObject.has(PublicCodeManager.STV_CNT_LIST) )
					{
						ArrayList<CodeBean> keepCodeList = getJsonCodeList((JSONArray)jsonObject.get(PublicCodeManager.STV_CNT_LIST), PublicCodeManager.STV_CNT_LIST);
						
						allCodeList.put(PublicCodeManager.STV_CNT_LIST, keepCodeList);
					}
				} catch (Exception e) {
				}
				
				try {
					if( jsonObject.has(PublicCodeManager.QUCK_GUD_LIST) )
					{
						ArrayList<CodeBean> quickCodeList = getJsonCodeList((JSONArray)jsonObject.get(PublicCodeManager.QUCK_GUD_LIST), PublicCodeManager.QUCK_GUD_LIST);
						
						allCodeList.put(PublicCodeManager.QUCK_GUD_LIST, quickCodeList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					if( jsonObject.has(PublicCodeManager.CAR_AC_LIST) )
					{
						ArrayList<CodeBean> carAccessoryList = getJsonCodeList((JSONArray)jsonObject.get(PublicCodeManager.CAR_AC_LIST), PublicCodeManager.CAR_AC_LIST);
						
						allCodeList.put(PublicCodeManager.CAR_AC_LIST, carAccessoryList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					if( jsonObject.has(PublicCodeManager.COUPON_CODE_LIST) )
					{
						ArrayList<CodeBean> couponCodeList = getJsonCodeList((JSONArray)jsonObject.get(PublicCodeManager.COUPON_CODE_LIST), PublicCodeManager.COUPON_CODE_LIST);
						
						allCodeList.put(PublicCodeManager.COUPON_CODE_LIST, couponCodeList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					// As with the table just above it, a failure in the area group table is
					// swallowed without any log output.
					if( jsonObject.has(PublicCodeManager.AREA_GRP_LIST) )
					{
						ArrayList<CodeBean> areaGroupList = getJsonCodeList((JSONArray)jsonObject.get(PublicCodeManager.AREA_GRP_LIST), PublicCodeManager.AREA_GRP_LIST);
						
						allCodeList.put(PublicCodeManager.AREA_GRP_LIST, areaGroupList);
					}
				} catch (Exception e) {
				}
				
				//car model list
				if( jsonObject.has(PublicCodeManager.CAR_MODEL_LIST) )
				{
					// The car model table has no inner try, so a failure here goes to the silent
					// outer catch. Because it is handled last, the tables already put in the map
					// are still returned.
					ArrayList<CodeBean> carModelList = getJsonCodeList((JSONArray)jsonObject.get(PublicCodeManager.CAR_MODEL_LIST), PublicCodeManager.CAR_MODEL_LIST);
					
					allCodeList.put(PublicCodeManager.CAR_MODEL_LIST, carModelList);
				}
				
			} catch (Exception e) {
			}
						
			return allCodeList;
			
		}
 
		
		/**
		 * Declared to throw so that getAllCodeList can catch errors table by table. Any JSON error
		 * in one element aborts the whole table.
		 */
		public ArrayList<CodeBean> getJsonCodeList(JSONArray jsonArray, String codeGubun) throws Exception
		{
			// Builds one CodeBean per array element, in array order, and keeps duplicates. Each
			// field is set only when its key is present, so one bean type serves every code table
			// even though the tables carry different sets of keys.
			ArrayList<CodeBean> codeList = new ArrayList<CodeBean>();
			
			for (int i = 0; i < jsonArray.length(); i++) {
				
				CodeBean code = new CodeBean();			
				// getJSONObject throws when an element is not an object. The exception leaves this
				// method, so the caller loses the whole table, not just that row.
				JSONObject arrayItem = jsonArray.getJSONObject(i);
				
				if( arrayItem.has(PublicCodeManager.FIELD_SEQ) )
				  code.setSeq(arrayItem.getString(PublicCodeManager.FIELD_SEQ));
				if( arrayItem.has(PublicCodeManager.FIELD_CODE) )
				  code.setCode(arrayItem.getString(PublicCodeManager.FIELD_CODE));
				if( arrayItem.has(PublicCodeManager.FIELD_CODE_NM) )
				  code.setCode_nm(arrayItem.getString(PublicCodeManager.FIELD_CODE_NM));
				if( arrayItem.has(PublicCodeManager.FIELD_VAL1) )
				  code.setVal1(arrayItem.getString(PublicCodeManager.FIELD_VAL1));
				if( arrayItem.has(PublicCodeManager.FIELD_VAL2) )
				  code.setVal2(arrayItem.getString(PublicCodeManager.FIELD_VAL2));
				if( arrayItem.has(PublicCodeManager.FIELD_NUL1) )
				  code.setNul1(arrayItem.getString(PublicCodeManager.FIELD_NUL1));
				if( arrayItem.has(PublicCodeManager.FIELD_NUL2) )
				  code.setNul2(arrayItem.getString(PublicCodeManager.FIELD_NUL2));
				if( arrayItem.has(PublicCodeManager.TEL) )
				  code.setTel(arrayItem.getString(PublicCodeManager.TEL));
				
				
				// Model sequence and name are read from every table, not only the car model list,
				// so any table that carries those keys fills them too.
				if( arrayItem.has(PublicCodeManager.MODEL_SEQ) )
					code.setModel_seq(arrayItem.getString(PublicCodeManager.MODEL_SEQ));
				if( arrayItem.has(PublicCodeManager.MODEL_NM) )
					code.setModel_nm(arrayItem.getString(PublicCodeManager.MODEL_NM));
				
				codeList.add(code);
			}
			
			return codeList;
		}
		
		
		
		/**
		 * Returns only the holiday rows. getHolidayInfoList parses the same rows and also the
		 * reservation window.
		 */
		public ArrayList<HolidayBean> getHolidayList(String jsonKeyString)
		{
			
			// Returns an empty list when "list" is missing. Each row needs both HOLIDAY_NM and
			// HOLIDAY_DT, and a row lacking either ends the loop, keeping only the rows before it.
			// Example: three rows where the second lacks HOLIDAY_DT give a list of one.
			ArrayList<HolidayBean> holidayList = new ArrayList<HolidayBean>();
			
			try {
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);			
				JSONArray jsonArray = jsonObj.getJSONArray("list");			
							
				
				for(int i=0; i<jsonArray.length(); i++)
				{
					HolidayBean holiday = new HolidayBean();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					holiday.setHoliday_nm(jsonObject.getString("HOLIDAY_NM"));
					holiday.setHoliday_dt(jsonObject.getString("HOLIDAY_DT"));
					
					holidayList.add(holiday);
					
				}
				
			} catch (JSONException je) {
				je.printStackTrace();
			}
			
			return holidayList;
		}
		
		
		public HolidayInfoBean getHolidayInfoList(String jsonKeyString)
		{
			
			// Parses the string twice, once for the "list" of holidays and once for the
			// reservation dates in "map", so either half can fail without affecting the other.
			HolidayInfoBean holidayBean = new HolidayInfoBean(); 
			ArrayList<HolidayBean> holidayList = new ArrayList<HolidayBean>();
			
			try {
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);			
				JSONArray jsonArray = jsonObj.getJSONArray("list");			
							
				
				// Rows follow the same rule as in getHolidayList: both keys are required, and a
				// failure jumps straight to the catch, skipping the setHolidayBeans call below.
				for(int i=0; i<jsonArray.length(); i++)
				{
					HolidayBean holiday = new HolidayBean();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					holiday.setHoliday_nm(jsonObject.getString("HOLIDAY_NM"));
					holiday.setHoliday_dt(jsonObject.getString("HOLIDAY_DT"));
					
					holidayList.add(holiday);
					
				}
				
				// The list is attached only after the whole loop succeeds. If any row fails,
				// setHolidayBeans is never called and the bean keeps its default holiday list, not
				// the rows parsed so far.
				holidayBean.setHolidayBeans(holidayList);
				
			} catch (JSONException je) {
				je.printStackTrace();
			}
			
			
			try {
				// A fresh parse here means an exception in the list section above does not stop
				// the reservation dates from being read.
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONObject jsonObject = jsonObj.getJSONObject("map");
				
				// The start and end reservation dates are optional; when a key is absent, that
				// date keeps the bean's default.
				if( jsonObject.has("startResvDt") )
					holidayBean.setStartResvDay(jsonObject.getString("startResvDt"));
				
				if( jsonObject.has("lastResvDt") )
					holidayBean.setLastResvDay(jsonObject.getString("lastResvDt"));
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
			return holidayBean;
		}
		
		
		
		/******************************************************************************
		 * 
		 * 	회원정보 Bean
		 * 
		 ******************************************************************************/
		public UserInfoBean getUserInfo(String jsonKeyString)
		{
			// All six member fields are required and are read in order. The first missing key
			// stops parsing, so earlier fields are kept and later ones stay unset. A missing "map"
			// leaves the whole bean unset.
			UserInfoBean userInfoBean = new UserInfoBean();
			
			try {
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);				
				JSONObject jsonObject = jsonObj.getJSONObject("map");
								
				userInfoBean.setMem_seq(jsonObject.getString("MEM_SEQ"));
				userInfoBean.setMem_id(jsonObject.getString("MEM_ID"));
				userInfoBean.setMem_nm(jsonObject.getString("MEM_NM"));
				userInfoBean.setHp_no(jsonObject.getString("HP_NO"));
				userInfoBean.setOs_type(jsonObject.getString("OS_TYPE"));
				userInfoBean.setService_type(jsonObject.getString("SERVICE_TYPE"));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return userInfoBean;
			
		}
		
		/******************************************************************************
		 * 
		 * 	보유 차량정보 리스트
		 * 
		 ******************************************************************************/
		public ArrayList<HaveCarBean> getHaveCarArray(String jsonKeyString)
		{
			// Each car record is built from optional keys. The server key "MODEL" is stored as the
			// car name. A missing "list", or an element that is not an object, stops the loop.
			ArrayList<HaveCarBean> haveCarBeans = new ArrayList<HaveCarBean>();
			
			try {
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONArray jsonArray = jsonObj.getJSONArray("list");				
				
				// Elements are read by index in server order. Each one becomes a bean even when
				// none of its keys are present.
				for(int i=0; i<jsonArray.length(); i++)
				{
					HaveCarBean haveCarBean = new HaveCarBean();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					if(jsonObject.has("CAR_SEQ"))
						haveCarBean.setCar_seq(jsonObject.getString("CAR_SEQ"));
					if(jsonObject.has("MODEL"))
						haveCarBean.setCar_nm(jsonObject.getString("MODEL"));
					if(jsonObject.has("PLATE_NO"))
						haveCarBean.setPlate_no(jsonObject.getString("PLATE_NO"));
					if(jsonObject.has("CAR_REG_DT"))
						haveCarBean.setCar_reg_dt(jsonObject.getString("CAR_REG_DT"));
					
					if(jsonObject.has("IMAGE_MAIN"))
						haveCarBean.setImage_main(jsonObject.getString("IMAGE_MAIN"));
					
					haveCarBeans.add(haveCarBean);			
					
				}
				
			} catch (JSONException je) {
				je.printStackTrace();
			}
			
			return haveCarBeans;
			
		}
		
		/****************************************************************************
		 *	메인화면 정보
		 ***************************************************************************/
		public MainInfoBean getMainInfoMap(String jsonKeyString)
		{
			ArrayList<HaveCarBean> haveCarBeans = new ArrayList<HaveCarBean>();
			// Every main-screen field is required and read in order, from push settings through
			// popup data to promotion counts. The first missing key stops parsing and leaves the
			// rest at their defaults. Only JSONException is caught here; other exception types
			// reach the caller.
			MainInfoBean mainInfoBean = new MainInfoBean();
			
			try {
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);	
				JSONObject jsonObject = jsonObj.getJSONObject("map");
				
				// PUSH_YN is read first, so a reply without it leaves every field on the bean
				// unset.
				mainInfoBean.setPush_yn(jsonObject.getString("PUSH_YN"));
				mainInfoBean.setPush_cnt(jsonObject.getString("PUSH_CNT"));
				mainInfoBean.setPop_type(jsonObject.getString("POP_TYPE"));
				mainInfoBean.setPop_base_seq(jsonObject.getString("POP_BASE_SEQ"));
				mainInfoBean.setPop_cat_seq(jsonObject.getString("POP_CAT_SEQ"));
				mainInfoBean.setPop_image(jsonObject.getString("POP_IMAGE"));
				mainInfoBean.setPop_upd_dt(jsonObject.getString("POP_UPD_DT"));
				mainInfoBean.setUpdate_url(jsonObject.getString("UPDATE_URL"));
				mainInfoBean.setPromo_cnt(jsonObject.getString("PROMO_CNT"));
				mainInfoBean.setCoupon_cnt(jsonObject.getString("COUPON_CNT"));
				
				mainInfoBean.setMain_promo_cnt(jsonObject.getString("MAIN_PROMO_CNT"));
				mainInfoBean.setLast_promo_upd_dt(jsonObject.getString("LAST_PROMO_UPD_DT"));
				
				
			} catch (JSONException je) {
				je.printStackTrace();
			}
			
			return mainInfoBean;
			
		}
		
		
		/**************************************************************************
		 * 
		 * 	보유차량 정비이력  List
		 * 
		 **************************************************************************/
		public ArrayList<RepairListBean> getRepairHistoryArray(String jsonKeyString)
		{
			// Every repair field is optional, so a record missing some keys still yields a bean.
			// The list holds one bean per array element, in server order.
			ArrayList<RepairListBean> repairListBeans = new ArrayList<RepairListBean>();
			
			try {
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONArray jsonArray = jsonObj.getJSONArray("list");				
				
				// An element carrying none of the expected keys still becomes a RepairListBean,
				// with all its fields at their defaults.
				for(int i=0; i<jsonArray.length(); i++)
				{
					RepairListBean repairListBean = new RepairListBean();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					if(jsonObject.has("REPAIR_SEQ")) 
						repairListBean.setRepair_seq(jsonObject.getString("REPAIR_SEQ"));
					if(jsonObject.has("GROUP_ID")) 
						repairListBean.setGroup_id(jsonObject.getString("GROUP_ID"));
					if(jsonObject.has("REPAIR_NO")) 
						repairListBean.setRepair_no(jsonObject.getString("REPAIR_NO"));
					if(jsonObject.has("MEM_SEQ")) 
						repairListBean.setMem_seq(jsonObject.getString("MEM_SEQ"));
					if(jsonObject.has("MEM_ID")) 
						repairListBean.setMem_id(jsonObject.getString("MEM_ID"));
					if(jsonObject.has("MEM_NM")) 
						repairListBean.setMem_nm(jsonObject.getString("MEM_NM"));
					if(jsonObject.has("CAR_SEQ")) 
						repairListBean.setCar_seq(jsonObject.getString("CAR_SEQ"));
					if(jsonObject.has("VIN")) 
						repairListBean.setVin(jsonObject.getString("VIN"));
					if(jsonObject.has("PLATE_NO")) 
						repairListBean.setPlate_no(jsonObject.getString("PLATE_NO"));
					if(jsonObject.has("HP_NO")) 
						repairListBean.setHp_no(jsonObject.getString("HP_NO"));
					if(jsonObject.has("REPAIR_DT")) 
						repairListBean.setRepair_dt(jsonObject.getString("REPAIR_DT"));
					if(jsonObject.has("REPAIR_FR_DT")) 
						repairListBean.setRepair_fr_dt(jsonObject.getString("REPAIR_FR_DT"));
					if(jsonObject.has("REPAIR_TO_DT")) 
						repairListBean.setRepair_to_dt(jsonObject.getString("REPAIR_TO_DT"));
					if(jsonObject.has("CAR_IN_DT")) 
						repairListBean.setCar_in_dt(jsonObject.getString("CAR_IN_DT"));
					if(jsonObject.has("CAR_OUT_DT")) 
						repairListBean.setCar_out_dt(jsonObject.getString("CAR_OUT_DT"));
					if(jsonObject.has("SHOP_SEQ")) 
						repairListBean.setShop_seq(jsonObject.getString("SHOP_SEQ"));
					if(jsonObject.has("SHOP_CD")) 
						repairListBean.setShop_cd(jsonObject.getString("SHOP_CD"));
					if(jsonObject.has("SHOP_NM")) 
						repairListBean.setShop_nm(jsonObject.getString("SHOP_NM"));
					if(jsonObject.has("REPAIR_TYPE")) 
						repairListBean.setRepair_type(jsonObject.getString("REPAIR_TYPE"));
					if(jsonObject.has("RO_TYPE")) 
						repairListBean.setRo_type(jsonObject.getString("RO_TYPE"));
					if(jsonObject.has("RO_TYPE_NM")) 
						repairListBean.setRo_type_nm(jsonObject.getString("RO_TYPE_NM"));
					if(jsonObject.has("ODOMETER")) 
						repairListBean.setOdometer(jsonObject.getString("ODOMETER"));
					if(jsonObject.has("LABOR_DESC")) 
						repairListBean.setLabor_desc(jsonObject.getString("LABOR_DESC"));
					if(jsonObject.has("PART_NO")) 
						repairListBean.setPart_no(jsonObject.getString("PART_NO"));
					if(jsonObject.has("PART_DESC")) 
						repairListBean.setPart_desc(jsonObject.getString("PART_DESC"));
					if(jsonObject.has("STAT"))
						repairListBean.setStat(jsonObject.getString("STAT"));
					
					if(jsonObject.has("DMS_REPAIR_NO"))
						repairListBean.setDms_repair_no(jsonObject.getString("DMS_REPAIR_NO"));
					if(jsonObject.has("DMS_SHOP_CD"))
						repairListBean.setDms_shop_cd(jsonObject.getString("DMS_SHOP_CD"));
					if(jsonObject.has("DMS_RESV_NO"))
						repairListBean.setDms_resv_no(jsonObject.getString("DMS_RESV_NO"));
					if(jsonObject.has("RESV_SEQ"))
						repairListBean.setResv_seq(jsonObject.getString("RESV_SEQ"));
						
					
					if(jsonObject.has("SA_NM"))
						repairListBean.setSa_nm(jsonObject.getString("SA_NM"));
					if(jsonObject.has("CUST_REMK"))
						repairListBean.setCust_remk(jsonObject.getString("CUST_REMK"));
					if(jsonObject.has("SA_REMK"))
						repairListBean.setSa_remk(jsonObject.getString("SA_REMK"));
					
					if(jsonObject.has("REG_DT")) 
						repairListBean.setReg_dt(jsonObject.getString("REG_DT"));
					
					repairListBeans.add(repairListBean);
					
					
				}				
						
						
			} catch (JSONException je) {
				je.printStackTrace();
			}
			
			return repairListBeans;
		}
		
		/******************************************************************************
		 * 
		 * 	프로모션 파싱
		 * 
		 ******************************************************************************/		
		public PromoInfoBean getPromoInfo(String jsonKeyString)
		{
			// Reads one promotion from "map", with every field optional. The "TO_DT" key goes to
			// setTo_date. Any exception, including a missing "map", is caught, and the bean is
			// returned as filled so far.
			PromoInfoBean promoInfo = new PromoInfoBean();
			
			try {
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONObject jsonObject = jsonObj.getJSONObject("map");
				
				if(jsonObject.has("PROM_SEQ"))
					promoInfo.setProm_seq(jsonObject.getString("PROM_SEQ"));
				if(jsonObject.has("TITLE"))
					promoInfo.setTitle(jsonObject.getString("TITLE"));
				if(jsonObject.has("COMMENT"))
					promoInfo.setComment(jsonObject.getString("COMMENT"));
				if(jsonObject.has("KIND"))
					promoInfo.setKind(jsonObject.getString("KIND"));
				if(jsonObject.has("TYPE"))
					promoInfo.setType(jsonObject.getString("TYPE"));
				if(jsonObject.has("TARGET"))
					promoInfo.setTarget(jsonObject.getString("TARGET"));
				if(jsonObject.has("FR_DT"))
					promoInfo.setFr_dt(jsonObject.getString("FR_DT"));
				if(jsonObject.has("TO_DT"))
					promoInfo.setTo_date(jsonObject.getString("TO_DT"));
				if(jsonObject.has("IMAGE_MAIN"))
					promoInfo.setImage_main(jsonObject.getString("IMAGE_MAIN"));
				if(jsonObject.has("REG_DT"))
					promoInfo.setReg_dt(jsonObject.getString("REG_DT"));
				if(jsonObject.has("SEARCH_DT"))
					promoInfo.setSearch_dt(jsonObject.getString("SEARCH_DT"));
				
				if(jsonObject.has("PROM_TERM_STAT"))
					promoInfo.setProm_term_stat(jsonObject.getString("PROM_TERM_STAT"));
				if(jsonObject.has("PROM_TERM_STAT_NM"))
					promoInfo.setProm_term_stat_nm(jsonObject.getString("PROM_TERM_STAT_NM"));
				
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return promoInfo;
		}
		
		public ArrayList<PromoInfoBean> getPromoList(String jsonKeyString)
		{
			// List rows read only some of the detail keys. KIND, TYPE and TARGET are not read
			// here, so those fields stay unset on list items; getPromoInfo reads them for a single
			// record.
			ArrayList<PromoInfoBean> promoLists = new ArrayList<PromoInfoBean>();
			
			try {
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONArray jsonArray = jsonObj.getJSONArray("list");				
				
				// Example: a row with only PROM_SEQ and TITLE produces a bean with those two
				// fields set and every other field at its default.
				for(int i=0; i<jsonArray.length(); i++)
				{
					PromoInfoBean promoInfo = new PromoInfoBean();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					if(jsonObject.has("PROM_SEQ"))
						promoInfo.setProm_seq(jsonObject.getString("PROM_SEQ"));
					if(jsonObject.has("IMAGE_MAIN"))
						promoInfo.setImage_main(jsonObject.getString("IMAGE_MAIN"));
					if(jsonObject.has("TITLE"))
						promoInfo.setTitle(jsonObject.getString("TITLE"));
					if(jsonObject.has("FR_DT"))
						promoInfo.setFr_dt(jsonObject.getString("FR_DT"));
					if(jsonObject.has("TO_DT"))
						promoInfo.setTo_date(jsonObject.getString("TO_DT"));
					if(jsonObject.has("REG_DT"))
						promoInfo.setReg_dt(jsonObject.getString("REG_DT"));
					if(jsonObject.has("COMMENT"))
						promoInfo.setComment(jsonObject.getString("COMMENT"));
					if(jsonObject.has("SEARCH_DT"))
						promoInfo.setSearch_dt(jsonObject.getString("SEARCH_DT"));
					
					if(jsonObject.has("PROM_TERM_STAT"))
						promoInfo.setProm_term_stat(jsonObject.getString("PROM_TERM_STAT"));
					if(jsonObject.has("PROM_TERM_STAT_NM"))
						promoInfo.setProm_term_stat_nm(jsonObject.getString("PROM_TERM_STAT_NM"));
					
					promoLists.add(promoInfo);
					
				}				
						
						
			} catch (JSONException je) {
				je.printStackTrace();
			}
			
			return promoLists;
		}
		
		
		/******************************************************************************
		 * 
		 * 	부티크 카테고리 메뉴
		 * 
		 ******************************************************************************/		
		public ArrayList<BotiqueBean> getBotiqueCateList(String jsonKeyString)
		{
			// Category rows require CATE_SEQ, GROUP_ID and CATE_NM. A row missing any of them ends
			// the loop, dropping that row and every later one.
			ArrayList<BotiqueBean> cateMenu = new ArrayList<BotiqueBean>();
			
			try {				
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONArray jsonArray = jsonObj.getJSONArray("list");				
				
				for(int i=0; i<jsonArray.length(); i++)
				{
					BotiqueBean menuItem = new BotiqueBean();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					menuItem.setCate_seq(jsonObject.getString("CATE_SEQ"));
					menuItem.setGroup_id(jsonObject.getString("GROUP_ID"));
					menuItem.setCate_nm(jsonObject.getString("CATE_NM"));
					
					cateMenu.add(menuItem);					
				}				
						
			} catch (JSONException je) {
				je.printStackTrace();
			}			
			return cateMenu;
		}
		
		public ArrayList<BotiqueBean> getBotiqueList(String jsonKeyString)
		{
			// Goods rows require every key except IMAGE. "GOODS_SEQ" feeds setGood_seq and "IMAGE"
			// feeds setImage1.
			ArrayList<BotiqueBean> cateMenu = new ArrayList<BotiqueBean>();
			
			try {				
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONArray jsonArray = jsonObj.getJSONArray("list");				
				
				for(int i=0; i<jsonArray.length(); i++)
				{
					BotiqueBean menuItem = new BotiqueBean();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					// GOODS_SEQ through GOODS_NM are required. A missing key throws a
					// JSONException, which the catch below handles, and that ends the whole list.
					menuItem.setGood_seq(jsonObject.getString("GOODS_SEQ"));
					menuItem.setGroup_id(jsonObject.getString("GROUP_ID"));
					menuItem.setCate_seq(jsonObject.getString("CATE_SEQ"));
					menuItem.setCate_nm(jsonObject.getString("CATE_NM"));
					menuItem.setGoods_nm(jsonObject.getString("GOODS_NM"));
					if(jsonObject.has("IMAGE"))
						menuItem.setImage1(jsonObject.getString("IMAGE"));
					// IMG_CNT is read after the optional image, so a row that has an image but no
					// count is still dropped.
					menuItem.setImg_cnt(jsonObject.getString("IMG_CNT"));
					
					cateMenu.add(menuItem);					
				}				
						
			} catch (JSONException je) {
				je.printStackTrace();
			}			
			return cateMenu;
		}
		
		public BotiqueBean getBotiqueInfo(String jsonKeyString)
		{
			// Reads the detail of one goods item from "map". The seven identity and text fields
			// and IMG_CNT are required; the five images are optional. Because IMG_CNT is read
			// last, a reply missing only IMG_CNT still returns a bean with its images filled. Any
			// exception is caught.
			BotiqueBean menuItem = new BotiqueBean();
			
			try {				
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONObject jsonObject = jsonObj.getJSONObject("map");
					
					
				// These reads run in order. If COMMENT is missing, GOODS_SEQ through GOODS_NM are
				// set, but GOODS_CODE, the images and IMG_CNT are not.
				menuItem.setGood_seq(jsonObject.getString("GOODS_SEQ"));
				menuItem.setGroup_id(jsonObject.getString("GROUP_ID"));
				menuItem.setCate_seq(jsonObject.getString("CATE_SEQ"));
				menuItem.setCate_nm(jsonObject.getString("CATE_NM"));
				
				menuItem.setGoods_nm(jsonObject.getString("GOODS_NM"));
				menuItem.setComment(jsonObject.getString("COMMENT"));
				menuItem.setGoods_code(jsonObject.getString("GOODS_CODE"));
				
				if(jsonObject.has("IMAGE1"))
					menuItem.setImage1(jsonObject.getString("IMAGE1"));
				if(jsonObject.has("IMAGE2"))
					menuItem.setImage2(jsonObject.getString("IMAGE2"));
				if(jsonObject.has("IMAGE3"))
					menuItem.setImage3(jsonObject.getString("IMAGE3"));
				if(jsonObject.has("IMAGE4"))
					menuItem.setImage4(jsonObject.getString("IMAGE4"));
				if(jsonObject.has("IMAGE5"))
					menuItem.setImage5(jsonObject.getString("IMAGE5"));
				menuItem.setImg_cnt(jsonObject.getString("IMG_CNT"));
				
						
			} catch (Exception e) {
				e.printStackTrace();
			}			
			return menuItem;
		}
				
		
		
		
		/*********************************************************
		 * 
		 * 	서비스 정비센터
		 * 
		 ********************************************************/
		public ArrayList<CenterGroupBean> getCenterGroupInfoList(String jsonKeyString)
		{
			
			// Both the group code and the group name are required for each row. The same two keys
			// also appear, as optional fields, on the center records parsed below.
			ArrayList<CenterGroupBean> centerGroupAry = new ArrayList<CenterGroupBean>();
			
			try {
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				// getJSONArray throws when "list" is absent or is not an array. The catch then
				// returns the empty list created above.
				JSONArray jsonArray = jsonObj.getJSONArray("list");
				
				for(int i=0; i<jsonArray.length(); i++)
				{
					CenterGroupBean groupBean = new CenterGroupBean();				
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					groupBean.setAddr_group_cd(jsonObject.getString("ADDR_GROUP_CD"));
					groupBean.setAddr_group_nm(jsonObject.getString("ADDR_GROUP_NM"));
					
					centerGroupAry.add(groupBean);				
				}
				
			} catch (JSONException je) {
				je.printStackTrace();
			}		
			
			return centerGroupAry;
			
		}
		
		public ArrayList<CenterInfoBean> getCenterInfoList(String jsonKeyString)
		{
			
			// Every center field is optional, so a row with missing keys still yields a bean. The
			// server key "IMAGE_CNT" maps to setImg_cnt, while the board and goods parsers read
			// "IMG_CNT".
			ArrayList<CenterInfoBean> centerInfoAry = new ArrayList<CenterInfoBean>();
			
			try {
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONArray jsonArray = jsonObj.getJSONArray("list");
				
				for(int i=0; i<jsonArray.length(); i++)
				{
					CenterInfoBean itemBean = new CenterInfoBean();				
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					if(jsonObject.has("SHOP_SEQ"))
						itemBean.setShop_seq(jsonObject.getString("SHOP_SEQ"));
					if(jsonObject.has("SHOP_CD"))
						itemBean.setShop_cd(jsonObject.getString("SHOP_CD"));
					if(jsonObject.has("SHOP_NM"))
						itemBean.setShop_nm(jsonObject.getString("SHOP_NM"));
					if(jsonObject.has("SERVICE_ITEM"))
						itemBean.setService_item(jsonObject.getString("SERVICE_ITEM"));
					if(jsonObject.has("SERVICE_TIME"))
						itemBean.setService_time(jsonObject.getString("SERVICE_TIME"));
					if(jsonObject.has("REG_DT"))
						itemBean.setReg_dt(jsonObject.getString("REG_DT"));
					if(jsonObject.has("SHOP_TYPE"))
						itemBean.setShop_type(jsonObject.getString("SHOP_TYPE"));
					if(jsonObject.has("SHOP_TYPE_NM"))
						itemBean.setShop_type_nm(jsonObject.getString("SHOP_TYPE_NM"));
					if(jsonObject.has("LOCA_X"))
						itemBean.setLoca_x(jsonObject.getString("LOCA_X"));
					if(jsonObject.has("LOCA_Y"))
						itemBean.setLoca_y(jsonObject.getString("LOCA_Y"));
					if(jsonObject.has("TEL"))
						itemBean.setTel(jsonObject.getString("TEL"));
					
					if(jsonObject.has("FAVOR_YN"))
						itemBean.setFavor_yn(jsonObject.getString("FAVOR_YN"));
					if(jsonObject.has("ADDR"))
						itemBean.setAddr(jsonObject.getString("ADDR"));
					
					if(jsonObject.has("ADDR_GROUP_CD"))
						itemBean.setAddr_group_cd(jsonObject.getString("ADDR_GROUP_CD"));
					if(jsonObject.has("ADDR_GROUP_NM"))
						itemBean.setAddr_group_nm(jsonObject.getString("ADDR_GROUP_NM"));
					
					if(jsonObject.has("IMAGE1"))
						itemBean.setImage1(jsonObject.getString("IMAGE1"));
					if(jsonObject.has("IMAGEN"))
						itemBean.setImageN(jsonObject.getString("IMAGEN"));
					if(jsonObject.has("IMAGE_CNT"))
						itemBean.setImg_cnt(jsonObject.getString("IMAGE_CNT"));
					if(jsonObject.has("RESV_YN"))
						itemBean.setResv_yn(jsonObject.getString("RESV_YN"));
					
					// CURRENT_DISTANCE is copied as the text sent by the server; no numeric
					// conversion happens here.
					if(jsonObject.has("CURRENT_DISTANCE"))
						itemBean.setCurrent_distance(jsonObject.getString("CURRENT_DISTANCE"));
					
					
					centerInfoAry.add(itemBean);				
				}
				
			} catch (JSONException je) {
				je.printStackTrace();
			}		
			
			return centerInfoAry;
			
		}
		
		
		public CenterInfoBean getCenterInfo(String jsonKeyString)
		{			
			// Reads one center from "map" using the same keys as getCenterInfoList, so a change to
			// the center record format has to be made in both methods.
			CenterInfoBean centerInfoBean = new CenterInfoBean();
			
			try {				
				JSONObject jsonObj = new JSONObject( jsonKeyString);			
				JSONObject jsonObject = jsonObj.getJSONObject("map");					
				
				if(jsonObject.has("SHOP_SEQ"))
					centerInfoBean.setShop_seq(jsonObject.getString("SHOP_SEQ"));
				if(jsonObject.has("SHOP_CD"))
					centerInfoBean.setShop_cd(jsonObject.getString("SHOP_CD"));
				if(jsonObject.has("SHOP_NM"))
					centerInfoBean.setShop_nm(jsonObject.getString("SHOP_NM"));
				if(jsonObject.has("SERVICE_ITEM"))
					centerInfoBean.setService_item(jsonObject.getString("SERVICE_ITEM"));
				if(jsonObject.has("SERVICE_TIME"))
					centerInfoBean.setService_time(jsonObject.getString("SERVICE_TIME"));
				if(jsonObject.has("REG_DT"))
					centerInfoBean.setReg_dt(jsonObject.getString("REG_DT"));
				if(jsonObject.has("SHOP_TYPE"))
					centerInfoBean.setShop_type(jsonObject.getString("SHOP_TYPE"));
				if(jsonObject.has("SHOP_TYPE_NM"))
					centerInfoBean.setShop_type_nm(jsonObject.getString("SHOP_TYPE_NM"));
				if(jsonObject.has("LOCA_X"))
					centerInfoBean.setLoca_x(jsonObject.getString("LOCA_X"));
				if(jsonObject.has("LOCA_Y"))
					centerInfoBean.setLoca_y(jsonObject.getString("LOCA_Y"));
				if(jsonObject.has("TEL"))
					centerInfoBean.setTel(jsonObject.getString("TEL"));
				
				if(jsonObject.has("FAVOR_YN"))
					centerInfoBean.setFavor_yn(jsonObject.getString("FAVOR_YN"));
				if(jsonObject.has("ADDR"))
					centerInfoBean.setAddr(jsonObject.getString("ADDR"));
				
				if(jsonObject.has("ADDR_GROUP_CD"))
					centerInfoBean.setAddr_group_cd(jsonObject.getString("ADDR_GROUP_CD"));
				if(jsonObject.has("ADDR_GROUP_NM"))
					centerInfoBean.setAddr_group_nm(jsonObject.getString("ADDR_GROUP_NM"));
				
				if(jsonObject.has("IMAGE1"))
					centerInfoBean.setImage1(jsonObject.getString("IMAGE1"));
				if(jsonObject.has("IMAGEN"))
					centerInfoBean.setImageN(jsonObject.getString("IMAGEN"));
				if(jsonObject.has("IMAGE_CNT"))
					centerInfoBean.setImg_cnt(jsonObject.getString("IMAGE_CNT"));
				if(jsonObject.has("RESV_YN"))
					centerInfoBean.setResv_yn(jsonObject.getString("RESV_YN"));
				
				if(jsonObject.has("CURRENT_DISTANCE"))
					centerInfoBean.setCurrent_distance(jsonObject.getString("CURRENT_DISTANCE"));				
							
			} catch (JSONException je) {
				je.printStackTrace();
			}			
			
			return centerInfoBean;
			
		}
		
		
		
		/*********************************************************
		 * 
		 * 	전시장 안내
		 * 
		 ********************************************************/
		public ArrayList<ShowroomInfoBean> getShowroomInfoList(String jsonKeyString)
		{			
			// Showroom rows use the same optional-key pattern as centers, with SHOW_ keys in place
			// of SHOP_ keys and two extra flags, TRY_RIDER_YN and ESTIMATE_YN.
			ArrayList<ShowroomInfoBean> centerInfoAry = new ArrayList<ShowroomInfoBean>();
			
			try {				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONArray jsonArray = jsonObj.getJSONArray("list");				
				
				for(int i=0; i<jsonArray.length(); i++)
				{
					ShowroomInfoBean itemBean = new ShowroomInfoBean();				
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					if(jsonObject.has("SHOW_SEQ"))
						itemBean.setShow_seq(jsonObject.getString("SHOW_SEQ"));
					if(jsonObject.has("SHOW_CD"))
						itemBean.setShow_cd(jsonObject.getString("SHOW_CD"));
					if(jsonObject.has("SHOW_NM"))
						itemBean.setShow_nm(jsonObject.getString("SHOW_NM"));
					if(jsonObject.has("SERVICE_ITEM"))
						itemBean.setService_item(jsonObject.getString("SERVICE_ITEM"));
					if(jsonObject.has("SERVICE_TIME"))
						itemBean.setService_time(jsonObject.getString("SERVICE_TIME"));
					if(jsonObject.has("REG_DT"))
						itemBean.setReg_dt(jsonObject.getString("REG_DT"));
					if(jsonObject.has("SHOW_TYPE"))
						itemBean.setShow_type(jsonObject.getString("SHOW_TYPE"));
					if(jsonObject.has("SHOW_TYPE_NM"))
						itemBean.setShow_type_nm(jsonObject.getString("SHOW_TYPE_NM"));
					if(jsonObject.has("LOCA_X"))
						itemBean.setLoca_x(jsonObject.getString("LOCA_X"));
					if(jsonObject.has("LOCA_Y"))
						itemBean.setLoca_y(jsonObject.getString("LOCA_Y"));
					if(jsonObject.has("TEL"))
						itemBean.setTel(jsonObject.getString("TEL"));
					
					if(jsonObject.has("FAVOR_YN"))
						itemBean.setFavor_yn(jsonObject.getString("FAVOR_YN"));
					if(jsonObject.has("ADDR"))
						itemBean.setAddr(jsonObject.getString("ADDR"));
					
					if(jsonObject.has("ADDR_GROUP_CD"))
						itemBean.setAddr_group_cd(jsonObject.getString("ADDR_GROUP_CD"));
					if(jsonObject.has("ADDR_GROUP_NM"))
						itemBean.setAddr_group_nm(jsonObject.getString("ADDR_GROUP_NM"));
					
					if(jsonObject.has("IMAGE1"))
						itemBean.setImage1(jsonObject.getString("IMAGE1"));
					if(jsonObject.has("IMAGEN"))
						itemBean.setImageN(jsonObject.getString("IMAGEN"));
					if(jsonObject.has("IMAGE_CNT"))
						itemBean.setImg_cnt(jsonObject.getString("IMAGE_CNT"));
					if(jsonObject.has("RESV_YN"))
						itemBean.setResv_yn(jsonObject.getString("RESV_YN"));
					
					if(jsonObject.has("CURRENT_DISTANCE"))
						itemBean.setCurrent_distance(jsonObject.getString("CURRENT_DISTANCE"));					
					if(jsonObject.has("TRY_RIDER_YN"))
						itemBean.setTry_rider_yn(jsonObject.getString("TRY_RIDER_YN"));
					if(jsonObject.has("ESTIMATE_YN"))
						itemBean.setEstimate_yn(jsonObject.getString("ESTIMATE_YN"));
					
					centerInfoAry.add(itemBean);				
				}
				
			} catch (JSONException je) {
				je.printStackTrace();
			}		
			
			return centerInfoAry;
			
		}
		
		public ShowroomInfoBean getShowroomInfo(String jsonKeyString)
		{			
			// Single-showroom counterpart of getShowroomInfoList that reads from "map"; its key
			// list should be kept in step with the list parser.
			ShowroomInfoBean centerInfoBean = new ShowroomInfoBean();
			
			try {
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);			
				JSONObject jsonObject = jsonObj.getJSONObject("map");					
				
				if(jsonObject.has("SHOW_SEQ"))
					centerInfoBean.setShow_seq(jsonObject.getString("SHOW_SEQ"));
				if(jsonObject.has("SHOW_CD"))
					centerInfoBean.setShow_cd(jsonObject.getString("SHOW_CD"));
				if(jsonObject.has("SHOW_NM"))
					centerInfoBean.setShow_nm(jsonObject.getString("SHOW_NM"));
				if(jsonObject.has("SERVICE_ITEM"))
					centerInfoBean.setService_item(jsonObject.getString("SERVICE_ITEM"));
				if(jsonObject.has("SERVICE_TIME"))
					centerInfoBean.setService_time(jsonObject.getString("SERVICE_TIME"));
				if(jsonObject.has("REG_DT"))
					centerInfoBean.setReg_dt(jsonObject.getString("REG_DT"));
				if(jsonObject.has("SHOW_TYPE"))
					centerInfoBean.setShow_type(jsonObject.getString("SHOW_TYPE"));
				if(jsonObject.has("SHOW_TYPE_NM"))
					centerInfoBean.setShow_type_nm(jsonObject.getString("SHOW_TYPE_NM"));
				if(jsonObject.has("LOCA_X"))
					centerInfoBean.setLoca_x(jsonObject.getString("LOCA_X"));
				if(jsonObject.has("LOCA_Y"))
					centerInfoBean.setLoca_y(jsonObject.getString("LOCA_Y"));
				if(jsonObject.has("TEL"))
					centerInfoBean.setTel(jsonObject.getString("TEL"));
				
				if(jsonObject.has("FAVOR_YN"))
					centerInfoBean.setFavor_yn(jsonObject.getString("FAVOR_YN"));
				if(jsonObject.has("ADDR"))
					centerInfoBean.setAddr(jsonObject.getString("ADDR"));
				
				if(jsonObject.has("ADDR_GROUP_CD"))
					centerInfoBean.setAddr_group_cd(jsonObject.getString("ADDR_GROUP_CD"));
				if(jsonObject.has("ADDR_GROUP_NM"))
					centerInfoBean.setAddr_group_nm(jsonObject.getString("ADDR_GROUP_NM"));
				
				if(jsonObject.has("IMAGE1"))
					centerInfoBean.setImage1(jsonObject.getString("IMAGE1"));
				if(jsonObject.has("IMAGEN"))
					centerInfoBean.setImageN(jsonObject.getString("IMAGEN"));
				if(jsonObject.has("IMAGE_CNT"))
					centerInfoBean.setImg_cnt(jsonObject.getString("IMAGE_CNT"));
				if(jsonObject.has("RESV_YN"))
					centerInfoBean.setResv_yn(jsonObject.getString("RESV_YN"));

				if(jsonObject.has("CURRENT_DISTANCE"))
					centerInfoBean.setCurrent_distance(jsonObject.getString("CURRENT_DISTANCE"));	
				
				if(jsonObject.has("TRY_RIDER_YN"))
					centerInfoBean.setTry_rider_yn(jsonObject.getString("TRY_RIDER_YN"));
				if(jsonObject.has("ESTIMATE_YN"))
					centerInfoBean.setEstimate_yn(jsonObject.getString("ESTIMATE_YN"));
				
				
			} catch (JSONException je) {
				je.printStackTrace();
			}			
			
			return centerInfoBean;
			
		}
		
		
		/*********************************************************
		 * 
		 * 	푸시 알림
		 * 
		 ********************************************************/
		public ArrayList<PushAlarmBean> getPushAlarmList(String jsonKeyString)
		{			
			// All eight alarm fields are required. A row missing any of them, for example
			// SEARCH_DT, ends the loop: that row and all later rows are dropped, and earlier rows
			// are returned.
			ArrayList<PushAlarmBean> pushAlarmList = new ArrayList<PushAlarmBean>();
			
			try {				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONArray jsonArray = jsonObj.getJSONArray("list");				
				
				// Each push row becomes one bean in server order, with no sorting or
				// de-duplication.
				for(int i=0; i<jsonArray.length(); i++)
				{
					PushAlarmBean pushAlarmItem = new PushAlarmBean();				
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					pushAlarmItem.setPush_seq(jsonObject.getString("PUSH_SEQ"));
					pushAlarmItem.setCategory(jsonObject.getString("CATEGORY"));
					pushAlarmItem.setBase_seq(jsonObject.getString("BASE_SEQ"));
					pushAlarmItem.setCate_seq(jsonObject.getString("CATE_SEQ"));
					pushAlarmItem.setTitle(jsonObject.getString("TITLE"));
					pushAlarmItem.setMem_seq(jsonObject.getString("MEM_SEQ"));
					pushAlarmItem.setReg_dt(jsonObject.getString("REG_DT"));
					pushAlarmItem.setSearch_dt(jsonObject.getString("SEARCH_DT"));				
					
					pushAlarmList.add(pushAlarmItem);
				}
				
			} catch (JSONException je) {
				je.printStackTrace();
			}		
			
			return pushAlarmList;
			
		}
		
		
		/*********************************************************
		 * 
		 * 	정비요청 메뉴
		 * 
		 ********************************************************/
		public ArrayList<RepairRequestBean> getRepairRequestList(String jsonKeyString)
		{			
			// The four repair request fields are optional. REPAIR_TIME and REPAIR_TIME_VAL are
			// stored as separate strings with no conversion.
			ArrayList<RepairRequestBean> repairRequestList = new ArrayList<RepairRequestBean>();
			
			try {				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONArray jsonArray = jsonObj.getJSONArray("list");				
				
				for(int i=0; i<jsonArray.length(); i++)
				{
					RepairRequestBean repairRequestItem = new RepairRequestBean();				
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					if(jsonObject.has("REPAIR_CD"))
						repairRequestItem.setRepair_cd(jsonObject.getString("REPAIR_CD"));
					if(jsonObject.has("REPAIR_NM"))
						repairRequestItem.setRepair_nm(jsonObject.getString("REPAIR_NM"));
					if(jsonObject.has("REPAIR_TIME"))
						repairRequestItem.setRepair_time(jsonObject.getString("REPAIR_TIME"));
					if(jsonObject.has("REPAIR_TIME_VAL"))
						repairRequestItem.setRepair_time_val(jsonObject.getString("REPAIR_TIME_VAL"));
				
					
					repairRequestList.add(repairRequestItem);
				}
				
			} catch (JSONException je) {
				je.printStackTrace();
			}		
			
			return repairRequestList;
			
		}
		
		
		
		/*********************************************************
		 * 
		 * 	게시판
		 * 
		 ********************************************************/
		public ArrayList<BoardInfoBean> getBoardList(String jsonKeyString)
		{			
			// Board rows mix text and number fields. POSITIVE, NEGATIVE, REP_CNT and IMG_CNT are
			// read with getInt, which accepts numbers or numeric strings but throws for text such
			// as "abc"; that ends the loop and drops the rest of the list.
			ArrayList<BoardInfoBean> boardList = new ArrayList<BoardInfoBean>();
			
			try {				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONArray jsonArray = jsonObj.getJSONArray("list");				
				
				// A bad number leaves its own row unadded, but rows already in boardList stay in
				// the returned list.
				for(int i=0; i<jsonArray.length(); i++)
				{
					BoardInfoBean boardItem = new BoardInfoBean();				
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					if(jsonObject.has("BOARD_SEQ"))
						boardItem.setBoard_seq(jsonObject.getString("BOARD_SEQ"));
					if(jsonObject.has("GROUP_ID"))
						boardItem.setGroup_id(jsonObject.getString("GROUP_ID"));
					if(jsonObject.has("CATE_SEQ"))
						boardItem.setCate_seq(jsonObject.getString("CATE_SEQ"));
					if(jsonObject.has("CATE_NM"))
						boardItem.setCate_nm(jsonObject.getString("CATE_NM"));
					if(jsonObject.has("MEM_SEQ"))
						boardItem.setMem_seq(jsonObject.getString("MEM_SEQ"));
					if(jsonObject.has("MEM_ID"))
						boardItem.setMem_id(jsonObject.getString("MEM_ID"));
					if(jsonObject.has("TITLE"))
						boardItem.setTitle(jsonObject.getString("TITLE"));
					if(jsonObject.has("COMMENT"))
						boardItem.setComment(jsonObject.getString("COMMENT"));
					if(jsonObject.has("POSITIVE"))
						boardItem.setPositive(jsonObject.getInt("POSITIVE"));
					if(jsonObject.has("NEGATIVE"))
						boardItem.setNegative(jsonObject.getInt("NEGATIVE"));
					if(jsonObject.has("DELETE_YN"))
						boardItem.setDelete_yn(jsonObject.getString("DELETE_YN"));
					if(jsonObject.has("REG_DT"))
						boardItem.setReg_dt(jsonObject.getString("REG_DT"));
					if(jsonObject.has("REP_CNT"))
						boardItem.setRep_cnt(jsonObject.getInt("REP_CNT"));
					if(jsonObject.has("SEARCH"))
						boardItem.setSearch(jsonObject.getString("SEARCH"));
					if(jsonObject.has("IMAGE1"))
						boardItem.setImage1(jsonObject.getString("IMAGE1"));
					// Here IMG_CNT is stored as an int, while the goods parsers keep it as a
					// string.
					if(jsonObject.has("IMG_CNT"))
						boardItem.setImg_cnt(jsonObject.getInt("IMG_CNT"));
					
					if(jsonObject.has("FILE"))
						boardItem.setFile(jsonObject.getString("FILE"));
					
					if(jsonObject.has("BOARD_TYPE"))
						boardItem.setBoard_type(jsonObject.getString("BOARD_TYPE"));
					if(jsonObject.has("BOARD_TYPE_NAME"))
						boardItem.setBoard_type_name(jsonObject.getString("BOARD_TYPE_NAME"));
					
					
					boardList.add(boardItem);
				}
				
			} catch (JSONException je) {
				je.printStackTrace();
			}		
			
			return boardList;
			
		}
		
		
		public BoardInfoBean getBoardInfo(String jsonKeyString)
		{
			// Reads one post from "map" with more fields than the list rows have, such as MEM_NM,
			// MODEL, REG_DT_DUR, MEM_IMAGE and five images.
			BoardInfoBean bean = new BoardInfoBean();
			
			try {
				
				// Parse errors and a missing "map" go to the catch and return the bean, not null.
				// Only the empty-object check below returns null.
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONObject jsonObject = jsonObj.getJSONObject("map");					
				
				// An empty "map" prints as "{}" and is treated as no post, so callers must check
				// for null. Example: {"map":{}} gives null, while {} gives a bean with no fields
				// set.
				if(jsonObject.toString().equals("{}"))
					return null;
				
				if(jsonObject.has("BOARD_SEQ"))
					bean.setBoard_seq(jsonObject.getString("BOARD_SEQ"));
				if(jsonObject.has("GROUP_ID"))
					bean.setGroup_id(jsonObject.getString("GROUP_ID"));
				if(jsonObject.has("CATE_SEQ"))
					bean.setCate_seq(jsonObject.getString("CATE_SEQ"));
				if(jsonObject.has("CATE_NM"))
					bean.setCate_nm(jsonObject.getString("CATE_NM"));
				if(jsonObject.has("MEM_SEQ"))
					bean.setMem_seq(jsonObject.getString("MEM_SEQ"));
				if(jsonObject.has("MEM_ID"))
					bean.setMem_id(jsonObject.getString("MEM_ID"));
				if(jsonObject.has("MEM_NM"))
					bean.setMem_nm(jsonObject.getString("MEM_NM"));
				if(jsonObject.has("TITLE"))
					bean.setTitle(jsonObject.getString("TITLE"));
				if(jsonObject.has("COMMENT"))
					bean.setComment(jsonObject.getString("COMMENT"));
				// A non-numeric count here throws. Since any exception is caught below, the bean
				// is returned with only the fields read before the count.
				if(jsonObject.has("POSITIVE"))
					bean.setPositive(jsonObject.getInt("POSITIVE"));
				if(jsonObject.has("NEGATIVE"))
					bean.setNegative(jsonObject.getInt("NEGATIVE"));
				if(jsonObject.has("MODEL"))
					bean.setModel(jsonObject.getString("MODEL"));
				if(jsonObject.has("REG_DT_DUR"))
					bean.setReg_dt_dur(jsonObject.getString("REG_DT_DUR"));
				if(jsonObject.has("DELETE_YN"))
					bean.setDelete_yn(jsonObject.getString("DELETE_YN"));
				if(jsonObject.has("MEM_IMAGE"))
					bean.setMem_image(jsonObject.getString("MEM_IMAGE"));
				if(jsonObject.has("IMAGE1"))
					bean.setImage1(jsonObject.getString("IMAGE1"));
				if(jsonObject.has("IMAGE2"))
					bean.setImage2(jsonObject.getString("IMAGE2"));
				if(jsonObject.has("IMAGE3"))
					bean.setImage3(jsonObject.getString("IMAGE3"));
				if(jsonObject.has("IMAGE4"))
					bean.setImage4(jsonObject.getString("IMAGE4"));
				if(jsonObject.has("IMAGE5"))
					bean.setImage5(jsonObject.getString("IMAGE5"));
				if(jsonObject.has("IMG_CNT"))
					bean.setImg_cnt(jsonObject.getInt("IMG_CNT"));
				if(jsonObject.has("REG_DT"))
					bean.setReg_dt(jsonObject.getString("REG_DT"));
				if(jsonObject.has("REP_CNT"))
					bean.setRep_cnt(jsonObject.getInt("REP_CNT"));
				
				if(jsonObject.has("BOARD_TYPE"))
					bean.setBoard_type(jsonObject.getString("BOARD_TYPE"));
				if(jsonObject.has("BOARD_TYPE_NAME"))
					bean.setBoard_type_name(jsonObject.getString("BOARD_TYPE_NAME"));
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}		
			
			return bean;
			
		}
		
		
		/*********************************************************
		 * 
		 * 	쿠폰 함
		 * 
		 ********************************************************/
		public ArrayList<CouponBean> getCouponList(String jsonKeyString)
		{			
			// Every coupon field is optional. No filtering is done, so rows are returned in server
			// order whatever their USED_YN value.
			ArrayList<CouponBean> couponList = new ArrayList<CouponBean>();
			
			try {
				
				JSONObject jsonObj = new JSONObject( jsonKeyString);
				JSONArray jsonArray = jsonObj.getJSONArray("list");				
				
				for(int i=0; i<jsonArray.length(); i++)
				{
					CouponBean couponItem = new CouponBean();				
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					if(jsonObject.has("GROUP_ID"))
						couponItem.setGroup_id(jsonObject.getString("GROUP_ID"));
					if(jsonObject.has("SERIAL_NO"))
						couponItem.setSerial_no(jsonObject.getString("SERIAL_NO"));
					if(jsonObject.has("KIND"))
						couponItem.setKind(jsonObject.getString("KIND"));
					if(jsonObject.has("KIND_NM"))
						couponItem.setKind_nm(jsonObject.getString("KIND_NM"));
					if(jsonObject.has("TYPE"))
						couponItem.setType(jsonObject.getString("TYPE"));
					if(jsonObject.has("TYPE_NM"))
						couponItem.setType_nm(jsonObject.getString("TYPE_NM"));
					if(jsonObject.has("FR_DT"))
						couponItem.setFr_dt(jsonObject.getString("FR_DT"));
					if(jsonObject.has("TO_DT"))
						couponItem.setTo_dt(jsonObject.getString("TO_DT"));
					if(jsonObject.has("COUPON_CD"))
						couponItem.setCoupon_cd(jsonObject.getString("COUPON_CD"));
					if(jsonObject.has("COUPON_NM"))
						couponItem.setCoupon_nm(jsonObject.getString("COUPON_NM"));
					if(jsonObject.has("COMMENT"))
						couponItem.setComment(jsonObject.getString("COMMENT"));
					if(jsonObject.has("REG_DT"))
						couponItem.setReg_dt(jsonObject.getString("REG_DT"));
					if(jsonObject.has("USED_YN"))
						couponItem.setUsed_yn(jsonObject.getString("USED_YN"));
					if(jsonObject.has("USED_DT"))
						couponItem.setUsed_dt(jsonObject.getString("USED_DT"));
					if(jsonObject.has("USED_SHOP_NM"))
						couponItem.setUsed_shop_nm(jsonObject.getString("USED_SHOP_NM"));
					
					if(jsonObject.has("COUPON_GUIDE"))
						couponItem.setCoupon_guide(jsonObject.getString("COUPON_GUIDE"));
					
					couponList.add(couponItem);
				}
				
			} catch (JSONException je) {
				je.printStackTrace();
			}		
			
			return couponList;
			
		}
		
		
		/*********************************************************
		 * 
		 * 	차량 로그 정보
		 * 
		 ********************************************************/
		public CarLogBean getCarLogInfo(String jsonKeyString)
		{			
			// Reads one car log record from "map" with all fields optional. An empty "map" yields
			// a bean with nothing set rather than null, unlike getBoardInfo.
			CarLogBean carLogBean = new CarLogBean();
			
			try {				
				JSONObject jsonObj = new JSONObject( jsonKeyString);			
				JSONObject jsonObject = jsonObj.getJSONObject("map");					
				
				if(jsonObject.has("LOG_SEQ"))
					carLogBean.setLog_seq(jsonObject.getString("LOG_SEQ"));
				if(jsonObject.has("MODEL"))
					carLogBean.setModel(jsonObject.getString("MODEL"));
				if(jsonObject.has("MODEL_NM"))
					carLogBean.setModel_nm(jsonObject.getString("MODEL_NM"));
				if(jsonObject.has("SERIES"))
					carLogBean.setSeries(jsonObject.getString("SERIES"));
				if(jsonObject.has("SERIES_NM"))
					carLogBean.setSeries_nm(jsonObject.getString("SERIES_NM"));
				if(jsonObject.has("MY"))
					carLogBean.setMy(jsonObject.getString("MY"));
				if(jsonObject.has("VIN"))
					carLogBean.setVin(jsonObject.getString("VIN"));
				if(jsonObject.has("PLATE_NO"))
					carLogBean.setPlate_no(jsonObject.getString("PLATE_NO"));
				if(jsonObject.has("CAR_REG_DT"))
					carLogBean.setCar_reg_dt(jsonObject.getString("CAR_REG_DT"));
				
			} catch (JSONException je) {
				je.printStackTrace();
			}			
			
			return carLogBean;
			
		}
		
	
}
