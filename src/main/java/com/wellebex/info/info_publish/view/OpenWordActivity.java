/*
 * Shows a Word announcement as plain text. onHsCreate reads the URL and file name from the intent.
 * It then fetches the file right away, or first asks for write-storage permission and fetches in
 * the permission callback. FileUtils delivers the local file and readText turns it into text.
 * readText first tries the file as a zip holding word/document.xml, and otherwise scans it as a
 * binary .doc for UTF-16LE text runs.
 */
package com.wellebex.info.info_publish.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.info.R;
import com.wellebex.info.info_publish.hs_pdf.pdf.listener.OnFileListener;
import com.wellebex.info.info_publish.hs_pdf.pdf.util.FileUtils;
import com.wellebex.info.info_publish.hs_pdf.pdf.util.PermissionHelper;
import com.wellebex.utils.StringUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Word 公告（.doc/.docx）详情：下载（已下载过则用本地文件）后显示其中的文字。
 * docx 取 word/document.xml 里 w:t 的文字，一段一行；老的 doc 只显示能读出的文字。
 */
public class OpenWordActivity extends HsAbstractActivity {
    /**
     * Intent extra keys that callers use to pass the document URL and the local file name.
     */
    public static String KEY_WORDURL = "wordurl";
    public static String KEY_FILENAME = "filename";
    String wordUrl = "";
    String fileName = "";
    TextView textView;
    ProgressBar progressBar;
    String[] mPermissionList = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_open_word;
    }

    @Override
    protected void onHsCreate() {
        Intent intent = getIntent();
        wordUrl = intent.getStringExtra(KEY_WORDURL);
        fileName = intent.getStringExtra(KEY_FILENAME);
        if (TextUtils.isEmpty(fileName)) {
            // Without a name from the caller, one is derived from the URL. That name is also the
            // cache key in the notices directory.
            fileName = StringUtils.parseName(wordUrl);
        }
        textView = (TextView) content.findViewById(R.id.word_text);
        progressBar = (ProgressBar) content.findViewById(R.id.word_progressbar);
        // 文件存在 SD 卡上，先要有存储权限
        PermissionHelper permissionHelper = new PermissionHelper(this);
        if (permissionHelper.checkPermissionAllGranted(mPermissionList)) {
            showWord();
        } else {
            // Request code 1 must match the check in onRequestPermissionsResult.
            permissionHelper.requestPermissionAllGranted(mPermissionList, 1);
        }
    }

    @Override
    protected void onHsTitleCreate() {
        // title is non-null here because getTitleLayoutId is not overridden, so the default title
        // bar exists.
        TextView titleTV = (TextView) title.findViewById(R.id.tv_title);
        ImageView leftBackIV = (ImageView) title.findViewById(R.id.iv_title_left_opt);
        titleTV.setText("WORD详情");
        leftBackIV.setImageResource(R.drawable.back_image);
        leftBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single permission requested. On denial
        // nothing loads and the progress bar stays visible.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showWord();
        }
    }

    private void showWord() {
        try {
            // baseUrl is null here, so wordUrl has to be a full address.
            FileUtils.fileFromLocalStorage(null, wordUrl, fileName, new OnFileListener() {
                @Override
                public void setFile(File file) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        textView.setText(readText(file));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Deleting the unreadable file stops FileUtils from returning it from
                        // cache, so the next open downloads it again.
                        file.delete();
                        textView.setText("文档无法打开");
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * docx（zip 包）取正文各段文字；不是 zip 的当老 doc 处理
     */
    static String readText(File file) throws Exception {
        ZipInputStream zip = new ZipInputStream(new FileInputStream(file));
        try {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if ("word/document.xml".equals(entry.getName())) {
                    // Returning inside try still runs the finally, so the zip is closed after the
                    // entry's XML has been parsed.
                    return docxText(zip);
                }
            }
        } finally {
            zip.close();
        }
        // Reached when no entry named word/document.xml turns up, including when the stream yields
        // no entries at all.
        return docText(file);
    }

    private static String docxText(InputStream in) throws Exception {
        // Xml 的解析器处理命名空间，名字是去掉 w: 的 t（文字）和 p（段落）
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        StringBuilder sb = new StringBuilder();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "t".equals(parser.getName())) {
                sb.append(parser.nextText());
            } else if (event == XmlPullParser.END_TAG && "p".equals(parser.getName())) {
                sb.append('\n');
            }
        }
        return sb.toString().trim();
    }

    /**
     * 老 doc 是二进制格式，正文多按 UTF-16LE 存：取出其中连续 4 个以上的可读字符（中文、中文标点、ASCII）
     */
    private static String docText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int len; (len = in.read(buf)) != -1; ) {
            bytes.write(buf, 0, len);
        }
        in.close();
        byte[] data = bytes.toByteArray();
        StringBuilder sb = new StringBuilder();
        StringBuilder run = new StringBuilder();
        // Pairs are read only from even offsets, and an odd final byte is ignored.
        for (int i = 0; i + 1 < data.length; i += 2) {
            // Little-endian pair: bytes 0x41, 0x00 give 0x0041, in the ASCII range. Bytes 0x2D,
            // 0x4E give 0x4E2D, inside the CJK range accepted below.
            char c = (char) ((data[i] & 0xff) | (data[i + 1] & 0xff) << 8);
            boolean readable = c == '\r' || (c >= 0x20 && c < 0x7f) || (c >= 0x3000 && c <= 0x303f)
                    || (c >= 0x4e00 && c <= 0x9fff) || (c >= 0xff00 && c <= 0xffef);
            if (readable) {
                run.append(c == '\r' ? '\n' : c);
            } else {
                // Runs shorter than 4 are dropped. '\n' is not in the readable set, so a raw
                // newline also ends a run.
                if (run.length() >= 4) {
                    sb.append(run).append('\n');
                }
                run.setLength(0);
            }
        }
        if (run.length() >= 4) {
            sb.append(run);
        }
        return sb.toString().trim();
    }
}
