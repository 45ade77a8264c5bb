/*
 * Checks the XML files CreateXmlUtil writes into a JUnit temporary directory by reading them back
 * with dom4j.
 */
package com.welbera.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreateXmlUtilTest {

	@TempDir
	Path dir;

	@Test
	void sortFileIsCreatedAndUpdateXmlPutsTheNewItemFirst() throws Exception {
		String path = dir.resolve("sort.xml").toString();
		CreateXmlUtil.addSortXml(path, "first.jpg");
		// Adds a non-ASCII name to the file that the previous call created; the assertions expect
		// this name as the first item and the older one second.
		CreateXmlUtil.updateXml(path, "第二.jpg");

		Document doc = new SAXReader().read(new File(path));
		Element node = doc.getRootElement().element("node");
		assertEquals("BATCH_NO", node.attributeValue("name"));
		List<Element> items = node.elements("item");
		assertEquals(2, items.size());
		assertEquals("第二.jpg", items.get(0).attributeValue("filename"));
		assertEquals("first.jpg", items.get(1).attributeValue("filename"));
	}

	@Test
	void annotationFileHoldsOnlyTheDeclaration() throws Exception {
		Path path = dir.resolve("anno.xml");
		CreateXmlUtil.addAnnoXml(path.toString());
		// trim() ignores surrounding whitespace, such as a trailing line break, around the
		// declaration.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", Files.readString(path).trim());
	}
}
