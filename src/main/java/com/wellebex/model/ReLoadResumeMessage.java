package com.wellebex.model;

/**
 * 自选页显示或隐藏时发出的消息；发送方传的是onHiddenChanged的hidden值，原样保存
 */
public class ReLoadResumeMessage {
    private boolean isVisibleToUser;

    public ReLoadResumeMessage(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }
}
