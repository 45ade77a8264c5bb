/*
 * Wraps a content-management server's HTTP interface as a SunEcmClientApi. Each public operation
 * packs its arguments into a string map, usually the XML form of a bean from XMLUtil.bean2XML plus
 * a group name and credentials, and sends it to a URL built from ip, httpPort, serverName and an
 * operation name. doPost sends form fields, doGet appends a query string and postFile sends a
 * multipart body with files; each opens a fresh HttpClient per call, applies the shared timeouts
 * and returns the response body as a UTF-8 string. Several operations split that body on splitSym
 * and check its first fields to pick a result or throw SunECMException. The auto-check update
 * chains checkOut, update and checkIn on one bean.
 */
package com.welbera.client.impl;

import com.welbera.client.SunEcmClientApi;
import com.welbera.client.bean.ClientBatchBean;
import com.welbera.client.bean.ClientBatchFileBean;
import com.welbera.client.bean.ClientFileBean;
import com.welbera.client.bean.ClientHeightQuery;
import com.welbera.ecm.server.bean.MigrateBatchBean;
import com.welbera.exception.SunECMException;
import com.welbera.util.CodeUtil;
import com.welbera.util.StringUtil;
import com.welbera.ws.client.WSConsoleClient;
import com.welbera.ws.internalapi.SunEcmConsole;
import com.welbera.ws.utils.XMLUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

public class SunECMClientRestApiImpl implements SunEcmClientApi {

	private static final Logger log = Logger.getLogger(SunECMClientRestApiImpl.class);
	
	private String ip;
	
	private int restPort;
	
	private int httpPort;
	
	private String serverName;
	
	/**
	 * Milliseconds: 30 * 1000 gives 30000. Every sender uses it as the connect timeout, and uses
	 * reqTimeOut, with the same value, for both the connection-request and the socket timeout.
	 */
	private int connTimeOut = 30 * 1000;
	
	private int reqTimeOut = 30 * 1000;
	
	/**
	 * Field separator in server replies and in the strings some methods build; for example the
	 * reply "0001<<::>>SUCCESS" splits into two fields.
	 */
	private String splitSym = "<<::>>";
	
	/**
	 * Only ip, httpPort and serverName are set here; the timeouts and the separator keep their
	 * initial values.
	 */
	public SunECMClientRestApiImpl(String ip, int httpPort, String serverName) {
		this.ip = ip;
		this.httpPort = httpPort;
		this.serverName = serverName;
	}
	
	/**
	 * Builds an http URL with host ip and port httpPort whose path is serverName followed by
	 * option, so serverName ecm and option login give the path /ecm/login.
	 */
	private String getRestUrl(String option) {
		StringBuilder sb = new StringBuilder("http://").append(ip).append(":").append(httpPort).append("/");
		return sb.append(serverName).append("/").append(option).toString();
	}
	
