/*
 * Holds one fund's code, name, market value and rating in a mutable bean; the value and rating are
 * doubles that read 0.0 until set.
 */
package com.wellebex.model;

public class SelfFundBean {
	private String fundCode;//基金代码
	private double fundValue;//基金市值
	private double fundRating;//基金评级
	private String fundName;
	public String getFundCode() {
		return fundCode;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public double getFundValue() {
		return fundValue;
	}
	public void setFundValue(double fundValue) {
		this.fundValue = fundValue;
	}
	public double getFundRating() {
		return fundRating;
	}
	public void setFundRating(double fundRating) {
		this.fundRating = fundRating;
	}
	public String getFundName() {
		return fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
}
