/*
 * Checks FileMinType's lookups of a MIME type by extension, by path with a charset appended, and
 * by URL through a local JDK HttpServer.
 */
package com.welbera.util;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;

class FileMinTypeTest {

	@Test
	void typeComesFromTheConfiguredExtension() {
		assertEquals("image/jpeg", FileMinType.getMiniType("jpg"));
		assertEquals("application/octet-stream", FileMinType.getMiniType("unknown"));
		// Two dots still give pdf, and no dot falls back to octet-stream; the charset is appended
		// either way.
		assertEquals("application/pdf;charset=UTF-8", FileMinType.getFileFormat("/tmp/a.b.pdf", "UTF-8"));
		assertEquals("application/octet-stream;charset=GBK", FileMinType.getFileFormat("/tmp/noext", "GBK"));
	}

	@Test
	void typeByUrlIsTheServersContentType() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "Text/Plain;charset=UTF-8");
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.txt";
			// The mixed-case header comes back lower-cased; an unknown protocol gives "" rather
			// than throwing.
			assertEquals("text/plain;charset=utf-8", FileMinType.getFileFormatByUrl(url));
			assertEquals("", FileMinType.getFileFormatByUrl("no-such-protocol://x"));
		} finally {
			server.stop(0);
		}
	}
}
