/*
 * Declares how a trend widget receives its trend model and realtime quote model.
 */
package com.wellebex.quote.view.trend;

import com.wellebex.quote.model.ViewModel;

public interface ITrendWidget {
    void setTrendViewModel(TrendViewModel model);

    void setRealtimeViewModel(ViewModel model);
}
