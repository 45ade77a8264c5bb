package com.welbera.ecm.server.bean;

import static org.junit.jupiter.api.Assertions.*;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XppDriver;
import com.welbera.ws.utils.XMLUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Writes the two model storage config beans with XMLUtil.bean2XML and reads them back with an
 * XStream set up the same way. The tests check which fields become attributes and that the values
 * survive the round trip.
 */
class ServerBeanXmlTest {

	private static XStream reader() {
		// Reading needs the same name coder, or the underscored names would not match the written
		// XML.
		XStream xstream = new XStream(new XppDriver(XMLUtil.NAME_CODER));
		// XStream's type permissions refuse unlisted classes when reading, so the project's
		// packages are allowed here.
		xstream.allowTypesByWildcard(new String[] { "com.welbera.**" });
		// This registers the root aliases, so the ModelAndSDBConfigBean and ModelRelSDBConfBean
		// elements map back to their classes.
		xstream.processAnnotations(new Class[] { ModelAndSDBConfigBean.class, ModelRelSDBConfBean.class });
		return xstream;
	}

	private static PoolInfoBean pool(String name) {
		PoolInfoBean pool = new PoolInfoBean();
		pool.setPoolname(name);
		pool.setState(1);
		pool.setSdb_connection_id(3);
		pool.setSo_syncCoordInterval("60");
		return pool;
	}

	@Test
	void modelAndSdbConfigIsWrittenAndReadBack() {
		ModelAndSDBConfigBean bean = new ModelAndSDBConfigBean();
		bean.setGroup_id(2);
		bean.setModel_code("DOC");
		bean.setSplit_cycle("month");
		List<PoolInfoBean> pools = new ArrayList<PoolInfoBean>();
		pools.add(pool("p1"));
		pools.add(pool("p2"));
		bean.setPoolBeans(pools);

		String xml = XMLUtil.bean2XML(bean);
		assertTrue(xml.startsWith("<ModelAndSDBConfigBean group_id=\"2\" model_code=\"DOC\""), xml);
		assertTrue(xml.contains("<PoolInfoBean poolname=\"p1\" sdb_connection_id=\"3\""), xml);
		assertTrue(xml.contains("<state>1</state>"), xml);

		ModelAndSDBConfigBean read = (ModelAndSDBConfigBean) reader().fromXML(xml);
		// The toString output of the original and the copy is compared as the check that every
		// field came back.
		assertEquals(bean.toString(), read.toString());
	}

	@Test
	void modelRelSdbConfKeepsItsUpperCaseAttributes() {
		ModelRelSDBConfBean bean = new ModelRelSDBConfBean();
		bean.setRel_id(5);
		bean.setSDB_FILE_CONNECTION_ID(9);
		bean.setSDB_FILE_COLLECTIONSPACE("space");
		bean.setPoolInfoBean(pool("p"));

		String xml = XMLUtil.bean2XML(bean);
		assertTrue(xml.contains("SDB_FILE_CONNECTION_ID=\"9\" SDB_FILE_COLLECTIONSPACE=\"space\""), xml);

		ModelRelSDBConfBean read = (ModelRelSDBConfBean) reader().fromXML(xml);
		assertEquals(5, read.getRel_id());
		assertEquals(9, read.getSDB_FILE_CONNECTION_ID());
		assertEquals("space", read.getSDB_FILE_COLLECTIONSPACE());
		assertEquals(bean.getPoolInfoBean().toString(), read.getPoolInfoBean().toString());
	}
}
