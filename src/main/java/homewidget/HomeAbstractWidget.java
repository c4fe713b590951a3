/*
 * Base for home-page widgets: each holds the activity and a handler, supplies create, resume,
 * pause and view hooks, and may override the two pull-refresh hooks, which do nothing here.
 */
package homewidget;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

public abstract class HomeAbstractWidget {

    protected Activity activity;
    protected Handler mHandler;

    public HomeAbstractWidget( Activity activity, Handler handler ) {
        this.activity = activity ;
        this.mHandler = handler ;
    }

    public abstract void OnCreate();

    public abstract void OnResume();

    public abstract void OnPause();

    public abstract void getView(ViewGroup parent);

    public  void onPullUpRefresh(){

    };

    public  void onPullDownRefresh(){

    };


}
