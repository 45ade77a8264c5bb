/*
 * Migrates one content batch to a server node of a group. A transport is picked by the static
 * agreement setting ("http", "socket", and HTTPS for any other value). The START message goes
 * first, then each stored file if the model type calls for files, then the END message, and only
 * then is success recorded through the DAO. Over HTTP or HTTPS each phase opens a new connection,
 * while in socket mode one connection is reused throughout. The connObject field carries that
 * socket from getTransTypeImpl to removeSocketConn, which migrate calls in its finally block.
 */
package com.welbera.client;

import com.welbera.client.bean.HttpConnType;
import com.welbera.client.conn.HttpConn;
import com.welbera.client.conn.HttpsConn;
import com.welbera.client.conn.TransConn;
import com.welbera.client.connQueueControl.SocketConnObject;
import com.welbera.common.Configuration;
import com.welbera.ecm.server.bean.BatchFileBean;
import com.welbera.ecm.server.bean.FileBean;
import com.welbera.ecm.server.bean.GroupBean;
import com.welbera.ecm.server.bean.MigrateBatchBean;
import com.welbera.ecm.server.bean.NodeInfo;
import com.welbera.ecm.server.bean.StoreObjectBean;
import com.welbera.ecm.server.cache.LazySingleton;
import com.welbera.ecm.server.util.EcmUtil;
import com.welbera.ecm.server.util.GenerateMsg;
import com.welbera.ecm.server.util.GroupServerUtil;
import com.welbera.ecm.server.util.ModelUtil;
import com.welbera.ecm.server.util.VolumnUtils;
import com.welbera.exception.SunECMException;
import com.welbera.msgqueue.MsgPut;
import com.welbera.scheduler.dao.ContentMigrateDao;
import com.welbera.util.CodeUtil;
import com.welbera.util.SpringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MigrateApi
{
	/**
	 * Looked up by bean name when the object is built; migrate uses it to check for earlier failed
	 * versions, write error rows and mark a batch as migrated.
	 */
	private ContentMigrateDao migrateDao = (ContentMigrateDao) SpringUtil.getSpringBean("contentMigrateDao");
	private static final Logger log = LoggerFactory.getLogger(MigrateApi.class);
	/**
	 * Set only in socket mode, so removeSocketConn has something to close; each call to
	 * getTransTypeImpl in socket mode replaces it.
	 */
	private SocketConnObject connObject = null;
	/**
	 * Read from the localName setting, with "SunECMDM" passed as the default; it becomes the
	 * context path in both servlet URLs.
	 */
	private String serverName = Configuration.get("localName", "SunECMDM");

	/**
	 * Static, so it is read once when the class loads and is shared by every instance.
	 */
	private static String agreement = LazySingleton.getInstance().load.getConfigBean()
			.getAgreement();

	/**
	 * In HTTP and HTTPS mode, type "MSG" targets the message servlet and any other type targets
	 * the file servlet; socket mode ignores type.
	 */
	private TransConn getTransTypeImpl(NodeInfo nodeInfo, String type) throws SunECMException
	{
		// Fails with code 753 before any connection is made.
		if(nodeInfo == null)
		{
			throw new SunECMException(753, "获取传输连接对象时，nodeInfo 为空(nodeInfo is null ,to get trans conn object)");
		}
		TransConn conn = null;
		if("http".equals(agreement))
		{
			String url = "";
			int connTimeOut = 30000;
			int reqTimeOut = 30000;
			if("MSG".equals(type))
			{
				url = createMsgURL(nodeInfo.getServer_ip(),nodeInfo.getHttp_port());
			}else{
				url = createFileURL(nodeInfo.getServer_ip(),nodeInfo.getHttp_port());
			}
			conn = new HttpConn(url, connTimeOut, reqTimeOut);		
		}else 
		if("socket".equals(agreement))
		{
			// Replaces any socket already held in connObject without closing it.
			connObject = new SocketConnObject(nodeInfo.getServer_ip(),nodeInfo.getSocket_port());
			conn = connObject.getClientTrans();
		}else
		{
			String url = "";
			int connTimeOut = 30000;
			int reqTimeOut = 30000;
			if("MSG".equals(type))
			{
				url = createMsgURL(nodeInfo.getServer_ip(),nodeInfo.getHTTPS_PORT());
			}else{
				url = createFileURL(nodeInfo.getServer_ip(),nodeInfo.getHTTPS_PORT());
			}
			conn = new HttpsConn(url, connTimeOut, reqTimeOut);
		}
		return conn;
	}

	private String createMsgURL(String ip, String port)
	{
		ip = CodeUtil.changeIp(ip);
		return "http".equals(agreement) ? "http://" + ip + ":" + port+"/"+serverName+"/servlet/httpReqDispacher" : 
			"https://" + ip + ":" + port+"/"+serverName+"/servlet/httpReqDispacher";
	}
	
	/**
	 * Builds the URL the same way as createMsgURL, but it ends in httpMigrateFileReceive.
	 */
	private String createFileURL(String ip, String httpPort)
	{
		ip = CodeUtil.changeIp(ip);
		return "http".equals(agreement) ? "http://" + ip + ":" + httpPort+"/"+serverName+"/servlet/httpMigrateFileReceive" : 
			"https://" + ip + ":" + httpPort+"/"+serverName+"/servlet/httpMigrateFileReceive";
	}
	
	/**
	 * Acts only in socket mode with a live connObject; the inner finally clears the field even if
	 * closeConn throws, and the outer catch only logs, so a call from migrate's finally cannot
	 * hide the original exception.
	 */
	private void removeSocketConn()
	{
		log.debug("removeSocketConn-->移除socket连接");
		if(connObject != null)
		{
			try
			{
				if("socket".equals(agreement))
				{
					try
					{
						log.debug("关闭socket连接");
						connObject.closeConn();
					}finally
					{
						connObject = null;
					}						
				}
			}catch(Exception e)
			{
				log.warn("close socket get exception"+e.getMessage());
			}
		}
	}
	
	/**
	 * 内容迁移
	 * @param migrateBean
	 * @param modelType
	 * @param groupBean
	 */
	public boolean migrate(MigrateBatchBean migrateBean, String modelType, GroupBean groupBean)
			throws SunECMException, Exception
	{
		// Returns false when an earlier version failed, when a file send fails or when the END
		// reply is empty; throws code 754 when a non-empty reply code is not 0001.
		long t = System.currentTimeMillis();
		String migrateStatus = "0";
		String modelCode = migrateBean.getModelCode();
		try
		{
			String id = migrateBean.getIndex_Object().getContentID();
			boolean versionControl = ModelUtil.isVersionControl(migrateBean.getModelCode());
			String verStr = migrateBean.getIndex_Object().getVersion();
			if(versionControl)
			{
				// Only version-controlled models with a version above 1 are checked; for example,
				// version "3" with a recorded failed version writes an error row and returns false
				// before anything is sent, while a non-numeric version throws
				// NumberFormatException.
				int version = Integer.parseInt(verStr);
				if(version > 1)
				{
					String errorVersion = migrateDao.getMigrateErrorVersion(migrateBean);
					if(EcmUtil.isNotBlank(errorVersion))
					{
						log.warn("批次：[" + id + "] 存在迁移失败的版本[" + errorVersion + "]，因此不能迁移");
						migrateDao.insertIntoMigrate_error(id, migrateBean.getTABLE_NAME(), migrateBean.getModelCode(), "errorversion="+errorVersion+"  migrate already has error", verStr);
						return false;
					}
				}
				
			}
			//获取组下一个服务端节点
			NodeInfo nodeInfo = GroupServerUtil.getGroupNodeServerById(groupBean.getGroup_id());
			TransConn conn  = getTransTypeImpl(nodeInfo,HttpConnType.MSG);
			// The START message carries the content id and the whole bean's toString as its XML
			// payload.
			String msg = "0002<<::>>OPTION=MIGRATE,START=START,CONTENTID="+id+",XML="+migrateBean.toString();
			conn.sendMsg(msg);
			log.debug(msg);
			// 获得返回消息
			String rMsg1 = conn.receiveMsg();
			// An empty reply passes; only a non-empty reply whose first "<<::>>" field is not 0001
			// aborts.
			if (!"".equals(rMsg1))
			{
				if (!"0001".equals(rMsg1.split("<<::>>")[0]))
				{
					log.error("--MigrateApi-->MigrateApi-->迁移批次服务端发生错误, "+"migrate content server error, the content id is"+rMsg1 + ";"
							+ "migrateBean is" +migrateBean.toString());
					throw new SunECMException(
							754,
							"--MigrateApi-->MigrateApi-->迁移批次服务端发生错误, "+"migrate content server error, the content id is"+rMsg1 + ";"
								+ "migrateBean is" +migrateBean.toString());
				}
			}
			// 发送文件
			if (!"0".equals(modelType))
			{
				// Files are sent only for model type "1" or "2"; "0" and any other value go
				// straight to the END message.
				if ("1".equals(modelType)
						|| "2".equals(modelType))
				{
					// HTTP and HTTPS need a separate connection to the file servlet; socket mode
					// keeps sending over the same connection.
					if(!"socket".equals(agreement))
						conn = getTransTypeImpl(nodeInfo,HttpConnType.FILE);
					// 模型的模型代码
					String modelName = migrateBean.getModelCode();
					List<BatchFileBean> tempList = migrateBean .getDocument_Objects();
					if (tempList != null)
					{
						// 存储在服务端的文件路径
						String root = "";
						String filePath = "";
						String contentID = migrateBean.getIndex_Object().getContentID();
						// Falls back to the content id of the first file in the first part, which
						// needs a non-empty list.
						if(contentID == null)
						{
							contentID = tempList.get(0).getFiles()
									.get(0).getContentID();
						}
						// 循环发送组下的文件
						for (BatchFileBean fileBean : tempList)
						{
							List<FileBean> files = fileBean.getFiles();
							String file_part_table_name = fileBean.getFILE_PART_TABLE_NAME();
							if (files != null)
							{
								for (FileBean bean : files)
								{
									String optionType = bean.getOptionType();
									// Option type "3" is always skipped, and "4" is skipped only
									// when the model is version-controlled.
									if(optionType.equals("3") 
											|| (optionType.equals("4") && versionControl)) {
										continue;
									}
									// A file path that is null, empty or the literal text "null"
									// is not sent.
									if (bean.getFilePath() != null && !"".equals(bean
											.getFilePath()) && !"null".equals(bean.getFilePath()))
									{
										// Because root is reset after every file, each file
										// resolves the save root of its own volume.
										if ("".equals(root))
										{
											StoreObjectBean storeBean = LazySingleton.getInstance().storeObject.getStoreObjectBeanByVId(bean.getVolume_id());
											root = VolumnUtils.getsavePath(storeBean.getRoot_path(), storeBean.getSave_path());
										}
										// Joined without separators: root "/data/", path "a/b/"
										// and name "x.jpg" give "/data/a/b/x.jpg", so both root
										// and path must end with a separator.
										filePath = root + bean.getFilePath()
												+ bean.getSaveName();
										
										msg = "0007<<::>>MODEL_NAME=" +modelName
											 +",FILE_NO="+bean.getFileNO()
											 +",SAVE_NAME="+bean.getSaveName()
											 +",FILE_FORMAT="+bean.getFileFormat()
											 +",VERSION="+bean.getVersion()
											 +",FILESIZE="+bean.getFilesize();
										// A failed send closes the socket, writes a detail error
										// row for that file part and stops the whole batch with
										// false.
										if (!conn.sendFileData(filePath, contentID,msg))
										{
											removeSocketConn();
											log.error("migrate-->send file fail ,contentID:" + contentID+ ", file path:" + filePath);
											migrateDao.insertIntoMigrate_error_detail(contentID,
													migrateBean.getTABLE_NAME(), file_part_table_name,
													migrateBean.getModelCode(), fileBean.getFilePartName(),
													migrateBean.getBusinessStartDate(), verStr);
											return false;
										}
										// Over HTTP and HTTPS each file gets a reply; a non-0001
										// reply is only logged, and migration continues.
										if(!"socket".equals(agreement))
										{
											String rMsg = conn.receiveMsg();
											log.debug("--MigrateApi-->migrate-->返回的消息："+rMsg);
											if (!"".equals(rMsg))
											{
												if (!"0001".equals(rMsg.split("<<::>>")[0]))
												{
													log.error("--migrate-->MigrateApi-->send file fail ,contentID："
															+ contentID+ ", file path："  + filePath);
												}
											}
										}
									}
									root = "";
								}
							}
						}
					}
				}
			}
			
			// 发送消息完成通知
			if(!"socket".equals(agreement))
				conn  = getTransTypeImpl(nodeInfo,HttpConnType.MSG);
			// The END message names only the content id; over HTTP or HTTPS it travels on a new
			// MSG connection.
			msg = "0002<<::>>OPTION=MIGRATE,START=END,CONTENTID="+id;
			conn.sendMsg(msg);
			log.debug("--MigrateApi-->MigrateApi-->内容迁移发送的消息："+msg);
			String rMsg = conn.receiveMsg();
			log.debug("--MigrateApi-->MigrateApi-->内容迁移返回的消息："+rMsg);
			// Nothing is recorded as migrated when the END reply is empty.
			if("".equals(rMsg))
				return false;
			if (!"0001".equals(rMsg.split("<<::>>")[0]))
			{
				log.error("--MigrateApi-->MigrateApi-->迁移批次服务端发生错误, "+"migrate content server error, the content id is"+rMsg + ";"
						+ "migrateBean is" +migrateBean.toString());
				throw new SunECMException(
						754,
						"--MigrateApi-->MigrateApi-->迁移批次服务端发生错误, "+"migrate content server error, the content id is"+rMsg + ";"
								+ "migrateBean is" +migrateBean.toString());
			}
			// Success is written only after the server returns 0001 for END.
			migrateDao.updateMigrateSuccess(migrateBean);
			migrateStatus = "1";
			t = System.currentTimeMillis() - t;
			return true;
		}catch(SunECMException e)
		{
			throw e;
		} catch (Exception e)
		{
			throw e;
		}finally
		{
			removeSocketConn();
		}
	}

	private void putMsg(String modelCode, String optStatus, long takeTime)
	{
		// The pattern yields a 17-digit timestamp down to milliseconds.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String timeString = dateFormat.format(new Date());		
		String nodeId = LazySingleton.getInstance().load.getNodeInfoBean().getServer_id();
		// Tags the operation as MIGRATE_VERSION, together with the local node id, the status and
		// the elapsed time, then queues it through MsgPut.
		String msg = GenerateMsg.getOptMsg(modelCode, nodeId, timeString, "MIGRATE_VERSION", optStatus, takeTime);
		new MsgPut(msg).putMsg();
	}

}
