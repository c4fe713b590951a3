/*
 * Landscape stock-detail header that inflates stock_land_detail_layout and fills its price,
 * change, high/low, volume, turnover and amount fields from either a realtime quote or a focused
 * kline bar. Pushed quotes arrive through showPushData, are always cached, and are drawn only
 * while isUserRealData is on; cancleRealData turns it off while kline focus values are shown, and
 * activationReadlData turns it back on. The brush icon and setmKlineView share the attached
 * QwKlineView, switching it between normal and shape painting through a lazily created LineDrawer.
 * setStock must be called before any realtime or kline data is shown, because both display paths
 * read mStock.
 */
package com.wellebex.quote.view.trend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailLandActivity;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.QiiStockUtils;
import com.wellebex.quote.utils.QuoteUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.kline.KlineViewModel;
import com.wellebex.quote.view.kline.LineDrawer;
import com.wellebex.quote.view.kline.QwKlineView;
import com.wellebex.quote.view.kline.ShapeDrawer;
import com.wellebex.quote.view.kline.StockKlineItem;

public class StockLandTitleLayout extends LinearLayout{
	private TextView stockNameCode;
	private TextView stockNewPrice;
	private TextView stockRiseValue;//涨跌
	private TextView stockRisePercent;//涨跌幅
	private TextView tradeStatus;//交易状态
	private ImageView specialMarkerA;//特殊标记A
	private ImageView specialMarkerB;//特殊标记B
	
	private TextView heightPrice;//最高
	private TextView lowPrice;//最低
	private TextView openPrice;//今开
	private TextView dealAmount;//成交量
	
	private TextView exchangeRadio;//换手率
	private TextView dealMoney;//成交额
	private Button close;
	private ImageView object_brushiv;
	
	private Context mContext;
	/**
	 * When false, pushed quotes are still cached by showPushData but not drawn, so whatever
	 * setKlineFocusData last wrote stays in the shared views.
	 */
	private boolean isUserRealData = true;//是否使用推送的实时行情
	private QwKlineView mKlineView;
	/**
	 * Toggled by the brush icon; decides whether setKlineViewPaint puts the kline view in SHAPE or
	 * NORMAL paint type.
	 */
	private boolean isBrushMode = false;
	/**
	 * Only one shape exists, so setKlineViewPaint can only ever build a LineDrawer.
	 */
	public static enum PaintShape {LineShape};
	/**
	 * Latest pushed quote, kept so showRealData() can redraw it later; the argument of
	 * showRealData(StockRealtime) is not stored here.
	 */
	private StockRealtime stockRealtime;
    private PaintShape mPaintShape = PaintShape.LineShape;
    private ShapeDrawer mShapeDrawer;
	/**
	 * Read by showBaseData and setKlineFocusData for code type, volume formatting and price unit,
	 * so it must be set before either runs.
	 */
	private Stock mStock;
	public StockLandTitleLayout(Context context) {
		super(context);
		init(context);
	}
	
