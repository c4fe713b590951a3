/*
 * Callback that receives a page-reported height as an int.
 */
package com.wellebex.quote.web;

public interface CallBack {
    public void OnHeightChange(int height);

}
