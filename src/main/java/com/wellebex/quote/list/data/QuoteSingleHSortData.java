/*
 * Holds one row's display values, each a text and a colour, keyed by field id in a fastjson
 * JSONObject under the id's decimal string. Adapters write cells with putValue and read them back
 * with the same id.
 */
package com.wellebex.quote.list.data;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class QuoteSingleHSortData implements Serializable {
	private static final long serialVersionUID = -7073759629749035466L;
	/**
	 * Keys are String.valueOf(fid), e.g. fid 7 is stored under "7"; putting the same fid again
	 * replaces the earlier element.
	 */
	private JSONObject data = new JSONObject();
	private String code;
	private String tdcCodeType;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTdcCodeType() {
		return tdcCodeType;
	}

	public void setTdcCodeType(String tdcCodeType) {
		this.tdcCodeType = tdcCodeType;
	}

	/**
	 * 向数据列表中添加字段
	 * @param fid 字段
	 * @param content 字段值
	 * @param color 文字颜色
	 */
	public void putValue(int fid, String content, int color) {
		DataElement element = new DataElement();
		try {
			element.setContent(content);
			// 设置元素颜色
			element.setColor(color);
			data.put(String.valueOf(fid), element);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取字段的文本和颜色信息
	 * @param fid
	 * @return
	 */
	public DataElement getDataElement(int fid) {
		// Returns null for a fid that was never put.
		DataElement element = null;
		try {
			element = (DataElement) data.get(String.valueOf(fid));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return element;
	}

	/**
	 * 获取字段值
	 * @param fid
	 * @return
	 */
	public String getContent(int fid) {
		// The -- default is returned only when a JSONException is thrown; a fid never put yields a
		// null element, so callers must ask only for fids that were put.
		String content = "--";
		try {
			DataElement element = (DataElement) data.get(String.valueOf(fid));
			content = element.getContent();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * 获取字段字体颜色
	 * @param fid
	 * @return
	 */
	public int getColor(int fid) {
		int color = 0xff333333;
		try {
			DataElement element = (DataElement) data.get(String.valueOf(fid));
			color = element.getColor();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return color;
	}
	/**
	 * Text and colour of one cell; unset values fall back to -- and 0xff333333.
	 */
	public class DataElement implements Serializable{
		String content = "--";
		int color = 0xff333333;
		
		public String getContent() {
			return content;
		}
		
		public void setContent(String content) {
			this.content = content;
		}
		
		public int getColor() {
			return color;
		}
		
		public void setColor(int color) {
			this.color = color;
		}
		
	}
}