	public StockLandTitleLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StockLandTitleLayout(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	
	/**
	 * Inflating with this view as root attaches the layout's children to this LinearLayout, which
	 * initView needs before its findViewById calls.
	 */
	public void init(Context context) {
		this.mContext = context;
		LayoutInflater.from(mContext).inflate(R.layout.stock_land_detail_layout, this);
		initView();
	}
	
	public void initView() {
		stockNameCode = (TextView) findViewById(R.id.stock_name_code);
		stockNewPrice = (TextView) findViewById(R.id.stock_new_price);
		stockRiseValue = (TextView) findViewById(R.id.stock_rise_value);
		stockRisePercent = (TextView) findViewById(R.id.stock_rise_radio);
		tradeStatus = (TextView) findViewById(R.id.trade_status);
		specialMarkerA = (ImageView) findViewById(R.id.special_marker_a);
		specialMarkerB = (ImageView) findViewById(R.id.special_marker_b);
		heightPrice = (TextView) findViewById(R.id.stock_height_price);
		lowPrice = (TextView) findViewById(R.id.low_price);
		openPrice = (TextView) findViewById(R.id.open_price);
		dealAmount = (TextView) findViewById(R.id.deal_amount);
		
		exchangeRadio = (TextView) findViewById(R.id.exchange_radio);
		dealMoney = (TextView) findViewById(R.id.deal_money);
		close = (Button) findViewById(R.id.close);
		object_brushiv = (ImageView) findViewById(R.id.brush_iv);

		// Each tap flips brush mode and swaps the icon; leaving brush mode also clears shapes
		// already drawn on the kline view, and both branches then reapply the paint type.
		object_brushiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBrushMode = !isBrushMode;
                if (isBrushMode) {
                	object_brushiv.setImageResource(R.mipmap.brush_o);
                } else {
					object_brushiv.setImageResource(R.mipmap.brush_c);
					if (mKlineView != null) {
						mKlineView.clearShapePaint();
					}
				}
                setKlineViewPaint(mKlineView);
            }
        });
		// Casts the context, so this view only works when hosted by StockDetailLandActivity.
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				((StockDetailLandActivity)mContext).finish();
			}
		});
	}

	/**
	 * Applying the paint at once keeps a newly attached kline view in step with the current brush
	 * mode.
	 */
	public void setmKlineView(QwKlineView KlineView) {
		this.mKlineView = KlineView;
		setKlineViewPaint(mKlineView);
	}
	
	/**
	 * Also fills the fields that pushes never touch: name with code in parentheses, special flags,
	 * and open price colored against previous close, before the shared fields.
	 */
	public void showRealData(StockRealtime stockRealtime) {
		stockNameCode.setText(stockRealtime.getName()+"("+stockRealtime.getCode()+")");
		Tools.showFlags(stockRealtime.getmSpecialMarker(), specialMarkerA, specialMarkerB, false);
		openPrice.setText(FormatUtils.formatPrice(stockRealtime.getCodeType(),stockRealtime.getOpenPrice()));
		openPrice.setTextColor(ColorUtils.getColor(stockRealtime.getOpenPrice(), stockRealtime.getPreClosePrice()));
		showBaseData(stockRealtime);
	}
	
	/**
	 * Redraws the last pushed quote; does nothing if no push has arrived yet, because showBaseData
	 * skips null.
	 */
	public void showRealData() {
		showBaseData(stockRealtime);
	}
	
	public void showPushData(StockRealtime stockRealtime) {
		this.stockRealtime = stockRealtime;
		if(isUserRealData) {
			showBaseData(stockRealtime);
		}		
	}

	/**
	 * flag is passed straight to setVisibility, so it takes View.VISIBLE, INVISIBLE or GONE.
	 */
	public void showoBrush(int flag) {
		object_brushiv.setVisibility(flag);
	}
	
	public void showBaseData(StockRealtime realtime) {
		if(realtime != null) {
			String codeType = realtime.getCodeType();
			stockNewPrice.setText(FormatUtils.formatPrice(codeType,realtime.getNewPrice()));
			stockNewPrice.setTextColor(ColorUtils.getColor(realtime.getNewPrice(), realtime.getPreClosePrice()));
			// Change value and percent always use one fixed color, unlike the price fields, which
			// ColorUtils.getColor colors against previous close.
			stockRiseValue.setTextColor(ColorUtils.getColor(R.color._444444));
			stockRisePercent.setTextColor(ColorUtils.getColor(R.color._444444));
			// A plus sign is prepended only when getIncrease() returns 0; any other value shows
			// the change text as supplied.
			if(realtime.getIncrease()==0){
				stockRiseValue.setText("+"+realtime.getPriceChange());
				stockRisePercent.setText("+"+realtime.getPriceChangePrecent());
			}else{
				stockRiseValue.setText(realtime.getPriceChange());
				stockRisePercent.setText(realtime.getPriceChangePrecent());
			}
			
			tradeStatus.setText(realtime.getmTradStatusStr());
			heightPrice.setText(FormatUtils.formatPrice(codeType,realtime.getHighPrice()));
			heightPrice.setTextColor(ColorUtils.getColor(realtime.getHighPrice(), realtime.getPreClosePrice()));
			
			lowPrice.setText(FormatUtils.formatPrice(codeType,realtime.getLowPrice()));
			lowPrice.setTextColor(ColorUtils.getColor(realtime.getLowPrice(), realtime.getPreClosePrice()));
			
			// Volume is shown in lots: the quote's lot size, or 100 when it reports 0, so 25000
			// shares with lot size 0 shows 250. When QiiStockUtils.isHK holds for mStock's code
			// type, the divisor is forced to 1 and the raw total is shown.
			int divisor = (realtime.getHand() == 0) ? 100 : realtime.getHand() ;
			if (QiiStockUtils.isHK(mStock.getCodeType())) {
				divisor = 1;
			}
			dealAmount.setText(FormatUtils.formatStockVolume(mStock,realtime.getTotalVolume()/divisor));
			
			exchangeRadio.setText(FormatUtils.formatPercent(realtime.getTurnoverRatio()));	
			dealMoney.setText(FormatUtils.formatBigNumber(realtime.getTotalMoney()));		
		}	
	}
	
	public void setStock(Stock stock) {
		this.mStock = stock;
	}
	
	public void cancleRealData() {
		isUserRealData = false;
	}
	
	public void activationReadlData() {
		isUserRealData = true;
	}
	
	/**
	 * Shows one kline bar in the same views as realtime data; with realtime drawing still on, the
	 * next push overwrites these values.
	 */
	public void setKlineFocusData(KlineViewModel klineViewModel, int klineFocusIndex) {
		// Reference price is the previous bar's close, or the bar's own open for the first bar, so
		// the first bar's change is close minus open.
		double preClose=0;
		StockKlineItem item = klineViewModel.getStockDatas().get(klineFocusIndex);
		StockKlineItem preItem;
		if (klineFocusIndex > 0) {
			preItem = klineViewModel.getStockDatas().get(klineFocusIndex - 1);
			preClose = preItem.getClosePrice();
		} else {
			preClose = item.getOpenPrice();
		}
		// Bar prices are divided by the price unit only for display, while colors compare the
		// undivided values, which keeps the same ordering for a positive unit.
		double priceUnit = QuoteUtils.getPriceUnit(mStock);
		if(item != null) {
			stockNewPrice.setText(FormatUtils.formatPrice(mStock, item.getClosePrice() / priceUnit));//新价
			stockNewPrice.setTextColor(ColorUtils.getColor(item.getClosePrice(), preClose));
			heightPrice.setText(FormatUtils.formatPrice(mStock, item.getHighPrice() / priceUnit));//最高价
			heightPrice.setTextColor(ColorUtils.getColor(item.getHighPrice(), preClose));
			lowPrice.setText(FormatUtils.formatPrice(mStock, item.getLowPrice() / priceUnit));//最低价
			lowPrice.setTextColor(ColorUtils.getColor(item.getLowPrice(), preClose));
			// Volume is converted to lots with the model's stocks-per-hand, not with the lot rule
			// used in showBaseData.
			dealAmount.setText(FormatUtils.formatBigNumber(item.getVolume() / klineViewModel.getStocksPerHand()));//量
			exchangeRadio.setText(FormatUtils.formatPercent(item.getTrunRadio()));//换手率
			dealMoney.setText(FormatUtils.formatBigNumber(item.getMoney()));//额
			// Example: close 1050, reference 1000, unit 100 gives a change of 0.5 and a ratio of
			// 0.5 / 10 = 0.05 passed to formatPercent; a plus sign is added only for a positive
			// change, so zero shows unsigned.
			double price_diff = item.getClosePrice() / priceUnit - preClose / priceUnit;
			String priceStr = FormatUtils.formatPrice(mStock, price_diff);//涨跌
			if(price_diff > 0) priceStr = "+"+priceStr; 
			stockRiseValue.setText(priceStr);
			stockRiseValue.setTextColor(ColorUtils.getColor(item.getClosePrice(), preClose));
			priceStr = FormatUtils.formatPercent(price_diff / (preClose / priceUnit));//涨幅
			if(price_diff > 0) priceStr = "+"+priceStr; 
			stockRisePercent.setText(priceStr);
			stockRisePercent.setTextColor(ColorUtils.getColor(item.getClosePrice(), preClose));
		}
	}
	/**
	 * The drawer is built and attached only while none exists, so only the first non-null view
	 * passed here receives setShapeDrawer; every call then sets the paint type from brush mode and
	 * invalidates to redraw.
	 */
	private void setKlineViewPaint(QwKlineView klineView) {
        if (klineView != null) {
            if (mShapeDrawer == null) {
                if (mPaintShape == PaintShape.LineShape) {
                    mShapeDrawer = new LineDrawer(klineView);
                }
                klineView.setShapeDrawer(mShapeDrawer);
            }
			if(isBrushMode) {
				klineView.setPaintType(QwKlineView.PaintType.SHAPE);
				klineView.invalidate();
			} else {
				klineView.setPaintType(QwKlineView.PaintType.NORMAL);
				klineView.invalidate();
			}
        }
	}
}
