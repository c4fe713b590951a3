/*
 * A list row bound to the item_lright_layout layout. refresh shows an LrightBean's name, with an
 * icon chosen from its id. A tap opens LegalRListActivity and passes that id and name as the "id"
 * and "name" extras. The fields data and context are inherited from RViewHolder.
 */
package com.wellebex.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.mine.R;
import com.wellebex.modle.LrightBean;
import com.wellebex.view.LegalRListActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_lright_layout")
public class LRightRvHolder extends RViewHolder<Object>  {



    ImageView mLRightIcon;
    TextView mLRigthTitle;
    public LRightRvHolder(View itemView) {
        super(itemView);
        mLRightIcon = (ImageView)itemView.findViewById(R.id.lright_iv);
        mLRigthTitle = (TextView)itemView.findViewById(R.id.lright_title);
    }

    @Override
    public void refresh() {
        // Data of any other type leaves the row's views as they were.
        if (data instanceof LrightBean){
            mLRigthTitle.setText(((LrightBean) data).getName());
            mLRightIcon.setImageResource(getIcon(((LrightBean) data).getId()));
        }
        // A new listener replaces the old one on each refresh, and it reads data at click time, so
        // it uses the bean bound at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LegalRListActivity.class);
                intent.putExtra("id",((LrightBean) data).getId());
                intent.putExtra("name",((LrightBean) data).getName());
                context.startActivity(intent);
            }
        });
    }



    /**
     * Ids 1 to 5 each select an icon; any other id, such as 0 or 6, falls back to the same icon as
     * id 1.
     */
    private int getIcon(int poistion){
        int receId;
        switch (poistion) {
            case 1:
                receId = R.drawable.i_paper_image;
                break;
            case 2:
                receId = R.drawable.mine_notice_image;
                break;
            case 3:
                receId = R.drawable.invest_refer_image;
                break;
            case 4:
                receId = R.drawable.cbi_image;
                break;
            case 5:
                receId = R.drawable.capital_report_image;
                break;
            default:
                receId = R.drawable.i_paper_image;
                break;
        }
        return receId;
    }



}
