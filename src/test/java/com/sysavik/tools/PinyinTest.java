package com.sysavik.tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PinyinTest {

	@Test
	public void namesGiveInitialsAndKeypadDigits() {
		assertArrayEquals(new String[] { "ZS" }, Pinyin.cn2py("张三"));
		assertArrayEquals(new String[] { "97" }, Pinyin.cn2phone("张三"));
		assertArrayEquals(new String[] { "LI" }, Pinyin.cn2py("Li"));
		assertArrayEquals(new String[] { "54" }, Pinyin.cn2phone("Li"));
		assertArrayEquals(new String[] { "KJ" }, Pinyin.cn2py("开机"));
	}

	@Test
	public void characterWithSeveralReadingsGivesEach() {
		assertArrayEquals(new String[] { "ZJ", "CJ" }, Pinyin.cn2py("长江"));
		// 长 gives both Z and C, so the digits are 95 and 25, in the same order as the letters.
		assertArrayEquals(new String[] { "95", "25" }, Pinyin.cn2phone("长江"));
		// readings on the same key are kept once
		assertArrayEquals(new String[] { "Z", "Y" }, Pinyin.cn2py("拽"));
		assertArrayEquals(new String[] { "9" }, Pinyin.cn2phone("拽"));
	}

	@Test
	public void emptyTextIsHash() {
		// Empty text gives one "#" rather than an empty array.
		assertArrayEquals(new String[] { "#" }, Pinyin.cn2py(""));
	}

	@Test
	public void mainPrintsKeypadStringsOfSample() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured as UTF-8 and decoded the same way, so the bytes compare exactly.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Pinyin.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The "\r" is dropped so the check holds where println writes "\r\n".
		assertEquals("92\n22\n", printed.toString("UTF-8").replace("\r", ""));
	}
}
