/*
 * A serializable holder for one sector (block) row. It stores name, type, code and change strings
 * for the block, its leading stock and its first falling stock, plus an integer count and three
 * colour values. All fields are private with plain getters and setters and no logic, so nothing is
 * computed or checked here. Prices and percentages are kept as strings, not numbers, so no
 * arithmetic can be done on them in this class.
 */
package com.wellebex.quote.model;

import java.io.Serializable;

/**
 * 板块对象。
 */
public class QuoteHotBlockData implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after field changes as long as
	 * it stays the same; changing it makes previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 8608424398805350236L;
	/**
	 * 板块名称。
	 */
	private String blockName; 
	/**
	 * 板块类型
	 */
	private String blockType;
	/**
	 * 板块代码。
	 */
	private String blockCode; 
	/**
	 * 领涨股票。
	 */
	private String leadStockName; 
	/**
	 * 领涨股票现价。
	 */
	private String leadNewPrice; 
	/**
	 * 领涨股票涨跌。
	 */
	private String blockUpDownPrecent; 
	/**
	 * 板块涨幅，判别板块的涨跌。
	 */
	private int count;
	/**
	 * 颜色
	 */	
	private int color;
	/**
	 * 涨股票涨跌幅。
	 */
	private String riseFirstUpDownPrecent; 
	
	/**
	 * 跌股票现价。
	 */
	private String fallFirstName; 
	/**
	 * These hold the price, change percent and code of the same falling stock whose name is in
	 * fallFirstName.
	 */
	private String fallFirstNewPrice; 
	private String fallFirstUpDownPrecent; 	
	private String fallFirstcode;
	/**
	 * 涨颜色
	 */	
	private int riseColor;
	/**
	 * 跌颜色
	 */	
	private int fallColor;
	
	/**
	 * 领涨股票代码
	 */	
	private String leadStockCode;
	
	
	public String getLeadStockCode() {
		return leadStockCode;
	}
	public void setLeadStockCode(String leadStockCode) {
		this.leadStockCode = leadStockCode;
	}
	public int getRiseColor() {
		return riseColor;
	}
	public void setRiseColor(int riseColor) {
		this.riseColor = riseColor;
	}
	public int getFallColor() {
		return fallColor;
	}
	public void setFallColor(int fallColor) {
		this.fallColor = fallColor;
	}

	public String getFallFirstNewPrice() {
		return fallFirstNewPrice;
	}
	public void setFallFirstNewPrice(String fallFirstNewPrice) {
		this.fallFirstNewPrice = fallFirstNewPrice;
	}
	public String getRiseFirstUpDownPrecent() {
		return riseFirstUpDownPrecent;
	}
	public void setRiseFirstUpDownPrecent(String riseFirstUpDownPrecent) {
		this.riseFirstUpDownPrecent = riseFirstUpDownPrecent;
	}
	public String getFallFirstUpDownPrecent() {
		return fallFirstUpDownPrecent;
	}
	public void setFallFirstUpDownPrecent(String fallFirstUpDownPrecent) {
		this.fallFirstUpDownPrecent = fallFirstUpDownPrecent;
	}
	public String getFallFirstName() {
		return fallFirstName;
	}
	public void setFallFirstName(String fallFirstName) {
		this.fallFirstName = fallFirstName;
	}
	public String getFallFirstcode() {
		return fallFirstcode;
	}
	public void setFallFirstcode(String fallFirstcode) {
		this.fallFirstcode = fallFirstcode;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getBlockType() {
		return blockType;
	}
	public void setBlockType(String blockType) {
		this.blockType = blockType;
	}
	public String getBlockCode() {
		return blockCode;
	}
	public void setBlockCode(String blockCode) {
		this.blockCode = blockCode;
	}	
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public String getBlockName() {
		return blockName;
	}
	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}
	public String getBlockUpDownPrecent() {
		return blockUpDownPrecent;
	}
	public void setBlockUpDownPrecent(String blockUpDownPrecent) {
		this.blockUpDownPrecent = blockUpDownPrecent;
	}
	public String getLeadStockName() {
		return leadStockName;
	}
	public void setLeadStockName(String leadStockName) {
		this.leadStockName = leadStockName;
	}
	public String getLeadNewPrice() {
		return leadNewPrice;
	}
	public void setLeadNewPrice(String leadNewPrice) {
		this.leadNewPrice = leadNewPrice;
	}
}
