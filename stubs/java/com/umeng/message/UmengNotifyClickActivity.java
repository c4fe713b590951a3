// Stand-in for the Umeng push SDK class UmengNotifyClickActivity (the screen a vendor push
// channel opens on a tap; the message JSON is the intent's "body" extra). No network work.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    /** The subclass reads the message from the intent; the stand-in counts no opens. */
    public void onMessage(Intent intent) {
    }
}
