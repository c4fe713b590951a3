/*
 * Contract for a component that hands out the View it displays.
 */
package com.wellebex.quote.view.base;

import android.view.View;

public interface IBottomView {
    View getView();
}
