/*
 * Acquires a cluster-wide lock as a row in table group_lock, keyed by lock name plus this node's
 * group id. obtain first reads any row for that name. With no row it inserts one carrying this
 * server id, thread type and a yyyyMMddHHmm timestamp. With a row it tries a conditional update
 * that takes the row over only when its lock_time is older than the configured lockTime minutes.
 * The isLock field records the outcome, and unlock deletes the row only while isLock is true, so a
 * successful obtain must come first.
 */
package com.welbera.util.filelock;

import com.welbera.common.Configuration;
import com.welbera.ecm.server.cache.LazySingleton;
import com.welbera.ecm.server.dao.SunECMDao;
import com.welbera.util.DateUtil;
import com.welbera.util.SpringUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseLock implements Lock{
	private static Logger log = LoggerFactory.getLogger(DatabaseLock.class);
	
	/**
	 * Looked up from the Spring context at construction, so instances can only be built once that
	 * context has the sunECMDao bean.
	 */
	private SunECMDao lockDao = (SunECMDao) SpringUtil.getSpringBean("sunECMDao");
	
	/**
	 * 目标锁名称
	 */
	private String lockName;
	/**
	 * 是否锁住
	 */
	private boolean isLock = false;
	
	/**
	 * 集群服务标识
	 */
	private String serverId = LazySingleton.getInstance().load.getNodeInfoBean().getServer_id();
	
	/**
	 * 集群组标识
	 */
	private String groupID = LazySingleton.getInstance().load.getNodeInfoBean().getGroup_id();
	
	/**
	 * 线程类型
	 */
	private String threadType;
  
	/**
	 * 基于DB的线程锁
	 * @param lockName 锁表中锁名称
	 * @param threadType 线程类型
	 */
	public DatabaseLock(String lockName,Class<?> threadType){
		//线程锁名称加上集群组id
		this.lockName = lockName+groupID;
		// The group id suffix means nodes in different groups use different rows: lock "docLock"
		// in group "G1" becomes "docLockG1". The thread type is stored as the class's simple name.
		this.threadType = threadType.getSimpleName();
	}

	@Override
	public boolean obtain() throws IOException {
		
		log.info("获取锁：目标锁LockName:"+lockName+",目标锁的server_id:"+serverId+",目标锁threadType:"+threadType);
		
		// Minute-resolution stamp used only on the insert path; the takeover path makes its own.
		String lockTime = DateUtil.get12bitDateStr();
		//获取锁的sql
		String lockSql = "insert into group_lock(lock_name,server_id,thread_type,lock_time)values(?,?,?,?)";
		//查询此时锁中是否有记录
		String querySql = "select LOCK_NAME ,SERVER_ID,THREAD_TYPE from group_lock where lock_name=?";
		
		List<Map<String,String>> record = lockDao.searchSql(querySql, new Object[]{lockName});
		
		// An existing row is taken over only by age, so even this same server cannot re-obtain a
		// row it wrote less than lockTime minutes ago.
		if(record!=null&&!record.isEmpty()){//有记录，尝试按锁时间条件接管该锁
			
			Map<String, String> map = record.get(0);
			// These locals shadow the fields: the row's current owner values go into the WHERE
			// clause, while this.serverId becomes the new owner.
			String serverId = map.get("SERVER_ID");
			String threadType = map.get("THREAD_TYPE");
			String lockName  = map.get("LOCK_NAME");
			
			// lockTime is a count of minutes; the threshold is that many minutes before now. It is
			// compared directly against lock_time strings in SQL, so it uses the same format as
			// DateUtil.get12bitDateStr() (yyyyMMddHHmm).
			String lockTimeBefore = new SimpleDateFormat("yyyyMMddHHmm").format(new Date(System.currentTimeMillis()
					- Long.parseLong(Configuration.get("lockTime","30")) * 60 * 1000));//默认值为"30"
			
			String newLockTime = DateUtil.get12bitDateStr();
			// Matching on the previously read server_id and thread_type as well as the age means
			// that if another node took the row over between the query and this update, no row
			// matches. With lockTime 30, a row stamped 40 minutes ago is updated and one stamped
			// 10 minutes ago is not.
			String takeOverSql = "update group_lock set lock_time = ?, server_id = ? where lock_name = ? and server_id = ? and thread_type = ? and lock_time < ?";
			
			String result = lockDao.updateSql(takeOverSql, new Object[]{newLockTime,this.serverId,lockName,serverId,threadType,lockTimeBefore});
			
			log.debug("记录的server_id:"+serverId+",记录的threadType:"+threadType+",数据库记录为："+map);
			
			// The DAO result is compared as the affected-row count text, where "0" means the WHERE
			// clause matched nothing.
			if(!result.equals("0")){	//更新记录成功
				log.info("获取锁成功,锁记录:目标锁LockName:"+lockName+",目标锁的server_id:"+this.serverId+",目标锁threadType:"+this.threadType);
				isLock = true;
			}else{	//更新失败
				log.info("获取锁失败,该锁已被其他进程或线程获取.锁记录:"+map);
				isLock = false;
			}
		}else{ //锁表中无记录
		
			String result = lockDao.insertSql(lockSql,new Object[]{this.lockName,this.serverId,this.threadType,lockTime});
			
			// Only the exact text SUCCESS counts as obtained; any other DAO result leaves isLock
			// false and is logged as the failure message.
			if("SUCCESS".equals(result)){
				log.info("获取锁成功："+"目标锁LockName:"+lockName+",目标锁的server_id:"+this.serverId+",目标锁threadType:"+this.threadType);
				isLock = true;
			}else{
				log.info("获取锁失败,该锁已被其他进程或线程获取,失败信息："+result+";锁记录:目标锁LockName:"+lockName+",目标锁的server_id:"+this.serverId+",目标锁threadType:"+this.threadType);
				isLock = false;	
			}
		}
		
		return isLock;
	}

	@Override
	public void unlock() {
		// Calling unlock without a successful obtain, or twice, only logs.
		if(isLock){
			log.info("移除锁记录：lockName:"+lockName+",serverID:"+serverId+",threadType:"+threadType);
			String unlockSql = "delete from group_lock where lock_name=? and server_id=? and thread_type=? ";
			String result = lockDao.deleteSql(unlockSql, new Object[]{lockName,serverId,threadType});
			if(!"SUCCESS".equals(result)){
				log.error("移除锁记录失败,失败信息为："+result+";锁记录为:"+lockName);
				// isLock stays true on failure, so a later unlock call tries the delete again.
				throw new RuntimeException(result);
			}
			log.info("移除锁记录成功：lockName:"+lockName+",serverID:"+serverId+",threadType:"+threadType);
			isLock = false;
		}else{
			log.info("该对象没有持有锁：lockName:"+lockName+",serverID:"+serverId+",threadType:"+threadType);
		}
	}
	
}
