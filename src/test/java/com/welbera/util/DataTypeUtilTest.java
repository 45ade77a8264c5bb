/*
 * Checks how DataTypeUtil.convertData turns a type code and a string into a typed value, how each
 * code treats empty input, and which SunECMException codes bad dates and unknown type codes raise.
 */
package com.welbera.util;

import static org.junit.jupiter.api.Assertions.*;

import com.welbera.exception.SunECMException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

class DataTypeUtilTest {

	@Test
	void stringCodesKeepTheValueAndTurnEmptyIntoNULL() throws Exception {
		assertEquals("abc", DataTypeUtil.convertData("1", "abc"));
		// The lowercase string "null" counts as empty for the text codes, like "" below.
		assertEquals("NULL", DataTypeUtil.convertData("12", "null"));
		assertEquals("NULL", DataTypeUtil.convertData("1", ""));
		// For code 4 a null reference gives the text NULL, whereas the string "null" gives 0 in
		// the next test.
		assertEquals("NULL", DataTypeUtil.convertData("4", null));
	}

	@Test
	void numberCodesConvertAndReadEmptyAsZero() throws Exception {
		assertEquals(new BigDecimal("12.50"), DataTypeUtil.convertData("3", "12.50"));
		assertEquals(BigDecimal.ZERO, DataTypeUtil.convertData("3", ""));
		assertEquals(42, DataTypeUtil.convertData("4", "42"));
		assertEquals(0, DataTypeUtil.convertData("4", "null"));
		// The short cast matters because assertEquals compares boxed values, and a Short never
		// equals an Integer.
		assertEquals((short) 7, DataTypeUtil.convertData("5", "7"));
		assertEquals((short) 0, DataTypeUtil.convertData("5", ""));
		assertEquals(1.5d, DataTypeUtil.convertData("8", "1.5"));
		assertEquals(0d, DataTypeUtil.convertData("8", ""));
	}

	@Test
	void dateCodesParseTheirPatternsAndLobCodesPassThrough() throws Exception {
		assertEquals(new SimpleDateFormat("yyyyMMdd").parse("20240102"), DataTypeUtil.convertData("91", "20240102"));
		assertEquals(new SimpleDateFormat("HHmmss").parse("030405"), DataTypeUtil.convertData("92", "030405"));
		assertEquals(new SimpleDateFormat("yyyyMMddHHmmss").parse("20240102030405"),
				DataTypeUtil.convertData("93", "20240102030405"));
		assertEquals("<x/>", DataTypeUtil.convertData("2004", "<x/>"));
		assertEquals("text", DataTypeUtil.convertData("2005", "text"));
	}

	@Test
	void badDateGives722AndUnknownCodeGives725() {
		for (String code : new String[] { "91", "92", "93" }) {
			SunECMException e = assertThrows(SunECMException.class, () -> DataTypeUtil.convertData(code, "bad"));
			assertEquals(722, e.getCode());
		}
		// Code 99 is not a known type code, so the call fails with 725 rather than with a
		// conversion error.
		assertEquals(725, assertThrows(SunECMException.class, () -> DataTypeUtil.convertData("99", "1")).getCode());
	}
}
