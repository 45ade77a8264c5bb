/*
 * Turns a text value into a Java object chosen by a data type code. String codes give the text or
 * the literal "NULL", and numeric codes give BigDecimal, Integer, Short or Double. Codes 91 to 93
 * parse compact date and time patterns. Any other code raises SunECMException 725.
 */
package com.welbera.util;

import com.welbera.exception.SunECMException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: DataTypeUtil
 */
public class DataTypeUtil{
	public static Object convertData(String dataTypeCode,String value) throws SunECMException{
		//字符串类型
		if("1".equals(dataTypeCode) || "12".equals(dataTypeCode)){
			//返回String类型，null、"null"、""均视为空
			if(value!=null && !"null".equalsIgnoreCase(value)
					&& !"".equalsIgnoreCase(value)){
				value = value;
			}else{
				value = "NULL";
			}
		}else {
			// This null test runs before the code is checked. A null value therefore returns the
			// string "NULL" for every non-string code, even one that would otherwise be rejected
			// with 725.
			if(value == null) {
				//返回空类型
				value = "NULL";
			}else if ("3".equals(dataTypeCode)) {
				//转换成BigDecimal类型
				if("".equals(value)
					|| "null".equalsIgnoreCase(value)
					|| value == null){
					value = "0";
				}
				// Text that is not a number throws an unchecked NumberFormatException here, which
				// is not turned into a SunECMException; the Integer, Short and Double branches
				// behave the same way.
				BigDecimal decimal = new BigDecimal(value); 
				return decimal;
			}else if ("4".equals(dataTypeCode)) {
				//转换成int类型
				if("".equalsIgnoreCase(value)
						|| "null".equalsIgnoreCase(value)
						|| value == null){
						value = "0";
				}
				return Integer.valueOf(value);
			}else if("5".equals(dataTypeCode)){
				//转换成Short类型
				if("".equals(value))
				return Short.valueOf("0");
				else
				return Short.valueOf(value);
			}else if("8".equals(dataTypeCode)){
				// Here and in the Short branch only the empty string maps to zero; "null" is
				// passed to valueOf as it is.
				if("".equals(value))
					return Double.valueOf("0");
					else
					return Double.valueOf(value);
			}else if("91".equals(dataTypeCode)){
				//解析日期 yyyyMMdd
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				try {
					// A parse error becomes SunECMException 722 carrying the parser's message. The
					// three date branches differ only in their pattern.
					Date date = sdf.parse(value);
					return date;
				} catch (ParseException e) {
					throw new SunECMException(722,e.toString());
				}
			}else if("92".equals(dataTypeCode)){
				//解析时间 HHmmss
				SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
				try {
					Date date = sdf.parse(value);
					return date;
				} catch (ParseException e) {
					throw new SunECMException(722,e.toString());
				}
			}else if("93".equals(dataTypeCode)){
				//解析日期时间 yyyyMMddHHmmss
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				try {
					Date date = sdf.parse(value);
					return date;
				} catch (ParseException e) {
					throw new SunECMException(722,e.toString());
				}
			}else if("2004".equals(dataTypeCode)){
				return value;
			}else if("2005".equals(dataTypeCode)){
				return value;
			}
			else{
				throw new SunECMException(725,"不支持的数据类型代码"+dataTypeCode);
			}
		}
		return value;
	}
}
