/*
 * Requests function 2003 for a market type. When the packet is built from a reply, it fills the
 * shared QuoteUtils.codeListMap with one Stock per returned code, grouped by full code type.
 */
package com.wellebex.quote.packet;

import com.wellebex.message.HsCommRecord;
import com.wellebex.message.fields.HsCommSequenceItem;
import com.wellebex.message.fields.HsFieldItem;
import com.wellebex.message.fields.HsNoneItem;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.network.TDCResponse;
import com.wellebex.quote.utils.QuoteUtils;

import java.util.ArrayList;

/**
 * 获取市场代码信息
 *
 */
public class TDCQuoteMarketCodesPacket extends TDCQuotePacket {


    public TDCQuoteMarketCodesPacket() {
        super(2003);

    }

    public TDCQuoteMarketCodesPacket(TDCResponse response) {
        super(response);
    }

    /**
     * A null codeType leaves field 167 unset.
     */
    public void setCodeTypes(String codeType){
        if(codeType != null){
            setFieldValue(167, codeType.getBytes());
        }
    }

    @Override
    protected void onResponse(HsCommRecord record) {

        // Each code type is prefixed with this record's field 20018 and a dot; for example, 20018
        // "A" and 167 "B" give the key "A.B".
        String typeClass = record.getStringValue(20018);
        HsFieldItem item = record.getItemByFieldId(20030);
        if(item != HsNoneItem.NoneItem){
            HsCommSequenceItem codes = (HsCommSequenceItem)item;
            int count = codes.getRecordCount();

            for(int i = 0;i<count;i++){
                HsCommRecord record1 = codes.getRecord(i);
                String codeType = record1.getStringValue(167);
                codeType = typeClass + "." + codeType;
                String code = record1.getStringValue(48);
                Stock stock = new Stock();
                stock.setStockCode(code);
                stock.setCodeType(codeType);

                // Lists are created on first use and only appended to; nothing here clears them,
                // so a repeated reply adds its codes again.
                if(!QuoteUtils.codeListMap.containsKey(codeType)){
                    ArrayList<Stock> list = new ArrayList<>();
                    QuoteUtils.codeListMap.put(codeType,list);
                }
                QuoteUtils.codeListMap.get(codeType).add(stock);
            }
        }

    }
}
