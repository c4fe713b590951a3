/*
 * Request packet for submitting feedback: it sets the endpoint path and sets methodType to 1,
 * keeping the inherited base URL.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 提交用户反馈
 */
public class UserFeedbackPacket extends BasePacket {

    public UserFeedbackPacket() {
        url = Api.USERFEEDBACK_QUERY;
        methodType = 1;
    }
}
