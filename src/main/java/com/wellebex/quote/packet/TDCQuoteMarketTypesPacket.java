/*
 * Request packet for market classification info. It builds the request with function id 2002 and
 * can also be constructed from a received response. The reply is left unparsed.
 */
package com.wellebex.quote.packet;

import com.wellebex.message.HsCommRecord;
import com.wellebex.quote.network.TDCResponse;

/**
 * 获取市场分类信息（2002）：请求里每个市场是序列 20071 中的一条记录，市场代码放在 167。
 */
public class TDCQuoteMarketTypesPacket extends TDCQuotePacket {

    public TDCQuoteMarketTypesPacket() {
        super(2002);
    }

    public TDCQuoteMarketTypesPacket(TDCResponse response) {
        super(response);
    }

    public void setCodeTypes(String[] codeTypes) {
        // Each array element becomes one record, so passing two codes produces two records in that
        // sequence.
        setFieldValues(20071, 167, codeTypes);
    }

    /**
     * 应答还没有使用方（H5DataCenter 里缓存市场信息是待办），这里不解析。
     */
    @Override
    protected void onResponse(HsCommRecord record) {
    }
}
