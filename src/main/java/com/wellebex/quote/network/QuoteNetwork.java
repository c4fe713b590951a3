/*
 * Builds quote-server requests through H5DataCenter, sends them, and turns each reply into model
 * objects that go to a caller's handler. Most public loaders follow the same path. They create a
 * message with a function id, fill its body record with stock codes, code types and options, and
 * send it with an INetworkResponse callback. The callback then parses one reply sequence. Replies
 * and most errors go out through the sendMessage overloads, with the function id as the message's
 * what value. Realtime-shaped records from several loaders share fillH5QuoteRealtimeData, and list
 * pushes arrive through a callback handed to H5DataCenter.setPushCallback.
 */
package com.wellebex.quote.network;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.wellebex.message.HsCommMessage;
import com.wellebex.message.HsCommRecord;
import com.wellebex.message.fields.HsCommSequenceItem;
import com.wellebex.message.fields.HsFieldItem;
import com.wellebex.message.fields.HsNoneItem;
import com.wellebex.message.interfaces.IH5Session;
import com.wellebex.message.interfaces.IH5Session.MessageErrors;
import com.wellebex.message.interfaces.INetworkResponse;
import com.wellebex.message.interfaces.INetworkServerPush;
import com.wellebex.quote.base.HSMessage;
import com.wellebex.quote.base.HSMessage.ErrorNo;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.H5DataCenter;
import com.wellebex.quote.model.DealDetails;
import com.wellebex.quote.model.FinancialItem;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockBlockModel;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.model.StockTickItem;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.QiiStockUtils;
import com.wellebex.quote.utils.QuoteUtils;
import com.wellebex.quote.view.kline.KlineViewXR;
import com.wellebex.quote.view.kline.StockKlineItem;
import com.wellebex.quote.view.kline.XRItem;
import com.wellebex.quote.view.trend.StockTrendData;
import com.wellebex.quote.view.trend.StockTrendItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields. Each request's handler and caller object live only in the anonymous callbacks
 * that capture them, so two requests share nothing here except the push callback registered with
 * H5DataCenter.
 */
public class QuoteNetwork {
	
	/**
	 * Shortcut for a successful result: the error code is SUCCESS and there is no error info. A
	 * call that passes an HSQuoteHandler resolves to this overload rather than the plain Handler
	 * one. Either it is the more specific match or the only applicable one, so every result this
	 * class reports arrives wrapped in an HSMessage.
	 */
	private static void sendMessage(Object data,HSQuoteHandler handler,
			int msgId, Object object){
		sendMessage(ErrorNo.SUCCESS, null, data, handler, msgId, object);
	}
	
	/**
	 * Shortcut for failures. Data is left null, so receivers should check the error code before
	 * reading data.
	 */
	private static void sendMessage(ErrorNo errorNo,Object errorInfo,
			HSQuoteHandler handler,
			int msgId, Object object) {
		sendMessage(errorNo, errorInfo, null, handler, msgId, object);
	}
	
	/**
	 * Full form that the other two HSMessage overloads delegate to. The loaders pass their request
	 * function id as msgId, so one handler can tell replies apart by what; the caller's object
	 * rides along unchanged.
	 */
	private static void sendMessage(ErrorNo errorNo,Object errorInfo,Object data,
			HSQuoteHandler handler,
			int msgId, Object object) {
		// A null handler means the result is dropped silently, with no exception and no message.
		if(handler != null) {
			// 包装为HSMessage对象
			HSMessage msg = new HSMessage(errorNo,errorInfo,data,object);
			// 调用HSQuoteHandle
			Message message = handler.obtainMessage();
			message.what = msgId;
			message.obj = msg;
			handler.sendMessage(message);
		}
	}

