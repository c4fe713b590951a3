/*
 * Shows one list row as a title and a formatted time and, on tap, opens its document in a PDF,
 * Word or text viewer picked by the row's type tag. refresh reads fixed positions of the row's
 * cell list, converts the date text to a time, and sets a click listener that reads the pdfUrl and
 * pdfType fields at click time. Those fields are cleared at the start of every refresh, so a
 * reused holder whose cell list is null does not keep a previous row's target.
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

@RLayout(layoutName = "item_news_notice")
public class NewsNoticeRvHolder extends RViewHolder<Rows> {
    TextView noticeTitleTv;
    TextView noticeTimeTv;
    String pdfUrl = "";
    String pdfType = "";

    public NewsNoticeRvHolder(View itemView) {
        super(itemView);
        noticeTitleTv = (TextView)itemView.findViewById(R.id.title_news_notice);
        noticeTimeTv = (TextView)itemView.findViewById(R.id.time_news_notice);
    }

    @Override
    public void refresh() {
        pdfUrl = "";
        pdfType = "";
        String noticeTime = "";
        String noticeTitle = "";
        // The positions differ from the fund holder: 3 is the title, 4 the path, 5 the date and 6
        // the type. The list therefore needs at least seven entries, each a String or null.
        List<Object> arrayList = data.getCell();
        if(arrayList !=null) {
            noticeTitle = (String)arrayList.get(3);
            pdfUrl = (String)arrayList.get(4);
            pdfType = (String)arrayList.get(6);
            String date = (String)arrayList.get(5);

            if(!TextUtils.isEmpty(date)) {
                // The timestamp sits between a 6-character prefix and the "+" zone suffix
                String[] strs = date.split("\\+");
                // With XXXXXX1234+0800, the part before the plus is XXXXXX1234 and the substring
                // keeps 1234. Without a plus the whole string is used, and six characters or fewer
                // leave the time empty.
                if (strs[0] != null && strs[0].length() > 6) {
                    noticeTime = strs[0].substring(6, strs[0].length());
                }
            }
        }

        noticeTitleTv.setText(noticeTitle);
        // The stripped text must be all digits for Long.parseLong; an empty value just clears the
        // view.
        noticeTimeTv.setText(TextUtils.isEmpty(noticeTime) ? "" : HSDateUtils.convertTimeToFormat(Long.parseLong(noticeTime)));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match is case-sensitive: only PDF, DOC and DOCX pick a dedicated viewer,
                // while empty or other types open the text viewer.
                if (!TextUtils.isEmpty(pdfType) && pdfType.equals("PDF")) {

                    Intent intent = new Intent(context, OpenPdfActivity.class);
                    // The relative path is appended to the shared base URL.
                    intent.putExtra(OpenPdfActivity.KEY_PDFURL, Api.PDF_BASE_URL + pdfUrl);

                    // The file name is parsed from the path only when one is present.
                    if (!TextUtils.isEmpty(pdfUrl)) {
                        intent.putExtra(OpenPdfActivity.KEY_FILENAME, StringUtils.parseName(pdfUrl));
                    }
                    intent.putExtra(OpenPdfActivity.KEY_BASEURL, "http://xinpi.cs.com.cn/");
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(pdfType) && (pdfType.equals("DOC") || pdfType.equals("DOCX"))) {
                    // Word documents get the URL and the optional file name, but no base URL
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
                    // The activity is looked up by class name in the app's package when started,
                    // so this string must match a declared activity.
                    ComponentName cnword = new ComponentName(context.getPackageName(), "com.wellebex.view.OpenTxtActivity");
                    intenttxt.setComponent(cnword);
                    context.startActivity(intenttxt);
                }
            }
        });
    }
}
