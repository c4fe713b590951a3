/*
 * Carries a change to one news item: its list position, the item itself and a flag of DELETE or
 * READ. The flag field is declared below the accessors but is set in the constructor like the
 * others.
 */
package com.wellebex.modle;

public class NewsUpdateMessage {
	int position;
	NewsBean.NewsItems newsItems;

	public NewsUpdateMessage(int position, NewsBean.NewsItems newsItems, UpdateNews flag) {
		this.position = position;
		this.newsItems = newsItems;
		this.flag = flag;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public NewsBean.NewsItems getNewsItems() {
		return newsItems;
	}

	public void setNewsItems(NewsBean.NewsItems newsItems) {
		this.newsItems = newsItems;
	}

	public UpdateNews getFlag() {
		return flag;
	}

	public void setFlag(UpdateNews flag) {
		this.flag = flag;
	}

	UpdateNews flag;
	public enum UpdateNews{DELETE,READ}

}
