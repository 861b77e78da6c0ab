/*
 * Holds what BeanMaker.checkParsing reads from an inspection frame: vehicle id, time stamp,
 * coordinates, total distance and four fault-code blocks, each with a count and a list. The fields
 * have no initializers, so until set the id and lists are null and the numbers 0. Each list holds
 * two entries per code, so its size is twice the matching count. The setters keep the given list,
 * and the getters return that same list.
 */
package com.norvivio.nissan_service.bean;

import java.util.ArrayList;

public class CheckBean {
		/**
		 * Built by joining 17 ASCII-converted entries.
		 */
		String					vehicle_id;
		int						time_Stamp;
		/**
		 * Latitude and longitude stay as the integers decoded from four entries each; no scaling
		 * is applied here.
		 */
		int						gps_lati;		//위도
		int						gps_long;		//경도
		
		int						total_km;
		
		/**
		 * The count byte as decoded, not the list size.
		 */
		int						abs_dtc_cnt;
		ArrayList<String>		abs_dtc;		//abs 고장 에러 코드
		int						airbag_dtc_cnt;
		ArrayList<String>		airbag_dtc;		//에어백 고장 에러 코드
		int						tcu_dtc_cnt;
		ArrayList<String>		tcu_dtc;		//TCU 고장 에러 코드
		
		int						engine_dtc_cnt;
		ArrayList<String>		engine_dtc;		//엔진 고장 에러 코드
		
		
		
		
		
		
		
		
		
		
		
		
		
					
		public String getVehicle_id() {
			return vehicle_id;
		}
		public void setVehicle_id(String vehicle_id) {
			this.vehicle_id = vehicle_id;
		}
		public int getTime_Stamp() {
			return time_Stamp;
		}
		public void setTime_Stamp(int time_Stamp) {
			this.time_Stamp = time_Stamp;
		}
		public int getGps_lati() {
			return gps_lati;
		}
		public void setGps_lati(int gps_lati) {
			this.gps_lati = gps_lati;
		}
		public int getGps_long() {
			return gps_long;
		}
		public void setGps_long(int gps_long) {
			this.gps_long = gps_long;
		}
		public int getTotal_km() {
			return total_km;
		}
		public void setTotal_km(int total_km) {
			this.total_km = total_km;
		}
		public int getAbs_dtc_cnt() {
			return abs_dtc_cnt;
		}
		public void setAbs_dtc_cnt(int abs_dtc_cnt) {
			this.abs_dtc_cnt = abs_dtc_cnt;
		}
		public ArrayList<String> getAbs_dtc() {
			return abs_dtc;
		}
		public void setAbs_dtc(ArrayList<String> abs_dtc) {
			this.abs_dtc = abs_dtc;
		}
		public int getAirbag_dtc_cnt() {
			return airbag_dtc_cnt;
		}
		public void setAirbag_dtc_cnt(int airbag_dtc_cnt) {
			this.airbag_dtc_cnt = airbag_dtc_cnt;
		}
		public ArrayList<String> getAirbag_dtc() {
			return airbag_dtc;
		}
		public void setAirbag_dtc(ArrayList<String> airbag_dtc) {
			this.airbag_dtc = airbag_dtc;
		}
		public int getTcu_dtc_cnt() {
			return tcu_dtc_cnt;
		}
		public void setTcu_dtc_cnt(int tcu_dtc_cnt) {
			this.tcu_dtc_cnt = tcu_dtc_cnt;
		}
		public ArrayList<String> getTcu_dtc() {
			return tcu_dtc;
		}
		public void setTcu_dtc(ArrayList<String> tcu_dtc) {
			this.tcu_dtc = tcu_dtc;
		}
		public int getEngine_dtc_cnt() {
			return engine_dtc_cnt;
		}
		public void setEngine_dtc_cnt(int engine_dtc_cnt) {
			this.engine_dtc_cnt = engine_dtc_cnt;
		}
		public ArrayList<String> getEngine_dtc() {
			return engine_dtc;
		}
		public void setEngine_dtc(ArrayList<String> engine_dtc) {
			this.engine_dtc = engine_dtc;
		}
		
		
		
		
		
		
		
}
