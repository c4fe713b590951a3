/*
 * Immutable event carrying the user's new nickname, set once in the constructor and readable only.
 */
package com.wellebex.modle;

/**
 * 用户改了昵称后发出的消息
 */
public class UserModifyMessage {
    private String nickname;

    public UserModifyMessage(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
