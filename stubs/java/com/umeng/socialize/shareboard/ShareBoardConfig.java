// Stand-in for the Umeng share SDK class ShareBoardConfig (looks of the share board).
// The plain board (ShareAction.open) uses the title, the cancel button and the position.
// No network work.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 1;
    public static final int BG_SHAPE_CIRCULAR = 1;

    // read by ShareAction.open
    public String titleText;
    public String cancelButtonText;
    public boolean cancelButtonVisible;
    public int position;

    public void setTitleText(String text) {
        titleText = text;
    }

    public void setCancelButtonText(String text) {
        cancelButtonText = text;
    }

    public void setCancelButtonVisibility(boolean visible) {
        cancelButtonVisible = visible;
    }

    public void setShareboardPostion(int position) {
        this.position = position;
    }

    /** The plain board is a dialog list: it has no indicator. */
    public void setIndicatorColor(int color) {
    }

    /** The plain board is a dialog list: its items have no background shape. */
    public void setMenuItemBackgroundShape(int shape, int radius) {
    }
}
