/*
 * Turns a frame that has already been split into an ArrayList of hex byte strings into beans,
 * reading every value at a fixed list index. realDriveParsing reads indices 4 through 103 into a
 * new RealDriveBean. checkParsing reads a 17-entry vehicle id and four 4-entry numbers, then walks
 * four fault-code blocks placed back to back, each a count entry followed by count*2 code entries.
 * No state is shared between calls; each call builds and returns a fresh bean, and HexUtils does
 * all value conversion. A list too short for any index read makes get throw
 * IndexOutOfBoundsException.
 */
package com.norvivio.nissan_service.bean;

import com.norvivio.nissan_service.utils.HexUtils;

import java.util.ArrayList;

public class BeanMaker {
	/**
	 * Converts one hex entry through HexUtils.hexToString and pads a result of one character or
	 * less with one leading zero, so a result of "5" becomes "05" and each date part in
	 * realDriveParsing has at least two characters.
	 */
	private String getLengthOwn(String oldLeng)
	{
		String hex1 = HexUtils.hexToString(oldLeng);
		if( hex1.length() <=1 )	//길이가 한자리이면 0을 붙인다
			hex1 = "0"+hex1;
		return hex1;
	}
	
	//실시간 주행정보 등록 데이터 분석
	public RealDriveBean realDriveParsing(ArrayList<String> data)
	{
		// Indices 0 to 3 are never read. The date string joins entries 4 to 9, each padded by
		// getLengthOwn and followed by the Korean unit for year, month, day, hour, minute and
		// second in that order.
		RealDriveBean  realBean = new RealDriveBean();
		//날짜-------------------------------
		realBean.setDate( getLengthOwn(data.get(4)) + "년" +
						getLengthOwn(data.get(5)) + "월" +
						getLengthOwn(data.get(6)) + "일" +
						getLengthOwn(data.get(7)) + "시" +
						getLengthOwn(data.get(8)) + "분" +
						getLengthOwn(data.get(9)) + "초");
		// Multi-entry values take consecutive entries: byteToInt4Byte takes four in the order
		// given, byteToInt2Byte takes two, and hexToDemical converts a single entry.
		realBean.setDrive_km( HexUtils.byteToInt4Byte(data.get(10),data.get(11),data.get(12),data.get(13)) );
		realBean.setCar_speed( HexUtils.byteToInt4Byte(data.get(14),data.get(15),data.get(16),data.get(17)) );
		realBean.setRpm( HexUtils.byteToInt2Byte(data.get(18), data.get(19) ) );
		realBean.setPuel_rate( HexUtils.hexToDemical(data.get(20))  );
		realBean.setCoolerC( HexUtils.hexToDemical(data.get(21))  );
		realBean.setBatterV( HexUtils.hexToDemical(data.get(22)) );
		realBean.setTier_pre_fl( HexUtils.hexToDemical(data.get(23)) );
		realBean.setTier_pre_fr( HexUtils.hexToDemical(data.get(24)) );
		realBean.setTier_pre_bl( HexUtils.hexToDemical(data.get(25)) );
		realBean.setTier_pre_br( HexUtils.hexToDemical(data.get(26)) );
		realBean.setTier_hi_fl( HexUtils.hexToDemical(data.get(27)) );
		realBean.setTier_hi_fr( HexUtils.hexToDemical(data.get(28)) );
		realBean.setTier_hi_bl( HexUtils.hexToDemical(data.get(29)) );
		realBean.setTier_hi_br( HexUtils.hexToDemical(data.get(30)) );
		// Unlike its neighbours, the total distance goes through byteToString4Byte, so the bean
		// receives it in string form.
		realBean.setTotal_drive_km( HexUtils.byteToString4Byte(data.get(31),data.get(32) ,data.get(33) ,data.get(34) ) );
		realBean.setTotal_drive_time(HexUtils.byteToInt4Byte(data.get(35),data.get(36) ,data.get(37) ,data.get(38) ) );
		realBean.setTotal_drive_warm(HexUtils.byteToInt4Byte(data.get(39),data.get(40) ,data.get(41) ,data.get(42) ) );
		realBean.setTotal_drive_idil(HexUtils.byteToInt4Byte(data.get(43),data.get(44) ,data.get(45) ,data.get(46) ) );
		realBean.setTotal_accel_time(HexUtils.byteToInt4Byte(data.get(47),data.get(48) ,data.get(49) ,data.get(50) ) );
		realBean.setTotal_decel_time(HexUtils.byteToInt4Byte(data.get(51),data.get(52) ,data.get(53) ,data.get(54) ) );
		realBean.setTotal_fast_time(HexUtils.byteToInt4Byte(data.get(55),data.get(56) ,data.get(57) ,data.get(58) ) );
		realBean.setTotal_aver_speed(HexUtils.byteToInt4Byte(data.get(59),data.get(60) ,data.get(61) ,data.get(62) ) );
		realBean.setTotal_max_speed(HexUtils.byteToInt4Byte(data.get(63),data.get(64) ,data.get(65) ,data.get(66) ) );
		realBean.setTotal_puel_eff(HexUtils.byteToInt4Byte(data.get(67),data.get(68) ,data.get(69) ,data.get(70) ) );
		realBean.setTotal_oil_use(HexUtils.byteToInt2Byte(data.get(71),data.get(72) ) );
		realBean.setTotal_oil_use_rate( HexUtils.hexToDemical(data.get(73))  );
		realBean.setTotal_accel_cnt( HexUtils.hexToDemical(data.get(74))  );
		realBean.setTotal_decel_cnt( HexUtils.hexToDemical(data.get(75))  );
		realBean.setTotal_idil_cnt( HexUtils.hexToDemical(data.get(76))  );
		realBean.setTotal_curve_cnt( HexUtils.hexToDemical(data.get(77))  );
		realBean.setTotal_start_cnt( HexUtils.hexToDemical(data.get(78))  );
		realBean.setTotal_break_cnt( HexUtils.hexToDemical(data.get(79))  );
		realBean.setTotal_aver_rpm( HexUtils.byteToInt2Byte(data.get(80),data.get(81) )  );
		realBean.setTotal_max_rpm( HexUtils.byteToInt2Byte(data.get(82),data.get(83) )  );
		realBean.setTotal_min_rpm( HexUtils.byteToInt2Byte(data.get(84),data.get(85) )  );
		realBean.setTotal_max_rpm_warm( HexUtils.byteToInt2Byte(data.get(86),data.get(87) )  );
		realBean.setTotal_min_rpm_warm( HexUtils.byteToInt2Byte(data.get(88),data.get(89) )  );
		realBean.setTotal_max_rpm_idle( HexUtils.byteToInt2Byte(data.get(90),data.get(91) )  );
		realBean.setTotal_min_rpm_idle( HexUtils.byteToInt2Byte(data.get(92),data.get(93) )  );
		realBean.setTotal_aver_batter_v( HexUtils.hexToDemical(data.get(94))  );
		
		realBean.setRemain_oil( HexUtils.byteToInt2Byte(data.get(95),data.get(96))  );
		// The gear entry is stored as the raw string from the list, with no conversion.
		realBean.setGear_set( data.get(97) );
		realBean.setPuel_use_second( HexUtils.byteToInt2Byte(data.get(98),data.get(99))  );
		realBean.setCan_drive_km( HexUtils.byteToInt2Byte(data.get(100),data.get(101)) );
		// Index 103 is the highest read, so the list needs at least 104 entries.
		realBean.setNext_repair_km( HexUtils.byteToInt2Byte(data.get(102),data.get(103)) );
		
		return realBean;
	}
	//정기점검 데이터 분석
		public CheckBean checkParsing(ArrayList<String> data)
		{
			CheckBean  checkBean		= new CheckBean();
			String	vehicleV_ID			= "";
			// Entries 4 to 20, 17 in all, are each converted through byteToASCII and appended in
			// order to form the id; entries 21 to 23 are skipped.
			for(int i=4; i<21; i++){
				vehicleV_ID += HexUtils.byteToASCII(data.get(i));
			}
			checkBean.setVehicle_id(vehicleV_ID);				//차대번호
			// Entries 24 to 39 form four 4-entry numbers, in the order time stamp, latitude,
			// longitude and total distance.
			checkBean.setTime_Stamp( HexUtils.byteToInt4Byte(data.get(24),data.get(25),data.get(26),data.get(27)));	//시간
			checkBean.setGps_lati( HexUtils.byteToInt4Byte(data.get(28),data.get(29),data.get(30),data.get(31)) );		//위도
			checkBean.setGps_long( HexUtils.byteToInt4Byte(data.get(32),data.get(33),data.get(34),data.get(35)) );		//경도
			checkBean.setTotal_km( HexUtils.byteToInt4Byte(data.get(36),data.get(37),data.get(38),data.get(39)) );		//누적주행거리
			
			// begin and end swap roles from block to block: one marks the first code entry of a
			// block and the other ends up on the count entry of the next block.
			int 	dtcCode 			= 0;
			int		dtcCnt				= 0;
			int		begin				= 0;
			int		end					= 0;
			//ABS 고장 에러------------------------------------------------------------------
			begin = 40+1;
			// The ABS count sits at index 40, and its codes start at 41, the value begin already
			// holds.
			dtcCode 			=  HexUtils.hexToDemical(data.get(begin - 1));
			checkBean.setAbs_dtc_cnt( dtcCode );
			
			// Each code spans two entries; a count of 0 gives dtcCnt 0, so the copy loop below
			// adds nothing and the list stays empty. Example: a count of 2 copies entries 41 to 44
			// and leaves end at 45, the airbag count.
			dtcCnt = (dtcCode*2 );	//코드 에러 개수
			end = begin + dtcCnt;	//에러 끝 위치
			// A fresh list is made for every block, so each setter keeps its own list.
			ArrayList<String> subData = new  ArrayList<String>();
			
			for( ; begin < end ; begin++ )
				subData.add(data.get(begin));
			
			checkBean.setAbs_dtc( subData );
			//에어백 고장 에러---------------------------------------------------------------
			dtcCode 			=  HexUtils.hexToDemical(data.get(end));
			// The count is stored as read; the list set later holds twice as many entries.
			checkBean.setAirbag_dtc_cnt( dtcCode );
			// Step past the count entry so end points at the first airbag code.
			end++;
			if( dtcCode != 0 )	dtcCnt = (dtcCode*2 );	//코드 에러 개수
			else 				dtcCnt = 0;
			// begin now lands just past the airbag codes, which is the TCU count. Example: an
			// airbag count of 1 at 45 copies 46 and 47 and puts begin at 48.
			begin= end+dtcCnt;	//에러 끝 위치
			subData = new  ArrayList<String>();
			
			for( ; end < begin ; end++ )
				subData.add(data.get(end));
			
			checkBean.setAirbag_dtc( subData );
			//TCU 고장 에러---------------------------------------------------------------
			dtcCode 			=  HexUtils.hexToDemical(data.get(begin));
			checkBean.setTcu_dtc_cnt( dtcCode );
			// Step past the TCU count to its first code.
			begin++;
			if( dtcCode != 0 )	dtcCnt = (dtcCode*2 );	//코드 에러 개수
			else 				dtcCnt = 0;
			end= begin+dtcCnt;	//에러 끝 위치
			subData = new  ArrayList<String>();
			
			for( ; begin < end ; begin++ )
				subData.add(data.get(begin));
			
			checkBean.setTcu_dtc( subData );
			//엔진 고장 에러---------------------------------------------------------------
			dtcCode 			=  HexUtils.hexToDemical(data.get(end));
			// The engine count is read at the position the TCU loop left in end.
			checkBean.setEngine_dtc_cnt( dtcCode );
			end++;
			if( dtcCode != 0 )	dtcCnt = (dtcCode*2 );	//코드 에러 개수
			else 				dtcCnt = 0;
			// After this block's loop, end sits one past the last engine code; no entry after it
			// is read.
			begin= end+dtcCnt;	//에러 끝 위치
			subData = new  ArrayList<String>();
			
			for( ; end < begin ; end++ )
				subData.add(data.get(end));
			
			checkBean.setEngine_dtc( subData );
			
			
		
			
			
			// The returned bean's code lists hold the raw hex strings, two per fault code.
			return checkBean;
		}
}
