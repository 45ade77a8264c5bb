/*
 * Holds one annotation as string attributes of an AnnotationBean element, for XStream to write and
 * read. ClientFileBean carries a list of these. In the tests one is sent through operAnnotation
 * and read back with queryAnnotation, on a file named by its FILE_NO.
 */
package com.welbera.client.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * 批注对象，字段对应 AnnoSystemColumn 中的批注列
 */
@XStreamAlias("AnnotationBean")
public class ClientAnnotationBean {
	/**
	 * Every field is an attribute, so XStream leaves out any field that is null; the tests set
	 * only the id and the content.
	 */
	@XStreamAsAttribute
	private String annotation_id;
	/**
	 * The time is plain text; no format is enforced here.
	 */
	@XStreamAsAttribute
	private String annotation_time;
	@XStreamAsAttribute
	private String annotation_content;
	@XStreamAsAttribute
	private String annotation_color;
	@XStreamAsAttribute
	private String annotation_user;
	/**
	 * The state is free text and is not checked here.
	 */
	@XStreamAsAttribute
	private String annotation_state;
	/**
	 * These are two corner points, x1/y1 and x2/y2, kept as text. Nothing here checks that they
	 * are numbers or that the first corner comes before the second.
	 */
	@XStreamAsAttribute
	private String annotation_x1pos;
	@XStreamAsAttribute
	private String annotation_y1pos;
	@XStreamAsAttribute
	private String annotation_x2pos;
	@XStreamAsAttribute
	private String annotation_y2pos;

	public String getAnnotation_id() {
		return annotation_id;
	}
	public void setAnnotation_id(String annotation_id) {
		this.annotation_id = annotation_id;
	}
	public String getAnnotation_time() {
		return annotation_time;
	}
	public void setAnnotation_time(String annotation_time) {
		this.annotation_time = annotation_time;
	}
	public String getAnnotation_content() {
		return annotation_content;
	}
	public void setAnnotation_content(String annotation_content) {
		this.annotation_content = annotation_content;
	}
	public String getAnnotation_color() {
		return annotation_color;
	}
	public void setAnnotation_color(String annotation_color) {
		this.annotation_color = annotation_color;
	}
	public String getAnnotation_user() {
		return annotation_user;
	}
	public void setAnnotation_user(String annotation_user) {
		this.annotation_user = annotation_user;
	}
	public String getAnnotation_state() {
		return annotation_state;
	}
	public void setAnnotation_state(String annotation_state) {
		this.annotation_state = annotation_state;
	}
	public String getAnnotation_x1pos() {
		return annotation_x1pos;
	}
	public void setAnnotation_x1pos(String annotation_x1pos) {
		this.annotation_x1pos = annotation_x1pos;
	}
	public String getAnnotation_y1pos() {
		return annotation_y1pos;
	}
	public void setAnnotation_y1pos(String annotation_y1pos) {
		this.annotation_y1pos = annotation_y1pos;
	}
	public String getAnnotation_x2pos() {
		return annotation_x2pos;
	}
	public void setAnnotation_x2pos(String annotation_x2pos) {
		this.annotation_x2pos = annotation_x2pos;
	}
	public String getAnnotation_y2pos() {
		return annotation_y2pos;
	}
	public void setAnnotation_y2pos(String annotation_y2pos) {
		this.annotation_y2pos = annotation_y2pos;
	}
}
