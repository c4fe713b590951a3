/*
 * Wraps a reply message together with the userinfo tag and header of the request it answers, which
 * TDCNetManager sets after construction; errorNo only tells success from failure.
 */
package com.wellebex.quote.network;

import com.wellebex.message.HsCommMessage;
import com.wellebex.message.interfaces.IH5Session;

public class TDCResponse {

    private int errorNo = 0;
    private String errorInfo;

    private HsCommMessage hsCommMessage;

    private TDCHeader header;

    private String userinfo;


    public TDCResponse(IH5Session.MessageErrors error, HsCommMessage msg) {

        // Any error other than MSG_SUCCESS maps to -1, so callers can only tell success (0) from
        // failure.
        this.errorNo = error == IH5Session.MessageErrors.MSG_SUCCESS ? 0 : -1;
        this.hsCommMessage = msg;
    }

    /**
     * 错误码
     *
     * @return
     */
    public int getErrorNo() {

        return this.errorNo;
    }

    /**
     * 错误信息
     *
     * @return
     */
    public String getErrorInfo() {

        return this.errorInfo;
    }

    /**
     * FunctionId
     *
     * @return
     */
    public int getFuncId() {

        // Reads the function id from the message header, so it needs a non-null message.
        return hsCommMessage.getHeaderRecord().getFuncId();
    }


    public void setHeader(TDCHeader header) {
        this.header = header;
    }

    public TDCHeader getHeader() {
        return header;
    }


    /**
     * 获取返回数据
     *
     * @return
     */
    public HsCommMessage getMessage() {

        return this.hsCommMessage;
    }

    public void setUserinfo(String userinfo) {
        this.userinfo = userinfo;
    }

    public String getUserinfo() {
        return userinfo;
    }

}
