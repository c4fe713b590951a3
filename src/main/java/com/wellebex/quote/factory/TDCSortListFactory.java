/*
 * Turns quote records from the HsComm message layer into display models for quote lists: stock
 * rows, multi-column sort rows, single-value sort rows, hot-block rows and block rows. Each
 * builder reads numeric fields by id and divides prices by a unit that QuoteUtils.getPriceUnit
 * derives from the code-type field 167. It then formats them through FormatUtils and Tools, and
 * picks colours through ColorUtils by comparing a value with the previous close. A zero price is
 * treated as "no price" and shown as "--". The methods share no state; each call builds a fresh
 * model object from the record it is given.
 */
package com.wellebex.quote.factory;

import android.graphics.Color;

import com.wellebex.message.HsCommRecord;
import com.wellebex.message.fields.HsCommSequenceItem;
import com.wellebex.message.fields.HsFieldItem;
import com.wellebex.message.fields.HsNoneItem;
import com.wellebex.quote.list.data.QuoteSingleHSortData;
import com.wellebex.quote.model.QuoteHotBlockData;
import com.wellebex.quote.model.QuoteStockData;
import com.wellebex.quote.model.Realtime;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.QuoteUtils;
import com.wellebex.quote.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/***
 * TDC 特殊股票样式
 *
 */
public class TDCSortListFactory {

    public static final String

    TDC_PROD_NAME = "prod_name", TDC_LAST_PX = "last_px",

    TDC_PX_CHANGE_RATE = "px_change_rate",

    TDC_VOL_RATIO = "vol_ratio", // 量比
            TDC_TURNOVER_RATIO = "turnover_ratio", // 换手率
            TDC_TOTAL_MONEY = "total_money", // 成交额
            TDC_CIRCULATION_VALUE = "circulation_value", // 流通市值

    TDC_BLOCK_PX_CHANGE_RATE_ASC = "block_px_change_rate_asc",

            TDC_BLOCKGN_PX_CHANGE_RATE_ASC = "blockgn_px_change_rate_asc",

            TDC_PX_CHANGE_RATE_ASC = "px_change_rate_asc",

            TDC_PX_CHANGE_RATE_DES = "px_change_rate_des",

            TDC_PX_CHANGE_RATE_GHK = "px_change_rate_ghk",

            TDC_PX_CHANGE_RATE_AHK = "px_change_rate_ahk";

    /**
     * Builds a row holding the name, code, latest price, price change (value1) and change percent
     * (value2), coloured by comparing the latest price with the previous close.
     */
    public static QuoteStockData createStockData(HsCommRecord data) {

        QuoteStockData quoteStockData = new QuoteStockData();
        String codeType = data.getStringValue(167);
        // Raw prices are scaled integers. With a unit of 1000, a raw 12340 in field 31 becomes
        // 12.34; the same unit applies to the previous close (140) and the change (20037).
        double nPriceUnit = QuoteUtils.getPriceUnit(data.getStringValue(167));
        quoteStockData.setName(data.getStringValue(55));
        quoteStockData.setCode(data.getStringValue(48));
        quoteStockData.setCodeType(codeType);

        double dNewPrice = data.getInt64Value(31) / nPriceUnit; // 最新
        double dPrevClosePrice = data.getInt64Value(140) / nPriceUnit; // 昨收
        quoteStockData.setPrevClosePrice(dPrevClosePrice);

        // A zero latest price means there is no usable quote, so the price, change and percent are
        // all shown as "--" instead of a misleading 0 or -100%.
        if (0.0 == dNewPrice) {
            quoteStockData.setNewPrice("--");
            quoteStockData.setValue1("--");
            quoteStockData.setValue2("--");
        } else {
            quoteStockData.setNewPrice(FormatUtils.formatPrice(codeType, dNewPrice));
            int priceChange = data.getIntValue(20037); // 涨跌
            String detal = FormatUtils.formatPriceChange(codeType, priceChange / nPriceUnit);
            quoteStockData.setValue1(detal);
            // Field 20038 holds the rate times 10000, so a raw 1234 is passed on as 0.1234. The
            // "+" prefix is decided by the sign of the price change field 20037, not by the rate
            // itself.
            String precent = FormatUtils.formatPercent(data.getIntValue(20038) / 10000f);
            if (priceChange >= 0) {
                precent = "+" + precent;
            }
            quoteStockData.setValue2(precent);
        }
        // The colour is computed even when the price is shown as "--", so ColorUtils decides what
        // colour a zero price gets.
        int color = ColorUtils.getColor(dNewPrice, dPrevClosePrice);
        quoteStockData.setColor(color);
        return quoteStockData;
    }

