/*
 * Creates and updates small XML files with dom4j. addSortXml writes a new file shaped root, then
 * node name=BATCH_NO, then item filename=.... updateXml reopens such a file and inserts a further
 * item ahead of the existing ones, so the newest filename comes first. addAnnoXml writes a
 * document with no elements at all.
 */
package com.welbera.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * @ClassName: CreateXmlUtil
 * @Description: 创建xml文件
 */

public class CreateXmlUtil {

	/**
	 * 在原先xml排序文件中追加配置
	 * @param FilePath
	 * @param FileName
	 * @throws IOException
	 * @throws DocumentException
	 */
	public static void updateXml(String FilePath,String FileName) throws IOException, DocumentException {
		//创建输入流，从xml文件读取数据  
        SAXReader saxReader=new SAXReader();
        //禁止加载外部实体
        try {
        	// Any setFeature call may throw. The first unsupported feature jumps to the catch, so
        	// the features listed after it keep their defaults.
        	saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException ex) {
        	//解析器不支持时沿用默认设置
        }
        // The whole file is parsed into memory and later rewritten to the same path in UTF-8 with
        // XMLWriter's default format. The file is replaced in full, not appended to.
        Document doc = saxReader.read(new File(FilePath));
        // Precondition: the root must have a child named node; otherwise root is null and the next
        // use throws NullPointerException. content() is dom4j's live backing list, so inserting at
        // index 0 edits the document itself and places the item before any text or comment nodes.
        Element root=doc.getRootElement().element("node");
        //获取node节点下的全部内容(子节点，注释，空格等)
        List list=root.content();

       //创建带filename属性的新元素
        Element e = DocumentHelper.createElement("item").addAttribute("filename", FileName);
        //把新元素添加到list集合的首位置,index:0的位置
        list.add(0,e);
       //写文件
       FileWriter fw = new FileWriter(new File(FilePath), StandardCharsets.UTF_8);  
       //创建写入流  
       XMLWriter output = new XMLWriter(fw);  
       //写入文档  
       output.write(doc);  
      //关闭  
       output.close();     
	}
	
	//该方法创建一个xml文件，用于记录文件名
	public static void addSortXml(String FilePath,String FileName) throws IOException{
		Document document = DocumentHelper.createDocument(); //创建文档操作

       //添加节点信息
       Element rootGen = document.addElement("root");
       // This node/item structure is what updateXml looks up, so a file made here can later be
       // extended by it.
       Element nameGen = rootGen.addElement("node");
       nameGen.addAttribute("name", "BATCH_NO");//为元素添加属性值
       Element itemGen = nameGen.addElement("item");//在node节点中添加子节点
       itemGen.addAttribute("filename", FileName);
         
       //创建文档格式
       OutputFormat format = null;  
       XMLWriter xmlWriter = null;  
      
      //生成多行文件
       format = OutputFormat.createPrettyPrint();
      //设置字符编码
       format.setEncoding("UTF-8"); 
      //打印文档
      xmlWriter = new XMLWriter( new FileOutputStream(FilePath), format);
      xmlWriter.write(document);
      xmlWriter.flush();
      //关闭流
      xmlWriter.close();
      System.out.println("________XML________");
	}
	
	
	//创建一个空的xml文件
	public static void addAnnoXml(String FilePath) throws IOException{
		Document document = DocumentHelper.createDocument(); //创建文档操作

       //创建文档格式
       OutputFormat format = null;  
       XMLWriter xmlWriter = null;  
      
      //生成多行文件
       format = OutputFormat.createPrettyPrint();
      //设置字符编码
       format.setEncoding("UTF-8"); 
      //打印文档
      xmlWriter = new XMLWriter( new FileOutputStream(FilePath), format);
      // The document has no root element, so only the XML declaration is written.
      xmlWriter.write(document);
      xmlWriter.flush();
      //关闭流
      xmlWriter.close();
      System.out.println("________XML________");
	}
	
}
