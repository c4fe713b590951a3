/*
 * Handler that unpacks HSMessage objects and routes each one to one of three abstract callbacks by
 * status, passing msg.what as the function number and the message's object as a tag.
 */
package com.wellebex.quote.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class HSQuoteHandler extends Handler {
    protected HSQuoteHandler() {
        super();
    }

    protected HSQuoteHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages whose obj is not an HSMessage are dropped without any callback.
        if (msg.obj instanceof HSMessage) {
            HSMessage errorInfo = (HSMessage) msg.obj;
            switch (errorInfo.errorNo) {
                case ERROR_EXCEPTION:
                    // Only this branch rewrites msg.obj, replacing the wrapper with its error
                    // detail.
                    msg.obj = errorInfo.errorInfo;
                    handleError(msg.what, errorInfo.errorInfo, errorInfo.object);
                    break;
                case ERROR_NETWORK:
                    handleError(msg.what, errorInfo.errorInfo, errorInfo.object);
                    break;
                case ERROR_NULL:
                    handleNoData(msg.what, errorInfo.object);
                    break;
                case SUCCESS:
                    // A SUCCESS with null data goes to handleNoData, the same as ERROR_NULL.
                    if (errorInfo.data == null) {
                        handleNoData(msg.what, errorInfo.object);
                    } else {
                        handleData(msg.what, errorInfo.data, errorInfo.object);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * data is never null when this is called.
     */
    public abstract void handleData(int funcNo, Object data, Object object);

    public abstract void handleError(int funcNo, Object errorInfo, Object object);

    public abstract void handleNoData(int funcNo, Object object);


}