    /**
     * Builds one sort row holding a formatted value and colour for each field id in fileds, in
     * list order. Prices, previous close and shares per lot are read once before the loop and
     * reused by the cases.
     */
    public static QuoteSingleHSortData createHSortData(HsCommRecord data, List<Integer> fileds) {

        QuoteSingleHSortData sortData = new QuoteSingleHSortData();
        String codeStr = data.getStringValue(48);
        sortData.setCode(codeStr);
        String codeType = data.getStringValue(167);
        sortData.setTdcCodeType(codeType);
        // 股票当天整手股数
        int dayWholeBalance = data.getIntValue(72);
        // 当前股票价格倍率根据证券类型
        double nNumberUnit = QuoteUtils.getPriceUnit(data.getStringValue(167));
        // 昨收
        double dPrecPrice = data.getInt64Value(140) / nNumberUnit;
        // 现价
        double dNewPrice = data.getInt64Value(31) / nNumberUnit;
        // 字段值
        String valueStr = "--";
        // 颜色初始化
        int colorValue = -1;
        // valueStr and colorValue are declared outside the loop and are not reset. A field id that
        // matches no case is therefore stored with the value and colour left by the previous
        // field, or "--" and -1 if it comes first.
        for (int i = 0; i < fileds.size(); i++) {
            switch (fileds.get(i)) {
                case 48: // 股票代码
                    valueStr = data.getStringValue(fileds.get(i));
                    colorValue = Color.rgb(51, 51, 51);
                    break;
                case 55: // 股票名称
                    valueStr = data.getStringValue(fileds.get(i));
                    colorValue = Color.rgb(51, 51, 51);
                    break;
                case 140: // 昨收
                    // A zero previous close shows "--"; its colour stays the fixed dark grey
                    // (51,51,51) used for every neutral column.
                    if (dPrecPrice != 0) {
                        valueStr = FormatUtils.formatPrice(codeType, dPrecPrice);
                    } else {
                        valueStr = "--";
                    }
                    colorValue = Color.rgb(51, 51, 51);
                    break;
                case 31: // 现价
                    // Only this column, the rate and the change are coloured by the latest price
                    // against the previous close, so rises and falls stand out.
                    if (0.0 != dNewPrice) {
                        valueStr = FormatUtils.formatPrice(codeType, dNewPrice);
                    } else {
                        valueStr = "--";
                    }
                    colorValue = ColorUtils.getColor(dNewPrice, dPrecPrice);
                    break;
                case 20038: // 涨跌幅
                    // The rate is hidden when there is no latest price, because a zero price would
                    // otherwise show a -100% style rate.
                    if (0.0 != dNewPrice) {
                        int priceChangRate = data.getIntValue(20038); // 涨跌幅
                        String detal = FormatUtils.formatPercent(data.getIntValue(20038) / 10000f);
                        // Unlike createStockData, the "+" sign here follows the rate field 20038
                        // itself, so 0 gets "+".
                        if (priceChangRate >= 0) {
                            detal = "+" + detal;
                        }
                        valueStr = detal;
                    } else {
                        valueStr = "--";
                    }
                    colorValue = ColorUtils.getColor(dNewPrice, dPrecPrice);
                    break;
                case 20037: // 涨跌额
                    int priceChang = data.getIntValue(20037);
                    // The zero check is on the raw integer, so a change of exactly 0 shows "--"
                    // rather than 0.00.
                    if (0 != priceChang) {
                        valueStr = FormatUtils.formatPriceChange(codeType, priceChang / nNumberUnit);
                    } else {
                        valueStr = "--";
                    }
                    colorValue = ColorUtils.getColor(dNewPrice, dPrecPrice);
                    break;
                case 332: // 最高
                    // High and low are each coloured against the previous close, not against the
                    // latest price, so a high above the previous close gets the rise colour even
                    // if the stock is now down.
                    double dhigh = data.getInt64Value(332) / nNumberUnit;
                    if (0.0 != dhigh) {
                        valueStr = FormatUtils.formatPrice(codeType, dhigh);
                    } else {
                        valueStr = "--";
                    }
                    colorValue = ColorUtils.getColor(dhigh, dPrecPrice);
                    break;
                case 333: // 最低
                    double dlow = data.getInt64Value(333) / nNumberUnit;
                    if (0.0 != dlow) {
                        valueStr = FormatUtils.formatPrice(codeType, dlow);
                    } else {
                        valueStr = "--";
                    }
                    colorValue = ColorUtils.getColor(dlow, dPrecPrice);
                    break;
                case 387: // 成交量
                    // 港股成交量不按整手股数换算
                    long volume = data.getInt64Value(387);
                    // For XHKG code types the raw volume is shown. Otherwise it is divided by the
                    // shares per lot (72) using integer division, so 12345 / 100 gives 123; a
                    // zero shares per lot shows "--".
                    if (codeType.contains("XHKG")) {// 表示 港股
                        valueStr = FormatUtils.formatBigNumber(volume);
                    } else if (dayWholeBalance == 0) {
                        valueStr = "--";
                    } else {
                        valueStr = FormatUtils.formatBigNumber(volume / dayWholeBalance);
                    }
                    colorValue = Color.rgb(51, 51, 51);
                    break;
                case 8504: // 成交额
                    // The amount is passed unscaled; only Tools.formatBalance shapes it, with 2
                    // decimals.
                    double dAmount = data.getInt64Value(8504);
                    valueStr = Tools.formatBalance(dAmount, 2);
                    colorValue = Color.rgb(51, 51, 51);
                    break;
                case 46: // 振幅
                    // Field 46 carries the amplitude times 100, so a raw 1234 becomes 12.34 and is
                    // shown as "12.34%". Turnover (97) below uses the same scaling.
                    double dAMP = data.getIntValue(46) / 100.0;
                    valueStr = Tools.formatBalance(dAMP, 2) + "%";
                    colorValue = Color.rgb(51, 51, 51);
                    break;
                case 20064: // 市盈率
                    // These ratio fields are divided by the security's price unit rather than by a
                    // fixed factor, so their scaling changes with the code type.
                    double dpe = data.getIntValue(20064) / nNumberUnit;
                    valueStr = FormatUtils.format(2, dpe);
                    colorValue = Color.rgb(51, 51, 51);
                    break;
                case 45: // 市净率
                    double dpb = data.getIntValue(45) / nNumberUnit;
                    valueStr = FormatUtils.format(2, dpb);
                    colorValue = Color.rgb(51, 51, 51);
                    break;
                case 34:
                    double dRatio = data.getIntValue(34) / nNumberUnit;
                    valueStr = FormatUtils.format(2, dRatio);
                    colorValue = Color.rgb(51, 51, 51);
                    break;
                case 97: // 换手率
                    double turnRate = data.getIntValue(97) / 100.0;
                    valueStr = Tools.formatBalance(turnRate, 2) + "%";
                    colorValue = Color.rgb(51, 51, 51);
                    break;
            }

            // Each field id is stored with its own text and colour, so a duplicate id in fileds is
            // formatted and stored again.
            sortData.putValue(fileds.get(i), valueStr, colorValue);
        }
        return sortData;
    }

