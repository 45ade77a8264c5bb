package com.welbera.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class EncryptUtilTest {

	@Test
	void encryptThenDecryptWithAKeyFileOnTheClasspath() throws Exception {
		File classpathRoot = new File(EncryptUtilTest.class.getResource("/").toURI());
		byte[] keyBytes = "0123456789abcdef".getBytes("UTF-8");
		EncryptUtil.writeInformation(new File(classpathRoot, "test.key").getPath(),
				new SecretKeySpec(keyBytes, "AES"));

		String encrypted = EncryptUtil.getInstance("test.key").Encrypt("内容 content");
		assertNotEquals("", encrypted);
		assertNotEquals("内容 content", encrypted);
		assertEquals("内容 content", EncryptUtil.getInstance("test.key").deEncrypt(encrypted));
		assertEquals("", EncryptUtil.getInstance("test.key").deEncrypt("not encrypted"));
	}
}
