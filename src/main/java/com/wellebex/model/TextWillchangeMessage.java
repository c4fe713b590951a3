/*
 * Wraps a nested ChangeBean that carries one text string, so the text travels as a single message
 * object.
 */
package com.wellebex.model;

public class TextWillchangeMessage {
	ChangeBean bean;
	public TextWillchangeMessage(ChangeBean bean){
		this.bean = bean;
	}
	public ChangeBean getBean() {
		return bean;
	}

	public void setBean(ChangeBean bean) {
		this.bean = bean;
	}
	public static class ChangeBean{
		String text;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}
}