    /**
     * Builds a row with name, code and latest price plus one extra column chosen by specialField,
     * which goes into value1 and sets the colour. value2 always receives the text of field 10135.
     */
    public static QuoteStockData createSortData(HsCommRecord data, int specialField) {
        QuoteStockData quoteStockData = new QuoteStockData();
        String codeType = data.getStringValue(167);
        double nNumberUnit = QuoteUtils.getPriceUnit(data.getStringValue(167));
        quoteStockData.setName(data.getStringValue(55));
        quoteStockData.setCode(data.getStringValue(48));
        quoteStockData.setCodeType(codeType);
        double dNewPrice = data.getInt64Value(31) / nNumberUnit;
        double dPrevClosePrice = data.getInt64Value(140) / nNumberUnit;

        if (0.0 == dNewPrice) {
            quoteStockData.setNewPrice("--");
        } else {
            quoteStockData.setNewPrice(FormatUtils.formatPrice(codeType, dNewPrice));
        }

        String status = data.getStringValue(10135);
        quoteStockData.setValue2(status);

        int color;
        // Only ids 34, 95, 97, 8504 and 20038 are handled. For any other id, value1 and the colour
        // are never set and keep whatever QuoteStockData starts with.
        switch (specialField) {
            case 34:
                double dbl = data.getIntValue(34) / nNumberUnit;
                color = Color.rgb(51, 51, 51);
                quoteStockData.setColor(color);
                quoteStockData.setValue1(FormatUtils.format(2, dbl));
                break;
            case 95:
                // Field 95 is read as a 64-bit count and shown through formatBigNumber without any
                // price-unit scaling.
                long amount = data.getInt64Value(95);
                color = Color.rgb(51, 51, 51);
                quoteStockData.setColor(color);
                quoteStockData.setValue1(FormatUtils.formatBigNumber(amount));
                break;
            case 97:// 换手率
                double turnRate = data.getIntValue(97) / 100.0;
                color = Color.rgb(51, 51, 51);
                quoteStockData.setColor(color);
                quoteStockData.setValue1(Tools.formatBalance(turnRate, 2) + "%");
                break;
            case 8504:// 成交额
                double dAmount = data.getInt64Value(8504);
                color = Color.rgb(51, 51, 51);
                quoteStockData.setColor(color);
                quoteStockData.setValue1(Tools.formatBalance(dAmount, 2));
                break;
            case 20038:// 涨跌幅
                // As in the other builders, a zero latest price shows "--" for the rate. The
                // colour still compares the latest price with the previous close.
                if (0.0 == dNewPrice) {
                    quoteStockData.setValue1("--");
                } else {
                    int priceChang = data.getIntValue(20038);
                    String detal = FormatUtils.formatPercent(data.getIntValue(20038) / 10000f);
                    if (priceChang >= 0) {
                        detal = "+" + detal;
                    }
                    quoteStockData.setValue1(detal);
                }
                color = ColorUtils.getColor(dNewPrice, dPrevClosePrice);
                quoteStockData.setColor(color);
                break;
        }

        return quoteStockData;

    }

