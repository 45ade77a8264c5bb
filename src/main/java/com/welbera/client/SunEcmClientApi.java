package com.welbera.client;

import com.welbera.client.bean.ClientBatchBean;
import com.welbera.client.bean.ClientHeightQuery;
import com.welbera.ecm.server.bean.MigrateBatchBean;

/**
 * Client operations against the content server. Every method returns the server's reply as a
 * string and may throw on transport or server errors.
 */
public interface SunEcmClientApi
{
  /**
   * 登录
   */
  public abstract String login(String userID, String userPassWd) throws Exception ;

  /**
   * 退出
   */
  public abstract String logout(String userToken) throws Exception ;

  /**
   * 根据批次对象，批次索引信息以及文件集合 上传文件（批次）
   */
  public abstract String upload(ClientBatchBean batchBean, String xmlBatchByDM)
      throws Exception ;

  /**
   * commitFlag is passed with the update and is expected to decide whether the change is committed
   * in this call.
   */
  public abstract String update(ClientBatchBean clientBatchBean, String batchXml,
      boolean commitFlag)
      throws Exception ;

  /**
   * 删除批次信息
   */
  public abstract String delete(ClientBatchBean batchBean, String xmlBatchByDM)
      throws Exception ;

  /**
   * Check-in of a batch previously checked out, described by the batch bean and the XML from the
   * DM side.
   */
  public abstract String checkIn(ClientBatchBean batchBean,
      String xmlBatchByDM)
      throws Exception ;

  /**
   * Check-out of a batch, paired with checkIn.
   */
  public abstract String checkOut(ClientBatchBean batchBean,
      String xmlBatchByDM)
      throws Exception ;

  /**
   * 创建批次ID
   */
  public abstract String createContentID(ClientBatchBean batchBean, String xmlBatchByDM)
      throws Exception ;

  /**
   * 查询批次
   */
  public abstract String queryBatch(ClientBatchBean batchBean, String xmlBatchByDM)
      throws Exception ;

  /**
   * Advanced query using the conditions carried in the query bean.
   */
  public abstract String heightQuery(ClientHeightQuery inputClientHeighQueryEverything,
                                     String xmlBatchByDM)
      throws Exception ;

  /**
   * 操作批注
   */
  public abstract String operAnnotation(ClientBatchBean batchBean, String xmlBatchByDM)
      throws Exception ;

  /**
   * 查询批注
   */
  public abstract String queryAnnotation(ClientBatchBean batchBean, String xmlBatchByDM)
      throws Exception ;

  /**
   * 根据用户编号查询权限
   */
  public abstract String getPermissions_Client(String userId, String appId)
      throws Exception ;

  /**
   * 获取所有域节点对象
   */
  public abstract String getContentServerInfo_Client()
      throws Exception ;

  /**
   * 获取模型信息
   */
  public abstract String getAllModelMsg_Client()
      throws Exception ;

  /**
   * 获取模型模板
   */
  public abstract String getModelTemplate_Client(String[] modelCode)
      throws Exception ;

  /**
   * 获取token
   */
  public abstract String getToken(String userId, String userPs, String appId, String appKey)
      throws Exception ;

  /**
   * 即时迁移
   */
  public abstract String immedMigrate(MigrateBatchBean migrateBatchBean,
                                      String xmlBatchByDM)
      throws Exception ;

  /**
   * 根据机构id获取机构  下  关联的配置
   */
  public abstract String queryNodeInfoByGroupIdAndInsNo(String ins_Id, String xmlBatchByDM)
      throws Exception ;

  /**
   * Creates a token for the user under the given application.
   */
  public abstract String createUserToken(String userId, String appId)
      throws Exception ;

  /**
   * Copies the batch described by the bean.
   */
  public abstract String copyBatch(ClientBatchBean batchBean, String xmlBatchByDM)
      throws Exception ;

  /**
   * Sends a request not covered by the other methods, keeping the method name as declared.
   */
  public abstract String otherRuquest(ClientBatchBean batchBean, String xmlBatchByDM)
      throws Exception ;

  /**
   * Queries DM information by group number.
   */
  public abstract String inquireDMByGroup(String groupNo, String xmlBatchByDM)
      throws Exception ;
}
