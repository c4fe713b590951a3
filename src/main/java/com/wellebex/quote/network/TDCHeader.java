/*
 * Wraps a string-keyed map of header values that a request carries over to its response.
 */
package com.wellebex.quote.network;

import java.util.HashMap;

public class TDCHeader {

    private HashMap<String, Object> headers = new HashMap<String, Object>();

    public void setHeader(String key, Object data) {

        headers.put(key, data);
    }

    public int getHeaderInt(String key) {

        return (Integer) headers.get(key);
    }

    public String getHeaderString(String key) {

        // String.valueOf turns an absent key into the text "null".
        return String.valueOf(headers.get(key));
    }

    public Object getHeader(String key) {

        return headers.get(key);
    }
}
