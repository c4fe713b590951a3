/*
 * Immutable event carrying the new font-size name, which is fixed at construction and only read
 * afterwards.
 */
package com.wellebex.modle;

/**
 * 字体大小改变后发出的消息，message为新字号的名称（"标准"或"大号"）
 */
public class SetFontMessageEvent {
    private String message;

    public SetFontMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
