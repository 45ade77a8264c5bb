/*
 * Guards a batch-processing step on one machine by holding an exclusive java.nio lock on a file
 * under the TMP directory of a content model's storage path. The constructor resolves that path.
 * obtain creates the file, blocks until it locks it, and then checks that the path still names the
 * same file. unlock deletes the file before releasing. The channel and lock fields carry the held
 * lock from obtain to unlock, and the channel must stay open while it is held.
 */
package com.welbera.util.filelock;

import com.welbera.ecm.server.bean.StoreObjectBean;
import com.welbera.ecm.server.util.VolumnUtils;
import com.welbera.exception.SunECMException;
import com.welbera.util.ecm3_1.StoreObjectUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *批次整合程序文件锁
 */
public class FileProgrameLock implements Lock {
	
	
	private static final Logger log = LoggerFactory.getLogger(FileProgrameLock.class);
	
	private String lockFileName = null;
	private FileChannel channel = null;
	private FileLock lock = null ;
	
	/**
	 * <pre>
	 * 创建 批次整合进程/线程 文件锁对象：
	 *	锁文件位于内容模型对应存储路径的TMP目录下,以传入的锁文件名命名
	 *
	 * 注意: 文件锁只在本地生效，
	 * 在不同服务器间无法实现互斥
	 * 例如doc处理进程，已在A服务器中获取锁，
	 * 在不同的服务器B也启动了该进程
	 * 此时也能获取到锁，如此可能导致数据状态混乱
	 * </pre>
	 * @param lockFileName 锁文件名
	 * @param modeCode 内容模型
	 */
	public FileProgrameLock(String lockFileName,String modeCode)  throws SunECMException {
		// Resolving the storage object for the content model can fail with SunECMException, so no
		// instance exists without a path.
		this.lockFileName = getLockFileFullPath(lockFileName,modeCode);
	}
	
	public boolean obtain() throws IOException {
		
		log.debug("obtain-->获取锁文件，新建文件为 ["+this.lockFileName+"]");
		File tf = new File(this.lockFileName);
		// The file must exist before its attributes are read below.
		createFile();
		boolean locked = false;
		try {
			// Captured before waiting so it can be compared after the wait; where the platform
			// gives no key, both reads are null and only the exists check detects a replaced file.
			Object fileKey = Files.readAttributes(tf.toPath(), BasicFileAttributes.class).fileKey();
			channel = new RandomAccessFile(tf,"rw").getChannel();
			// Blocks until the OS grants the lock; it throws OverlappingFileLockException instead
			// when this JVM already holds an overlapping lock on the file.
			lock = channel.lock();
			
			if( lock == null) {
				log.debug(" lock 的一个bug  此时lock文件 为空");
				return false;
			}
			// 前一持有者 unlock 时会删除锁文件：等到的锁若在已删除或已换新的文件上，放下后在路径上现有的文件上重新获取
			if (!tf.exists() || !Objects.equals(fileKey, Files.readAttributes(tf.toPath(), BasicFileAttributes.class).fileKey())) {
				channel.close();
				// Closing the channel drops the lock on the stale file; the recursive call
				// recreates the file and locks it. Copying its result into locked stops this
				// frame's finally from closing the channel that call left open.
				locked = obtain();
				return locked;
			}
			log.debug( "--FileProgrameLock-->obtain-->获取锁文件成功，文件 ["+this.lockFileName+"] 已独占使用" );
			locked = true;
			return true;
		} catch( OverlappingFileLockException e ) {
			// 已被其他进程使用
			log.warn("--FileProgrameLock-->obtain-->获取锁文件失败，文件 ["+this.lockFileName+"] 已被别的进程使用");
			return false;
		} catch(Exception e) {
			log.error("--FileProgrameLock-->obtain-->获取锁文件失败，文件 ["+this.lockFileName+"] 发生异常状况,异常信息为: ",e );
			return false;
		} finally {
			// 持有锁时通道须保持打开，关闭通道会释放锁
			if (!locked) {
				if( channel != null && channel.isOpen()) {
					channel.close();
				}
				channel = null;
			}
		}
	}

	public void unlock() {
		log.debug( "--FileProgrameLock-->unlock-->释放锁文件，文件为 ["+this.lockFileName+"]" );
		try {
			// The file is deleted before release, so a process already waiting on the old file
			// finds in obtain that the path no longer holds it, and locks the file now there.
			deleteFile();
			if( lock != null ) {
				lock.release();
			}
			if( channel != null && channel.isOpen()) {
				channel.close();
			}
			lock = null;
			channel = null;
		} catch(IOException e){
			log.warn("--FileProgrameLock-->unlock-->释放锁文件异常，文件为 ["+this.lockFileName+"], 异常信息为:"+e.toString());
		}
		
	}
	
	
	/**
	 * Example: if getsavePath returns "/data/vol/" and the name is "B001", the lock file is
	 * "/data/vol/TMP/B001".
	 */
	private static String getLockFileFullPath(String fileName,String modeCodeName)  throws SunECMException {
		//根据内容模型找出该模型的存储对象,并依此得到锁文件的保存路径
		StoreObjectBean storeObjectBean =StoreObjectUtil.getStoreObj(modeCodeName);
		String filePath = VolumnUtils.getsavePath(storeObjectBean.getRoot_path(), storeObjectBean.getSave_path());

		String file = filePath + "TMP" + File.separator + fileName;
		
		log.debug( "getLockFileFullPath-->内容模型:["+modeCodeName+"] ,批次ID:["+fileName+"] ,锁文件路径:["+file+"]");
		
		return file ;
	}
	
	
	/**
	 * createNewFile leaves an existing file untouched, so a waiter that already opened that file
	 * keeps the same file key. Only a directory at the path is removed first, and only if empty.
	 */
	private void createFile() throws IOException {
		try { 
			File tf = new File(this.lockFileName);
			File parent = tf.getParentFile();
			if(!parent.exists()) {
				parent.mkdirs();
			}
			if( !tf.exists()) {
				tf.createNewFile();
			}else {
				if(tf.isDirectory()) {
					tf.delete();
				}
				tf.createNewFile();
			}
		}catch(IOException e){
			log.error("createFile-->创建锁文件异常，文件为 ["+this.lockFileName+"]:",e);
			throw e;
		}
	}
	
	private void deleteFile()
	{
		log.debug("--FileProgrameLock-->deleteFile-->删除锁文件,文件为 :"+ this.lockFileName);
		File tf = new File(this.lockFileName);
		if(tf.exists()) {
			tf.delete();
		}
	}

}
