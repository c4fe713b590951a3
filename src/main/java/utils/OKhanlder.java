/*
 * Handler base that unpacks an OKMessage from each message and routes it to one of three abstract
 * callbacks, passing the message's what as the id. handleData gets success bodies longer than 20
 * characters, handleNoData gets short success bodies and ERROR_NULL, and handleError gets network
 * and exception failures. A message whose obj is not an OKMessage only reaches the base handler.
 * The callbacks run on the thread of the looper that the handler is bound to.
 */
package utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class OKhanlder extends Handler {


    public abstract void handleData(int id, Object object);

    public abstract void handleError(int id, Object object);

    public abstract void handleNoData(int id, Object object);
    protected OKhanlder() {
        super();
    }

    protected OKhanlder(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);


        if (msg.obj instanceof OKMessage) {
            OKMessage okMessage = (OKMessage) msg.obj;

            switch (okMessage.erroNo) {
                case SUCCESS:
                    // SUCCESS data must be a non-null String. A body of 20 characters or fewer
                    // counts as empty, so a 15-character reply goes to handleNoData with
                    // errorInfo, while a 300-character reply goes to handleData with the body.
                    String temp = (String) okMessage.data;
                    if(temp.length()<=20) {
                        handleNoData(msg.what,okMessage.errorInfo);
                    }else
                    {
                        handleData(msg.what, okMessage.data);
                    }
                    break;
                case ERROR_NETWORK:
                    handleError(msg.what,okMessage.errorInfo);
                    break;
                case ERROR_NULL:
                    handleNoData(msg.what,okMessage.object);
                    break;
                case ERROR_EXCEPTION:
                    // msg.obj is replaced with the error details before the callback runs.
                    msg.obj = okMessage.errorInfo;
                    handleError(msg.what,okMessage.errorInfo);
                    break;
                default:

                    break;

            }
        }

    }

}
