/*
 * Fetches a cloud server token and caches it in shared preferences under "cloud_server_token".
 * requestCloudToken is asynchronous: the token is stored only when the packet's listener fires.
 * getCloudToken reads whatever is stored at that moment.
 */
package com.wellebex.quote.utils;

import com.wellebex.quote.packet.CloudServerInitPacket;
import com.wellebex.utils.HSSharedPreferencesUtils;

public class HsReqCloudTokenUtils {

    /**
     * 请求cloud server的Token
     */
    public static void requestCloudToken() {
        CloudServerInitPacket cloudServerInit = new CloudServerInitPacket();
        cloudServerInit.setCloudServerListener(new CloudServerInitPacket.CloudServerListener() {
            @Override
            public void onResponse(String token) {
                // Each response overwrites the previously stored token.
                HSSharedPreferencesUtils.setParam("cloud_server_token", token);
            }
        });
        cloudServerInit.send();
    }

    public static String getCloudToken() {
        // Returns the default until a response has been stored, so callers that read too early get
        // no token.
        String cloudToken = (String) HSSharedPreferencesUtils.getParam("cloud_server_token", "");
        return cloudToken;
    }

}
