/*
 * Drives every client job through SunECMClientRestApiImpl against one stub content server. The
 * server is started on a free port before all tests and stopped after them. The server, the client
 * and the temp directory are shared by every test, so each test makes its own content IDs through
 * newId or uploaded. Replies are fields joined by SPLIT.
 */
package com.welbera.client.impl;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.management.UnixOperatingSystemMXBean;
import com.welbera.client.SunEcmClientApi;
import com.welbera.client.bean.ClientAnnotationBean;
import com.welbera.client.bean.ClientBatchBean;
import com.welbera.client.bean.ClientBatchFileBean;
import com.welbera.client.bean.ClientFileBean;
import com.welbera.client.bean.ClientHeightQuery;
import com.welbera.ecm.server.bean.MigrateBatchBean;
import com.welbera.exception.SunECMException;
import com.welbera.stub.ContentServerStub;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each client job through SunECMClientRestApiImpl against the stand-ins in stubs/.
 */
class ClientJobsTest {

	/**
	 * Server replies start with OK or FAIL; a failing reply carries its message after FAIL and a
	 * separator.
	 */
	private static final String SPLIT = "<<::>>";
	private static final String OK = "0001" + SPLIT + "SUCCESS";
	private static final String FAIL = "0001" + SPLIT + "FAIL" + SPLIT;
	private static final String GROUP = "group1";

	private static ContentServerStub stub;
	private static SunEcmClientApi client;

	@TempDir
	static Path dir;

	@BeforeAll
	static void startStandIns() throws Exception {
		// With port=0 the stub takes a free port; getPort gives it to the client and to the
		// expected server info.
		stub = ContentServerStub.start("port=0");
		client = new SunECMClientRestApiImpl("127.0.0.1", stub.getPort(), "SunECMDM");
	}

	@AfterAll
	static void stopStandIns() {
		stub.stop();
	}

	/**
	 * newId passes null here, since the ID does not exist yet.
	 */
	private static ClientBatchBean batch(String contentID) {
		ClientBatchBean batch = new ClientBatchBean();
		batch.setUser("admin");
		batch.setPassWord("111");
		batch.setModelCode("DOC");
		batch.getIndex_Object().setContentID(contentID);
		return batch;
	}

	/** A batch of two new local files whose index attribute TITLE is title. */
	private static ClientBatchBean withFiles(String contentID, String title) throws Exception {
		ClientBatchBean batch = batch(contentID);
		ClientBatchFileBean part = new ClientBatchFileBean();
		part.setFilePartName("DOC");
		for (int i = 0; i < 2; i++) {
			Path file = Files.createTempFile(dir, "page", ".txt");
			// Each file gets distinct content: for title "t" the files hold "t0" and "t1".
			Files.writeString(file, title + i);
			ClientFileBean fileBean = new ClientFileBean();
			fileBean.setFileName(file.toString());
			fileBean.getOtherAtt().put("TITLE", title);
			part.getFiles().add(fileBean);
		}
		batch.getDocument_Objects().add(part);
		return batch;
	}

	private static String newId() throws Exception {
		String reply = client.createContentID(batch(null), GROUP);
		assertTrue(reply.startsWith(OK + SPLIT), reply);
		// A reply of OK, separator, ID splits into three fields; index 2 is the ID.
		return reply.split(SPLIT)[2];
	}

	private static String uploaded(String title) throws Exception {
		String id = newId();
		assertEquals(OK + SPLIT + id, client.upload(withFiles(id, title), GROUP));
		return id;
	}

	private static String query(String id) throws Exception {
		return client.queryBatch(batch(id), GROUP);
	}

	@Test
	void loginChecksThePasswordAndLogoutNeedsALogin() throws Exception {
		assertEquals("SUCCESS", client.login("admin", "111"));
		assertEquals("FAIL", client.login("admin", "wrong"));
		assertEquals("SUCCESS", client.logout("admin"));
		// A second logout throws, since the first one ended the session.
		assertThrows(SunECMException.class, () -> client.logout("admin"));
	}

	@Test
	void uploadedBatchIsQueriedBackWithChineseAttributesAndFileNumbers() throws Exception {
		String id = uploaded("合同");
		String reply = query(id);
		assertTrue(reply.startsWith(OK + SPLIT + "<BatchBean modelCode=\"DOC\">"), reply);
		// withFiles never sets the amount, yet the query shows 2, one for each file.
		assertTrue(reply.contains("contentID=\"" + id + "\" amount=\"2\""), reply);
		assertTrue(reply.contains("<string>合同</string>"), reply);
		assertTrue(reply.contains("<string>FILE_NO</string>"), reply);
	}

