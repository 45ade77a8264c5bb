/*
 * Provides reversible text scrambling and two helpers. encode shifts each char up by 2 and then
 * Base64-encodes the result, and decode undoes both steps in reverse order. The encodeInBean
 * overloads apply encode to a bean's password in place. changeIp optionally remaps an address
 * through a DNS lookup, switched by a flag in the loaded configuration.
 */
package com.welbera.util;

import com.welbera.client.bean.ClientBatchBean;
import com.welbera.client.bean.ClientHeightQuery;
import com.welbera.ecm.server.bean.MigrateBatchBean;
import com.welbera.initialization.LoadConfigFile;

import java.net.InetAddress;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CodeUtil {
	private final static Logger log = LoggerFactory
			.getLogger(CodeUtil.class);
	
	/**
	 * 加密算法：先对字符串按字符进行2的偏移，然后对偏移的结果进行base64编码
	 * @param content   待加密字符串
	 * @return
	 */
	public static String encode(String content){
		if(content==null){
			log.debug("encode msg,msg is null");
			return null;
		}
		
		//1.偏移
		char[] array = content.toCharArray();
		for(int i=0;i<array.length;i++){
			//偏移加2
			int singlec = array[i];
			// The (char) cast keeps only 16 bits, so 0xFFFF becomes 0x0001 here, and the matching
			// subtraction in decode wraps it back to 0xFFFF.
			array[i] = (char) (singlec+2);
		}
		
		//2.base64加密
		byte[] b = Base64.encodeBase64(new String(array).getBytes(),false);
		
		// Worked example: "A" shifts to "C", whose single byte Base64-encodes to "Qw==". The false
		// argument keeps the output on one line. getBytes uses the platform default charset, so
		// decode must run under the same charset to restore the text.
		return new String(b);
	}
	
	/**
	 * 解密
	 * @param content
	 * @return
	 */
	public static String decode(String content){
		if(content==null){
			log.debug("decode msg,msg is null");
			return null;
		}
		
		//1.base64解密
		byte[] b = Base64.decodeBase64(content.getBytes());
		String offsetContent = new String(b);
		
		
		//2.偏移
		char[] array = offsetContent.toCharArray();
		for(int i=0;i<array.length;i++){
			//偏移减2
			int singlec = array[i];
			array[i] = (char) (singlec-2);
		}
		
		return new String(array);
	}
	/**
	 * 对bean中的属性密码进行加密
	 * @param bean
	 */
	public static void encodeInBean(ClientBatchBean bean){
		if(bean==null){
			return;
		}
		
		// Overwrites the field in place and does not record that it is encoded, so a second call
		// on the same bean encodes the encoded value again.
		String passWord = bean.getPassWord();
		if(passWord!=null){//加密
			bean.setPassWord(encode(passWord));
		}else{
			log.debug("doing encodeInBean,passWord is null");
		}
	}
	/**
	 * 对bean中的属性密码进行加密
	 * @param bean
	 */
	public static void encodeInBean(ClientHeightQuery bean){
		if(bean==null){
			return;
		}
		
		String passWord = bean.getPassWord();
		if(passWord!=null){//加密
			bean.setPassWord(encode(passWord));
		}else{
			log.debug("doing encodeInBean,passWord is null");
		}
	}
	/**
	 * 对bean中的属性密码进行加密
	 * @param bean
	 */
	public static void encodeInBean(MigrateBatchBean bean){
		if(bean==null){
			return;
		}
		
		String passWord = bean.getPassWord();
		if(passWord!=null){//加密
			bean.setPassWord(encode(passWord));
		}else{
			log.debug("doing encodeInBean,passWord is null");
		}
	}
	
	/**
	 * 转换ip：开启转换时，解析"c"+ip对应的域名，得到映射后的地址；解析失败则返回原ip
	 * @param ip
	 * @return
	 */
	public static String changeIp(String ip){
		if(!LoadConfigFile.getInstance().getConfigBean().isOpenChanageIp()){
			log.debug("no need changeip");
			return ip;
		}
		
		log.debug("changeIp:"+ip);
		String ip1=ip;
		try{
			InetAddress ia = InetAddress.getByName("c"+ip);
			ip1 = ia.getHostAddress();
		}catch(Exception e){
		}
		
		log.info("ip:" + ip + ",changeTo:" + ip1);
		return ip1;
	}
}