    /**
     * Reads the sequence stored under fieldID and converts every record into a Realtime entry in
     * sequence order. If the field is absent, HsNoneItem.NoneItem is returned and the list stays
     * empty.
     */
    private static ArrayList<Realtime> getLeadingStocks(HsCommRecord realtimData, int fieldID) {
        ArrayList<Realtime> riseStock = new ArrayList<Realtime>();
        HsFieldItem se = realtimData.getItemByFieldId(fieldID);
        if (se != HsNoneItem.NoneItem) {
            HsCommSequenceItem seSequence = (HsCommSequenceItem) se;
            int recordCount = seSequence.getRecordCount();
            for (int i = 0; i < recordCount; i++) {
                HsCommRecord reccord = seSequence.getRecord(i);
                Realtime r = new Realtime();
                riseStock.add(r);
                String stockName = reccord.getStringValue(55);
                r.setCode(reccord.getStringValue(48));
                r.setCodeType(reccord.getStringValue(167));
                r.setName(stockName);
                // A Stock is built only to feed the Stock-based overloads of getPriceUnit and
                // formatPriceChange; it is not kept.
                Stock stock = new Stock();
                stock.setStockName(reccord.getStringValue(55));
                stock.setStockCode(reccord.getStringValue(48));
                stock.setCodeType(reccord.getStringValue(167));
                float priceUnit = QuoteUtils.getPriceUnit(stock);
                // Unlike the builders above, the price here is read with getIntValue and scaled as
                // a float.
                float newPrice = reccord.getIntValue(31) / priceUnit;
                r.setNewPrice(newPrice);
                float valuef = reccord.getIntValue(20038) / 10000.0f;
                // The previous close is not read but rebuilt from the rate: with a new price of
                // 11.0 and a raw 20038 of 1000 (0.10), the previous close is 11.0 / 1.10 = 10.0
                // and the change is 1.0.
                float preClosePrice = newPrice / (1 + valuef);
                double deltaValue = newPrice - preClosePrice;
                r.setPriceChange(FormatUtils.formatPriceChange(stock, deltaValue));
                r.setmDoublePriceChange(deltaValue);
                String precent = FormatUtils.formatPercent(valuef);
                if (valuef >= 0) {
                    precent = "+" + precent;
                }
                r.setPriceChangePrecent(precent);
                r.setPreClosePrice(preClosePrice);
            }
        }
        return riseStock;
    }

