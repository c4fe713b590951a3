/*
 * Binds a notice entry from the row model to a title and a time view, and opens the entry's
 * document in a viewer chosen by its type when the item is tapped. Unlike the cell-list holders,
 * it reads named getters and shows the time text unchanged, without parsing it.
 */
package com.wellebex.info.info_publish.rvholder;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.info.R;
import com.wellebex.info.info_publish.view.OpenPdfActivity;
import com.wellebex.info.info_publish.view.OpenWordActivity;
import com.wellebex.info.model.row;
import com.wellebex.packet.Api;
import com.wellebex.utils.StringUtils;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_my_notice")
public class MyNoticeRvHolder extends RViewHolder<row> {
    TextView noticeTitleTv;
    TextView noticeTimeTv;
    String pdfUrl = "";
    String pdfType = "";

    public MyNoticeRvHolder(View itemView) {
        super(itemView);
        noticeTitleTv = (TextView)itemView.findViewById(R.id.title_news_notice);
        noticeTimeTv = (TextView)itemView.findViewById(R.id.time_news_notice);
    }

    @Override
    public void refresh() {

        // Both fields are assigned on every refresh, so no reset is needed. The listener reads
        // these fields when clicked rather than capturing them at bind time.
        pdfUrl = data.getPdfUrl();
        pdfType = data.getType();
        noticeTitleTv.setText(data.getTitle());
        noticeTimeTv.setText(data.getTime());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is an exact, case-sensitive match: PDF goes to the PDF viewer, DOC or DOCX
                // to the Word viewer, and every other value, empty or null included, goes to the
                // text viewer.
                if (!TextUtils.isEmpty(pdfType) && pdfType.equals("PDF")) {
                    Intent intent = new Intent(context, OpenPdfActivity.class);
                    // The relative path is joined to the shared base URL; an empty path still
                    // yields the bare base URL.
                    intent.putExtra(OpenPdfActivity.KEY_PDFURL, Api.PDF_BASE_URL + pdfUrl);

                    // No file name extra is added when the path is empty.
                    if (!TextUtils.isEmpty(pdfUrl)) {
                        intent.putExtra(OpenPdfActivity.KEY_FILENAME, StringUtils.parseName(pdfUrl));
                    }
                    intent.putExtra(OpenPdfActivity.KEY_BASEURL, "http://xinpi.cs.com.cn/");
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(pdfType) && (pdfType.equals("DOC") || pdfType.equals("DOCX"))) {
                    // This branch sends the same URL and name extras as the PDF branch, without
                    // the base URL.
                    Intent intent = new Intent(context, OpenWordActivity.class);
                    intent.putExtra(OpenWordActivity.KEY_WORDURL, Api.PDF_BASE_URL + pdfUrl);

                    if (!TextUtils.isEmpty(pdfUrl)) {
                        intent.putExtra(OpenWordActivity.KEY_FILENAME, StringUtils.parseName(pdfUrl));
                    }
                    context.startActivity(intent);
                } else {
                    Intent intenttxt = new Intent();
                    intenttxt.putExtra("txtUrl", Api.PDF_BASE_URL + pdfUrl);
                    intenttxt.putExtra("baseUrl", "http://xinpi.cs.com.cn/");
                    // The activity is resolved by class name in this app's package at start time
                    // rather than through a class reference.
                    ComponentName cnword = new ComponentName(context.getPackageName(), "com.wellebex.view.OpenTxtActivity");
                    intenttxt.setComponent(cnword);
                    context.startActivity(intenttxt);
                }
            }
        });
    }
}
