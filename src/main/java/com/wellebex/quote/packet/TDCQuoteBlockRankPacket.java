/*
 * Request for function 8001 under quote business type 3. The setters write the query fields into
 * the message body before sending, and the getters read the result sequence field 20070 from the
 * message afterwards. onResponse does nothing, so parsing happens only when getSortDatas or
 * getHotBlockDatas is called, with each record converted by TDCSortListFactory.
 */
package com.wellebex.quote.packet;

import com.wellebex.message.HsCommRecord;
import com.wellebex.message.fields.HsCommSequenceItem;
import com.wellebex.message.fields.HsFieldItem;
import com.wellebex.message.fields.HsNoneItem;
import com.wellebex.quote.factory.TDCSortListFactory;
import com.wellebex.quote.list.data.QuoteSingleHSortData;
import com.wellebex.quote.model.QuoteHotBlockData;
import com.wellebex.quote.network.TDCResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块涨跌幅排行包
 * 
 *
 */
public class TDCQuoteBlockRankPacket extends TDCQuotePacket {

    /**
     * The constructor passes the literal 8001, so reassigning this public field does not change
     * the function id of new packets.
     */
    public static int FUNCTION_ID = 8001;
    
    public TDCQuoteBlockRankPacket() {
        super(8001);
    }

    public TDCQuoteBlockRankPacket(TDCResponse response) {
        super(response);
    }

    public void setMarketType(String maketType) {
        setFieldValue(167, maketType.getBytes());
    }

    /**
     * Unlike the single-value overload, which writes field 167 directly on the body, this builds
     * sequence 20071 with one record per market type.
     */
    public void setMarketType(String[] maketTypes) {
        setFieldValues(20071, 167, maketTypes);
    }

    public void setBlockCode(String blockCode) {
        setFieldValue(48, blockCode.getBytes());
    }
    public void setBegin(int begin) {
        setFieldValue(50002, begin);
    }

    public void setCount(int count) {
        setFieldValue(20047, count);
    }
    
    public void setFields(int[] fields) {
        setFieldValues(20057, 20069, fields);
    }

    public void setFields(List<Integer> fields) {
        setFieldValues(20057, 20069, fields);
    }

    public void setSortField(int sortField) {
        setFieldValue(20068, sortField);
    }

    public void setOrderTpye(int orderTpye) {
        setFieldValue(102, orderTpye);
    }
    
    /**
     * Returns null when the body has no field 20070 and an empty list when the sequence holds no
     * records; the cast assumes field 20070 is a sequence. showFieldList is passed unchanged to
     * the factory for every record.
     */
    public List<QuoteSingleHSortData> getSortDatas(List<Integer> showFieldList) {
        HsFieldItem fieldItem = getMessage().getBodyRecord().getItemByFieldId(20070);
        List<QuoteSingleHSortData> result;
        if (HsNoneItem.NoneItem == fieldItem) {
            result = null;
        } else {
            result = new ArrayList<>();
            HsCommSequenceItem messageData = (HsCommSequenceItem) fieldItem;
            int count = messageData.getRecordCount();
            for(int i = 0; i < count; i++) {
                HsCommRecord data = messageData.getRecord(i);
                result.add(TDCSortListFactory.createHSortData(data, showFieldList));
            }
        }
        return result;
    }

    /**
     * Same null and empty-list rules as getSortDatas, but each record becomes a QuoteHotBlockData.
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

    @Override
    protected void onResponse(HsCommRecord record) {
    }
}
