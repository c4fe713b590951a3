/*
 * Shows one PDF whose URL, file name and base URL arrive as Intent extras, choosing one of two
 * viewers by Config.getProjectInt(): the value 1 uses the com.github.barteksc PDFView in the
 * activity_cfw_pfd_details layout, and any other value uses the in-house hs_pdf PDFView.
 * onHsCreate reads the extras, binds views, settles a file name and then runs permissionsCheck. On
 * Android 6.0 and later, permissionsCheck may defer loading to onRequestPermissionsResult, and
 * displayFromFile1 does the loading in every case. The loadComplete and onPageChanged callbacks
 * hide the progress bar and keep the bottom page counter as "current/total". A static field holds
 * the latest created instance until that instance is destroyed.
 */
package com.wellebex.info.info_publish.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.config.Config;
import com.wellebex.info.R;
import com.wellebex.info.info_publish.hs_pdf.pdf.listener.OnDrawListener;
import com.wellebex.info.info_publish.hs_pdf.pdf.listener.OnFileListener;
import com.wellebex.info.info_publish.hs_pdf.pdf.listener.OnLoadCompleteListener;
import com.wellebex.info.info_publish.hs_pdf.pdf.listener.OnPageChangeListener;
import com.wellebex.info.info_publish.hs_pdf.pdf.util.FileUtils;
import com.wellebex.info.info_publish.hs_pdf.pdf.util.PermissionHelper;
import com.wellebex.quote.factory.SearchFactory;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.utils.StringUtils;
import com.wellebex.winner.um.StatisticsUtils;

import java.io.File;
import java.io.IOException;

/**
 *   @desc:PDF详情显示
 */

