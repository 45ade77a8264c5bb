/*
 * Holds one configuration record as a plain mutable bean: a group number, a model code, four
 * collection-name strings, two split-cycle settings and a list of PoolInfoBean objects. Once
 * XStream processes the annotations, an instance maps to an element named ModelAndSDBConfigBean,
 * with its scalar fields written as attributes. The accessors only store and return values.
 * Nothing validates, copies or links the fields, so callers decide what each string contains.
 */
package com.welbera.ecm.server.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

/**
 * The alias fixes the XML element name apart from the package and class name, so moving or
 * renaming the class keeps the same XML as long as the alias stays.
 */
@XStreamAlias("ModelAndSDBConfigBean")
public class ModelAndSDBConfigBean {
	@XStreamAsAttribute
	private int group_id;
	@XStreamAsAttribute
	private String model_code;
	@XStreamAsAttribute
	private String collectionSpaces;
	@XStreamAsAttribute
	private String referenceCollections;
	@XStreamAsAttribute
	private String documentCollections;
	@XStreamAsAttribute
    private String fileCollections;
	@XStreamAsAttribute
    private int split_cycle_auto;
	@XStreamAsAttribute
    private String split_cycle;
	/**
	 * The list is stored and returned by reference, so a caller that edits the list it got back
	 * changes this bean's contents too.
	 */
	@XStreamAsAttribute
	private List<PoolInfoBean> poolBeans;
	
	public int getGroup_id() {
		return group_id;
	}
	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}
	public String getCollectionSpaces() {
		return collectionSpaces;
	}
	public void setCollectionSpaces(String collectionSpaces) {
		this.collectionSpaces = collectionSpaces;
	}
	public String getReferenceCollections() {
		return referenceCollections;
	}
	public void setReferenceCollections(String referenceCollections) {
		this.referenceCollections = referenceCollections;
	}
	public String getDocumentCollections() {
		return documentCollections;
	}
	public void setDocumentCollections(String documentCollections) {
		this.documentCollections = documentCollections;
	}
	public String getFileCollections() {
		return fileCollections;
	}
	public void setFileCollections(String fileCollections) {
		this.fileCollections = fileCollections;
	}
    
    public int getSplit_cycle_auto() {
        return split_cycle_auto;
    }
    public void setSplit_cycle_auto(int split_cycle_auto) {
        this.split_cycle_auto = split_cycle_auto;
    }
	public String getSplit_cycle() {
		return split_cycle;
	}
	public void setSplit_cycle(String split_cycle) {
		this.split_cycle = split_cycle;
	}
	public List<PoolInfoBean> getPoolBeans() {
		return poolBeans;
	}
	public void setPoolBeans(List<PoolInfoBean> poolBeans) {
		this.poolBeans = poolBeans;
    }
    
    public String getModel_code() {
        return model_code;
    }
    public void setModel_code(String model_code) {
        this.model_code = model_code;
    }
    @Override
    public String toString() {
        // Null String fields print as the text null. poolBeans goes through List.toString, which
        // calls PoolInfoBean.toString on each entry. For example, group_id 3 with no pools set
        // ends in "split_cycle=null, poolBeans=null]".
        return "ModelAndSDBConfigBean [group_id=" + group_id + ", model_code=" + model_code + ", collectionSpaces=" + collectionSpaces + ", referenceCollections=" + referenceCollections
            + ", documentCollections=" + documentCollections + ", fileCollections=" + fileCollections + ", split_cycle_auto=" + split_cycle_auto + ", split_cycle=" + split_cycle
            + ", poolBeans=" + poolBeans + "]";
    }
    
    
    
}
