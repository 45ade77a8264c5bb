/*
 * Encrypts and decrypts strings with a key deserialized from a classpath resource and a Cipher
 * transformation named by the configuration key algorithm; the ciphertext travels as Base64 text.
 * getInstance hands out instances from a shared pool of soft references. Each successful Encrypt
 * or deEncrypt puts its instance back once, after which getInstance may give it to another caller.
 * writeInformation serializes an object to a file path, the form that readInformation reads back
 * as a SecretKeySpec.
 */
package com.welbera.util;

import com.welbera.common.Configuration;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName: EncryptUtil
 * @Description:加密工具类
 */
public class EncryptUtil {

	private Key key=null;
	private Cipher cipher;
	public final static Logger logger = LoggerFactory
			.getLogger(EncryptUtil.class);
	/**
	 * Shared by all threads. Soft references let the garbage collector reclaim idle instances,
	 * which getInstance detects when get() returns null.
	 */
	private static ConcurrentLinkedQueue<SoftReference<EncryptUtil>> pool = new ConcurrentLinkedQueue<>();
	private SoftReference<EncryptUtil> ref;
	private String keyFile;
	/** 是否已放回对象池，一次取用只放回一次 */
	private boolean pooled;

	/**
	 * 从对象池取得加密对象，池中没有可用对象或其密钥文件不同时新建
	 */
	public static EncryptUtil getInstance(String keyFile) {
		EncryptUtil imp = null;
		SoftReference<EncryptUtil> pref = pool.poll();
		if (pref == null) {
			imp = new EncryptUtil(keyFile);
			imp.ref = new SoftReference<>(imp);
		} else {
			imp = pref.get();
			// keyFile must not be null here. A polled instance whose key file differs is not
			// offered back; it is left for collection and a new instance takes its place.
			if (imp == null || !keyFile.equals(imp.keyFile)) {
				imp = new EncryptUtil(keyFile);
				pref = new SoftReference<>(imp);
				imp.ref = pref;
			}
			// Clears the flag so the next successful call may return this instance to the pool.
			// The lock is the same one the synchronized methods hold.
			synchronized (imp) {
				imp.pooled = false;
			}
		}
		return imp;
	}
	/**
	 * 取得一个加密对象
	 */
	private EncryptUtil(String keyFile){
		this.keyFile = keyFile;
		//读取指定的对称密钥文件
		if (this.key == null) {
			// key is always null at this point, so every construction reads the resource. If
			// readInformation returns null, the failure shows up only when cipher.init runs with
			// that key.
			this.key = this.readInformation(keyFile);
		}
		try {
			// 从配置中读取转换名称(加密类型)
			String algorithm=Configuration.get("algorithm");
			// Cipher: 实现加密解密的核心工具类,algorithm指定要进行转换的名称
			cipher = Cipher.getInstance(algorithm);
		}catch(NoSuchAlgorithmException e){
			logger.error("实例化对称密钥对象失败："+e.getMessage());
			logger.error("NoSuchAlgorithmException：", e);
			throw new IllegalStateException("实例化对称密钥对象失败", e);
		}catch (NoSuchPaddingException e) {
			logger.error("实例化加密解密对象失败："+e.getMessage());
			logger.error("NoSuchPaddingException：", e);
			throw new IllegalStateException("实例化加密解密对象失败", e);
		}
	}
	
	/**
	 * 加密方法
	 */
	public synchronized String Encrypt(String str){
		String encStr = "";
		byte[] encryptArray=new byte[0];
		try {
			//初始化 Cipher 对象，设置为加密模式
			// 参数opmode表示加密模式，为 ENCRYPT_MODE
			// key表示密钥文件
			cipher.init(Cipher.ENCRYPT_MODE, key);
	 
			byte[] arrayStr = str.getBytes("UTF-8");//arrayStr=要加密的字符串转换为字节 
			// init runs on every call because one Cipher serves both directions and doFinal ends
			// each operation.
			encryptArray=cipher.doFinal(arrayStr);
			encStr = byteArrayToString(encryptArray);
		} catch (Exception e) { 
			logger.error("出错", e);
			throw new IllegalStateException("加密失败", e);
		}
		// Reached only on success. After an exception the instance is not put back, and the pool
		// builds a new one later.
		returnToPool();
		return encStr;
	}
	
	/**
	 * 解密方法
	 */
	public synchronized String deEncrypt(String obj){
		byte[] decryptArray=new byte[0];
		try{
			String value = new String(obj.getBytes("UTF-8"));
			byte[] encryptArray=stringToByteArray(value);
			cipher.init(Cipher.DECRYPT_MODE, key);
			decryptArray=cipher.doFinal(encryptArray);
		} catch (Exception e) {
			logger.error("出错["+obj+"]");
			throw new IllegalArgumentException("解密失败["+obj+"]", e);
		}
		returnToPool();
		return new String(decryptArray, StandardCharsets.UTF_8);
	}
	
	private void returnToPool() {
		// pooled stops repeated calls on one borrowed instance from offering it twice, which would
		// let two callers receive it from the pool.
		if (!pooled) {
			pooled = true;
			pool.offer(ref);
		}
	}
	
	 /**
     * 将Base64编码的String解码为byte流
     * @param serializerStr
     * @return
     */
	public byte[] stringToByteArray(String serializerStr) { 
		Base64 decoder = new Base64();
		return decoder.decode(serializerStr.getBytes());
	} 
	  
	/**
	 * 将byte流转换为Base64格式的String
	 * @param stream
	 * @return
	 */
	public String byteArrayToString(byte[] stream) {
		Base64 enc = new Base64();
		// Commons Codec's default Base64 adds no line breaks. For example, a 16-byte ciphertext
		// becomes 24 characters ending in ==.
		return new String(enc.encode(stream));
	}
	/**
	 * 读取密钥文件
	 */
	public final SecretKeySpec readInformation(String keyFile){
		SecretKeySpec keySpec = null;
		ObjectInputStream ois = null;
		try {
			//读取密钥文件
			ois = new ObjectInputStream(EncryptUtil.class.getClassLoader().getResourceAsStream(keyFile));
			if (ois != null) {
				keySpec = (SecretKeySpec) ois.readObject();
			}
		}catch(ClassNotFoundException e){
			logger.error("找不到类："+e.getMessage());
			logger.error("ClassNotFoundException：", e);
		}catch(FileNotFoundException e){
			logger.error("找不到文件："+e.getMessage());
			logger.error("FileNotFoundException：", e);
		}catch (IOException e) {
			logger.error("IO流异常："+e.getMessage());
			logger.error("IOException：", e);
		}finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					logger.error("关闭出错");
				}
			}
		}
		return keySpec;
	}
	
	/**
	 * 写入文件
	 */
	public static void writeInformation(String allpath,Object obj) throws IOException{
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = new FileOutputStream(allpath);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);
			// Because fos is closed before oos below, this flush is what writes the buffered
			// object data to the file first.
			oos.flush();
		}finally{
			if(fos!=null){
				fos.close();
			}
			if(oos!=null){
				oos.close();
			}
		}
	}
	
	
}
