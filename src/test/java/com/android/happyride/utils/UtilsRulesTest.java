package com.android.happyride.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsRulesTest {

	@Test
	public void weekRunsFromMondayToSunday() {
		// 2015-09-13 is a Sunday: it closes the week that began on Monday the 7th.
		assertEquals("2015-09-07", DateUtil.getMondyOfDay("2015-09-13"));
		assertEquals("2015-09-13", DateUtil.getSundayOfDay("2015-09-13"));
		// a Monday opens its own week
		assertEquals("2015-09-14", DateUtil.getMondyOfDay("2015-09-14"));
		assertEquals("2015-09-20", DateUtil.getSundayOfDay("2015-09-14"));
		// across a month end and a year end
		assertEquals("2015-09-28", DateUtil.getMondyOfDay("2015-10-01"));
		assertEquals("2015-12-28", DateUtil.getMondyOfDay("2016-01-01"));
		assertEquals("2016-01-03", DateUtil.getSundayOfDay("2015-12-31"));
	}

	@Test
	public void distanceTakesLongitudeFirst() {
		// Beijing to Shanghai is about 1068 km.
		assertEquals(1068000, MathUtils.getDistance(116.3975, 39.9087, 121.4737, 31.2304), 10000);
		// one degree of longitude at 60° north is half of one at the equator
		assertEquals(55659, MathUtils.getDistance(0, 60, 1, 60), 1);
	}

	@Test
	public void decimalArithmeticRoundsAndLetsNaNThrough() {
		assertEquals(3.73, MathUtils.div(3725.0, 1000, 2), 0);
		assertEquals(0.3, MathUtils.add(0.1, 0.2), 0);
		assertTrue(Double.isNaN(MathUtils.round(0.0 / 0.0, 1)));
		assertTrue(Double.isInfinite(MathUtils.round(5000.0 / 0.0, 1)));
	}

	@Test
	public void inputRules() {
		assertTrue(RegularManager.isPassWord("abc_123"));
		assertFalse(RegularManager.isPassWord("abc12"));
		assertTrue(RegularManager.isMobileNO("13812345678"));
		assertFalse(RegularManager.isMobileNO("1381234567"));
		assertTrue(RegularManager.isYanzhengma("012345"));
		assertFalse(RegularManager.isYanzhengma("01234a"));
		assertTrue(RegularManager.isEmail("rider@example.com"));
		assertFalse(RegularManager.isEmail("rider@example"));
	}

	@Test
	public void passwordIsSentAsMd5Hex() {
		assertEquals("e99a18c428cb38d5f260853678922e03", MD5Manager.MD5UtilManager("abc123"));
	}
}
