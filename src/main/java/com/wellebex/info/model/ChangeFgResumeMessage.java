/*
 * Immutable message carrying one hidden flag fixed at construction; there is no setter.
 */
package com.wellebex.info.model;

/**
 * 首页显示或隐藏时发出的消息，hidden为true表示已隐藏
 */
public class ChangeFgResumeMessage {
    private boolean hidden;

    public ChangeFgResumeMessage(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }
}
