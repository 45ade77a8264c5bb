/*
 * Defines the operations a content management client offers: sessions, batch storage and versioned
 * editing through check-out and check-in, queries and annotations, lookups of permissions, models
 * and nodes, tokens, migration and copying. Every method returns its result as a String and
 * reports failure by throwing Exception. Most batch operations take a ClientBatchBean together
 * with the name of the target server, so a caller builds the bean first and then picks the server
 * by name.
 */
package com.welbera.client;

import com.welbera.client.bean.ClientBatchBean;
import com.welbera.client.bean.ClientHeightQuery;
import com.welbera.ecm.server.bean.MigrateBatchBean;

/**
 * Callers have to read the returned String to learn what the server answered, since no typed
 * result is given.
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
  public abstract String logout(String userName) throws Exception ;

  /**
   * 根据批次对象，批次索引信息以及文件集合 上传文件（批次）
   */
  public abstract String upload(ClientBatchBean batch, String dmsName)
      throws Exception ;

  /**
   * With isAutoCheck the batch is checked out before the update and checked in after it.
   */
  public abstract String update(ClientBatchBean clientBatch, String dmsName,
      boolean isAutoCheck)
      throws Exception ;

  /**
   * 删除批次信息
   */
  public abstract String delete(ClientBatchBean batch, String dmsName)
      throws Exception ;

  /**
   * Check-in of a batch previously checked out.
   */
  public abstract String checkIn(ClientBatchBean clientBatch,
      String dmsName)
      throws Exception ;

  /**
   * Pairs with checkIn; update with isAutoCheck set to true does both steps around the change.
   */
  public abstract String checkOut(ClientBatchBean clientBatch,
      String dmsName)
      throws Exception ;

  /**
   * 创建批次ID
   */
  public abstract String createContentID(ClientBatchBean batch, String groupName)
      throws Exception ;

  /**
   * 查询批次
   */
  public abstract String queryBatch(ClientBatchBean clientBatch, String dmsName)
      throws Exception ;

  /**
   * Takes a ClientHeightQuery instead of a batch bean, unlike queryBatch, but it still targets the
   * server named by dmsName.
   */
  public abstract String heightQuery(ClientHeightQuery query,
                                     String dmsName)
      throws Exception ;

  /**
   * 操作批注
   */
  public abstract String operAnnotation(ClientBatchBean batch, String dmsName)
      throws Exception ;

  /**
   * 查询批注
   */
  public abstract String queryAnnotation(ClientBatchBean batch, String dmsName)
      throws Exception ;

  /**
   * 根据用户编号查询权限
   */
  public abstract String getPermissions_Client(String userName, String passWord)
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
  public abstract String getToken(String ipAddress, String tokenCheckValue,
      String userName, String operationCode)
      throws Exception ;

  /**
   * 即时迁移
   */
  public abstract String immedMigrate(MigrateBatchBean migrateBatchBean,
                                      String dmsName)
      throws Exception ;

  /**
   * 根据机构id获取机构  下  关联的配置
   */
  public abstract String queryNodeInfoByGroupIdAndInsNo(String modelCode, String insNo)
      throws Exception ;

  /**
   * Creates a token for the user.
   */
  public abstract String createUserToken(String username, String password)
      throws Exception ;

  /**
   * Takes the same batch bean and target server name as the other batch operations.
   */
  public abstract String copyBatch(ClientBatchBean clientBatchBean, String dmsName)
      throws Exception ;

  /**
   * Sends a request not covered by the other methods.
   */
  public abstract String otherRuquest(ClientBatchBean batch, String requestName)
      throws Exception ;

  /**
   * Queries DM information by group name.
   */
  public abstract String inquireDMByGroup(String userName, String groupName)
      throws Exception ;
}
