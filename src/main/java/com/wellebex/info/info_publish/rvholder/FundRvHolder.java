/*
 * Binds one list row to its item view and opens the row's attached document when the item is
 * tapped. refresh pulls the text, document path, type and date from fixed positions in the row's
 * cell list, turns the date into a formatted time and installs a click listener. The listener
 * reads the pdfUrl and pdfType fields at click time, so it acts on the values from the most recent
 * refresh. It picks a PDF, Word or text viewer from the type.
 */
package com.wellebex.info.info_publish.rvholder;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

@RLayout(layoutName = "item_fund_xinpi")
public class FundRvHolder extends RViewHolder<Rows> {
    ImageView imageView;
    TextView fundTitleTv ;
    TextView fundContentTv;
    TextView fundTimeTv;
    /**
     * Document path, its type tag and the row text are kept as fields so the click listener can
     * still read them after refresh returns.
     */
    String pdfUrl = "";
    String pdfType = "";
    String texts = "";

    public FundRvHolder(View itemView) {
        super(itemView);
        imageView = (ImageView)itemView.findViewById(R.id.fund_image_xinpi);
        fundTitleTv = (TextView)itemView.findViewById(R.id.title_fund);
        fundContentTv = (TextView)itemView.findViewById(R.id.content_fund);
        fundTimeTv = (TextView)itemView.findViewById(R.id.publictime_fund);
    }

    @Override
    public void refresh() {
        // These are reset first because holders are reused: if the cell list is null, the previous
        // row's values would otherwise stay on screen and in the click target.
        pdfUrl = "";
        pdfType = "";
        texts = "";
        String fundTime = "";
        // The cell list is positional: index 1 is the text, 2 the path, 3 the date and 4 the type.
        // It must therefore hold at least five entries, each a String or null.
        List<Object> arrayList = data.getCell();
        if(arrayList !=null) {
            pdfUrl = (String)arrayList.get(2);
            pdfType = (String)arrayList.get(4);
            texts = (String)arrayList.get(1);
            String date = (String)arrayList.get(3);

            if(!TextUtils.isEmpty(date)) {
                // The timestamp sits between a 6-character prefix and the "+" zone suffix
                String[] strs = date.split("\\+");
                // Example: a date of XXXXXX1234+0800 splits to XXXXXX1234, and the substring
                // yields 1234. A part of six characters or fewer leaves fundTime empty.
                if (strs[0] != null && strs[0].length() > 6) {
                    fundTime = strs[0].substring(6, strs[0].length());
                }
            }
        }

        fundContentTv.setText(texts);
        // An empty time shows blank; otherwise the remaining text must parse as a long before it
        // is formatted.
        fundTimeTv.setText(TextUtils.isEmpty(fundTime) ? "" : HSDateUtils.convertTimeToFormat(Long.parseLong(fundTime)));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type matching is exact and case-sensitive. Anything other than PDF, DOC or DOCX,
                // including an empty type, falls to the text viewer.
                if(!TextUtils.isEmpty(pdfType) && pdfType.equals("PDF")) {

                    Intent intent = new Intent(context, OpenPdfActivity.class);
                    // The stored path is relative and is appended to the shared base URL.
                    intent.putExtra(OpenPdfActivity.KEY_PDFURL, Api.PDF_BASE_URL + pdfUrl);

                    if (!TextUtils.isEmpty(pdfUrl)) {
                        // The file name extra is added only for a non-empty path, so the viewer
                        // may receive no name.
                        intent.putExtra(OpenPdfActivity.KEY_FILENAME, StringUtils.parseName(pdfUrl));
                    }
                    intent.putExtra(OpenPdfActivity.KEY_BASEURL, "http://xinpi.cs.com.cn/");
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(pdfType) && (pdfType.equals("DOC") || pdfType.equals("DOCX"))) {
                    // The Word viewer gets the same URL and name extras but no base URL extra.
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
                    // The text viewer is addressed by class name within this app's package, so a
                    // renamed class is not caught at compile time and fails only when started.
                    ComponentName cnword = new ComponentName(context.getPackageName(), "com.wellebex.view.OpenTxtActivity");
                    intenttxt.setComponent(cnword);
                    context.startActivity(intenttxt);
                }
            }
        });

    }
}
