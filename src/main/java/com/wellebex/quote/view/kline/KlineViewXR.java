/*
 * Holds one security's code, code type and its list of ex-rights records; KlineViewModel stamps
 * each record with a bar index, and QwKlineView draws those records as marks.
 */
package com.wellebex.quote.view.kline;

import java.util.ArrayList;

/**
 * 一只证券的除权除息记录。
 */
public class KlineViewXR {
    private String code;
    private String codeType;
    /**
     * When this list is null, both locateXR and the chart's mark drawing skip their work.
     */
    private ArrayList<XRItem> xrItemList;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public ArrayList<XRItem> getXrItemList() {
        return xrItemList;
    }

    public void setXrItemList(ArrayList<XRItem> xrItemList) {
        this.xrItemList = xrItemList;
    }
}