	/**
	 * Appends param as key=value pairs after a '?', joined by '&', then issues a GET and returns
	 * the body. An empty map adds no '?'. Keys go in unchanged and values get only the four
	 * replacements below, so {A="x y"} becomes ?A=x%20y. Pair order follows the map's iteration
	 * order. A null value throws NullPointerException at the first replaceAll, and the result is
	 * "" when the response has no entity.
	 */
	private String doGet(String url, Map<String, String> param) throws IOException{
		Iterator<Map.Entry<String, String>> it = param.entrySet().iterator();
		int i = 0;
		int size = param.size();
		if(size > 0){
			url += "?";
		}
		while(it.hasNext()){
			i++;
			Map.Entry<String, String> entry = it.next();
			String key = entry.getKey();
			String value = entry.getValue();
			value = value.replaceAll("\"", "%22");
			value = value.replaceAll("<", "%3c");
			value = value.replaceAll(">", "%3e");
			value = value.replaceAll(" ", "%20");
			
			// The last pair, found by comparing the counter i with size, gets no trailing '&', and
			// the loop stops there.
			if(i == size){
				url += key + "=" + value;
				break;
			}
			
			url += key + "=" + value + "&";
		}
		HttpGet httpGet = new HttpGet(url); 
		RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(connTimeOut).setConnectionRequestTimeout(reqTimeOut).setSocketTimeout(reqTimeOut).build();
		httpGet.setConfig(requestConfig);
		// A new client is built for each request and closed in finally, so no connections carry
		// over between calls.
		CloseableHttpClient httpClient = HttpClientBuilder.create().build();
		HttpResponse httpResponse = null;
		HttpEntity entity = null;
		String msg = "";
		try {
			httpResponse = httpClient.execute(httpGet);
			entity = httpResponse.getEntity();
			if(entity != null){
				msg = EntityUtils.toString(entity, "UTF-8");
			}
		} catch (IOException e) {
			log.error("doGet error", e);
			throw e;
		} finally {
			// abort releases the request after the body has already been read into msg, or after
			// the failure was rethrown.
			if (httpGet != null) {
				httpGet.abort();
			}
			if(httpClient != null){
				try {
					httpClient.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return msg;
	}
	
	/**
	 * Sends param as an application/x-www-form-urlencoded POST body in UTF-8, one name-value pair
	 * per map entry; an empty map sends an empty form. Returns the body, or "" when the response
	 * has no entity. IO failures are logged and rethrown, and the client is closed in finally.
	 */
	private String doPost(String url, Map<String, String> param) throws IOException{
		HttpPost httpPost = new HttpPost(url);// 创建httpPost     
		List<NameValuePair> nvps = new ArrayList <NameValuePair>();     
		Iterator<Map.Entry<String, String>> iterator =param.entrySet().iterator();

		while(iterator.hasNext()){		 
			Map.Entry<String,String> entry =iterator.next();
			nvps.add(new BasicNameValuePair(entry.getKey(),entry.getValue())); 
		}
		RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(connTimeOut).setConnectionRequestTimeout(reqTimeOut).setSocketTimeout(reqTimeOut).build();
		httpPost.setConfig(requestConfig);
		CloseableHttpClient httpClient = HttpClientBuilder.create().build();
		HttpResponse httpResponse = null;
		HttpEntity entity;
		String msg = "";
		try {
			// The entity is built inside try, so an encoding failure takes the same
			// log-and-rethrow path as a network failure.
			httpPost.setEntity(new UrlEncodedFormEntity(nvps,"UTF-8"));
			httpResponse = httpClient.execute(httpPost);
			entity = httpResponse.getEntity();
			if(entity != null){
				msg = EntityUtils.toString(entity, "UTF-8");
			}
		} catch (IOException e) {
			log.error("doPost error", e);
			throw e;
		} finally {
			if (httpPost != null) {
				httpPost.abort();
			}
			if(httpClient != null){
				try {
					httpClient.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return msg;
	}
	
	/**
	 * Builds a multipart body. Each mapFile entry becomes an application/octet-stream part named
	 * imageFiles, with the map key as its file name. Each param entry becomes a text/plain UTF-8
	 * part named by its key. mapFile may be null, which sends only the text parts, but param must
	 * not be. The body is read as UTF-8 and returned; any exception is logged and rethrown.
	 */
	private String postFile(String url, Map<String, File> mapFile, Map<String, String> param) throws IOException{
		String rs = "";
		CloseableHttpClient httpclient = null;
		try {
			HttpPost httppost;
			HttpResponse httpResponse;
			MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create(); 
			reqEntity.setCharset(Charset.forName("UTF-8")); 
			reqEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE); 
			if(mapFile != null){
				Set<Map.Entry<String, File>> mapEntry = mapFile.entrySet();
				for(Entry<String, File> entry : mapEntry){
					String fileName = entry.getKey();
					File file = entry.getValue();
					ContentType ctype = ContentType.create("application/octet-stream","UTF-8");
					// Every file shares the part name imageFiles, so the parts differ only by
					// their file name, which is the path string used as the key in checkFileExist.
					reqEntity.addPart("imageFiles", new FileBody(file, ctype, fileName));
					System.out.println("======================"+file.getAbsolutePath());
				}
			}
			Set<Map.Entry<String, String>> mapParamEntry = param.entrySet();
			for(Entry<String, String> entry : mapParamEntry){
				String key = entry.getKey();
				String value = entry.getValue();
				reqEntity.addPart(key, new StringBody(value, ContentType.create("text/plain", "UTF-8")));
			}
			httppost = new HttpPost(url); 
			httppost.setConfig(RequestConfig.custom().setConnectTimeout(connTimeOut).setConnectionRequestTimeout(reqTimeOut).setSocketTimeout(reqTimeOut).build());
			httppost.setEntity(reqEntity.build()); 
			httpclient = HttpClientBuilder.create().build();
			httpResponse = httpclient.execute(httppost); 
			rs = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			log.error("doFilePost error", e);
			throw e;
		} finally {
			if(httpclient != null){
				try {
					httpclient.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return rs;
	}
	
	/**
	 * Adds credentials to map. When the bean's user is blank by StringUtil.stringIsNull, only
	 * TOKEN is put; otherwise USERNAME and PASSWORD. The two helpers below apply the same rule to
	 * query and migration beans.
	 */
	protected void createBatchSendMsgbyToken(ClientBatchBean clientBatchBean, Map<String, String> map){
		if(StringUtil.stringIsNull(clientBatchBean.getUser())){		
			 map.put("TOKEN", clientBatchBean.getToken());
		 }else{			
			 map.put("USERNAME", clientBatchBean.getUser());
			 map.put("PASSWORD", clientBatchBean.getPassWord());
		 }
	}
	
	protected void createHeightQuerySendMsgbyToken(ClientHeightQuery heightQuery, Map<String, String> map){
		if(StringUtil.stringIsNull(heightQuery.getUserName())){		 
			 map.put("TOKEN", heightQuery.getToken());
		}else{			 
			 map.put("USERNAME", heightQuery.getUserName());
			 map.put("PASSWORD", heightQuery.getPassWord());
		}
	}
	
	protected  void createImmigrateBatchSendMsgbyToken(MigrateBatchBean migrateBatchBean, Map<String, String> map){
		if(StringUtil.stringIsNull(migrateBatchBean.getUserName())){		 
			 map.put("TOKEN", migrateBatchBean.getToken());
		 }else{			 
			 map.put("USERNAME", migrateBatchBean.getUserName());
			 map.put("PASSWORD", migrateBatchBean.getPassWord());
		 }
	}
	
	/**
	 * Asks for the storage server address of a group. Sends only USERNAME and DMSNAME, with no
	 * password or token, and returns the raw reply.
	 */
	@Override
	public String inquireDMByGroup(String userName, String groupName)
			throws Exception {
		log.info("--inquireDMByGroup-->向统一接入问询内容存储服务器的地址");
		Map<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("DMSNAME", groupName);
		String url = getRestUrl("inquiredmbyGroup");
		String msg = doPost(url, map);
		log.debug("--inquireDMByGroup-->查询内容存储服务器的地址时返回的消息："+ msg);
		return msg;
	}

	/**
	 * Passes the password through CodeUtil.encode before sending. A null reply, or the literal
	 * text "null", throws. Otherwise the method returns SUCCESS only when the first field is 0001
	 * and the second is SUCCESS, and FAIL for every other reply.
	 */
	@Override
	public String login(String userName, String password) throws Exception {
		password = CodeUtil.encode(password);
		log.info("--login-->登录"+"userName"+userName);
		String resultMsg = "FAIL";
		Map<String, String> map = new HashMap<String, String>();
		 map.put("USERNAME", userName);
		 map.put("PASSWORD", password);
		
		 String url = getRestUrl("login");
		 String msg = doPost(url, map);
		 
		 log.debug("--login-->登录时返回的消息："+msg );
		 if(msg == null || "null".equals(msg)){
			 log.warn("--login-->登陆失败-->msg="+msg);
			 throw new SunECMException("--login-->登陆失败");
		 }
		 
		 // For example, "0001<<::>>SUCCESS" splits into ["0001","SUCCESS"] and yields SUCCESS; a
		 // reply with a different first field skips both checks and leaves FAIL.
		 String[] strArray = msg.split(splitSym);
		 if(strArray[0].equals("0001")){
			 if(strArray[1].equals("SUCCESS")){
				 resultMsg = "SUCCESS";
			 }else{
				 log.warn("登陆失败");
			 }
		 }
		 log.info("--login-->登录(over)-->resultMsg:"+resultMsg);
		 return resultMsg;
	}

	/**
	 * Unlike login, a reply whose first field is 0001 but whose second is not SUCCESS throws
	 * SunECMException. A reply with a different first field returns FAIL.
	 */
	@Override
	public String logout(String userName) throws Exception {
		log.info("--logout-->登出"+"userName"+userName);
		String resultMsg = "FAIL";
		Map<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		
		String url = getRestUrl("logout");
		String msg = doPost(url, map);

		log.debug("--logout-->登出时返回的消息："+msg);
		String[] strArray = msg.split(splitSym);
		if(strArray[0].equals("0001")){
			 if(strArray[1].equals("SUCCESS")){
				 resultMsg = "SUCCESS";
			 }else{
				 log.warn("登出异常");
				 
				 throw new SunECMException("登出异常");
			 }
		 }
		log.info("--logout-->登出(over)");
		return resultMsg;
	}

	/**
	 * 上传
	 * @param batch
	 * @param dmsName
	 * @throws Exception
	 * @return String
	 */
	@Override
	public String upload(ClientBatchBean batch, String dmsName) throws Exception {
		// The file check runs before any encoding or request: a missing file, or one that is a
		// directory, returns FAIL and nothing is sent. checkFileExist may also set the index
		// object's amount and custom map, and it runs before bean2XML so those values reach the
		// XML. The batch then passes through CodeUtil.encodeInBean and MD5Util.addBatchMD5Code.
		// Its XML, group, model code and credentials go out with the files through postFile, and
		// the raw reply is returned.
		log.info("--upload-->上传");
		Map<String, File> mapFile = checkFileExist(batch);
		if(mapFile == null){
			 return "FAIL";
		 }
		CodeUtil.encodeInBean(batch);
		MD5Util.addBatchMD5Code(batch);
		log.debug("--upload-->上传开始");
		Map<String, String> map = new HashMap<String, String>();
		map.put("XML", XMLUtil.bean2XML(batch));
		map.put("DMSNAME", dmsName);
		map.put("connModel", batch.getModelCode());
		createBatchSendMsgbyToken(batch, map);
		String url = getRestUrl("upload");
		String rs = postFile(url, mapFile, map);
		log.info("--upload-->上传(over)-->reslutMsg=" + rs);
		return rs;
	}

	/**
	 * 更新(为了检出使用)
	 * @param batch
	 * @param dmsName
	 * @throws Exception
	 * @return String
	 */	 
	public String update(ClientBatchBean batch, String dmsName) throws Exception {
		// Same steps and request shape as upload, posted to the update path. The three-argument
		// overload calls this for the actual send, after any check-out has stored the check token
		// on the bean.
		log.info("--update-->更新");
		Map<String, File> mapFile = checkFileExist(batch);
		if(mapFile == null){
			 return "FAIL";
		 }
		CodeUtil.encodeInBean(batch);
		MD5Util.addBatchMD5Code(batch);
		log.debug("--update-->更新开始");
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("XML", XMLUtil.bean2XML(batch));
		map.put("DMSNAME", dmsName);
		map.put("connModel", batch.getModelCode());
		createBatchSendMsgbyToken(batch, map);
		String url = getRestUrl("update");
		String rs = postFile(url, mapFile, map);
		log.info("--update-->更新(over)-->reslutMsg=" + rs);
		return rs;
	}
	
	@Override
	public String update(ClientBatchBean clientBatch, String dmsName, boolean isAutoCheck) throws Exception {
		log.info("--update-->更新");
		String resultStr = "FAIL";
		
		Map<String, File> mapFile = checkFileExist(clientBatch);
		 
		// A missing file returns FAIL joined by splitSym to 707, without contacting the server.
		if(mapFile == null){
			 return "FAIL"+splitSym+"707";
		 }
		 MD5Util.addBatchMD5Code(clientBatch);
		 
		 // Auto mode checks out, stores the returned token on the bean, updates, then always
		 // checks in. The password is saved before checkOut, which runs CodeUtil.encodeInBean on
		 // this same bean. It is set back before update and before checkIn, so each of those calls
		 // starts from the saved value.
		 if(isAutoCheck){
			 String oldPassWord = clientBatch.getPassWord();
			 String checkOutMsg = checkOut(clientBatch, dmsName);
			 // On success checkOut returns SUCCESS, splitSym and a third reply field, so index 1
			 // becomes the check token; any other result throws before update runs.
			 if(!checkOutMsg.split(splitSym)[0].equals("SUCCESS")){
				 log.warn("批次["+clientBatch.getIndex_Object().getContentID()+"]自动检出失败:"+checkOutMsg);
				 
				 throw new SunECMException("批次["+clientBatch.getIndex_Object().getContentID()+"]自动检出失败:"+checkOutMsg);
			 }else{
				 clientBatch.setCheckToken(checkOutMsg.split(splitSym)[1]);
			 }
			 log.debug("--update-->批次["+clientBatch.getIndex_Object().getContentID()+"]自动检出成功...");
			 try{
				 clientBatch.setPassWord(oldPassWord);
				 resultStr = update(clientBatch, dmsName);
				 log.debug("--update-->自动检入检出更新返回结果："+resultStr+"");
			 }finally{
				 clientBatch.setPassWord(oldPassWord);
				 String checkInMsg = checkIn(clientBatch, dmsName);
				 // A successful checkIn returns "SUCCESS<<::>>", which splits to ["SUCCESS"]
				 // because String.split drops trailing empty strings.
				 if(!checkInMsg.split(splitSym)[0].equals("SUCCESS")){
					 log.warn("批次["+clientBatch.getIndex_Object().getContentID()+"]自动检入失败:"+checkInMsg);
					 
					 throw new SunECMException("批次["+clientBatch.getIndex_Object().getContentID()+"]自动检入失败:"+checkInMsg);
				 }
			 }
			 log.debug("--update-->批次["+clientBatch.getIndex_Object().getContentID()+"]自动检入成功...");
		 }else{
			 // Manual mode sends the bean as it is, so the caller must already hold the check-out.
			 resultStr = update(clientBatch, dmsName);
			 log.debug("--update-->手动检入检出更新返回结果："+resultStr+"");
		 }
		 log.info("--update-->更新(over)");
		 return resultStr;		 
	}

	/**
	 * 删除
	 * @param batch
	 * @param dmsName
	 * @throws Exception
	 * @return String
	 */
	@Override
	public String delete(ClientBatchBean batch, String dmsName) throws Exception {
		// Sends the encoded batch XML, group, model code and credentials as a form POST without
		// files. The initial FAIL is always replaced by the raw reply.
		log.info("--delete-->删除 clientBatchBean");
		String resultStr = "FAIL";
		CodeUtil.encodeInBean(batch);
		Map<String, String> map = new HashMap<String, String>();
		map.put("XML", XMLUtil.bean2XML(batch));
		map.put("DMSNAME", dmsName);
		map.put("connModel", batch.getModelCode());
		createBatchSendMsgbyToken(batch, map);
		String url = getRestUrl("delete");
		resultStr = doPost(url, map);
		log.debug("--delete-->删除时返回的消息：" + resultStr);
		log.info("--delete(over)");
		return resultStr;
	}
	
	/**
	 * 检入
	 * @param clientBatch
	 * @param dmsName
	 * @throws Exception
	 * @return String
	 */
	@Override
	public String checkIn(ClientBatchBean clientBatch, String dmsName) throws Exception {
		// Returns SUCCESS followed by splitSym when the reply's first two fields are 0001 and
		// SUCCESS. Returns FAIL when the first is 0001 and the second is anything else. Throws
		// SunECMException for any other first field. Unlike update, no model code is sent.
		log.info("--checkIn-->检入clientBatchBean");
		String result = "FAIL";
		CodeUtil.encodeInBean(clientBatch);
		Map<String, String> map = new HashMap<String, String>();
		map.put("XML", XMLUtil.bean2XML(clientBatch));
		map.put("DMSNAME", dmsName);
		createBatchSendMsgbyToken(clientBatch, map);
		String url = getRestUrl("checkin");
		String msg = doPost(url, map);
		log.info("--checkIn-->检入返回的消息："+msg);
		String[] strArray = msg.split(splitSym);
		if(strArray[0].equals("0001")){
			 if(strArray[1].equals("SUCCESS")){
				 result = "SUCCESS"+splitSym;
			 }else{
				 result = "FAIL";
			 }
		}else{
			log.warn("检入时发生异常...异常代码："+msg);
			throw new SunECMException("检入时发生异常...异常代码："+msg);
		}
		log.info("--checkIn(over)-->检入"+result);
		return result;
	}
	
	/**
	 * 检出
	 * @param clientBatch
	 * @param dmsName
	 * @throws Exception
	 * @return String
	 */
	@Override
	public String checkOut(ClientBatchBean clientBatch, String dmsName) throws Exception {
		// The result carries the reply's third field after splitSym, so "0001<<::>>SUCCESS<<::>>T"
		// becomes "SUCCESS<<::>>T", and update reads T as the check token. A first field other
		// than 0001 throws.
		log.info("--checkOut-->检出 clientBatchBean");
		CodeUtil.encodeInBean(clientBatch);
		String result = "FAIL";
		Map<String, String> map = new HashMap<String, String>();
		map.put("XML", XMLUtil.bean2XML(clientBatch));
		map.put("DMSNAME", dmsName);
		createBatchSendMsgbyToken(clientBatch, map);
		String url = getRestUrl("checkout");
		String msg = doPost(url, map);
		log.debug("--checkOut-->检出返回的消息："+msg);
		
		String[] strArray = msg.split(splitSym);
		if(strArray[0].equals("0001")){
			 if(strArray[1].equals("SUCCESS")){
				 result = "SUCCESS"+splitSym+strArray[2];
			 }else{
				 result = "FAIL"+splitSym+strArray[2];
			 }
		}else{
			 throw new SunECMException("检出时发生异常...异常代码："+msg);
		}
		log.info("--checkOut-->检出(over)-->result:"+result);
		return result;
	}
	
	/**
	 * 申请内容ID
	 * @param batch
	 * @param groupName
	 * @throws Exception
	 * @return String
	 */
	 @Override
	 public String createContentID(ClientBatchBean batch, String groupName) throws Exception {
		 // On success the whole reply is returned unchanged, with all its fields, so callers split
		 // it themselves. Returns FAIL when the second field differs, and throws SunECMException
		 // when the first field is not 0001.
		 log.info("--createID-->申请批次号");
		 String result = "";
		 CodeUtil.encodeInBean(batch);
		 Map<String, String> map = new HashMap<String, String>();
		 map.put("XML", XMLUtil.bean2XML(batch));
		 map.put("DMSNAME", groupName);
		 createBatchSendMsgbyToken(batch, map);
		 String url = getRestUrl("createid");
		 String msg = doPost(url, map);
		 log.debug("--createContentID-->申请批次号时返回的信息：" + msg);
			
		 String[] strArray = msg.split(splitSym);
		 if(strArray[0].equals("0001")){
			 if(strArray[1].equals("SUCCESS")){
				 result = msg;
			 }else{
				 result = "FAIL";
			 }
		 }else{
			 log.warn("--createContentID-->申请批次号时发生异常...异常代码："+msg);
			 throw new SunECMException("--createContentID-->申请批次号时发生异常...异常代码："+msg);
		 }
		 log.info("--createContentID-->申请批次号-->result:" + result);
		 return result;
	 }

	/**
	 * 查询批次文件
	 * @param clientBatch
	 * @param dmsName
	 * @throws Exception
	 * @return String
	 */
	@Override
	public String queryBatch(ClientBatchBean clientBatch, String dmsName) throws Exception {
		log.info("--queryBatch-->查询批次文件");
		CodeUtil.encodeInBean(clientBatch);
		// Copies the password into the PASSWD field after encodeInBean has run, so both fields
		// hold the same value when the bean is turned into XML.
		clientBatch.setPASSWD(clientBatch.getPassWord());
		Map<String, String> map = new HashMap<String, String>();
		map.put("XML", XMLUtil.bean2XML(clientBatch));
		map.put("DMSNAME", dmsName);
		map.put("connModel", clientBatch.getModelCode());
		createBatchSendMsgbyToken(clientBatch, map);
		String url = getRestUrl("query");
		String result = doPost(url, map);
		log.debug("--queryBatch-->查询批次文件返回的消息："+result);
		return result;
	}

	/**
	 * 高级查询
	 * @param query
	 * @param dmsName
	 * @throws Exception
	 * @return String
	 */
	@Override
	public String heightQuery(ClientHeightQuery query, String dmsName) throws Exception {
		log.info("--heightQuery-->高级查询");
		// bean2XML runs twice, once for the debug log and once for the request, both after
		// encoding. Credentials come from createHeightQuerySendMsgbyToken, because the query bean
		// has its own user fields.
		CodeUtil.encodeInBean(query);
		log.debug(XMLUtil.bean2XML(query));
		Map<String, String> map = new HashMap<String, String>();
		map.put("XML", XMLUtil.bean2XML(query));
		map.put("DMSNAME", dmsName);
		map.put("connModel", query.getModelCode());
		createHeightQuerySendMsgbyToken(query, map);
		String url = getRestUrl("heightquery");
		String rs = doPost(url, map);
		log.debug("--heightQuery-->高级查询时返回的消息："+rs);
		log.info("--heightQuery-->高级查询(over)");
		return rs;
	}

	@Override
	public String operAnnotation(ClientBatchBean batch, String dmsName) throws Exception {
		log.info("--operAnnotation-->操作批注");
		return postAnnotation("operannotation", batch, dmsName);
	}

	@Override
	public String queryAnnotation(ClientBatchBean batch, String dmsName) throws Exception {
		log.info("--queryAnnotation-->查询批注");
		return postAnnotation("queryannotation", batch, dmsName);
	}

	/**
	 * Shared by both annotation calls, which differ only in the path segment. Sends the encoded
	 * XML, group and credentials without a model code, and returns the raw reply.
	 */
	private String postAnnotation(String option, ClientBatchBean batch, String dmsName) throws IOException {
		CodeUtil.encodeInBean(batch);
		Map<String, String> map = new HashMap<String, String>();
		map.put("XML", XMLUtil.bean2XML(batch));
		map.put("DMSNAME", dmsName);
		createBatchSendMsgbyToken(batch, map);
		String result = doPost(getRestUrl(option), map);
		log.debug("--"+option+"-->批注返回的消息："+result);
		return result;
	}

	/**
	 * Unlike createUserToken, the password here passes through CodeUtil.encode before sending.
	 */
	@Override
	public String getPermissions_Client(String userName, String passWord) throws Exception {
		log.info("--getPermissions_Client-->获得内容模型权限获取 username:"+userName);
		String resultStr = "FAIL";
		Map<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("PASSWORD", CodeUtil.encode(passWord));
		String url = getRestUrl("getpermission");
		resultStr = doPost(url, map);
		log.debug("--getPermissions_Client-->获得内容模型权限时返回的消息："+resultStr);
		log.info("--getPermissions_Client-->获得内容模型权限获取(over)");
		return resultStr;
	}

	/**
	 * Calls doGet with an empty map, so the request URL has no query string.
	 */
	@Override
	public String getContentServerInfo_Client() throws Exception {
		log.info("--getContentServerInfo_Client-->获取所有服务器信息");
		String resultStr = "FAIL";
		String url = getRestUrl("getnodeinfo");
		Map<String, String> map = new HashMap<String, String>();
		resultStr = doGet(url, map);
		log.debug("--getContentServerInfo_Client-->获取所有服务器时返回的消息："+resultStr);
		log.info("--getContentServerInfo_Client-->获取所有服务器信息(over)");
		return resultStr;
	}

	@Override
	public String getAllModelMsg_Client() throws Exception {
		log.info("--getAllModelMsg_Client-->获取内容模型列表信息");
		String resultStr = "FAIL";
		Map<String, String> map = new HashMap<String, String>();
		String url = getRestUrl("getallmodelmsg");
		resultStr = doGet(url, map);
		log.debug("--getAllModelMsg_Client-->获取内容模型列表信息时返回的消息："+resultStr);
		log.info("--getAllModelMsg_Client(over)");
		return resultStr;
	}

	/**
	 * Joins the codes with "::" after each one, so {"A","B"} gives "A::B::". An empty array sends
	 * an empty string, and a null array throws NullPointerException in the loop.
	 */
	@Override
	public String getModelTemplate_Client(String[] modeCodes) throws Exception {
		log.info("--getModelTemplate_Client-->获取内容模型模版");
		String resultStr = "FAIL";
		StringBuffer modeNamesStr = new StringBuffer();
		for(String modeCode : modeCodes){
			modeNamesStr.append(modeCode).append("::");
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("MODELNAMES", modeNamesStr.toString());
		String url = getRestUrl("getmodeltemplate");
		resultStr = doPost(url, map);
		log.debug("--getModelTemplate_Client-->获取内容模型模版时返回的消息："+resultStr);
		log.info("--getModelTemplate_Client-->获取内容模型模版(over)");
		return resultStr;
	}

	/**
	 * Goes through the SunEcmConsole web service, not the HTTP paths. The endpoint is ipAddress
	 * plus /webservices/WsInterface, independent of this object's ip and port fields.
	 */
	@Override
	public String getToken(String ipAddress, String tokenCheckValue,
			String userName, String operationCode) throws Exception {
		log.info("--getToken-->获得令牌");
		String token = "FAIL";
		WSConsoleClient consoleClient = new WSConsoleClient();
		SunEcmConsole console = consoleClient.getEcmConsoleClient(ipAddress+"/webservices/WsInterface", 300000L);
		token = console.getToken(tokenCheckValue, userName, operationCode);
		log.info("--getToken-->获得令牌(over)");
		return token;
	}

	/**
	 * Migration beans carry their credentials in getUserName and getPassWord, so
	 * createImmigrateBatchSendMsgbyToken chooses between TOKEN and USERNAME/PASSWORD.
	 */
	@Override
	public String immedMigrate(MigrateBatchBean migrateBatchBean, String dmsName)
			throws Exception {
		log.info("--immedMigrate-->立即迁移");
		String resultStr = "FAIL";
		CodeUtil.encodeInBean(migrateBatchBean);
		Map<String, String> map = new HashMap<String, String>();
		map.put("XML", XMLUtil.bean2XML(migrateBatchBean));
		map.put("DMSNAME", dmsName);
		createImmigrateBatchSendMsgbyToken(migrateBatchBean, map);
		String url = getRestUrl("immedmigrate");
		resultStr = doPost(url, map);
		log.debug("--SunEcmClientHttpApiImpl-->immedMigrate-->立即迁移返回的消息："+resultStr);
		log.info("--immedMigrate-->立即迁移(over)");
		return resultStr;
	}
	
	@Override
	public String queryNodeInfoByGroupIdAndInsNo(String modelCode, String insNo) throws Exception {
		log.info("--queryNodeInfoByGroupIdAndInsNo-->向统一接入问询机构配置信息的服务器信息,modelCode"+modelCode+"insNo" +insNo+"");
		String resultStr = null;
		Map<String, String> map = new HashMap<String, String>();
		map.put("MODELCODE", modelCode);
		map.put("INSNO", insNo);
		String url = getRestUrl("queryNodeInfoByGroupIdAndInsNo");
		resultStr = doPost(url, map);
		log.debug("--queryNodeInfoByGroupIdAndInsNo-->向统一接入问询机构配置信息的服务器信息"+resultStr);
		log.info("--queryNodeInfoByGroupIdAndInsNo-->向统一接入问询机构配置信息的服务器信息(over)-->resultStr:"+resultStr);
		return resultStr;
	}
	
	/**
	 * The password is sent as passed in. A null or "null" reply throws. A first field of 0001
	 * returns SUCCESS or FAIL joined to the reply's third field by splitSym, and any other first
	 * field throws.
	 */
	@Override
	public String createUserToken(String username, String password)	throws Exception {
		log.info("开始获取用户令牌");
		String result = "FAIL";
		Map<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", username);
		map.put("PASSWORD", password);
		String url = getRestUrl("createusertoken");
		String res = doPost(url, map);
		log.debug("--createUserToken-->获取用户令牌时返回的消息："+res);
		if(res == null || "null".equals(res)){
			log.warn("--login-->获取用户令牌失败-->msg="+res);
			throw new SunECMException("--createUserToken-->获取用户令牌失败");
		}
		 
		String[] strArray = res.split(splitSym);
		if(strArray[0].equals("0001")){
			 if(strArray[1].equals("SUCCESS")){
				 result = "SUCCESS"+splitSym+strArray[2];
			 }else{
				 result = "FAIL"+splitSym+strArray[2];
			 }
			 return result;
		}else{
			 throw new SunECMException("获取用户令牌时发生异常...异常代码："+res);
		}
	}
	
	@Override
	public String copyBatch(ClientBatchBean clientBatchBean, String dmsName) throws Exception{
		 log.debug("--copyBatch-->批次复制(begin)");
		 String resultStr = "";
		 CodeUtil.encodeInBean(clientBatchBean);
		 Map<String,String> map = new HashMap<String, String>();
		 map.put("XML", XMLUtil.bean2XML(clientBatchBean));
		 map.put("DMSNAME", dmsName);
		 // USERNAME and PASSWORD are always put here. When the user is blank,
		 // createBatchSendMsgbyToken then also adds TOKEN, so the form carries all three.
		 map.put("USERNAME", clientBatchBean.getUser());
		 map.put("PASSWORD", clientBatchBean.getPassWord());
		 createBatchSendMsgbyToken(clientBatchBean, map);
		 String url = getRestUrl("copybatch");
		 resultStr = doPost(url, map);
		 log.debug("--copyBatch-->批次复制返回的消息："+resultStr);
		 log.debug("--copyBatch-->批次复制(over)");
		 return resultStr;
	}

	/**
	 * Sends only the encoded batch XML and REQUESTNAME, with no group or credentials, and returns
	 * the raw reply.
	 */
	@Override
	public String otherRuquest(ClientBatchBean batch, String requestName)
			throws Exception {
		log.debug("--第三方请求-->");
		String resultStr = "";
		CodeUtil.encodeInBean(batch);
		Map<String,String> map = new HashMap<String, String>();
		map.put("XML", XMLUtil.bean2XML(batch));
		map.put("REQUESTNAME", requestName);
		 
		String url = getRestUrl("otherrequest");
		log.debug("--otherRuquest-->第三方请求发送的消息");
		 
		resultStr = doPost(url, map);
		log.debug("--otherRuquest-->第三方请求返回的消息："+resultStr);
		log.debug("--第三方请求-->(over)");
		return resultStr;
	}

	/**
	 * Walks every file of every document object. Returns null as soon as a named file does not
	 * exist or is a directory; otherwise returns a map from each file name to its File, where a
	 * repeated name keeps one entry. Along the way it writes into the batch: the custom map and
	 * possibly the amount.
	 */
	private Map<String, File> checkFileExist(ClientBatchBean batch) {
		log.info("--checkFileExist-->校验文件是否存在,并统计文件数");
		Map<String, File> mapFile;
		boolean flag = false;
		mapFile = new HashMap<String, File>();

		// Only a null or empty amount is filled in. A preset amount is left as it is, and nothing
		// is counted.
		if(batch.getIndex_Object().getAmount() == null || batch.getIndex_Object().getAmount().equals("")){
			flag = true;
		}
		int totalFile = 0;
		List<ClientBatchFileBean> batchFileBeans = batch.getDocument_Objects();
		for(ClientBatchFileBean clientBatchFileBean : batchFileBeans){
			List<ClientFileBean> files = clientBatchFileBean.getFiles();
			for(ClientFileBean clientFileBean : files){
				// Each file of a part whose name equals the model code overwrites the custom map,
				// so the last such file's other attributes win.
				if(clientBatchFileBean.getFilePartName().equals(batch.getModelCode())){
					batch.getIndex_Object().setCustomMap(clientFileBean.getOtherAtt());
				}
				if(clientFileBean.getFileName() != null){
					File file = new File(clientFileBean.getFileName());
					if (!file.exists() || file.isDirectory()) {
						log.debug("--checkFileExist-->" + file.getPath() + "文件不存在");
						return null;
					}
					mapFile.put(clientFileBean.getFileName(), file);
					
					if(flag){
						totalFile ++;
					}
				}
				
				// Example with a blank amount: a file with only a name adds 1, one with only a
				// protocol adds 1, and one with both adds 2, so those three give an amount of "4".
				if(clientFileBean.getProtocol() != null && flag){
					totalFile ++;
				}
			}
		}
		if(flag){
			batch.getIndex_Object().setAmount(String.valueOf(totalFile));
		}
		return mapFile;
	}
}
