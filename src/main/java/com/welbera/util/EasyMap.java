package com.welbera.util;

import java.util.HashMap;
import java.util.Map;

public class EasyMap {
	private Map m = new HashMap();

	/**
	 * 创建Map <br>
	 * 
	 * <pre>
	 * Map map = EasyMap.create().put(&quot;K1&quot;, 1).put(&quot;K2&quot;, 2)...map();
	 * </pre>
	 * 
	 * @param key
	 * @param value
	 * @return Map
	 * @see #put(Object, Object)
	 */
	public static Map map(Object key, Object value) {
		// Builds a one-entry HashMap.
		return create().put(key, value).map();
	}

	/**
	 * 创建一个空的EasyMap
	 * 
	 * @return EasyMap
	 */
	public static EasyMap create() {
		return new EasyMap();
	}

	/**
	 * 向Map 中写入一个键值对<br>
	 * 
	 * <pre>
	 * EasyMap easyMap = EasyMap.create().put(&quot;K1&quot;, 1).put(&quot;K2&quot;, 2)...
	 * </pre>
	 * 
	 * @param key
	 * @param value
	 * @return EasyMap
	 */
	public EasyMap put(Object key, Object value) {
		m.put(key, value);
		return this;
	}

	/**
	 * 返回内部的Map 对象
	 * 
	 * @return Map
	 */
	public Map map() {
		// The internal map itself is returned, so later put calls also show up in it.
		return this.m;
	}
	
}
