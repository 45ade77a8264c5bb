/*
 * STAND-IN, not the real content server: a small in-memory replacement that lets every call of
 * SunECMClientRestApiImpl run on this machine. It keeps batches, check-outs, tokens and annotations
 * in memory only, and also publishes the console web-service stand-in (ConsoleStub).
 */
package com.welbera.stub;

import static com.welbera.util.FileObjSystemDefaultColumn.FILE_NO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XppDriver;
import com.welbera.client.bean.ClientBatchBean;
import com.welbera.client.bean.ClientBatchFileBean;
import com.welbera.client.bean.ClientFileBean;
import com.welbera.client.bean.ClientHeightQuery;
import com.welbera.ecm.server.bean.MigrateBatchBean;
import com.welbera.util.CodeUtil;
import com.welbera.util.IndexObjSystemDefaultColumn;
import com.welbera.util.StringUtil;
import com.welbera.ws.utils.XMLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.ws.Endpoint;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;

public class ContentServerStub {

	static final String SPLIT = "<<::>>";
	static final String OK = "0001" + SPLIT + "SUCCESS";
	static final String FAIL = "0001" + SPLIT + "FAIL" + SPLIT;
	static final String ERROR = "9999" + SPLIT;

	private final Properties settings = new Properties();
	private final XStream xstream = new XStream(new XppDriver(XMLUtil.NAME_CODER));
	private final Map<String, ClientBatchBean> batches = new ConcurrentHashMap<String, ClientBatchBean>();
	private final Map<String, String> checkTokens = new ConcurrentHashMap<String, String>();
	private final Set<String> migrated = ConcurrentHashMap.newKeySet();
	private final Set<String> loggedIn = ConcurrentHashMap.newKeySet();
	/** token -> user, from createusertoken and the console */
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private HttpServer server;

