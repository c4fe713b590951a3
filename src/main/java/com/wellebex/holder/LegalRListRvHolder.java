/*
 * A list row for one LRightListBean.LRList entry, shown in the item_legalright_list layout.
 * refresh fills in the title and a formatted time. A tap routes the entry by its type to a Word
 * viewer, the detail page or a PDF viewer. Each target screen is started through a ComponentName
 * built from a class name in URIs, with the title and URL passed as extras.
 */
package com.wellebex.holder;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.constant.URIs;
import com.wellebex.mine.R;
import com.wellebex.modle.LRightListBean;
import com.wellebex.utils.HSDateUtils;
import com.wellebex.utils.StringUtils;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_legalright_list")
public class LegalRListRvHolder extends RViewHolder<Object> {

    private TextView title,time;

    public LegalRListRvHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title_legalright);
        time = (TextView)itemView.findViewById(R.id.time_legalright);
    }

    @Override
    public void refresh() {
        if (data instanceof LRightListBean.LRList) {
            title.setText(((LRightListBean.LRList) data).getTitle());
            // When time is empty, the time view is cleared.
            if (!TextUtils.isEmpty(((LRightListBean.LRList) data).getTime())){
                // The raw time goes to a date string and back to a timestamp string, which is
                // parsed as a long; a non-numeric result makes parseLong throw
                // NumberFormatException.
                String timetrs=HSDateUtils.timestampToDate(((LRightListBean.LRList) data).getTime());
                String mtime=HSDateUtils.getTimetasmp(timetrs);
                time.setText(HSDateUtils.convertTimeToFormat(Long.parseLong(mtime)));
            } else {
                time.setText("");
            }

        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null type makes a tap do nothing.
                if(TextUtils.isEmpty(((LRightListBean.LRList) data).getType())) {
                    return;
                }
                // Lowercasing lets "PDF" or "Docx" match; a type other than doc, docx, image or
                // pdf matches no case, and nothing opens.
                switch (((LRightListBean.LRList) data).getType().toLowerCase()){
                    case "doc":
                    case "docx":
                        // The Word viewer opens only when a URL is present; otherwise the tap does
                        // nothing.
                        if (!TextUtils.isEmpty(((LRightListBean.LRList) data).getUrl())){
                            Intent intentword = new Intent();
                            intentword.putExtra("filename", ((LRightListBean.LRList) data).getTitle());
                            intentword.putExtra("wordurl", ((LRightListBean.LRList) data).getUrl());
                            ComponentName cnword = new ComponentName(context.getPackageName(),URIs.OPEN_WORD_URI);
                            intentword.setComponent(cnword);
                            context.startActivity(intentword);
                        }

                        break;
                    case "image":
                        // The image case does not check the URL; it passes the type as FLAG and
                        // the URL, possibly empty, as JUMPLINK.
                        Intent intent = new Intent();
                        intent.putExtra(DetailsActivity.FLAG, ((LRightListBean.LRList) data).getType());
                        intent.putExtra(DetailsActivity.JUMPLINK, ((LRightListBean.LRList) data).getUrl());
                        ComponentName cnimage = new ComponentName(context.getPackageName(),URIs.INFO_DETAIL_URI);
                        intent.setComponent(cnimage);
                        context.startActivity(intent);
                        break;
                    case "pdf":
                        Intent inOpenPdf = new Intent();
                        inOpenPdf.putExtra("filename",((LRightListBean.LRList) data).getTitle());
                        inOpenPdf.putExtra("pdfurl",((LRightListBean.LRList) data).getUrl());
                        // Putting "filename" again replaces the title with a name parsed from the
                        // URL, so the title is kept only when the URL is empty.
                        if (!TextUtils.isEmpty(((LRightListBean.LRList) data).getUrl())){
                            inOpenPdf.putExtra("filename", StringUtils.parseName(((LRightListBean.LRList) data).getUrl()));
                        }
                        // The PDF viewer always receives this fixed base URL, whatever the entry's
                        // own URL is.
                        inOpenPdf.putExtra("baseUrl","http://files.example/");
                        ComponentName cn = new ComponentName(context.getPackageName(),URIs.OPEN_PDF_URI);
                        inOpenPdf.setComponent(cn);
                        context.startActivity(inOpenPdf);
                        break;
                }
            }
        });
    }





}
