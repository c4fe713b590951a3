/*
 * Pins FormatUtils' text output with plain JUnit: price decimals chosen by code type, 万 and 亿
 * scaling, percent and change without a plus sign, volume units by market, and the category enum
 * it shares with QiiStockUtils. The code-type and Stock overloads are exercised side by side, so
 * both paths are held to the same rules.
 */
package com.wellebex.quote.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.wellebex.quote.model.Stock;

import org.junit.Test;

public class FormatUtilsTest {

    @Test
    public void priceDecimalsFollowTheSecurityType() {
        // An A-share type gets two decimals, so 12.345 becomes 12.35, while the XSHG.EU type keeps
        // three.
        assertEquals("12.35", FormatUtils.formatPrice("XSHG.ESA.M", 12.345));
        assertEquals("1.235", FormatUtils.formatPrice("XSHG.EU", 1.2345));
        // A Hong Kong stock also keeps three decimals.
        assertEquals("0.385", FormatUtils.formatPrice(new Stock("00700", "XHKG.ES"), 0.385));
    }

    @Test
    public void bigNumbersUseWanAndYi() {
        // 2500 is below 10000 and stays a plain integer, while the float 1.5 gets two decimals.
        assertEquals("2500", FormatUtils.formatBigNumber(2500L));
        assertEquals("1.50", FormatUtils.formatBigNumber(1.5f));
        // 12345 / 10000 = 1.2345, shown as 1.23万, and the sign is kept for negatives.
        assertEquals("1.23万", FormatUtils.formatBigNumber(12345));
        assertEquals("-1.23万", FormatUtils.formatBigNumber(-12345));
        // 123456789 / 100000000 ≈ 1.2346, shown as 1.23亿.
        assertEquals("1.23亿", FormatUtils.formatBigNumber(123456789L));
    }

    @Test
    public void percentAndChangeCarryNoPlusSign() {
        // The fraction is multiplied by 100, so 0.0256 gives 2.56% and -0.1 gives -10.00%.
        assertEquals("2.56%", FormatUtils.formatPercent(0.0256));
        assertEquals("-10.00%", FormatUtils.formatPercent(-0.1f));
        // A change uses its type's price decimals, two here.
        assertEquals("0.50", FormatUtils.formatPriceChange("XSHG.ESA.M", 0.5));
        assertEquals("-0.50", FormatUtils.formatPriceChange(new Stock("600570", "XSHG.ESA.M"), -0.5f));
    }

    @Test
    public void volumeIsInHandsExceptHongKong() {
        // The volume 12345 is scaled to 1.23万 as above and suffixed 手.
        assertEquals("1.23万手", FormatUtils.formatStockVolume(new Stock("600570", "XSHG.ESA.M"), 12345));
        // For Hong Kong, 800 is shown as shares, with 股 and no scaling.
        assertEquals("800股", FormatUtils.formatStockVolume(new Stock("00700", "XHKG.ES"), 800));
    }

    @Test
    public void stockCategoryIsTheOneOfQiiStockUtils() {
        // assertSame requires the very same constant, so FormatUtils exposes QiiStockUtils' enum.
        assertSame(QiiStockUtils.StockCategory.CN_STOCK, FormatUtils.StockCategory.CN_STOCK);
        assertSame(FormatUtils.StockCategory.CN_STOCK, FormatUtils.getStockCategory("XSHE.ESA.SMSE"));
        // A Nasdaq code type maps to US_STOCK.
        assertSame(QiiStockUtils.StockCategory.US_STOCK, FormatUtils.getStockCategory("XNAS.ES"));
    }
}
