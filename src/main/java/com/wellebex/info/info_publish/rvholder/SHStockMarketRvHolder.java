/*
 * Renders one list row as a title and a formatted publication time, and on tap opens the row's
 * document with the viewer its type selects. It reads the same cell positions as
 * NewsNoticeRvHolder but binds its own layout and view ids. refresh clears the shared pdfUrl and
 * pdfType fields, fills them from the cell list, and installs a listener that reads them when
 * clicked, so a tap follows the latest bound row.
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
import com.wellebex.info.model.Rows;
import com.wellebex.packet.Api;
import com.wellebex.utils.HSDateUtils;
import com.wellebex.utils.StringUtils;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

import java.util.List;

@RLayout(layoutName = "item_shstock_market")
public class SHStockMarketRvHolder extends RViewHolder<Rows> {
    TextView noticeTitleTv ;
    TextView noticeTimeTv;
    String pdfUrl = "";
    String pdfType = "";
    public SHStockMarketRvHolder(View itemView) {
        super(itemView);
        noticeTitleTv = (TextView)itemView.findViewById(R.id.title_shstock_market);
        noticeTimeTv = (TextView)itemView.findViewById(R.id.publictime_shstock_market);
    }

    @Override
    public void refresh() {
        pdfUrl = "";
        pdfType = "";
        String noticeTime = "";
        String noticeTitle = "";
        // Cell positions are 3 for the title, 4 for the path, 5 for the date and 6 for the type. A
        // list shorter than seven entries cannot be read here, and each entry used must be a
        // String or null.
        List<Object> arrayList = data.getCell();
        if(arrayList !=null) {
            noticeTitle = (String)arrayList.get(3);
            pdfUrl = (String)arrayList.get(4);
            pdfType = (String)arrayList.get(6);
            String date = (String)arrayList.get(5);

            if(!TextUtils.isEmpty(date)) {
                // The timestamp sits between a 6-character prefix and the "+" zone suffix
                String[] strs = date.split("\\+");
                // Only text before the first plus is kept; for XXXXXX1234+0800 the substring from
                // position 6 gives 1234. A part of length six or less produces no time.
                if (strs[0] != null && strs[0].length() > 6) {
                    noticeTime = strs[0].substring(6, strs[0].length());
                }
            }
        }

        noticeTitleTv.setText(noticeTitle);
        // When the time is empty the view is blanked; otherwise the digits are parsed as a long
        // and formatted.
        noticeTimeTv.setText(TextUtils.isEmpty(noticeTime) ? "" : HSDateUtils.convertTimeToFormat(Long.parseLong(noticeTime)));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PDF, DOC and DOCX are compared exactly and case-sensitively; empty or unknown
                // types reach the final text-viewer branch.
                if (!TextUtils.isEmpty(pdfType) && pdfType.equals("PDF")) {
                    Intent intent = new Intent(context, OpenPdfActivity.class);
                    // The path is relative, so it is prefixed with the shared base URL.
                    intent.putExtra(OpenPdfActivity.KEY_PDFURL, Api.PDF_BASE_URL + pdfUrl);

                    // The name extra is skipped for an empty path.
                    if (!TextUtils.isEmpty(pdfUrl)) {
                        intent.putExtra(OpenPdfActivity.KEY_FILENAME, StringUtils.parseName(pdfUrl));
                    }
                    intent.putExtra(OpenPdfActivity.KEY_BASEURL, "http://xinpi.cs.com.cn/");
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(pdfType) && (pdfType.equals("DOC") || pdfType.equals("DOCX"))) {
                    // The Word viewer receives the URL and optional name, but not the base URL
                    // extra.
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
                    // This is an explicit component built from the app's package and a class-name
                    // string, so the target is checked only when startActivity runs.
                    ComponentName cnword = new ComponentName(context.getPackageName(), "com.wellebex.view.OpenTxtActivity");
                    intenttxt.setComponent(cnword);
                    context.startActivity(intenttxt);
                }
            }
        });
    }
}