	/**
	 * 加载listViews 实时行情
	 * @param pStock
	 * @param fileds
	 */
	@SuppressWarnings("unchecked")
	public static void loadRealtime(List<Stock> pStock, int fileds[],
			final HSQuoteHandler handler, final Object object) {
		// A null list ends the call before anything is sent, and the handler receives nothing for
		// msgId 3001. A null fileds array instead throws inside the try and is reported as
		// ERROR_EXCEPTION.
		if (pStock == null) {
			return;
		}
		try {
			// Function id 3001 is also the msgId of every message this call posts: success,
			// ERROR_NETWORK, ERROR_NULL or ERROR_EXCEPTION.
			HsCommMessage realTimeMsg = H5DataCenter.createMessage(3, 3001, 0);
			// 修改发送内容
			HsCommRecord realTimeMsgBody = realTimeMsg.getBodyRecord();
			realTimeMsgBody.setFieldValue(61, 2);
			// 股票
			HsCommSequenceItem stocksSeq = realTimeMsgBody
					.newSequenceField(20030);
			// Adds one record per requested stock in list order, with code bytes under 48 and code
			// type bytes under 167. getBytes uses the platform default charset, and a null code
			// throws here and is caught below.
			for (int j = 0; j < pStock.size(); j++) {
				HsCommRecord stocksSeqRecord = stocksSeq.newRecord();
				Stock stock = pStock.get(j);
				stocksSeqRecord.setFieldValue(48,
						stock.getStockCode().getBytes());
				stocksSeqRecord.setFieldValue(
						167, stock.getCodeType()
								.getBytes());
			}
			// 字段
			HsCommSequenceItem fieldsSeqs = realTimeMsgBody
					.newSequenceField(20057);
			// The requested field ids form a second sequence with one record per id under 20069.
			// An empty array sends an empty sequence rather than omitting it.
			for (int i = 0; i < fileds.length; i++) {
				HsCommRecord field = fieldsSeqs.newRecord();
				field.setFieldValue(20069, fileds[i]);
			}
			H5DataCenter.send(realTimeMsg, new INetworkResponse() {

				@Override
				public void handleMessage(MessageErrors result,
						HsCommMessage msg) {
					// Any result other than MSG_SUCCESS is reported with the MessageErrors value
					// itself as error info; the body is not read.
					if (result != MessageErrors.MSG_SUCCESS) {
						sendMessage(ErrorNo.ERROR_NETWORK, result, handler, 3001, object);
					} else {
						HsFieldItem item = msg.getBodyRecord().getItemByFieldId(
								20030);
						// NoneItem is the sentinel returned for an absent field. Absence is
						// detected by identity, here and in every other reply parser in this
						// class.
						if (item == HsNoneItem.NoneItem) {
							sendMessage(ErrorNo.ERROR_NULL, null, handler, 3001, object);
						} else {
							// Stocks are rebuilt from the reply records, not taken from pStock.
							// The reply's order and contents, not the request list, decide what
							// the handler receives.
							HsCommSequenceItem realtimeSequence = (HsCommSequenceItem) item;
							int len = realtimeSequence.getRecordCount();
							List<StockRealtime> stockRealtimes = new ArrayList<StockRealtime>();
							for (int k = 0; k < len; k++) {
								HsCommRecord realtimData = realtimeSequence
										.getRecord(k);
								StockRealtime realTime = new StockRealtime();
								// The item is added before it is filled, so the list keeps reply
								// order. Every record yields an entry even if its fields are
								// empty.
								stockRealtimes.add(realTime);
								// 补齐代码、代码类型、名称
								Stock stock = new Stock();
								stock.setStockName(realtimData.getStringValue(55));
								String code = realtimData
										.getStringValue(48);
								String codeType = realtimData.getStringValue(167);
								stock.setStockCode(code);
								stock.setCodeType(codeType);
								// A fresh Stock is passed so the fill can compute the price unit
								// from this record's code type and write the name back.
								fillH5QuoteRealtimeData(realtimData, realTime,
										stock);
							}
							sendMessage(stockRealtimes, handler, 3001, object);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace(); 
			// Failures while building or sending, such as a null stock in the list or a null code,
			// go to the handler with the exception as error info.
			sendMessage(ErrorNo.ERROR_EXCEPTION, e, handler, 3001, object);
		}
	}
	
	/**
	 * 直接把data作为Message.obj发送，不包装为HSMessage
	 * @param data
	 * @param handler
	 * @param msgId
	 * @param object
	 */
	private static void sendMessage(Object data, Handler handler,
			int msgId, Object object) {
		if(handler != null) {
			// obtainMessage returns a pooled Message already targeted at this handler, so
			// sendMessage needs no further setup.
			Message message = handler.obtainMessage();
			message.what = msgId;
			message.obj = data;
			handler.sendMessage(message);
		}
	}
	
	
	/**
	 * 填充h5协议 普道实时行情
	 * @param realtimData
	 * @param stockRealTime
	 * @param pStock
	 */
	private static void fillH5QuoteRealtimeData(
			HsCommRecord realtimData, StockRealtime stockRealTime, Stock pStock) {
		// A null record gets placeholder values and returns early, leaving code, code type, name
		// and pStock untouched.
		if(realtimData == null) {
			setRealtimeDefaultValue(stockRealTime);// 默认值
			return;
		}
		// 基础数据
		String stockName = realtimData.getStringValue(55);
		stockRealTime.setCode(realtimData
				.getStringValue(48));
		String typeName = realtimData.getStringValue(167);
		stockRealTime.setCodeType(typeName);
		// The reply's code type is copied onto pStock before getPriceUnit is called below, so the
		// price unit follows the code type in the reply.
		pStock.setCodeType(stockRealTime.getCodeType());
		// A non-empty reply name overwrites both objects; an empty one keeps the name pStock
		// already had.
		if (!TextUtils.isEmpty(stockName)) {
			stockRealTime.setName(stockName);
			pStock.setStockName(stockName);
		} else {
			stockRealTime.setName(pStock.getStockName());
		}
		
		// Every price below is a raw integer divided by this unit. With a unit of 1000, for
		// example, a raw 12345 becomes 12.345.
		double priceUnit = QuoteUtils.getPriceUnit(pStock);
		stockRealTime.setIndustryCode(realtimData.getStringValue(20031));
		stockRealTime.setCurrency(realtimData.getStringValue(20032));
		stockRealTime.setTimestamp(realtimData.getIntValue(10178));
		stockRealTime.setTradeMinutes(realtimData
				.getIntValue(20059));
		stockRealTime.setAmplitude(realtimData.getIntValue(46));

		// Field 10135 is read twice, once for a numeric code and once for a display label, so both
		// always come from the same raw status text.
		int tradeStatus = getTradeStatus(realtimData.getStringValue(10135));
		stockRealTime.setTradeStatus(tradeStatus);
		stockRealTime
				.setmTradStatusStr(getTradeStatusStr(realtimData.getStringValue(10135)));
		
		// 价格相关数据
		stockRealTime.setPreClosePrice(realtimData
				.getInt64Value(140) / priceUnit);
		stockRealTime.setOpenPrice(realtimData
				.getInt64Value(10018) / priceUnit);
		stockRealTime.setNewPrice(realtimData
				.getInt64Value(31) / priceUnit);
		stockRealTime.setHighPrice(realtimData
				.getInt64Value(332) / priceUnit);
		stockRealTime.setLowPrice(realtimData
				.getInt64Value(333) / priceUnit);
	
		stockRealTime.setHighLimitPrice(realtimData
				.getInt64Value(20028) / priceUnit);
		stockRealTime.setLowLimitPrice(realtimData
				.getInt64Value(20029) / priceUnit);
		stockRealTime.setAveragePrice(realtimData
				.getInt64Value(49) / priceUnit);
		stockRealTime.setWeightAveragePrice((realtimData
				.getInt64Value(50))
				/ priceUnit); 
		stockRealTime.setClosePrice(realtimData
				.getInt64Value(10204) / priceUnit);
		stockRealTime.setBeforeAfterPrice(realtimData
				.getInt64Value(20039) / priceUnit);

		// The 52-week extremes are scaled like the other prices.
		stockRealTime.set52WeekHighPrice(realtimData
				.getInt64Value(20036) / priceUnit);
		stockRealTime.set52WeekLowPrice(realtimData
				.getInt64Value(20035) / priceUnit);
		// Outside and inside volumes are stored raw, with no price-unit division.
		stockRealTime.setOutside(realtimData
				.getInt64Value(20034));
		stockRealTime.setInside(realtimData
				.getInt64Value(20033));

		// Trade count, total volume and total money stay as raw integers from the record.
		stockRealTime.setTradeNumber(realtimData.getIntValue(8503));
		stockRealTime.setTotalVolume(realtimData.getInt64Value(387));
		stockRealTime.setTotalMoney(realtimData.getInt64Value(8504));

		stockRealTime.setCurrent(realtimData.getIntValue(30));
		stockRealTime.setInside(realtimData.getInt64Value(20033));
		stockRealTime.setOutside(realtimData.getInt64Value(20034));
		// This ratio is divided by priceUnit like a price, while the entrust rate below is stored
		// raw.
		stockRealTime.setmVolRatio(realtimData
				.getInt64Value(34) / priceUnit);
		stockRealTime.setEntrustRate(realtimData
				.getInt64Value(99));

		// 财务数据
		FinancialItem financial = new FinancialItem();
		financial.setTotalShares((realtimData
				.getInt64Value(20063)));
		// Share counts and values go through formatBigNumber, so consumers of FinancialItem
		// receive display text. The exception is total shares on the previous line, which stays
		// numeric.
		financial.setCirculationShares(FormatUtils.formatBigNumber(realtimData
						.getInt64Value(110)));

		// 市盈率
		financial.setPE(FormatUtils.format(2,
				realtimData.getIntValue(20064)
						/ priceUnit));
		// 每股收益
		financial.setEPS(FormatUtils.formatPrice(
						pStock,
						realtimData.getIntValue(112)
						/ priceUnit));
		// 市净率
		financial.setmPB(FormatUtils.format(2,
				realtimData.getIntValue(45)
						/ priceUnit));
		// PE, PB and BPS are divided by priceUnit and passed to FormatUtils.format with 2 as its
		// first argument. EPS goes through formatPrice with the stock instead.
		financial.setBPS(FormatUtils.format(2,
				realtimData.getIntValue(94) / priceUnit));
		financial.setMarketValue(FormatUtils.formatBigNumber(realtimData
				.getInt64Value(91)));
		financial
				.setCirculationValue(FormatUtils.formatBigNumber(realtimData
						.getInt64Value(111)));
		stockRealTime.setFinancial(financial);
		
		stockRealTime.setHand(realtimData.getIntValue(72));
		
		// Turnover arrives scaled by 10000, so a raw 1234 becomes 0.1234.
		stockRealTime.setTurnoverRatio(realtimData.getIntValue(97)/10000.0);

		// 衍升数据
		if (0.0 == stockRealTime.getNewPrice()) { // 今天尚未开盘，价格战位--，如果新价格为0，清空衍升成员。
			// A zero new price counts as no trade yet, so both change strings become "--". The
			// increase flag and the numeric change are not touched in this branch.
			stockRealTime.setPriceChange("--");
			stockRealTime.setPriceChangePrecent("--");
		} else { // 显示新价格、涨跌额、涨跌幅
			// The change is read as an int into a float, and its sign picks the increase flag: 0
			// for up, 1 for down, 2 for unchanged. For example, a raw -150 with a unit of 100
			// gives flag 1 and a change of -1.5.
			float value = realtimData.getIntValue(20037);
			if (value > 0) {
				stockRealTime.setIncrease(0);
			} else if (value < 0) {
				stockRealTime.setIncrease(1);
			} else if (value == 0) {
				stockRealTime.setIncrease(2);
			}
			
			String priceChange = FormatUtils.formatPriceChange(pStock, value/priceUnit);
			stockRealTime.setPriceChange(priceChange);
			stockRealTime.setmDoublePriceChange(value / priceUnit);

			// The change percent arrives scaled by 10000, so a raw 250 becomes 0.025 before
			// formatPercent.
			String precent = FormatUtils
					.formatPercent(realtimData.getIntValue(20038) / 10000f);
			stockRealTime.setPriceChangePrecent(precent);
		}
		
		// 指数特殊处理
		if(QiiStockUtils.isIndex(pStock.getCodeType())) {
			// Code types that QiiStockUtils treats as indexes also get rise and fall counts. The
			// total written there comes from field 126, the same field the next lines write again.
			fillH5IndexQuoteRealtimeData(realtimData, stockRealTime, pStock);
		}
		// 板块
		int totalCount = realtimData.getIntValue(126);
		stockRealTime.setTotalStocks(totalCount);
	
		// The rise and fall leader lists come from sequences 1009 and 1010. Each is an empty list,
		// never null, when its field is absent.
		stockRealTime.setRiseLeadingStocks(getLeadingStocks(realtimData, 1009));
		stockRealTime.setFallLeadingStocks(getLeadingStocks(realtimData, 1010));
		// PopcPrice is a public field written directly, with the value read as an int and scaled
		// by the price unit.
		stockRealTime.PopcPrice = realtimData.getIntValue(20039)/ priceUnit;
		
		// 买盘
		HsFieldItem buyPriceVolumeRecord = realtimData.getItemByFieldId(10068);
		// An order-book side is set only when its field is present. A missing side leaves whatever
		// list the StockRealtime already held.
		if(buyPriceVolumeRecord != HsNoneItem.NoneItem) {
			HsCommSequenceItem buyPriVolSequence = (HsCommSequenceItem)buyPriceVolumeRecord;
			if(buyPriVolSequence != null) {
				ArrayList<StockRealtime.PriceVolumeItem> buyPriceList = new ArrayList<StockRealtime.PriceVolumeItem>();
				int len = buyPriVolSequence.getRecordCount();
				for(int buyPriVol=0;buyPriVol<len;buyPriVol++) {
					HsCommRecord buyPriVol_Record = buyPriVolSequence.getRecord(buyPriVol);
					StockRealtime.PriceVolumeItem buyPriVolItem = new StockRealtime.PriceVolumeItem();
					// Each level's price is scaled by priceUnit while its volume stays raw, and
					// levels keep reply order.
					buyPriVolItem.price = buyPriVol_Record.getInt64Value(20067) /priceUnit ;
					buyPriVolItem.volume = buyPriVol_Record.getIntValue(39);
					buyPriceList.add(buyPriVolItem);
				}
				stockRealTime.setBuyPriceList(buyPriceList);
			}
		}
		// 卖盘
		HsFieldItem sellPriceVolumeRecord = realtimData.getItemByFieldId(10069);
		// The sell side is parsed exactly like the buy side, from field 10069 into
		// setSellPriceList.
		if(sellPriceVolumeRecord != HsNoneItem.NoneItem) {
			HsCommSequenceItem sellPriVolSequence = (HsCommSequenceItem)sellPriceVolumeRecord;
			if(sellPriVolSequence != null) {
				ArrayList<StockRealtime.PriceVolumeItem> sellPriceList = new ArrayList<StockRealtime.PriceVolumeItem>();
				int len = sellPriVolSequence.getRecordCount();
				for(int sellPriVol=0;sellPriVol<len;sellPriVol++) {
					HsCommRecord buyPriVol_Record = sellPriVolSequence.getRecord(sellPriVol);
					StockRealtime.PriceVolumeItem sellPriVolItem = new StockRealtime.PriceVolumeItem();
					sellPriVolItem.price = buyPriVol_Record.getInt64Value(20067) /priceUnit ;
					sellPriVolItem.volume = buyPriVol_Record.getIntValue(39);
					sellPriceList.add(sellPriVolItem);
				}
				stockRealTime.setSellPriceList(sellPriceList);
			}
		}

		// 特殊标记
		stockRealTime.setmSpecialMarker(realtimData.getInt64Value(20100));
	}

	/**
	 * 加載5日分時
	 * @param pStock
	 * @param handler
	 * @param object
	 */
	@SuppressWarnings("unchecked")
	public static void loadFiveTrend(final Stock pStock, final HSQuoteHandler handler, final Object object) {
		// A null stock returns with nothing sent and no message to the handler.
		if (pStock == null) {
			return;
		}
		try {
			// Function id 6007 is also the msgId for every message this call posts.
			HsCommMessage thendsMsg = H5DataCenter.createMessage(3, 6007, 0);
			HsCommRecord thendsBody = thendsMsg.getBodyRecord();
			thendsBody
					.setFieldValue(48,
							pStock.getStockCode().getBytes());
			thendsBody.setFieldValue(167,
					pStock.getCodeType().getBytes());

			H5DataCenter.send(thendsMsg, new INetworkResponse() {

				@Override
				public void handleMessage(MessageErrors result,
						HsCommMessage msg) {
					if (result != MessageErrors.MSG_SUCCESS) {
						sendMessage(ErrorNo.ERROR_NETWORK, result, handler, 6007, object);
					} else {
						HsCommRecord bodyRecord = msg.getBodyRecord();
						HsFieldItem item = bodyRecord
								.getItemByFieldId(20043);
						if (item == HsNoneItem.NoneItem) {
							sendMessage(ErrorNo.ERROR_NULL, null, handler, 6007, object);
						} else {
							// The body's 20041 value becomes the data's date, and sequence 20043
							// supplies one point per record.
							HsCommSequenceItem thendsSequence = (HsCommSequenceItem) item;
							StockTrendData trendDatas = new StockTrendData();
							trendDatas.setDate(bodyRecord.getIntValue(20041));
							ArrayList<StockTrendItem> trendDataList = new ArrayList<StockTrendItem>();
							// Collects distinct day values in first-seen order. Records dated A,
							// A, B, B give [A, B], which becomes the five-day list.
							List<Integer> date = new ArrayList<Integer>();
							int len = thendsSequence.getRecordCount();
							// Volumes in the reply are running totals, so each point's volume is
							// its difference from the previous record. Totals 100, 250, 400 give
							// volumes 100, 150, 150, and the first record keeps its own total.
							long beforeVol = 0;
							for (int k = 0; k < len; k++) {
								StockTrendItem stockTrendItem = new StockTrendItem();
								HsCommRecord record = thendsSequence
										.getRecord(k);
								double priceUnit = QuoteUtils.getPriceUnit(pStock);
								// A null record still adds an item, left at StockTrendItem
								// defaults, and does not move beforeVol. The next delta is
								// therefore taken against the last non-null record.
								if (record != null) {
									stockTrendItem.setPrice(record.getInt64Value(44) / priceUnit);
									stockTrendItem.setAvg(record
											.getInt64Value(49) / priceUnit);
									stockTrendItem
											.setWavg(record
													.getInt64Value(50) / priceUnit);
									long currentVol = record
											.getInt64Value(387);
									long vol = 0;
									if (k == 0) {
										vol = currentVol;
									} else {
										vol = currentVol - beforeVol;
									}
									beforeVol = currentVol;
									stockTrendItem.setVol(vol);
									stockTrendItem.setTotalVol(currentVol);
									stockTrendItem
											.setData(record.getIntValue(20041));
									stockTrendItem
											.setTime(record.getIntValue(10014));
									stockTrendItem
											.setMoney(record.getInt64Value(8504));

									// The day value is read from the record again for the
									// membership check, so the list holds each distinct day once.
									if (!date.contains(record
											.getIntValue(20041))) {
										date.add(record.getIntValue(20041));
									}
								}
								trendDataList.add(stockTrendItem);
							}
							trendDatas.setFiveDate(date);
							trendDatas.setItems(trendDataList);
							sendMessage(trendDatas, handler, 6007, object);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace(); 
			// The same exception reporting as the other loaders: the exception goes to the handler
			// as error info.
			sendMessage(ErrorNo.ERROR_EXCEPTION, e, null, handler, 6007, object);
		}
	}
	
	/**
	 * 设置实时行情默认值
	 * @param stockRealTime
	 */
	private static void setRealtimeDefaultValue(StockRealtime stockRealTime) {
		// 默认为空
		final String DEFAULT_STR = "--";
		// 默认为0
		final double DEFAULT_DOB = 0;
		// 默认每手为100股
		final int DEFAULT_HAND = 100;
		
		// 基础数据
		stockRealTime.setIndustryCode(DEFAULT_STR);
		// Placeholder values for a missing realtime record: strings become "--", numbers 0, and
		// the lot size 100. Code, name, buy and sell lists and leader lists are not touched.
		stockRealTime.setCurrency(DEFAULT_STR);
		stockRealTime.setTimestamp(0);
		stockRealTime.setTradeMinutes(0);
		stockRealTime.setTradeStatus(0);

		// 价格相关数据
		stockRealTime.setPreClosePrice(DEFAULT_DOB);
		stockRealTime.setOpenPrice(DEFAULT_DOB);
		stockRealTime.setNewPrice(DEFAULT_DOB);
		stockRealTime.setHighPrice(DEFAULT_DOB);
		stockRealTime.setLowPrice(DEFAULT_DOB);
		stockRealTime.setHighLimitPrice(DEFAULT_DOB);
		stockRealTime.setLowLimitPrice(DEFAULT_DOB);
		stockRealTime.setAveragePrice(DEFAULT_DOB);
		stockRealTime.setWeightAveragePrice(DEFAULT_DOB);
		stockRealTime.setClosePrice(DEFAULT_DOB);
		stockRealTime.setBeforeAfterPrice(DEFAULT_DOB);
		stockRealTime.set52WeekHighPrice(DEFAULT_DOB);
		stockRealTime.set52WeekLowPrice(DEFAULT_DOB);
		
		stockRealTime.setTradeNumber(0);
		stockRealTime.setTotalVolume(0);
		stockRealTime.setTotalMoney(0);
		stockRealTime.setCurrent(0);
		stockRealTime.setOutside(0);
		stockRealTime.setInside(0);
		
		// 财务数据
		FinancialItem financial = new FinancialItem();
		// Only PE, EPS and market value get "--". The other FinancialItem fields keep whatever
		// defaults the new object has.
		financial.setPE(DEFAULT_STR);
		financial.setEPS(DEFAULT_STR);
		financial.setMarketValue(DEFAULT_STR);
		stockRealTime.setFinancial(financial);
		
		stockRealTime.setHand(DEFAULT_HAND);
		
		// 衍升数据
		stockRealTime.setPriceChange(DEFAULT_STR);
		stockRealTime.setmDoublePriceChange(DEFAULT_DOB);
		stockRealTime.setPriceChangePrecent(DEFAULT_STR);
		
	}
	
	/**
	 * 获得中文交易状态
	 * @param tradeStr - PRETR/OCALL/TRADE/HALT/BREAK/POSTR/ENDTR/START/DELISTED/STOPT/SUSP
	 */
	private static String getTradeStatusStr(String tradeStr) {
		// This label is returned for null, empty or unrecognised status text. Matching ignores
		// case, PRETR and START share the same label, and so do STOPT and SUSP.
		String strTemp = "未开盘";
		if(!TextUtils.isEmpty(tradeStr)) {
			if("PRETR".equalsIgnoreCase(tradeStr)) {
				strTemp = "未开盘";
			} else if("OCALL".equalsIgnoreCase(tradeStr)) {
				strTemp = "集合竞价";
			} else if("TRADE".equalsIgnoreCase(tradeStr)) {
				strTemp = "交易中";
			} else if("HALT".equalsIgnoreCase(tradeStr)) {
				strTemp = "暂停交易";
			} else if("BREAK".equalsIgnoreCase(tradeStr)) {
				strTemp = "休市";
			} else if("POSTR".equalsIgnoreCase(tradeStr)) {
				strTemp = "盘后";
			} else if("ENDTR".equalsIgnoreCase(tradeStr)) {
				strTemp = "交易结束";
			} else if("START".equalsIgnoreCase(tradeStr)) {
				strTemp = "未开盘"; // 盘前
			} else if("DELISTED".equalsIgnoreCase(tradeStr)) {
				strTemp = "退市";
			} else if ("STOPT".equalsIgnoreCase(tradeStr)) {
				strTemp = "停盘";
			} else if ("SUSP".equalsIgnoreCase(tradeStr)) {
				strTemp = "停盘";
			}
		}
		return strTemp;
	}
	
	/**
	 * 获得K线界面状态
	 * @param tradeStr - PRETR/OCALL/TRADE/HALT/BREAK/POSTR/ENDTR/START
	 */
	private static int getTradeStatus(String tradeStr) {
		// Null, empty or unrecognised text gives 0. So do DELISTED, STOPT and SUSP, which only the
		// label method recognises. For example, "trade" maps to 19 here and to the trading label
		// in getTradeStatusStr.
		int pKlineStatus = 0;
		if(!TextUtils.isEmpty(tradeStr)) {
			if("PRETR".equalsIgnoreCase(tradeStr)) {
				pKlineStatus = 17;
			} else if("OCALL".equalsIgnoreCase(tradeStr)) {
				pKlineStatus = 12;
			} else if("TRADE".equalsIgnoreCase(tradeStr)) {
				pKlineStatus = 19;
			} else if("HALT".equalsIgnoreCase(tradeStr)) {
				pKlineStatus = 7;
			} else if("BREAK".equalsIgnoreCase(tradeStr)) {
				pKlineStatus = 2;
			} else if("POSTR".equalsIgnoreCase(tradeStr)) {
				pKlineStatus = 16;
			} else if("ENDTR".equalsIgnoreCase(tradeStr)) {
				pKlineStatus = 5;
			} else if("START".equalsIgnoreCase(tradeStr)) {
				pKlineStatus = 18;
			}
		}
		return pKlineStatus;
	}
	
	/**
	 * 填充h5协议 指数实时行情
	 * @param realtimData
	 * @param stockRealTime
	 * @param pStock
	 */
	private static void fillH5IndexQuoteRealtimeData(HsCommRecord realtimData, StockRealtime stockRealTime, Stock pStock) {
		// 上涨下跌家数
		int count = realtimData.getIntValue(124); // 上涨家数
		// Rise, fall and total counts are stored as read, with no check that they add up.
		int fallCount = realtimData.getIntValue(125); // 下跌家数
		int totalCount = realtimData.getIntValue(126); // 家数
		stockRealTime.setTotalStocks(totalCount);
		stockRealTime.setFallCount(fallCount);
		stockRealTime.setRiseCount(count);
	}
	
	/**
	 * 解析领涨领跌序列
	 * @param realtimData
	 * @param fieldId
	 * @return
	 */
	private static ArrayList<StockRealtime> getLeadingStocks(HsCommRecord realtimData, int fieldId) {
		// Returns an empty list when the field is absent, so callers never get null. Each record
		// builds a throwaway Stock only to obtain its price unit.
		ArrayList<StockRealtime> riseStock = new ArrayList<StockRealtime>();
		HsFieldItem se = realtimData.getItemByFieldId(fieldId);
		if(se != HsNoneItem.NoneItem) {
			HsCommSequenceItem seSequence = (HsCommSequenceItem)se;
			int recordCount = seSequence.getRecordCount();
			for(int i=0;i<recordCount;i++) {
				HsCommRecord reccord = seSequence.getRecord(i);
				StockRealtime r = new StockRealtime();
				riseStock.add(r);
				
				String stockName = reccord.getStringValue(55); // 代码名称
				r.setCode(reccord.getStringValue(48)); // 代码
				r.setCodeType(reccord.getStringValue(167)); // 代码类型
				r.setName(stockName);
				
				Stock stock = new Stock();
				stock.setStockName(reccord.getStringValue(55));
				stock.setStockCode(reccord.getStringValue(48));
				stock.setCodeType(reccord.getStringValue(167));
				
				double priceUnit = QuoteUtils.getPriceUnit(stock);
				
				// Only the new price and the change percent are read from each leader record. The
				// previous close and the change amount are derived from these two.
				double newPrice = reccord.getIntValue(31) / priceUnit; // 最新价
				r.setNewPrice(newPrice);
				
				// The percent is scaled by 10000, so a raw 500 gives 0.05. Its sign sets the same
				// 0, 1, 2 increase flag as the main fill.
				float value = reccord.getIntValue(20038) / 10000f;
				if (value > 0) {
					r.setIncrease(0);
				} else if (value < 0) {
					r.setIncrease(1);
				} else if (value == 0) {
					r.setIncrease(2);
				}

				// 涨跌额
				double priceChange = newPrice - (newPrice / (1+value));

				// With a new price of 10.5 and a value of 0.05, the previous close is 10.5 / 1.05
				// = 10.0. The change is then 10.5 - 10.0 = 0.5, formatted by code type.
				r.setPriceChange(FormatUtils.formatPrice(r.getCodeType(), priceChange));
				r.setmDoublePriceChange(priceChange);
				
				String precent = FormatUtils.formatPercent(value);
				r.setPriceChangePrecent(precent);
				
				// 设置前收  =  最新价 / (1+涨跌幅)
				r.setPreClosePrice(newPrice / (1+value));
			}
		}
		return riseStock;
	}
	
	
	/**
	 * 加載分時
	 * @param pStock
	 * @param handler
	 * @param object
	 */
	public static void loadTrends(final Stock pStock,
			final HSQuoteHandler handler, final Object object) {
		// A null stock returns with nothing sent and no message to the handler.
		if (pStock == null) {
			return;
		}
		try {
			// Function id 6001 is also the msgId for this call's messages. Unlike the five-day
			// loader, no per-day list is built here.
			HsCommMessage thendsMsg = H5DataCenter.createMessage(3, 6001, 0);
			HsCommRecord thendsBody = thendsMsg.getBodyRecord();
			thendsBody.setFieldValue(61, 2);
			thendsBody
					.setFieldValue(48,
							pStock.getStockCode().getBytes());
			thendsBody.setFieldValue(167,
					pStock.getCodeType().getBytes());

			H5DataCenter.send(thendsMsg, new INetworkResponse() {

				@Override
				public void handleMessage(MessageErrors result,
						HsCommMessage msg) {
					if (result != MessageErrors.MSG_SUCCESS) {
						sendMessage(ErrorNo.ERROR_NETWORK, result, handler, 6001, object);
					} else {
						HsCommRecord bodyRecord = msg.getBodyRecord();
						HsFieldItem item = bodyRecord
								.getItemByFieldId(20043);
						if (item == HsNoneItem.NoneItem) {
							sendMessage(ErrorNo.ERROR_NULL, null, handler, 6001, object);
						} else {
							HsCommSequenceItem thendsSequence = (HsCommSequenceItem) item;
							StockTrendData trendDatas = new StockTrendData();
							trendDatas.setDate(bodyRecord.getIntValue(20041));
							ArrayList<StockTrendItem> trendDataList = new ArrayList<StockTrendItem>();
							int len = thendsSequence.getRecordCount();
							long beforeVol = 0;
							for (int k = 0; k < len; k++) {
								StockTrendItem stockTrendItem = new StockTrendItem();
								HsCommRecord record = thendsSequence
										.getRecord(k);
								double priceUnit = QuoteUtils.getPriceUnit(pStock);
								// Prices are scaled by the price unit, while total volume and
								// money stay raw.
								if (record != null) {
									stockTrendItem.setPrice(record.getInt64Value(44) / priceUnit);
									stockTrendItem.setAvg(record
											.getInt64Value(49)
											/ priceUnit);
									stockTrendItem
											.setWavg(record
													.getInt64Value(50)
													/ priceUnit);
									stockTrendItem
											.setTime(record.getIntValue(10014));

									long currentVol = record
											.getInt64Value(387);

									// The running total is kept next to the per-point delta,
									// computed the same way as in loadFiveTrend. For example,
									// totals 40 and 90 give deltas 40 and 50.
									stockTrendItem.setTotalVol(currentVol);

									long vol = 0;
									if (k == 0) {
										vol = currentVol;
									} else {
										vol = currentVol - beforeVol;
									}
									beforeVol = currentVol;
									stockTrendItem.setVol(vol);
									stockTrendItem
											.setMoney(record.getInt64Value(8504));
								} else {
									// A null record is zeroed explicitly here, but its time and
									// total volume are not set. beforeVol is left unchanged, so
									// the next delta spans across the gap.
									stockTrendItem.setPrice(0);
									stockTrendItem.setAvg(0);
									stockTrendItem.setWavg(0);
									stockTrendItem.setVol(0);
									stockTrendItem.setMoney(0);
								}
								trendDataList.add(stockTrendItem);
							}
							trendDatas.setItems(trendDataList);
							sendMessage(trendDatas, handler, 6001, object);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace(); 
			sendMessage(ErrorNo.ERROR_EXCEPTION, e, null, handler, 6001, object);
		}
	}

	
	/**
	 * h5协议 加載k线
	 * @param stock
	 * @param date
	 * @param handler
	 * @param object
	 */
	public static void loadKline(
			Stock stock, long date, long time, int period, int count ,final HSQuoteHandler handler, final Object object) {
		// Convenience form that always passes direction 1.
		loadKline(stock, date, time, period, count, handler, object, 1);
	}
	
	/**
	 * h5协议 加載k线
	 * @param pStock
	 * @param date
	 * @param handler
	 * @param object
	 * @param direction
	 */
	public static void loadKline(
			final Stock pStock, long date, long time, final int period , int count ,
			final HSQuoteHandler handler, final Object object, int direction) {
		// A null stock returns with nothing sent and no message to the handler.
		if (pStock == null) {
			return;
		}
		try {
			HsCommMessage klineMsg = H5DataCenter.createMessage(3, 6002, 0);
			HsCommRecord klineBody = klineMsg.getBodyRecord();

			// The period and count go under 20044 and 20047 exactly as given, with no range
			// checks.
			klineBody.setFieldValue(20044, period);
			klineBody.setFieldValue(20061, 0);
			klineBody.setFieldValue(20061, direction);
			
			klineBody.setFieldValue(20047, count);

			klineBody.setFieldValue(48,
					pStock.getStockCode().getBytes());
			klineBody.setFieldValue(167,
					pStock.getCodeType().getBytes());

			// A date of 0 means no anchor: neither date nor time is sent, so the time argument is
			// then ignored.
			if(0 != date) {
				klineBody.setFieldValue(20041, date);
				klineBody.setFieldValue(10014, time);
			}
			H5DataCenter.send(klineMsg, new INetworkResponse() {

				@Override
				public void handleMessage(MessageErrors result,
						HsCommMessage msg) {
					if (result != MessageErrors.MSG_SUCCESS) {
						sendMessage(ErrorNo.ERROR_NETWORK, result, handler, 6002, object);
					} else {
						HsCommRecord bodyRecord = msg.getBodyRecord();
						// Candles come from sequence 20050, one StockKlineItem per record, in
						// reply order.
						HsFieldItem item = bodyRecord
								.getItemByFieldId(20050);
						if (item == HsNoneItem.NoneItem) {
							sendMessage(ErrorNo.ERROR_NULL, null, handler, 6002, object);
						} else {

							ArrayList<StockKlineItem> klineItemModeDatas = new ArrayList<StockKlineItem>();
							HsCommSequenceItem klineReqs = (HsCommSequenceItem) item;
							int klineSize = klineReqs.getRecordCount();
							for (int kline = 0; kline < klineSize; kline++) {
								HsCommRecord klineReqItem = klineReqs
										.getRecord(kline);
								StockKlineItem klineItemModeData = new StockKlineItem();
								// Each record is mapped by fillKlineData using the requested
								// stock, not a code type read from the reply.
								fillKlineData(klineReqItem, klineItemModeData, pStock);
								klineItemModeDatas.add(klineItemModeData);
							}
							sendMessage(klineItemModeDatas, handler, 6002, object);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace(); 
			sendMessage(ErrorNo.ERROR_EXCEPTION, e, null, handler, 6002, object);
		}
	}
	

	/**
	 * h5协议 加载除权数据
	 * @param pStock
	 * @param handler
	 */
	public static void loadXR(
			final Stock pStock, final HSQuoteHandler handler) {
		// A null stock returns with nothing sent.
		if (pStock == null) {
			return;
		}
		try {
			final HsCommMessage xrMsg = H5DataCenter
					.createMessage(3, 2005, 0);
			final HsCommRecord xrBody = xrMsg.getBodyRecord(); 
			HsCommSequenceItem stocksSeq = xrBody
					.newSequenceField(20030);
			// Only one stock record is placed in the request sequence.
			HsCommRecord stocksSeqRecord = stocksSeq.newRecord();
			stocksSeqRecord.setFieldValue(48,
					pStock.getStockCode().getBytes());
			stocksSeqRecord.setFieldValue(167,
					pStock.getCodeType().getBytes());
			H5DataCenter.send(xrMsg, new INetworkResponse() {

				@Override
				public void handleMessage(MessageErrors result,
						HsCommMessage msg) {
					if (result != MessageErrors.MSG_SUCCESS) {
						// This loader takes no caller object. In each branch the reply message
						// itself is what goes out as the HSMessage object.
						sendMessage(ErrorNo.ERROR_NETWORK, result, handler, 2005, msg);
					} else {
						HsCommRecord bodyRecord = msg.getBodyRecord();
						HsFieldItem item = bodyRecord
								.getItemByFieldId(20030);
						if (item == HsNoneItem.NoneItem) {
							sendMessage(ErrorNo.ERROR_NULL, null, handler, 2005, msg);
						} else {

							KlineViewXR klineViewXR  = new KlineViewXR();
							ArrayList<XRItem> klineItemModeDatas = new ArrayList<XRItem>();
							HsCommSequenceItem xrSequenceItem = (HsCommSequenceItem) item;
							// Only the first record of the reply sequence is read, matching the
							// single stock requested.
							HsCommRecord klineReqItem = xrSequenceItem.getRecord(0);
							klineViewXR.setCode(klineReqItem.getStringValue(48));
							// The code comes from the stock record, but the code type comes from
							// the reply body record.
							klineViewXR.setCodeType(bodyRecord.getStringValue(167));
							
							HsFieldItem xrField = klineReqItem.getItemByFieldId(20118);
							// An absent 20118 leaves xrItem null, so the loop condition stops at
							// once and an empty item list is sent.
							HsCommSequenceItem xrItem = xrField == HsNoneItem.NoneItem ? null : (HsCommSequenceItem) xrField;

							for(int j=0;xrItem != null && j<xrItem.getRecordCount();j++) {
								HsCommRecord xrRecord = xrItem.getRecord(j);
								XRItem xrItem1 = new XRItem();
								xrItem1.setDate(xrRecord.getIntValue(20041));
								xrItem1.setRationedPs(xrRecord.getIntValue(52));
								xrItem1.setAllottedPs(xrRecord.getIntValue(51));
								xrItem1.setBonusPs(xrRecord.getIntValue(54));
								// The rationed price is read as int64 and stored unscaled, like
								// the three share ratios above it, which are read as int.
								xrItem1.setRationedPx(xrRecord.getInt64Value(53));
								
								xrItem1.setExerForwardA(xrRecord.getStringValue(20294));
								xrItem1.setExerForwardB(xrRecord.getStringValue(20295));
								xrItem1.setExerbackwardA(xrRecord.getStringValue(20296));
								xrItem1.setExerbackwardB(xrRecord.getStringValue(20297));
								klineItemModeDatas.add(xrItem1);
								
							}
							klineViewXR.setXrItemList(klineItemModeDatas);
							
							sendMessage(klineViewXR, handler, 2005, msg);
						}
					}
				}
			});
		} catch (Exception e) {
		}
	}
	
	/**
	 * 初始化k线数据
	 * 
	 * @param klineReqItem
	 * @param klineItemModeData
	 * @param pStock
	 */
	private static void fillKlineData(HsCommRecord klineReqItem,
			StockKlineItem klineItemModeData, Stock pStock) {
		// The price unit is computed before the null check, from the stock passed in.
		double priceUnit = QuoteUtils.getPriceUnit(pStock);
		// A null record gets zero values and the fixed date 116; its time and turnover are not
		// set.
		if (klineReqItem == null) {
			klineItemModeData.setClosePrice(0);
			klineItemModeData.setOpenPrice(0);
			klineItemModeData.setLowPrice(0);
			klineItemModeData.setHighPrice(0);
			klineItemModeData.setMoney(0);
			klineItemModeData.setVolume(0);
			klineItemModeData.setDate(116);
		} else {
			// Open, close, high and low are stored as received from the record, without priceUnit
			// scaling, unlike the trend and realtime fills.
			klineItemModeData.setClosePrice(klineReqItem
					.getInt64Value(10204));
			klineItemModeData.setOpenPrice(klineReqItem
					.getInt64Value(10018));
			klineItemModeData.setLowPrice(klineReqItem
					.getInt64Value(333));
			klineItemModeData.setHighPrice(klineReqItem
					.getInt64Value(332));
			
			klineItemModeData.setMoney(klineReqItem
					.getInt64Value(8504));
			klineItemModeData.setVolume(klineReqItem
					.getInt64Value(387));
			
			klineItemModeData.setDate(klineReqItem
					.getIntValue(20041));
			// Turnover on the following line is scaled by 10000, the same as in the realtime fill.
			klineItemModeData.setTime(klineReqItem
					.getIntValue(10014));
			
			
			//换手率
			klineItemModeData.setTrunRadio(klineReqItem.getIntValue(97)/10000.0);
		}
	}
	
	/**
	 * 加载listViews 实时行情 (1: 开启)
	 * @param pStock
	 * @param files
	 */
	@SuppressWarnings("unchecked")
	public static void loadListRealtimeAotoPush(List<Stock> pStock, int files[], final HSQuoteHandler handler, final Object userInfo) {
		// A null or empty list returns before any message is built, so no push callback is
		// registered either.
		if (pStock == null || pStock.size() == 0) {
			return;
		}
		try {
			// Function id 4001 is shared with loadSubscribe and the stop call. Each push is posted
			// with msgId 4001 too, so a handler serving both cannot tell a push from a subscribe
			// reply by what alone.
			HsCommMessage realTimeMsg = H5DataCenter.createMessage(3, 4001, 0);
			// 修改发送内容
			HsCommRecord realTimeMsgBody = realTimeMsg.getBodyRecord();
			// Field 13 carries 1 here and 2 in loadListRealtimeAutoPushStop. The method notes mark
			// these as start and stop.
			realTimeMsgBody.setUint32Value(61, 1L);
			realTimeMsgBody.setUint32Value(13, 1L);
			realTimeMsgBody.setFieldValue(61, 2);
			// 股票
			HsCommSequenceItem stocksSeq = realTimeMsgBody.newSequenceField(20030);
			int len = pStock.size();
			for (int k=0;k<len;k++) {
				Stock stock = pStock.get(k);
				HsCommRecord stocksSeqRecord = stocksSeq.newRecord();
				stocksSeqRecord.setFieldValue(48, stock.getStockCode().getBytes());
				stocksSeqRecord.setFieldValue(167, stock.getCodeType().getBytes());
			}
			// 字段
			HsCommSequenceItem fieldsSeqs = realTimeMsgBody.newSequenceField(20057);
			// A null files array throws here. The catch below only prints it, and the handler is
			// never told.
			for (int filed=0; filed<files.length; filed++) {
				HsCommRecord field = fieldsSeqs.newRecord();
				field.setFieldValue(20069, files[filed]);
			}
			
			// 设置主推回调
			H5DataCenter.setPushCallback(new INetworkServerPush() { 
				@Override
				public void handleMessage(MessageErrors messageErrors,
						HsCommMessage hsCommMessage, IH5Session session) {
					// Parsing depends only on field 20030 being present. messageErrors and session
					// are not consulted, and a push without the field posts nothing.
					HsFieldItem realTimeItem = hsCommMessage.getBodyRecord().getItemByFieldId(20030);
                    if(realTimeItem != HsNoneItem.NoneItem) {
                        HsCommSequenceItem realtimeSequence = (HsCommSequenceItem)realTimeItem;
                        int len = realtimeSequence.getRecordCount();
                        ArrayList<StockRealtime> stockRealtimes = new ArrayList<StockRealtime>();
                        for(int k=0;k<len;k++) {
                            HsCommRecord realtimData = realtimeSequence.getRecord(k);
                            StockRealtime realTime = new StockRealtime();
                            stockRealtimes.add(realTime);
                            // 补齐代码、代码类型、名称
                            Stock stock = new Stock();
                            stock.setStockName(realtimData.getStringValue(55));
                            String code = realtimData.getStringValue(48);
                            String codeType = realtimData.getStringValue(167);
                            stock.setStockCode(code);
                            stock.setCodeType(codeType);
                            fillH5QuoteRealtimeData(realtimData, realTime, stock);
                        }
                        // A push list is delivered as a successful HSMessage carrying userInfo as
                        // its object.
                        sendMessage(stockRealtimes, handler, 4001, userInfo);
                    } 
				}
			}); 
			// The subscription reply only logs on success. Nothing reaches the handler for this
			// request, including failures.
			H5DataCenter.send(realTimeMsg, new INetworkResponse() {
				@Override
				public void handleMessage(MessageErrors result,
						HsCommMessage msg) {
					if(result.equals(MessageErrors.MSG_SUCCESS)) {
						Log.d("push------>>", "主推订阅成功");
					}
				}
			});
		} catch (Exception e) {
			// Exceptions are printed only, with no handler message, because this method does not
			// report errors to the handler.
			e.printStackTrace(); 
		}
	}	

	/**
	 * 停止listViews 实时行情主推 (2: 停止)
	 * @param pStock
	 * @param userInfo
	 */
	@SuppressWarnings("unchecked")
	public static void loadListRealtimeAutoPushStop(List<Stock> pStock, final Object userInfo) {
		// A null or empty list returns without sending any stop request.
		if (pStock == null || pStock.size() == 0) {
			return;
		}
		try { 
			HsCommMessage realTimeMsg = H5DataCenter.createMessage(3, 4001, 0);
			// 修改发送内容
			HsCommRecord realTimeMsgBody = realTimeMsg.getBodyRecord();
			realTimeMsgBody.setUint32Value(61, 1L);
			// Field 13 is set to 2 here, against 1 in the start call; the fields sequence is not
			// sent.
			realTimeMsgBody.setUint32Value(13, 2L);
			realTimeMsgBody.setFieldValue(61, 2);
			// 股票
			HsCommSequenceItem stocksSeq = realTimeMsgBody.newSequenceField(20030);
			int len = pStock.size();
			for (int k=0;k<len;k++) {
				Stock stock = pStock.get(k);
				HsCommRecord stocksSeqRecord = stocksSeq.newRecord();
				stocksSeqRecord.setFieldValue(48, stock.getStockCode().getBytes());
				stocksSeqRecord.setFieldValue(167, stock.getCodeType().getBytes());
			}
			H5DataCenter.send(realTimeMsg, new INetworkResponse() {
				@Override
				public void handleMessage(MessageErrors result,
						HsCommMessage msg) {
					// The outcome goes only to standard output, whatever the result is, because no
					// handler is involved.
					System.out.println("取消主推...." + result);
				}
			});
		} catch (Exception e) {
			e.printStackTrace(); 
		}
	}	
	
	/**
	 * 加载分时成交
	 * @param stock
	 * @param begin
	 * @param count
	 * @param handler
	 * @param object
	 */
	@SuppressWarnings("unchecked")
	public static void loadStockTick(Stock stock, final int begin, final int count,
			final HSQuoteHandler handler, final Object object) {
		// There is no null check and no try block here, so a null stock throws to the caller. The
		// reply is parsed only when result is success.
		HsCommMessage rankingMsg = H5DataCenter.createMessage(3, 6005, 0);
		HsCommRecord body = rankingMsg.getBodyRecord();
		body.setFieldValue(48, stock.getStockCode()
				.getBytes());
		body.setFieldValue(167, stock
				.getCodeType().getBytes());
		body.setFieldValue(20041, 0);
		body.setFieldValue(50002, begin);
		body.setFieldValue(20061, 1);
		body.setFieldValue(20047, count);

		H5DataCenter.send(rankingMsg, new INetworkResponse() {
			@Override
			public void handleMessage(MessageErrors result, HsCommMessage msg) {
				if (result != MessageErrors.MSG_SUCCESS) {
					sendMessage(ErrorNo.ERROR_NETWORK, result, handler, 6005, object);
					return;
				}
				// Ticks are read from sequence 106 of the reply body.
				HsFieldItem item = msg.getBodyRecord().getItemByFieldId(106);
				if (HsNoneItem.NoneItem == item) {
					// An absent tick field is not treated as an error. The handler gets a
					// successful DealDetails with an empty list.
					ArrayList<StockTickItem> stockDetails = new ArrayList<StockTickItem>();
					DealDetails details = new DealDetails();
					details.setDealDetails(stockDetails);
					// The caller's object is passed on as the HSMessage object in both
					// branches.
					sendMessage(details,handler,6005, object);
				} else {
					DealDetails details = new DealDetails();
					HsCommSequenceItem stocks = (HsCommSequenceItem) msg
							.getBodyRecord().getItemByFieldId(106);
					ArrayList<StockTickItem> stockDetails = new ArrayList<StockTickItem>();
					// This count is the number of reply records and shadows the requested count
					// parameter inside the callback.
					int count = stocks.getRecordCount();
					// The price unit comes from the caller's stock, because the tick records are
					// not used to rebuild one.
					double priceUnit = QuoteUtils.getPriceUnit(stock);
					for (int i = 0; i < count; i++) {
						HsCommRecord realtimData = stocks.getRecord(i);
						StockTickItem tickitem = new StockTickItem();
						// Tick prices are read as int and scaled by the price unit, while total
						// volume, minutes and trade flag stay raw.
						tickitem.setPrice(realtimData
								.getIntValue(44)
								/ priceUnit);
						tickitem.setTotalVolume(realtimData
								.getInt64Value(387));
						tickitem.setMinutes(realtimData
								.getIntValue(20014));
						tickitem.setTradeFlag(realtimData.getIntValue(109));
						stockDetails.add(tickitem);
					}
					details.setDealDetails(stockDetails);
					sendMessage(details,handler,6005, object);
				}
			}
		});
	}
	
	/**
	 * Keyboard-style lookup by code text. There is no null check or try block, so a null code or a
	 * null entry in typeGrp throws straight to the caller.
	 */
	public static void loadKeyboard(String code,int maxValue,String[] typeGrp,final HSQuoteHandler handler, final Object object) {
		HsCommMessage keyboardMsg = H5DataCenter.createMessage(3, 3002, 0);
		HsCommRecord KeyboardMsgBody = keyboardMsg.getBodyRecord();
		
		// maxValue under 20062 is sent as given, with no range check.
		keyboardMsg.getBodyRecord().setFieldValue(48, code.getBytes());
		keyboardMsg.getBodyRecord().setFieldValue(20062, maxValue);
		// A null or empty typeGrp sends no 20022 sequence at all, rather than an empty one.
		if(typeGrp != null) {
			if(typeGrp.length > 0) {
				HsCommSequenceItem typeGrpSeqs = KeyboardMsgBody.newSequenceField(20022);
				for(int i=0;i<typeGrp.length;i++) {
					HsCommRecord typeCode = typeGrpSeqs.newRecord();
					typeCode.setFieldValue(167, typeGrp[i].getBytes());
				}
			}
		}
		H5DataCenter.send(keyboardMsg, new INetworkResponse() {
			
			@Override
			public void handleMessage(MessageErrors result, HsCommMessage msg) {
				if (result != MessageErrors.MSG_SUCCESS) {
					sendMessage(ErrorNo.ERROR_NETWORK, result, handler, 3002, object);
				}else {
					
					HsCommRecord bodyRecord = msg.getBodyRecord();
					HsFieldItem item = bodyRecord.getItemByFieldId(20030);
					if(item == HsNoneItem.NoneItem) {
						sendMessage(ErrorNo.ERROR_NULL, null, handler, 3002, object);
					} else {
						HsCommSequenceItem keyboardItem = (HsCommSequenceItem)item;
						List<Stock> stockList = new ArrayList<Stock>();
						// Each reply record becomes a Stock with name, code, code type and special
						// marker, in reply order.
						for(int i=0;i<keyboardItem.getRecordCount();i++) {
							HsCommRecord record = keyboardItem.getRecord(i);
							String name = record.getStringValue(55);
							String code = record.getStringValue(48);
							String codeType = record.getStringValue(167);
							long specialMarker = record.getInt64Value(20100);
							Stock stock = new Stock(code, codeType);
							stock.setStockName(name);
							stock.setSpecialMarker(specialMarker);
							stockList.add(stock);
						}
						sendMessage(stockList, handler, 3002, object);
						
					}
				}
			}
		});
	}
	
	/**
	 * 排序
	 * @param stocks
	 * @param typeCodes
	 * @param sortFieldId
	 * @param fields
	 * @param start
	 * @param count
	 * @param sortType
	 * @param handler
	 * @param object
	 * @param marker
	 */
	private static void loadSort(List<Stock> stocks, List<String> typeCodes, int sortFieldId, int[] fields,
			int start, int count, int sortType, final HSQuoteHandler handler, final Object object, long marker) {
		// Shared body of the sort loaders. Each caller's marker, start, count and sort type go
		// into the request as given.
		try {
			HsCommMessage sortMsg = H5DataCenter.createMessage(3, 5001, 0);
			// 修改发送内容
			HsCommRecord sortMsgBody = sortMsg.getBodyRecord();
			sortMsgBody.setFieldValue(20068, sortFieldId);
			sortMsgBody.setFieldValue(50002, start);
			sortMsgBody.setFieldValue(20047, count);
			sortMsgBody.setFieldValue(102, sortType);
			// The public wrappers pass 0 for marker unless they use the overload that takes one.
			sortMsgBody.setFieldValue(20100, marker);
			
			// A null stocks list sends no 20070 sequence and a null typeCodes list no 20071, so
			// passing both null sends only the fields and the paging values.
			if(null != stocks) {
				// 股票
				HsCommSequenceItem stocksSeq = sortMsgBody.newSequenceField(20070);
				for (int i=0;i<stocks.size();i++) {
					HsCommRecord stocksSeqRecord = stocksSeq.newRecord();
					Stock stock = stocks.get(i);
					stocksSeqRecord.setFieldValue(48, stock.getStockCode().getBytes());
					stocksSeqRecord.setFieldValue(167, stock.getCodeType().getBytes());
				}
			}
			if(null != typeCodes) {
				HsCommSequenceItem typeSeq = sortMsgBody.newSequenceField(20071);
				for(int j=0;j<typeCodes.size();j++) {
					HsCommRecord typeCodeRecord = typeSeq.newRecord();
					typeCodeRecord.setFieldValue(167, typeCodes.get(j).getBytes());
				}
			}
			// 字段
			HsCommSequenceItem fieldsSeqs = sortMsgBody.newSequenceField(20057);
			// A null fields array throws here and is reported as ERROR_EXCEPTION with msgId 5001.
			for (int k=0;k<fields.length;k++) {
				HsCommRecord field = fieldsSeqs.newRecord();
				field.setFieldValue(20069, fields[k]);
			}
			H5DataCenter.send(sortMsg, new INetworkResponse() {
				
				@Override
				public void handleMessage(MessageErrors result, HsCommMessage msg) {
					if (result != MessageErrors.MSG_SUCCESS) {
						sendMessage(ErrorNo.ERROR_NETWORK, result, handler, 5001, object);
					} else {
						// Sorted rows are read from 20070, the same field id the request uses for
						// its stock sequence. They are filled with the shared realtime mapping.
						HsFieldItem item = msg.getBodyRecord().getItemByFieldId(20070);
						if (item == HsNoneItem.NoneItem) {
							sendMessage(ErrorNo.ERROR_NULL, null, handler, 5001, object);
						} else {
							HsCommSequenceItem sortItem = (HsCommSequenceItem) item;
							int len = sortItem.getRecordCount();
							List<StockRealtime> stockRealtimes = new ArrayList<StockRealtime>();
							for (int i = 0; i < len; i++) {
								HsCommRecord realtimData = sortItem.getRecord(i);
								StockRealtime realTime = new StockRealtime();
								stockRealtimes.add(realTime);
								// 补齐代码、代码类型、名称
								Stock stock = new Stock();
								stock.setStockName(realtimData.getStringValue(55));
								String code = realtimData.getStringValue(48);
								String codeType = realtimData.getStringValue(167);
								stock.setStockCode(code);
								stock.setCodeType(codeType);
								fillH5QuoteRealtimeData(realtimData, realTime, stock);
							}
							sendMessage(stockRealtimes, handler, 5001, object);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			sendMessage(ErrorNo.ERROR_EXCEPTION, e, null, handler, 5001, object);
		}
	}
	
	/**
	 * 排序
	 * @param stocks
	 * @param sortFieldId
	 * @param fields
	 * @param start
	 * @param count
	 * @param sortType
	 * @param handler
	 * @param object
	 */
	public static void loadSortByStock(List<Stock> stocks, int sortFieldId, int[] fields,
			int start, int count, int sortType, final HSQuoteHandler handler, final Object object) {
		// Sorts within the given stocks, with no type-code filter.
		loadSort(stocks, null, sortFieldId, fields, start, count, sortType, handler, object,0);
	}
	
	/**
	 * Sorts by code types with marker 0.
	 */
	public static void loadSortByTypeCode(List<String> typeCodes,int sortFieldId, int[] fields,int start, int count, int sortType, 
			final HSQuoteHandler handler, final Object object) {
		loadSort(null, typeCodes, sortFieldId, fields, start, count, sortType, handler, object,0);
	}
	
	/**
	 * Same as the previous overload, but forwards the caller's marker.
	 */
	public static void loadSortByTypeCode(List<String> typeCodes,int sortFieldId, int[] fields,int start, int count, int sortType, 
			final HSQuoteHandler handler, final Object object, long marker) {
		loadSort(null, typeCodes, sortFieldId, fields, start, count, sortType, handler, object, marker);
	}
	

	/**
	 * 批量订阅
	 * @param stocks
	 * @param subType
	 * @param handler
	 * @param object
	 */
	public static void loadSubscribe(List<Stock> stocks, int subType, final HSQuoteHandler handler, final Object object) {
		// Reuses function id 4001 with a caller-chosen field 13. Unlike the push loader, it
		// registers no push callback and accepts a null list.
		try {
			HsCommMessage sortMsg = H5DataCenter.createMessage(3, 4001, 0);
			// 修改发送内容
			HsCommRecord sortMsgBody = sortMsg.getBodyRecord();
			// A null stocks list sends the request without any 20030 sequence.
			if(stocks != null) {
				// 股票
				HsCommSequenceItem stocksSeq = sortMsgBody.newSequenceField(20030);
				for (int i=0;i<stocks.size();i++) {
					HsCommRecord stocksSeqRecord = stocksSeq.newRecord();
					Stock stock = stocks.get(i);
					stocksSeqRecord.setFieldValue(48, stock.getStockCode().getBytes());
					stocksSeqRecord.setFieldValue(167, stock.getCodeType().getBytes());
				}
			}
			// subType goes under field 13, the field the push start and stop calls set to 1 and 2.
			sortMsgBody.setFieldValue(13, subType);
			H5DataCenter.send(sortMsg, new INetworkResponse() {

				@Override
				public void handleMessage(MessageErrors result, HsCommMessage msg) {
					if (result != MessageErrors.MSG_SUCCESS) {
						sendMessage(ErrorNo.ERROR_NETWORK, result, handler, 4001, object);
					} else {
						// The reply rows under 20030 are parsed with the shared realtime mapping
						// and posted with msgId 4001.
						HsFieldItem item = msg.getBodyRecord().getItemByFieldId(20030);
						if (item == HsNoneItem.NoneItem) {
							sendMessage(ErrorNo.ERROR_NULL, null, handler, 4001, object);
						} else {
							HsCommSequenceItem sortItem = (HsCommSequenceItem) item;
							int len = sortItem.getRecordCount();
							List<StockRealtime> stockRealtimes = new ArrayList<StockRealtime>();
							for (int i = 0; i < len; i++) {
								HsCommRecord realtimData = sortItem.getRecord(i);
								StockRealtime realTime = new StockRealtime();
								stockRealtimes.add(realTime);
								// 补齐代码、代码类型、名称
								Stock stock = new Stock();
								stock.setStockName(realtimData.getStringValue(55));
								String code = realtimData.getStringValue(48);
								String codeType = realtimData.getStringValue(167);
								stock.setStockCode(code);
								stock.setCodeType(codeType);
								fillH5QuoteRealtimeData(realtimData, realTime, stock);
							}
							sendMessage(stockRealtimes, handler, 4001, object);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			sendMessage(ErrorNo.ERROR_EXCEPTION, e, null, handler, 4001, object);
		}
	}
	
	
	/**
	 * 加载板块排序
	 * @param mStock
	 * @param sortFileds
	 * @param desc
	 */
	public static void loadBlockSort(Stock mStock, int sortFileds, int[] fields, int desc, int start, int count, final HSQuoteHandler handler,
			final Object object, int marker) {
		// A null mStock throws inside the try and is reported as ERROR_EXCEPTION with msgId 8001.
		try {
			HsCommMessage realTimeMsg = H5DataCenter.createMessage(3, 8001, 0); 
			// 修改发送内容
			HsCommRecord realTimeMsgBody = realTimeMsg.getBodyRecord();
			realTimeMsgBody.setFieldValue(48, mStock.getStockCode().getBytes());
			realTimeMsgBody.setFieldValue(167, mStock.getCodeType().getBytes());
			realTimeMsgBody.setFieldValue(20068, sortFileds);
			realTimeMsgBody.setFieldValue(102, desc);
			realTimeMsgBody.setFieldValue(50002, start);
			realTimeMsgBody.setFieldValue(20047, count);
			// The marker here is an int, passed as given under 20100.
			realTimeMsgBody.setFieldValue(20100, marker);
			// 字段
			HsCommSequenceItem fieldsSeqs = realTimeMsgBody.newSequenceField(20057);
			for (int i=0;i<fields.length;i++) {
				HsCommRecord field = fieldsSeqs.newRecord();
				field.setFieldValue(20069, fields[i]);
			}
			H5DataCenter.send(realTimeMsg, new INetworkResponse() {

				@Override
				public void handleMessage(MessageErrors result, HsCommMessage msg) {
					if (result != MessageErrors.MSG_SUCCESS) {
						sendMessage(ErrorNo.ERROR_NETWORK, result, handler, 8001, object);
					} else {
						// Rows come from 20070, as in loadSort, and are filled with the same
						// realtime mapping.
						HsFieldItem item = msg.getBodyRecord().getItemByFieldId(20070);
						if (item == HsNoneItem.NoneItem) {
							sendMessage(ErrorNo.ERROR_NULL, null, handler, 8001, object);
						} else {
							HsCommSequenceItem realtimeSequence = (HsCommSequenceItem) item;
							int len = realtimeSequence.getRecordCount();
							List<StockRealtime> stockRealtimes = new ArrayList<StockRealtime>();
							for (int k = 0; k < len; k++) {
								HsCommRecord realtimData = realtimeSequence.getRecord(k);
								StockRealtime realTime = new StockRealtime();
								stockRealtimes.add(realTime);
								// 补齐代码、代码类型、名称
								Stock stock = new Stock();
								stock.setStockName(realtimData.getStringValue(55));
								String code = realtimData.getStringValue(48);
								String codeType = realtimData.getStringValue(167);
								stock.setStockCode(code);
								stock.setCodeType(codeType);
								fillH5QuoteRealtimeData(realtimData, realTime, stock);
							}
							sendMessage(stockRealtimes, handler, 8001, object);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// Uses the five-argument overload, so data is null and the exception is the error
			// info.
			sendMessage(ErrorNo.ERROR_EXCEPTION, e, handler, 8001, object);
		}
	}
	
	
	/**
	 * 加载股票版块信息
	 * 
	 * @param mStock
	 */
	@SuppressWarnings("unchecked")
	public static void loadStockBlocks(Stock mStock, final HSQuoteHandler handler, final Object object) {
		// A null mStock or null code throws inside the try and is reported as ERROR_EXCEPTION with
		// msgId 8002.
		try {
			HsCommMessage stokBlock = H5DataCenter.createMessage(3, 8002,0);
			// 修改发送内容
			HsCommRecord realTimeMsgBody = stokBlock.getBodyRecord();
			realTimeMsgBody.setFieldValue(48,
					mStock.getStockCode().getBytes());
			realTimeMsgBody.setFieldValue(
					167, mStock
							.getCodeType().getBytes());
			H5DataCenter.send(stokBlock, new INetworkResponse() {

				@Override
				public void handleMessage(MessageErrors result,
						HsCommMessage msg) {
					if (result != MessageErrors.MSG_SUCCESS) {
						sendMessage(ErrorNo.ERROR_NETWORK, result, handler, 8002, object);
					} else {
						HsFieldItem item = msg.getBodyRecord().getItemByFieldId(20030);
						if (item == HsNoneItem.NoneItem) {
							sendMessage(ErrorNo.ERROR_NULL, null, handler, 8002, object);
						} else {
							HsCommSequenceItem stockBlock = (HsCommSequenceItem) item;
							int len = stockBlock.getRecordCount();
							List<StockBlockModel> blockModels = new ArrayList<StockBlockModel>();
							for (int k = 0; k < len; k++) {
								HsCommRecord blockData = stockBlock.getRecord(k);
								StockBlockModel model = new StockBlockModel();
								blockModels.add(model);
								
								// Each record maps only code, name and type, from 48, 55 and 167.
								// No prices or price unit are involved.
								model.setBlockCode(blockData.getStringValue(48));
								model.setBlockName(blockData.getStringValue(55));
								model.setBlockType(blockData.getStringValue(167));
							}
							sendMessage(blockModels, handler, 8002, object);
						}

					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			sendMessage(ErrorNo.ERROR_EXCEPTION, e, handler, 8002, object);
		}
	}

}
