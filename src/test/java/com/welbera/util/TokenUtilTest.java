/*
 * Checks that TokenUtil.addClientIp adds a CLIENT_IP attribute to BatchBean and BatchDownBean
 * roots, both for a string and for the XML entry of a map.
 */
package com.welbera.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TokenUtilTest {

	@Test
	void clientIpIsAddedToTheBatchBeanRoot() throws Exception {
		String xml = TokenUtil.addClientIp("<?xml version=\"1.0\"?><BatchBean user=\"u\"><index_Object/></BatchBean>",
				"127.0.0.1");
		// The expected output has no XML declaration, and the attribute comes after the existing
		// ones; other roots come back unchanged.
		assertEquals("<BatchBean user=\"u\" CLIENT_IP=\"127.0.0.1\"><index_Object/></BatchBean>", xml);
		assertEquals("<Other a=\"1\"/>", TokenUtil.addClientIp("<Other a=\"1\"/>", "127.0.0.1"));
	}

	@Test
	void mapXmlIsReplacedAndLeftAloneWhenItCannotBeParsed() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("XML", "<BatchDownBean/>");
		TokenUtil.addClientIp(map, "127.0.0.1");
		assertEquals("<BatchDownBean CLIENT_IP=\"127.0.0.1\"/>", map.get("XML"));

		map.put("XML", "<BatchBean>");
		TokenUtil.addClientIp(map, "127.0.0.1");
		assertEquals("<BatchBean>", map.get("XML"));
	}
}
