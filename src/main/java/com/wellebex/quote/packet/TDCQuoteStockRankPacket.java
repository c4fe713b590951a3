/*
 * Request for function 5001 under quote business type 3, whose setters write the query fields into
 * the body. The result sequence 20070 is read only on demand, since onResponse is empty. Three
 * getters walk the same sequence and differ only in which TDCSortListFactory method converts each
 * record.
 */
package com.wellebex.quote.packet;

import com.wellebex.message.HsCommRecord;
import com.wellebex.message.fields.HsCommSequenceItem;
import com.wellebex.message.fields.HsFieldItem;
import com.wellebex.message.fields.HsNoneItem;
import com.wellebex.quote.factory.TDCSortListFactory;
import com.wellebex.quote.model.QuoteHotBlockData;
import com.wellebex.quote.model.QuoteStockData;
import com.wellebex.quote.network.TDCResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 涨跌幅排行
 * 
 * 
 */
public class TDCQuoteStockRankPacket extends TDCQuotePacket {

    /**
     * Reassigning this public field does not affect the constructor, which passes the literal
     * 5001.
     */
    public static int FUNCTION_ID = 5001;
    public TDCQuoteStockRankPacket() {
        super(5001);
    }

    public TDCQuoteStockRankPacket(TDCResponse response) {
        super(response);
    }

    /**
     * Builds sequence 20071 holding one record per market type, each with field 167.
     */
    public void setMarketType(String[] maketTypes) {
        setFieldValues(20071, 167, maketTypes);
    }

    /**
     * Adds sequence 20057 with one record per requested field id, stored under 20069; the List
     * overload builds the same structure.
     */
    public void setFields(int[] fields) {
        setFieldValues(20057, 20069, fields);
    }

    public void setFields(List<Integer> fields) {
        setFieldValues(20057, 20069, fields);
    }

    public void setBegin(int begin) {
        setFieldValue(50002, begin);
    }

    public void setCount(int count) {
        setFieldValue(20047, count);
    }

    public void setSortField(int sortField) {
        setFieldValue(20068, sortField);
    }
    
    public void setSpecialField(int specialField) {
        setFieldValue(20100, specialField);
    }

    public void setOrderTpye(int orderTpye) {
        setFieldValue(102, orderTpye);
    }

    /**
     * sortField is handed to createSortData for every record rather than written to the request.
     * Returns null when field 20070 is absent and an empty list when it holds no records.
     */
    public List<QuoteStockData> getStockDatas(int sortField) {
        HsFieldItem fieldItem = getMessage().getBodyRecord().getItemByFieldId(20070);

        List<QuoteStockData> result;
        if (HsNoneItem.NoneItem == fieldItem) {
            result = null;
        } else {
            result = new ArrayList<>();
            HsCommSequenceItem messageData = (HsCommSequenceItem) fieldItem;
            int count = messageData.getRecordCount();
            for(int i = 0; i < count; i++) {
                HsCommRecord record = messageData.getRecord(i);
                QuoteStockData data = TDCSortListFactory.createSortData(record, sortField);
                result.add(data);
            }
        }

        return result;
    }

    /**
     * Same null and empty-list rules as getStockDatas, with createBlockSortData building each
     * entry.
     */
    public List<QuoteStockData> getBlockSortDatas() {

        HsFieldItem fieldItem = getMessage().getBodyRecord().getItemByFieldId(20070);
        List<QuoteStockData> result;
        if (HsNoneItem.NoneItem == fieldItem) {
            result = null;
        } else {
            result = new ArrayList<>();
            HsCommSequenceItem messageData = (HsCommSequenceItem) fieldItem;
            int count = messageData.getRecordCount();

            for(int i = 0; i < count; i++) {
                HsCommRecord data = messageData.getRecord(i);
                result.add(TDCSortListFactory.createBlockSortData(data));
            }
        }

        return result;
    }

    /**
     * Same traversal as TDCQuoteBlockRankPacket.getHotBlockDatas, producing one QuoteHotBlockData
     * per record.
     */
    public List<QuoteHotBlockData> getHotBlockDatas() {
        HsFieldItem fieldItem = getMessage().getBodyRecord().getItemByFieldId(20070);
        List<QuoteHotBlockData> result;

        if (HsNoneItem.NoneItem == fieldItem) {
            result = null;
        } else {
            result = new ArrayList<>();
            HsCommSequenceItem messageData = (HsCommSequenceItem) fieldItem;
            int count = messageData.getRecordCount();

            for(int i = 0; i < count; i++) {
                HsCommRecord record = messageData.getRecord(i);
                QuoteHotBlockData data = TDCSortListFactory.createHotBlockSortData(record);
                result.add(data);
            }
        }

        return result;
    }

    /**
     * Left empty because the getters parse responses lazily, not while the response constructor
     * runs.
     */
    @Override
    protected void onResponse(HsCommRecord record) {
    }
}
