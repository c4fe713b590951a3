/*
 * Holds a list of tick items and sums their volumes. getTotalVolume returns 0 for a null or empty
 * list and accumulates in a long, so large per-item totals can add up without int overflow.
 */
package com.wellebex.quote.model;

import java.util.ArrayList;

/**
 * 成交明细
 */

public class DealDetails {

	private ArrayList<StockTickItem> mDealDetails;
	
	public ArrayList<StockTickItem> getDealDetails() {
		return mDealDetails;
	}

	public void setDealDetails(ArrayList<StockTickItem> mDealDetails) {
		this.mDealDetails = mDealDetails;
	}
	
	public  long getTotalVolume(){
		long totalVolume = 0;
		if(mDealDetails == null) 
			return totalVolume;
		
		for(int index = 0; index < mDealDetails.size(); index ++){
			totalVolume += mDealDetails.get(index).getTotalVolume();
		}
		
		return totalVolume;
	}
	
}
