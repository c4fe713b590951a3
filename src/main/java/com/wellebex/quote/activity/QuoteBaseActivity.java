/*
 * Base activity for quote screens providing a shared title bar: initView() looks up the header
 * views by id and hooks the back and search icons to onClick, which finishes the activity or opens
 * the activity class currently returned by SearchFactory. Subclasses get this behaviour by calling
 * initView() after setContentView, and resume and pause are reported to StatisticsUtils under the
 * name QuoteBaseActivity.
 */
package com.wellebex.quote.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.factory.SearchFactory;
import com.wellebex.winner.um.StatisticsUtils;

public class QuoteBaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected RelativeLayout titleMain;
    protected ImageView search;
    protected ImageView back;
    protected TextView quoteTitle;
    protected TextView title;
    protected TextView subTitle;
    protected ImageView specialMarkerA;
    protected ImageView specialMarkerB;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quote_back_btn){
            finish();
        }else if (view.getId() == R.id.quote_search_back){
            // The target class is read from SearchFactory at click time, so whichever screen it
            // holds then is started.
            startActivity(new Intent(this, SearchFactory.getIntances().getCurrent()));
        }
    }

    public void initView(){
        titleMain = (RelativeLayout) findViewById(R.id.title_main);
        search = (ImageView) findViewById(R.id.quote_search_back);
        back = (ImageView) findViewById(R.id.quote_back_btn);
        quoteTitle = (TextView) findViewById(R.id.quote_title);
        subTitle = (TextView) findViewById(R.id.sub_title);
        specialMarkerA = (ImageView) findViewById(R.id.special_marker_a);
        specialMarkerB = (ImageView) findViewById(R.id.special_marker_b);
        // findViewById returns null when the subclass layout lacks the id, so listeners are
        // attached only to views that exist.
        if (search != null){
            search.setOnClickListener(this);
        }
        if (back != null){
            back.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subclasses that do not override this report their screens under this one fixed name.
        StatisticsUtils.umOnResume(this,"QuoteBaseActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this,"QuoteBaseActivity");
    }
}
