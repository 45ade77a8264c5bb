/*
 * Defines the transaction codes as public static strings, with each meaning noted beside it.
 * Separately, the OptionKeys enum covers only part of those codes and adds two of its own. Most
 * string values equal their field name, but a few do not, so code that matches a received code
 * must compare against the value and not the name.
 */
package com.welbera.util;

/**
 * 交易类型域
 */
public class OptionKey {
	/**
	 * The value is CREATETOKEN, not the field name, so OptionKeys.valueOf on this value throws
	 * IllegalArgumentException even though the enum has a CREATEUSERTOKEN constant.
	 */
	public static String CREATEUSERTOKEN = "CREATETOKEN"; //生成用户TOKEN交易
	
	public static String INQUIREDM = "INQUIREDM"; //查询资源模板
	
	public static String UPLOAD = "UPLOAD"; //文件上传
	
	public static String DEL = "DEL"; //删除资源
	
	public static String ALLMODELMSG = "ALLMODELMSG"; //获取全部模板交易
	
	public static String LOGICAL_DEL ="LOGICAL_DEL"; //逻辑删除
	
	public static String PHYSICAL_DEL = "PHYSICAL_DEL"; //物理删除
	
	public static String QUERY ="QUERY"; //查询
	
	public static String UPDATE ="UPDATE";//文件修改
	
	public static String U_ADD ="U_ADD";//文件修改-添加
	
	public static String U_DEL ="U_DEL";//文件修改-删除
	
	public static String U_REPLACE ="U_REPLACE";//文件修改-替换
	
	public static String U_MODIFY ="U_MODIFY"; //文件修改-修改索引
	
	
	public static String METATEMPLATE ="METATEMPLATE";//根据名称或者模板ID获取单个元数据模板
	
	public static String BUSITYPETEMPLATE ="BUSITYPETEMPLATE";//根据名称获取单个业务模板
	
	public static String ARCTYPETEMPLATE ="ARCTYPETEMPLATE";//根据名称获取单个归档模板
	
	public static String RESOURCEDIR= "RESOURCEDIR";//获取资源目录树
	
	public static String METADATATABLE= "METADATATABLE";//获取单个元数据详细配置信息
	
	public static String ANNOTATION= "ANNOTATION";//查询资源批注信息
	
	public static String LOGIN = "LOGIN";            //登陆

	public static String LOGOUT = "LOGOUT";          //登出
	
	public static String PERMISSION = "PERMISSION";  //验证权限

	public static String CHECKIN ="CHECKIN";  			//连接服务器检入
	
	public static String CHECKOUT="CHECKOUT";  			 //连接服务器检出

	public static String CREATEID="CREATEID";            // 生成contentId

	public static String RESOURCEBATCH ="RESOURCEBATCH"; //根据业务号码查询资源
	
	public static String QUERY_FILE = "QUERY_FILE";
	
	public static String HEIGHT_QUERY = "HEIGHT_QUERY";
	
	public static String QUERY_BATCH_INFO ="QUERY_BATCH_INFO";//批次查询
	
	public static String OTHER_BATCH_QUERY ="OTHER_BATCH_QUERY";//其它批次查询
	
	public static String OTHER_FILE_QUERY ="OTHER_FILE_QUERY";//其它文件查询
	
	public static String QUERY_BUSI_FILE = "QUERY_BUSI_FILE";//业务资源查询
	
	public static String QUERY_BATCH_FILE ="QUERY_BATCH_FILE";//批次资源查询
	
	public static String FILE_TYPE_HANDLE ="FILE_TYPE_HANDLE";//查询文件后缀
	
	public static String A_OR_U_ANNOTATION ="A_OR_U_ANNOTATION";//添加或更新批注文件
	
	public static String GET_NODE ="GET_NODE";//获取所有的节点信息
	
	public static String FILING ="FILING";//归档
	
	public static String GET_BATCH_ID ="GET_BATCH_ID";//获取批次号
	
	public static String BREAK_POINT ="BREAK_POINT";//断点续传
	
	public static String QUERY_FILE_BY_FILE_INFO ="QUERY_FILE_BY_FILE_INFO";//根据fileinfo查询文件
	
	public static String MIGRATE ="MIGRATE";//迁移
	
	public static String IMMEDIATEMIGRATE ="IMMEDIATEMIGRATE";//立即迁移
	
	public static String QUERY_NODEINFO_BY_GROUPID_AND_INSNO ="QUERY_NODEINFO_BY_GROUPID_AND_INSNO";//根据groupId和insno查询服务器信息
	
	//查询元数据最大版本id个版本关联关系id
	public static String GET_MAXVERSION_GROUPID ="getMaxVersionAndGroupId";
	
	//校验指定的资源id是否存在
	public static String VERIFY_CONTENTID_IS_EXIST ="verifyContentIDIsExist";
	
	//服务是否降级
	public static String IS_OFFLINE = "isOffline";
	
	/**
	 * Like the three fields just above, this value is camelCase and differs from the field name,
	 * and none of these four has an enum constant.
	 */
	public static String GET_HIGHTQUERY_COUNT ="getHightQueryCount";//查询总条数
	
	//复制批次
	public static String COPY_BATCH ="COPY_BATCH";
	
	/**
	 * Enum names equal the matching string values, so valueOf turns such a code string into a
	 * constant. Codes with no constant here, such as LOGICAL_DEL, QUERY_FILE or COPY_BATCH, make
	 * valueOf throw IllegalArgumentException.
	 */
	public enum OptionKeys{
		CREATEUSERTOKEN,//生成用户TOKEN交易
		IMMEDIATEMIGRATE,//立即迁移
		INQUIREDM,//查询模板
		ALLMODELMSG,
		UPLOAD,//文件上传
		DEL,
		QUERY,
		UPDATE,
		U_ADD,
		U_DEL,
		U_REPLACE,
		U_MODIFY,
		METATEMPLATE,
		BUSITYPETEMPLATE,
		ARCTYPETEMPLATE,
		RESOURCEDIR,
		METADATATABLE,
		ANNOTATION,
		LOGIN,
		LOGOUT,
		PERMISSION,
		CHECKIN ,//连接服务器检入
		CHECKOUT,            //连接服务器检出
		/**
		 * RELATION and OTHER_QUERY exist only in the enum and have no string field above.
		 */
		RELATION,
		OTHER_QUERY,//其它分管信息查询
		OTHER_BATCH_QUERY,//其它分管批次查询
		OTHER_FILE_QUERY, //其它分管文件查询
		FILE_TYPE_HANDLE,  //根据类型查询文件
		A_OR_U_ANNOTATION, //添加或更新批注文件
		GET_NODE,
		FILING,
		GET_BATCH_ID,
		BREAK_POINT,
		MIGRATE,
		HEIGHT_QUERY,
		QUERY_NODEINFO_BY_GROUPID_AND_INSNO
	}
}
