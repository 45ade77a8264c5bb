/*
 * Writes AES key files into the test classpath root, then checks that EncryptUtil, looked up by
 * key-file name, round trips text, keeps a key per file and reuses a pooled instance.
 */
package com.welbera.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class EncryptUtilTest {

	private static void writeKey(String keyFile, String key) throws Exception {
		File classpathRoot = new File(EncryptUtilTest.class.getResource("/").toURI());
		EncryptUtil.writeInformation(new File(classpathRoot, keyFile).getPath(),
				new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
	}

	@Test
	void encryptThenDecryptWithAKeyFileOnTheClasspath() throws Exception {
		writeKey("test.key", "0123456789abcdef");

		String encrypted = EncryptUtil.getInstance("test.key").Encrypt("内容 content");
		assertNotEquals("", encrypted);
		assertNotEquals("内容 content", encrypted);
		assertEquals("内容 content", EncryptUtil.getInstance("test.key").deEncrypt(encrypted));
		assertThrows(IllegalArgumentException.class, () -> EncryptUtil.getInstance("test.key").deEncrypt("not encrypted"));
	}

	@Test
	void pooledInstancesKeepTheirOwnKeyAndAreHandedOutOnce() throws Exception {
		writeKey("one.key", "0123456789abcdef");
		writeKey("two.key", "fedcba9876543210");
		// Five bytes is not a valid AES key length (16, 24 or 32 bytes), so the last assertion
		// expects encryption with this key to fail.
		writeKey("short.key", "short");

		String one = EncryptUtil.getInstance("one.key").Encrypt("text");
		assertNotEquals(one, EncryptUtil.getInstance("two.key").Encrypt("text"));

		EncryptUtil kept = EncryptUtil.getInstance("one.key");
		kept.Encrypt("a");
		kept.Encrypt("b");
		int handedOut = 0;
		// Of ten further lookups, exactly one must return the instance already used twice above;
		// the assertion pins that pooling count.
		for (int i = 0; i < 10; i++) {
			if (EncryptUtil.getInstance("one.key") == kept) {
				handedOut++;
			}
		}
		assertEquals(1, handedOut);

		assertThrows(IllegalStateException.class, () -> EncryptUtil.getInstance("short.key").Encrypt("text"));
	}
}