public class OpenPdfActivity extends HsAbstractActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
    /**
     * Set to each new instance in onHsCreate; onDestroy nulls it only if it still refers to the
     * instance being destroyed.
     */
    public static OpenPdfActivity mIntance;
    /**
     * Extra keys that onHsCreate reads with getStringExtra.
     */
    public static String KEY_PDFURL = "pdfurl";
    public static String KEY_FILENAME = "filename";
    public static String KEY_BASEURL = "baseUrl";
    /**
     * Only one of pdfView and pdfCFW is bound, depending on Config.getProjectInt(), and the other
     * stays null; displayFromFile1 checks the same flag before using either.
     */
    com.wellebex.info.info_publish.hs_pdf.pdf.PDFView pdfView;
    TextView bottomTitle;
    TextView titleTV;
    ImageView leftBackIV;
    ImageView rightSenarch;
    ProgressBar progressBar;
    String pdfUrl = "";
    String fileName = "";
    String baseUrl = "";
    /**
     * Storage write permission, requested with request code 1 when it is missing.
     */
    String[] mPermissionList = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    PermissionHelper permissionHelper;//权限请求类
    PDFView pdfCFW;

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        // Both layouts must contain R.id.pdfView, R.id.progressbar and R.id.bottom_title, because
        // onHsCreate looks them up in either case.
        return Config.getProjectInt() == 1 ? R.layout.activity_cfw_pfd_details : R.layout.activity_pfd_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name that onPause reports.
        StatisticsUtils.umOnResume(this, "OpenPdfActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "OpenPdfActivity");

    }

    @Override
    protected void onDestroy() {
        // A newer instance that has already replaced the static reference is left untouched.
        if (mIntance == this) {
            mIntance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onHsCreate() {
        mIntance = this;
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults.
        pdfUrl = intent.getStringExtra(KEY_PDFURL);
        fileName = intent.getStringExtra(KEY_FILENAME);
        baseUrl = intent.getStringExtra(KEY_BASEURL);
        if (Config.getProjectInt() == 1) {
            pdfCFW = (PDFView) content.findViewById(R.id.pdfView);
        } else {
            pdfView = (com.wellebex.info.info_publish.hs_pdf.pdf.PDFView) content.findViewById(R.id.pdfView);
        }


        progressBar = (ProgressBar) content.findViewById(R.id.progressbar);
        bottomTitle = (TextView) content.findViewById(R.id.bottom_title);

        // When no file name was passed, one is parsed from the URL by StringUtils.parseName.
        if (TextUtils.isEmpty(fileName)) {
            fileName = StringUtils.parseName(pdfUrl);
        }
        if (TextUtils.isEmpty(fileName)) {
            // Fallback name from a random number in 100000..999999. For example, Math.random() =
            // 0.5 gives (4.5 + 1) * 100000 = 550000, so the name becomes "550000pdf" and, after
            // upper-casing, "550000PDF".
            int num = (int) ((Math.random() * 9 + 1) * 100000);
            fileName = String.valueOf(num) + "pdf";
        }
        if (!TextUtils.isEmpty(fileName)) {
            // The name handed to the loaders is upper-cased.
            fileName = fileName.toUpperCase();
        }
        // Loading starts only through this call, either at once or after the permission dialog.
        permissionsCheck();
    }


    @Override
    protected void onHsTitleCreate() {
        titleTV = (TextView) title.findViewById(R.id.tv_title);
        leftBackIV = (ImageView) title.findViewById(R.id.iv_title_left_opt);
        // In project 1 the status bar, title colour and back icon are restyled, and the title text
        // depends on the URL.
        if (Config.getProjectInt() == 1) {
            StatusBarUtil.setColor(this, getResources().getColor(com.wellebex.winner.buss.R.color._FFFFFF_100), 255);
            // A URL containing "ranking.example" gets the ranking-list title and no search button;
            // any other URL gets the announcement title plus a right-hand search icon.
            if (pdfUrl.contains("ranking.example")) {
                titleTV.setText("保险排行榜");
                ((TextView) findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.black));
                leftBackIV.setImageResource(com.wellebex.quote.R.mipmap.quote_back_cfw);
            } else {
                titleTV.setText("公告");
                ((TextView) findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.black));
                leftBackIV.setImageResource(com.wellebex.quote.R.mipmap.quote_back_cfw);
                rightSenarch = (ImageView) title.findViewById(R.id.iv_title_right_opt);
                rightSenarch.setImageResource(com.wellebex.quote.R.mipmap.quote_title_cfw);
                rightSenarch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens whichever activity class SearchFactory currently returns.
                        startActivity(new Intent(OpenPdfActivity.this, SearchFactory.getIntances().getCurrent()));
                    }
                });
            }
        } else {
            titleTV.setText(R.string.pdf_details);
            leftBackIV.setImageResource(R.drawable.back_image);
        }
        // The back icon closes the page in both styles.
        leftBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Loads the PDF at mUrl under the name FinalFileName, with topWrapper as the base URL; callers
     * pass pdfUrl, fileName and baseUrl.
     */
    private void displayFromFile1(String mUrl, String FinalFileName, String topWrapper) {
        if (Config.getProjectInt() == 1) {
            try {
                // FileUtils gets the base URL, URL and file name and returns a File through
                // setFile. Only then is the library viewer set up, starting at page 0 with
                // annotations, a scroll handle and 10 of spacing between pages.
                FileUtils.fileFromLocalStorage(topWrapper, mUrl, FinalFileName, new OnFileListener() {
                    @Override
                    public void setFile(File pdf) {
                        pdfCFW.fromFile(pdf).defaultPage(0)
                                .onLoad(new com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                        // This path has its own load listener, so the activity's
                                        // loadComplete is not called and the bottom page counter
                                        // is not set here.
                                        progressBar.setVisibility(View.GONE);
                                    }
                                })// called after document is rendered for rendering
                                .enableAnnotationRendering(true) // render annotations (such as comments, colors
                                .scrollHandle(new DefaultScrollHandle(content.getContext()))
                                .spacing(10)
                                .load();
                    }
                });
            } catch (IOException e) {
                // The failure is printed, the progress bar is hidden and the user is told.
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "PDF加载失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The in-house viewer receives the activity three times, matching the page-change,
            // load-complete and draw listener interfaces it implements, followed by the URL, file
            // name and base URL.
            pdfView.fileFromLocalStorage(this, this, this, mUrl, FinalFileName, topWrapper);
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // Hides the spinner and shows the first page against the total; for example, a 12-page
        // file shows "1/12".
        progressBar.setVisibility(View.GONE);
        bottomTitle.setText("1/" + nbPages);

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The text comes straight from the callback values; for example, page 3 of 12 gives
        // "3/12".
        bottomTitle.setText(page + "/" + pageCount);
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    }

    /**
     * 遍历权限数组 挨个检查是否开启 如果没有开启，就调用支持类里面的requestPermissionAllGranted方法
     */
    private void permissionsCheck() {
        // A new helper is made on each check, with this activity as its host.
        permissionHelper = new PermissionHelper(this);
        // Before Android 6.0, storage permission is granted at install time, so loading starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上系统，还需要根据权限情况，选择是否申请
            if (!permissionHelper.checkPermissionAllGranted(mPermissionList)) {
                //检测是否有存储权限
                permissionHelper.requestPermissionAllGranted(mPermissionList, 1);
            } else {
                //有权限直接展示
                displayFromFile1(pdfUrl, fileName, baseUrl);

            }
        } else {
            //6.0以下的系统，直接展示
            displayFromFile1(pdfUrl, fileName, baseUrl);
        }
    }


    /**
     * 权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 matches the request made in permissionsCheck. Only the first result is
            // checked; on denial nothing is loaded and the progress bar stays shown.
            case 1: {
                // grantResults.length > 0 判断grantResults集合必须存在一个成员后续才能获取权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获取到权限
                    displayFromFile1(pdfUrl, fileName, baseUrl);
                }
            }
        }
    }
}
