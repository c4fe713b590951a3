/*
 * Keeps the current push listener in a static map and delivers realtime updates to it through a
 * static Android Handler. Messages sent to mHandler must carry a StockRealtime in obj.
 */
package com.wellebex.quote.push;

import android.os.Handler;
import android.os.Message;

import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 自动推送
 */
public class AutoPushUtil {
    /**
     * Keyed by listener, so a listener maps to one stock at most.
     */
    private static Map<AutoPushListener, Stock> autoPushCollection = new HashMap<>();
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that first
     * loads this class.
     */
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StockRealtime entity = (StockRealtime) msg.obj;
            Iterator<AutoPushListener> ite = autoPushCollection.keySet().iterator();
            while (ite.hasNext()) {
                AutoPushListener receiver = ite.next();
                // A message with a null obj reaches no listener.
                if (entity != null) {
                    receiver.ReceiveAuto(entity);
                }
            }
        }
    };
    public static void registerAutoPush(AutoPushListener autoPushListener) {
        List<Stock> autoPushStocks = autoPushListener.autoPushStocks();
        // Clearing first means registering a listener drops every earlier one.
        autoPushCollection.clear();
        for(int i = 0; i < autoPushStocks.size(); i++){
            Stock stock = autoPushStocks.get(i);
            // The same key is overwritten each pass, so with stocks A, B, C only C stays; with an
            // empty list the listener is not registered at all.
            autoPushCollection.put(autoPushListener,stock);
        }
    }
    public static void unRegistAutoPush(AutoPushListener autoPushListener){
        autoPushCollection.remove(autoPushListener);
    }

}
