/*
 * Declares the matching view and presenter interfaces for the info publishing screen, with no
 * members.
 */
package com.wellebex.info.info_publish;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;

public interface InfoPublishContract {

    interface InfoPublishView extends BaseView<InfoPublishPresenter>{

    }

    interface InfoPublishPresenter extends BasePresenter{

    }
}
