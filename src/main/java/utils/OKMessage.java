/*
 * Result envelope that OKhanlder reads from a Message's obj, pairing an outcome code with a
 * payload and error details.
 */
package utils;

public class OKMessage {

    public OKMessage(ErroNo erroNo, Object errorInfo, Object data) {
        this.erroNo=erroNo;
        this.errorInfo = errorInfo;
        this.data = data;
        this.object=object;
    }

    public Object object;

    /**
     * OKhanlder switches on these four outcomes to choose which callback receives the message.
     */
    public enum ErroNo {
        ERROR_NETWORK,ERROR_EXCEPTION,ERROR_NULL,SUCCESS

    }

    public ErroNo erroNo;
    public Object data;
    public Object errorInfo;
}
