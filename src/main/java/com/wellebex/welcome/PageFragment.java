/*
 * Builds one page of the first-run guide from its arguments. The image resource becomes the page
 * image's background, and only the last page shows the confirm text. Tapping that text opens the
 * main screen and closes the host activity.
 */
package com.wellebex.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cfbond.cfw.R;

public class PageFragment extends Fragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle argumentsBundle=getArguments();
        int index=argumentsBundle.getInt("index");
        int imageId=argumentsBundle.getInt("imageId");
        int count=argumentsBundle.getInt("count");
        rootView=inflater.inflate(R.layout.page_tabs,null);
        rootView.findViewById(R.id.introduce_image).setBackgroundResource(imageId);
        TextView  idOk=(TextView)rootView.findViewById(R.id.id_ok);

        // Pages are numbered from zero, so with count 3 only index 2 counts as the last page and
        // shows the confirm text.
        if (index==(count-1)){
            //如果是最后一页把TextView显示出来.
            idOk.setVisibility(View.VISIBLE);
            idOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToGoActUtils.toAct(getActivity(),true);
                }
            });
        }else{
            idOk.setVisibility(View.GONE);
        }
        return rootView;

    }
}
