package com.wellebex.modle;

/**
 * 登录的返回：{"error":"E00000","msg":"url编码的提示","data":LoginData}
 */
public class LoginBean {

    private String error; //E00000为成功
    private String msg;
    private LoginData data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
}