	/**
	 * Settings as key=value arguments; see defaults() for the keys.
	 */
	public static ContentServerStub start(String... args) throws IOException {
		ContentServerStub stub = new ContentServerStub();
		stub.settings.putAll(defaults());
		for (String arg : args) {
			String[] kv = arg.split("=", 2);
			stub.settings.setProperty(kv[0], kv[1]);
		}
		stub.xstream.allowTypesByWildcard(new String[] { "com.welbera.**" });
		stub.xstream.processAnnotations(new Class[] { ClientBatchBean.class, ClientHeightQuery.class, MigrateBatchBean.class });
		stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(stub.get("port"))), 0);
		stub.server.createContext("/" + stub.get("server") + "/", stub::handle);
		Endpoint.create(new ConsoleStub(stub)).publish(
				stub.server.createContext("/" + stub.get("console") + "/webservices/WsInterface"));
		stub.server.start();
		return stub;
	}

	static Properties defaults() {
		Properties p = new Properties();
		p.setProperty("port", "8021");
		p.setProperty("server", "SunECMDM");
		p.setProperty("console", "SunECMConsole");
		p.setProperty("user", "admin");
		p.setProperty("password", "111");
		p.setProperty("checkValue", "check");
		p.setProperty("group", "group1");
		p.setProperty("models", "DOC,IMG");
		return p;
	}

	public static void main(String[] args) throws IOException {
		ContentServerStub stub = start(args);
		System.out.println("stand-ins started: content server http://127.0.0.1:" + stub.getPort() + "/"
				+ stub.get("server") + ", console http://127.0.0.1:" + stub.getPort() + "/" + stub.get("console"));
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	String get(String key) {
		return settings.getProperty(key);
	}

	private List<String> models() {
		return Arrays.asList(get("models").split(","));
	}

	private void handle(HttpExchange exchange) throws IOException {
		String reply;
		try {
			String option = exchange.getRequestURI().getPath().substring(get("server").length() + 2);
			Map<String, String> params = new HashMap<String, String>();
			Map<String, byte[]> files = new HashMap<String, byte[]>();
			readParams(exchange, params, files);
			reply = answer(option, params, files);
		} catch (Exception e) {
			reply = ERROR + e;
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private void readParams(final HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files)
			throws IOException, FileUploadException {
		final String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/")) {
			FileUpload upload = new FileUpload();
			upload.setHeaderEncoding("UTF-8");
			FileItemIterator items = upload.getItemIterator(new RequestContext() {
				public String getCharacterEncoding() {
					return "UTF-8";
				}
				public String getContentType() {
					return type;
				}
				public int getContentLength() {
					return -1;
				}
				public InputStream getInputStream() {
					return exchange.getRequestBody();
				}
			});
			while (items.hasNext()) {
				FileItemStream item = items.next();
				byte[] data = item.openStream().readAllBytes();
				if (item.isFormField()) {
					params.put(item.getFieldName(), new String(data, StandardCharsets.UTF_8));
				} else {
					files.put(item.getName(), data);
				}
			}
			return;
		}
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			if (!pair.isEmpty()) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
	}

	/** The user the credentials name, or null when they are wrong. */
	private String authUser(String user, String encodedPassword, String token) {
		if (!StringUtil.stringIsNull(user)) {
			boolean right = user.equals(get("user")) && get("password").equals(CodeUtil.decode(encodedPassword));
			return right ? user : null;
		}
		return token == null ? null : tokens.get(token);
	}

	private String answer(String option, Map<String, String> p, Map<String, byte[]> files) {
		String user = p.get("USERNAME");
		switch (option) {
		case "login":
			if (authUser(user, p.get("PASSWORD"), null) == null) {
				return FAIL + "user or password is wrong";
			}
			loggedIn.add(user);
			return OK;
		case "logout":
			return loggedIn.remove(user) ? OK : FAIL + user + " is not logged in";
		case "createusertoken":
			if (!get("user").equals(user)) {
				return FAIL + "unknown user " + user;
			}
			return OK + SPLIT + newToken(user);
		case "getpermission":
			if (authUser(user, p.get("PASSWORD"), null) == null) {
				return FAIL + "user or password is wrong";
			}
			return OK + SPLIT + get("models");
		case "getnodeinfo":
			return OK + SPLIT + nodeInfo();
		case "getallmodelmsg":
			return OK + SPLIT + String.join("::", models()) + "::";
		case "getmodeltemplate":
			StringBuilder templates = new StringBuilder(OK);
			for (String model : p.get("MODELNAMES").split("::")) {
				if (!models().contains(model)) {
					return FAIL + "unknown model " + model;
				}
				templates.append(SPLIT).append(model).append(":").append(IndexObjSystemDefaultColumn.getColumnsString());
			}
			return templates.toString();
		case "inquiredmbyGroup":
			if (!get("group").equals(p.get("DMSNAME"))) {
				return FAIL + "unknown group " + p.get("DMSNAME");
			}
			return OK + SPLIT + "127.0.0.1:" + getPort();
		case "queryNodeInfoByGroupIdAndInsNo":
			if (!models().contains(p.get("MODELCODE"))) {
				return FAIL + "unknown model " + p.get("MODELCODE");
			}
			return OK + SPLIT + nodeInfo() + ",INSNO=" + p.get("INSNO");
		case "otherrequest":
			ClientBatchBean named = read(p, ClientBatchBean.class);
			if (authUser(named.getUser(), named.getPassWord(), named.getToken()) == null) {
				return FAIL + "user or password is wrong";
			}
			String id = named.getIndex_Object().getContentID();
			ClientBatchBean stored = batches.get(id);
			if (stored == null) {
				return ERROR + "no batch " + id;
			}
			return OK + SPLIT + "REQUESTNAME=" + p.get("REQUESTNAME") + ",CONTENTID=" + id + ",AMOUNT="
					+ stored.getIndex_Object().getAmount() + "," + IndexObjSystemDefaultColumn.MIGRATION_STATUS + "="
					+ (migrated.contains(id) ? "1" : "0");
		default:
			if (authUser(user, p.get("PASSWORD"), p.get("TOKEN")) == null) {
				return FAIL + "user, password or token is wrong";
			}
			return batchAnswer(option, p, files);
		}
	}

	String newToken(String user) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, user);
		return token;
	}

	private String nodeInfo() {
		return "SERVER_IP=127.0.0.1,HTTP_PORT=" + getPort() + ",SERVER_NAME=" + get("server") + ",GROUP_NAME=" + get("group");
	}

	private <T> T read(Map<String, String> p, Class<T> type) {
		return type.cast(xstream.fromXML(p.get("XML")));
	}

	/** Batch calls, after the credentials were accepted. */
	private String batchAnswer(String option, Map<String, String> p, Map<String, byte[]> files) {
		switch (option) {
		case "createid":
			return OK + SPLIT + UUID.randomUUID().toString().replace("-", "");
		case "heightquery":
			ClientHeightQuery query = read(p, ClientHeightQuery.class);
			List<ClientBatchBean> found = new ArrayList<ClientBatchBean>();
			for (ClientBatchBean batch : batches.values()) {
				if (batch.getModelCode().equals(query.getModelCode())
						&& batch.getIndex_Object().getCustomMap().entrySet().containsAll(query.getCustomMap().entrySet())) {
					found.add(batch);
				}
			}
			return OK + SPLIT + xstream.toXML(found);
		case "immedmigrate":
			String toMigrate = read(p, MigrateBatchBean.class).getIndex_Object().getContentID();
			if (!batches.containsKey(toMigrate)) {
				return ERROR + "no batch " + toMigrate;
			}
			migrated.add(toMigrate);
			return OK + SPLIT + toMigrate;
		}
		ClientBatchBean batch = read(p, ClientBatchBean.class);
		String id = batch.getIndex_Object().getContentID();
		if (option.equals("upload")) {
			if (StringUtil.stringIsNull(id) || batches.containsKey(id)) {
				return FAIL + "content id " + id + " is empty or taken";
			}
			String wrong = checkFiles(batch, files);
			if (wrong != null) {
				return FAIL + wrong;
			}
			store(id, batch);
			return OK + SPLIT + id;
		}
		ClientBatchBean stored = batches.get(id);
		if (stored == null) {
			return FAIL + "no batch " + id;
		}
		switch (option) {
		case "query":
			return OK + SPLIT + XMLUtil.bean2XML(stored);
		case "checkout":
			String checkToken = UUID.randomUUID().toString();
			if (checkTokens.putIfAbsent(id, checkToken) != null) {
				return FAIL + "batch " + id + " is already checked out";
			}
			return OK + SPLIT + checkToken;
		case "checkin":
			return checkTokens.remove(id, String.valueOf(batch.getCheckToken())) ? OK : FAIL + "batch " + id + " is not checked out with this token";
		case "update":
			if (!String.valueOf(batch.getCheckToken()).equals(checkTokens.get(id))) {
				return FAIL + "batch " + id + " is not checked out with this token";
			}
			String wrong = checkFiles(batch, files);
			if (wrong != null) {
				return FAIL + wrong;
			}
			store(id, batch);
			return OK + SPLIT + id;
		case "delete":
			batches.remove(id);
			checkTokens.remove(id);
			return OK;
		case "copybatch":
			ClientBatchBean copy = (ClientBatchBean) xstream.fromXML(xstream.toXML(stored));
			String copyId = UUID.randomUUID().toString().replace("-", "");
			copy.getIndex_Object().setContentID(copyId);
			store(copyId, copy);
			return OK + SPLIT + copyId;
		case "operannotation":
		case "queryannotation":
			List<ClientFileBean> named = new ArrayList<ClientFileBean>();
			for (ClientFileBean file : files(batch)) {
				ClientFileBean target = storedFile(stored, file);
				if (target == null) {
					return FAIL + "no file " + file.getOtherAtt().get(FILE_NO) + " in batch " + id;
				}
				if (option.equals("operannotation")) {
					target.setAnnotations(file.getAnnotations());
				}
				named.add(target);
			}
			return option.equals("operannotation") ? OK : OK + SPLIT + xstream.toXML(named);
		default:
			return ERROR + "unknown option " + option;
		}
	}

	private static List<ClientFileBean> files(ClientBatchBean batch) {
		List<ClientFileBean> all = new ArrayList<ClientFileBean>();
		for (ClientBatchFileBean part : batch.getDocument_Objects()) {
			all.addAll(part.getFiles());
		}
		return all;
	}

	private static ClientFileBean storedFile(ClientBatchBean stored, ClientFileBean named) {
		for (ClientFileBean file : files(stored)) {
			if (file.getOtherAtt().get(FILE_NO).equals(named.getOtherAtt().get(FILE_NO))) {
				return file;
			}
		}
		return null;
	}

	/** Each sent file must match its MD5, and the index amount the files; null when they do. */
	private static String checkFiles(ClientBatchBean batch, Map<String, byte[]> received) {
		int amount = received.size();
		Set<String> named = new HashSet<String>();
		for (ClientFileBean file : files(batch)) {
			if (file.getFileName() != null) {
				named.add(file.getFileName());
				byte[] data = received.get(file.getFileName());
				if (data == null || !DigestUtils.md5Hex(data).equals(file.getMd5Str())) {
					return "file " + file.getFileName() + " is missing or its MD5 does not match";
				}
			}
			if (file.getProtocol() != null) {
				amount++;
			}
		}
		if (!named.containsAll(received.keySet())) {
			return "a received file is not in the batch XML";
		}
		if (!String.valueOf(amount).equals(batch.getIndex_Object().getAmount())) {
			return "index amount " + batch.getIndex_Object().getAmount() + " does not match " + amount + " files";
		}
		return null;
	}

	/** Stores the batch without its credentials, giving each file a FILE_NO. */
	private void store(String id, ClientBatchBean batch) {
		batch.setUser(null);
		batch.setPassWord(null);
		batch.setPASSWD(null);
		batch.setToken(null);
		batch.setCheckToken(null);
		for (ClientFileBean file : files(batch)) {
			// 文件属性可能与索引属性是同一个Map，先复制再加FILE_NO
			file.setOtherAtt(new HashMap<String, String>(file.getOtherAtt()));
			file.getOtherAtt().putIfAbsent(FILE_NO, UUID.randomUUID().toString());
		}
		batches.put(id, batch);
	}
}