    /**
     * Builds a hot-block row: the block's change percent and colour, its member count (126), and
     * the first record of the leading-rise (1009) and leading-fall (1010) sequences.
     */
    public static QuoteHotBlockData createHotBlockSortData(HsCommRecord data) {
        QuoteHotBlockData quoteStockData = new QuoteHotBlockData();
        String codeType = data.getStringValue(167);

        double nNumberUnit = QuoteUtils.getPriceUnit(data.getStringValue(167));
        quoteStockData.setBlockName(data.getStringValue(55));
        quoteStockData.setBlockCode(data.getStringValue(48));
        quoteStockData.setBlockType(codeType);

        double dNewPrice = data.getInt64Value(31) / nNumberUnit;
        double dPrevClosePrice = data.getInt64Value(140) / nNumberUnit;

        if (0.0 == dNewPrice) {
            quoteStockData.setBlockUpDownPrecent("--");
        } else {
            // The block percent gets no "+" prefix, unlike createStockData and createSortData.
            String precent = FormatUtils.formatPercent(data.getIntValue(20038) / 10000f);
            quoteStockData.setBlockUpDownPrecent(precent);
        }
        int color = ColorUtils.getColor(dNewPrice, dPrevClosePrice);
        quoteStockData.setColor(color);
        int count = data.getIntValue(126); // 成分股个数
        quoteStockData.setCount(count);

        HsFieldItem se = data.getItemByFieldId(1009); // 领涨股序列
        // 第一个
        if (se != HsNoneItem.NoneItem) {
            HsCommSequenceItem seSequence = (HsCommSequenceItem) se;
            if (seSequence.getRecordCount() > 0) {
                HsCommRecord reccord = seSequence.getRecord(0);
                String stockName = reccord.getStringValue(55);
                String precent = FormatUtils.formatPercent(reccord.getIntValue(20038) / 10000f);
                quoteStockData.setRiseFirstUpDownPrecent(precent);
                quoteStockData.setLeadStockName(stockName);
                // getValueColor receives the raw scaled rate, so only its sign relative to zero
                // should matter. The empty case passes 0.0 to get the neutral colour.
                quoteStockData.setRiseColor(ColorUtils.getValueColor(reccord.getIntValue(20038)));
                quoteStockData.setLeadStockCode(reccord.getStringValue(48));
            } else {
                quoteStockData.setLeadStockName("--");
                quoteStockData.setLeadStockCode("--");
                quoteStockData.setRiseFirstUpDownPrecent("--");
                quoteStockData.setRiseColor(ColorUtils.getValueColor(0.0));
            }
        }

        se = data.getItemByFieldId(1010); // 领跌股序列
        // 第一个
        if (se != HsNoneItem.NoneItem) {
            HsCommSequenceItem seSequence = (HsCommSequenceItem) se;
            if (seSequence.getRecordCount() > 0) {
                HsCommRecord reccord = seSequence.getRecord(0);
                String stockName = reccord.getStringValue(55);
                quoteStockData.setFallFirstName(stockName);
                quoteStockData.setFallFirstcode(reccord.getStringValue(48));
                String precent = FormatUtils.formatPercent(reccord.getIntValue(20038) / 10000f);
                quoteStockData.setFallColor(ColorUtils.getValueColor(reccord.getIntValue(20038)));
                quoteStockData.setFallFirstUpDownPrecent(precent);
            } else {
                quoteStockData.setFallFirstName("--");
                quoteStockData.setFallFirstcode("--");
                quoteStockData.setFallColor(ColorUtils.getValueColor(0.0));
                quoteStockData.setFallFirstUpDownPrecent("--");
            }
        }
        return quoteStockData;
    }

    /**
     * Builds a block row inside a QuoteStockData. The newPrice slot holds the block's change
     * percent rather than a price, and value1 holds the name of the first stock in the
     * leading-rise sequence.
     */
    public static QuoteStockData createBlockSortData(HsCommRecord data) {
        QuoteStockData quoteStockData = new QuoteStockData();
        String codeType = data.getStringValue(167);

        double nNumberUnit = QuoteUtils.getPriceUnit(data.getStringValue(167));
        quoteStockData.setName(data.getStringValue(55));
        quoteStockData.setCode(data.getStringValue(48));
        quoteStockData.setCodeType(codeType);

        double dNewPrice = data.getInt64Value(31) / nNumberUnit;
        double dPrevClosePrice = data.getInt64Value(140) / nNumberUnit;

        // A zero latest price shows "--" here too. Otherwise the percent from field 20038 is
        // stored with no "+" prefix.
        if (0.0 == dNewPrice) {
            quoteStockData.setNewPrice("--");
        } else {
            String precent = FormatUtils.formatPercent(data.getIntValue(20038) / 10000f);
            quoteStockData.setNewPrice(precent);
        }
        int color = ColorUtils.getColor(dNewPrice, dPrevClosePrice);
        quoteStockData.setColor(color);

        int count = data.getIntValue(126); // 成分股个数
        quoteStockData.setCount(count);

        HsFieldItem se = data.getItemByFieldId(1009); // 领涨股序列
        // 第一个
        if (se != HsNoneItem.NoneItem) {
            HsCommSequenceItem seSequence = (HsCommSequenceItem) se;
            if (seSequence.getRecordCount() > 0) {
                HsCommRecord reccord = seSequence.getRecord(0);
                String stockName = reccord.getStringValue(55);
                quoteStockData.setValue1(stockName);
            } else {
                quoteStockData.setValue1("--");
            }
        }
        return quoteStockData;
    }

}
