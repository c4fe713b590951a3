package com.wellebex.widget.TabLayout;

import android.support.annotation.DrawableRes;

/**
 * One tab of a SlidingTabLayout: an id the caller switches on, a type, the title and an optional
 * icon drawn right of the title.
 */
public class SlidingModel {
    private int id;
    /**
     * 0 普通模式. Any other type marks a tab that opens a menu: a click on it while it is already
     * selected is reported as a new selection, so the menu can be opened again.
     */
    private int type;
    private String text;
    private int imageResuouce;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImageResuouce() {
        return imageResuouce;
    }

    public void setImageResuouce(@DrawableRes int imageResuouce) {
        this.imageResuouce = imageResuouce;
    }
}