	@Test
	void uploadsLeaveNoConnectionOpen() throws Exception {
		// The cast needs a JVM whose operating system bean is the Unix variant, because that
		// variant reports open file descriptors.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		// One upload runs before the count, so one-time setup does not count against the loop.
		uploaded("t");
		long before = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 10; i++) {
			uploaded("t");
		}
		// Ten more uploads must add fewer than ten descriptors. From 40 before, 49 passes and 50
		// fails, so a leak of one per upload is caught.
		assertTrue(os.getOpenFileDescriptorCount() < before + 10, before + " -> " + os.getOpenFileDescriptorCount());
	}

	@Test
	void missingFileStopsUploadAndUpdateAndAGivenAmountIsKept() throws Exception {
		int closedPort;
		// Binding port 0 and then closing the socket gives a port that most likely has no
		// listener, so any real request would fail to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		ClientBatchBean missing = withFiles("id", "t");
		// Only the first file points at a name that was never created in the temp directory.
		missing.getDocument_Objects().get(0).getFiles().get(0).setFileName(new File(dir.toFile(), "none").getPath());
		// "FAIL" rather than the error of a failed request: nothing was sent
		SunEcmClientApi nowhere = new SunECMClientRestApiImpl("127.0.0.1", closedPort, "SunECMDM");
		assertEquals("FAIL", nowhere.upload(missing, GROUP));
		// update answers FAIL plus a code field, where upload answers plain FAIL.
		assertEquals("FAIL" + SPLIT + "707", nowhere.update(missing, GROUP, true));

		ClientBatchBean wrongAmount = withFiles(newId(), "t");
		// The batch has two files but amount 3. The server names the given amount when it refuses,
		// which shows the value is sent as set rather than recounted.
		wrongAmount.getIndex_Object().setAmount("3");
		assertTrue(client.upload(wrongAmount, GROUP).startsWith(FAIL + "index amount 3"));
	}

	@Test
	void updateChecksOutAndInByItselfOrNeedsTheCheckToken() throws Exception {
		String id = uploaded("old");
		// With true, update checks the batch out and in by itself, so the new Chinese title shows
		// at once.
		assertEquals(OK + SPLIT + id, client.update(withFiles(id, "新的"), GROUP, true));
		assertTrue(query(id).contains("<string>新的</string>"));

		assertTrue(client.update(withFiles(id, "manual"), GROUP, false).startsWith(FAIL));
		// The checkOut reply is SUCCESS, separator, token; field 1 is the token used for the
		// manual update and the check-in.
		String checkToken = client.checkOut(batch(id), GROUP).split(SPLIT)[1];
		ClientBatchBean manual = withFiles(id, "manual");
		manual.setCheckToken(checkToken);
		assertEquals(OK + SPLIT + id, client.update(manual, GROUP, false));
		ClientBatchBean checkIn = batch(id);
		checkIn.setCheckToken(checkToken);
		assertEquals("SUCCESS" + SPLIT, client.checkIn(checkIn, GROUP));
		assertTrue(query(id).contains("<string>manual</string>"));
	}

	@Test
	void secondCheckOutFailsUntilCheckedInWithItsToken() throws Exception {
		String id = uploaded("t");
		String first = client.checkOut(batch(id), GROUP);
		assertTrue(first.startsWith("SUCCESS" + SPLIT), first);
		// While the batch is checked out, a second checkOut fails and names the ID. An update that
		// would check out by itself throws SunECMException.
		assertTrue(client.checkOut(batch(id), GROUP).startsWith("FAIL" + SPLIT + "batch " + id + " is already checked out"));
		assertThrows(SunECMException.class, () -> client.update(withFiles(id, "t"), GROUP, true));

		// A checkIn without the token is refused with plain FAIL, and the batch stays checked out.
		assertEquals("FAIL", client.checkIn(batch(id), GROUP));
		ClientBatchBean checkIn = batch(id);
		checkIn.setCheckToken(first.split(SPLIT)[1]);
		assertEquals("SUCCESS" + SPLIT, client.checkIn(checkIn, GROUP));
		assertTrue(client.checkOut(batch(id), GROUP).startsWith("SUCCESS" + SPLIT));
	}

	@Test
	void deletedBatchIsGoneAndCopyGetsANewId() throws Exception {
		String id = uploaded("copied");
		String copy = client.copyBatch(batch(id), GROUP);
		assertTrue(copy.startsWith(OK + SPLIT), copy);
		String copyId = copy.split(SPLIT)[2];
		assertNotEquals(id, copyId);
		assertEquals(OK, client.delete(batch(id), GROUP));
		// The original is gone, while the copy keeps the title under its own ID.
		assertTrue(query(id).startsWith(FAIL));
		assertTrue(query(copyId).contains("<string>copied</string>"));
	}

	@Test
	void heightQueryReturnsOnlyTheMatchingBatchesOfTheModel() throws Exception {
		String wanted = uploaded("wanted");
		// This batch has the same model but another TITLE, so its ID must be absent from the
		// reply. Batches from other tests may also be listed.
		String other = uploaded("other");
		ClientHeightQuery query = new ClientHeightQuery();
		query.setUserName("admin");
		query.setPassWord("111");
		query.setModelCode("DOC");
		query.getCustomMap().put("TITLE", "wanted");
		String reply = client.heightQuery(query, GROUP);
		assertTrue(reply.startsWith(OK + SPLIT + "<list>"), reply);
		assertTrue(reply.contains(wanted));
		assertFalse(reply.contains(other));
	}

	@Test
	void annotationsAreStoredOnTheFileNamedByItsFileNo() throws Exception {
		String id = uploaded("t");
		// In the query XML, the map entry writes the key FILE_NO and then its value as string
		// elements. The group captures the value of the first match.
		Matcher fileNo = Pattern.compile("<string>FILE_NO</string>\\s*<string>([^<]+)</string>").matcher(query(id));
		assertTrue(fileNo.find());
		ClientAnnotationBean annotation = new ClientAnnotationBean();
		annotation.setAnnotation_id("1");
		annotation.setAnnotation_content("请复核");
		ClientBatchBean batch = annotated(id, fileNo.group(1));
		batch.getDocument_Objects().get(0).getFiles().get(0).setAnnotations(Collections.singletonList(annotation));
		assertEquals(OK, client.operAnnotation(batch, GROUP));

		String reply = client.queryAnnotation(annotated(id, fileNo.group(1)), GROUP);
		assertTrue(reply.contains("annotation_id=\"1\" annotation_content=\"请复核\""), reply);
	}

	/**
	 * Builds a batch whose single file has no path, only FILE_NO, so it names a file that is
	 * already stored.
	 */
	private static ClientBatchBean annotated(String id, String fileNo) {
		ClientBatchBean batch = batch(id);
		ClientBatchFileBean part = new ClientBatchFileBean();
		ClientFileBean file = new ClientFileBean();
		file.getOtherAtt().put("FILE_NO", fileNo);
		part.getFiles().add(file);
		batch.getDocument_Objects().add(part);
		return batch;
	}

	@Test
	void permissionsAndServerAndModelInformation() throws Exception {
		// The stub grants this user the models DOC and IMG, listed after OK.
		assertEquals(OK + SPLIT + "DOC,IMG", client.getPermissions_Client("admin", "111"));
		assertTrue(client.getContentServerInfo_Client().contains("HTTP_PORT=" + stub.getPort() + ",SERVER_NAME=SunECMDM"));
		assertEquals(OK + SPLIT + "DOC::IMG::", client.getAllModelMsg_Client());
		String templates = client.getModelTemplate_Client(new String[] { "DOC", "IMG" });
		// Each model's template follows a separator and starts with the model code and a colon.
		assertTrue(templates.startsWith(OK + SPLIT + "DOC:CONTENT_ID") && templates.contains(SPLIT + "IMG:"), templates);
		assertEquals(OK + SPLIT + "127.0.0.1:" + stub.getPort(), client.inquireDMByGroup("admin", GROUP));
		assertTrue(client.queryNodeInfoByGroupIdAndInsNo("DOC", "ins1").endsWith(",INSNO=ins1"));
	}

	@Test
	void userAndConsoleTokensStandInForThePassword() throws Exception {
		String userToken = client.createUserToken("admin", "app");
		assertTrue(userToken.startsWith("SUCCESS" + SPLIT), userToken);
		assertTrue(client.createUserToken("nobody", "app").startsWith("FAIL" + SPLIT));

		// The console endpoint is served by the same stub.
		String console = "http://127.0.0.1:" + stub.getPort() + "/SunECMConsole";
		String consoleToken = client.getToken(console, "check", "admin", "op");

		// Each token must work alone, with user and password cleared. The user token is field 1 of
		// its reply.
		for (String token : new String[] { userToken.split(SPLIT)[1], consoleToken }) {
			ClientBatchBean byToken = batch(null);
			byToken.setUser(null);
			byToken.setPassWord(null);
			byToken.setToken(token);
			assertTrue(client.createContentID(byToken, GROUP).startsWith(OK + SPLIT));
		}
	}

	@Test
	void immediateMigrationMarksTheBatchThatOtherRequestReports() throws Exception {
		String id = uploaded("t");
		// Before migration the STATUS request reports MIGRATION_STATUS=0. After immedMigrate it
		// reports 1, with AMOUNT=2 from the two uploaded files.
		assertTrue(client.otherRuquest(batch(id), "STATUS").endsWith("MIGRATION_STATUS=0"));
		assertEquals(OK + SPLIT + id, client.immedMigrate(migrate(id), GROUP));
		assertEquals(OK + SPLIT + "REQUESTNAME=STATUS,CONTENTID=" + id + ",AMOUNT=2,MIGRATION_STATUS=1",
				client.otherRuquest(batch(id), "STATUS"));
	}

	/**
	 * Builds the migration request for id with the same credentials and model as the batches.
	 */
	private static MigrateBatchBean migrate(String id) {
		MigrateBatchBean migrate = new MigrateBatchBean();
		migrate.setUserName("admin");
		migrate.setPassWord("111");
		migrate.setModelCode("DOC");
		migrate.getIndex_Object().setContentID(id);
		return migrate;
	}
}
