/*
 * Checks CodeUtil: password encoding and decoding, encoding of the password in each bean type, and
 * IP conversion with the switch off.
 */
package com.welbera.util;

import static org.junit.jupiter.api.Assertions.*;

import com.welbera.client.bean.ClientBatchBean;
import com.welbera.client.bean.ClientHeightQuery;
import com.welbera.ecm.server.bean.MigrateBatchBean;

import org.junit.jupiter.api.Test;

class CodeUtilTest {

	@Test
	void encodeShiftsThenBase64AndDecodeReverses() {
		// A fixed value for "abc" pins the exact encoding, and the round trip with Chinese text
		// checks non-ASCII input.
		assertEquals("Y2Rl", CodeUtil.encode("abc"));
		assertEquals("pass密码", CodeUtil.decode(CodeUtil.encode("pass密码")));
		assertNull(CodeUtil.encode(null));
		assertNull(CodeUtil.decode(null));
	}

	@Test
	void encodeInBeanEncodesEachBeansPasswordOnly() {
		ClientBatchBean batch = new ClientBatchBean();
		batch.setPassWord("pw");
		CodeUtil.encodeInBean(batch);
		ClientHeightQuery query = new ClientHeightQuery();
		query.setPassWord("pw");
		CodeUtil.encodeInBean(query);
		MigrateBatchBean migrate = new MigrateBatchBean();
		migrate.setPassWord("pw");
		CodeUtil.encodeInBean(migrate);
		assertEquals(CodeUtil.encode("pw"), batch.getPassWord());
		assertEquals(CodeUtil.encode("pw"), query.getPassWord());
		assertEquals(CodeUtil.encode("pw"), migrate.getPassWord());

		ClientBatchBean noPassword = new ClientBatchBean();
		CodeUtil.encodeInBean(noPassword);
		assertNull(noPassword.getPassWord());
		// A null bean must pass without an exception; the cast picks the ClientBatchBean overload.
		CodeUtil.encodeInBean((ClientBatchBean) null);
	}

	@Test
	void changeIpKeepsTheAddressWhileTheSwitchIsOff() {
		// With openChanageIp absent from configuration.properties, LoadConfigFile leaves the
		// switch off.
		assertEquals("127.0.0.1", CodeUtil.changeIp("127.0.0.1"));
	}
}
