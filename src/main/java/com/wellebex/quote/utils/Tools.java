/*
 * Static helpers for the quote screens: number parsers that never throw and fall back to a caller
 * default, decimal and 万/亿 amount formatting, yyyyMMdd to yyyy-MM-dd date conversion, dp/px
 * conversion, dialog and WebView setup, and checks on security code types and flag bits. The
 * Context-free size helpers read the static res field, which a static initializer fills once from
 * the application object, so that object must exist before Tools is first loaded. formatBalance
 * builds on formatDouble, and formatStringToDate chains getDataString into getStringDate. No other
 * state is kept.
 */
package com.wellebex.quote.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.application.H5QuoteApplication;
import com.wellebex.quote.model.Stock;
import com.wellebex.utils.CommonTools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Tools {
    /**
     * 用于获取手机当前的分辨率
     */
    static Resources res = null;
    static{
        // Runs once at class load; every density and screen-size helper below that takes no
        // Context reads these application resources.
        res = H5QuoteApplication.getApplication().getResources();
    }

    /**
     * double类型转换成String类型, 值为0时返回"--"
     */
    public static String convertString(double value) {
        // Only an exact zero shows the placeholder, and -0.0 also counts because 0.0 == -0.0.
        // Other values use Double's default text, e.g. 1.5 gives "1.5" and 1e8 gives "1.0E8".
        return value == 0 ? "--" : String.valueOf(value);
    }

    /**
     * Parses text such as an eight-digit yyyyMMdd value into a Date in the default time zone. On a
     * ParseException the trace is printed and null is returned. The format is lenient by default,
     * so an out-of-range month or day rolls over instead of failing.
     */
    public static Date getDataString(String str) {
        Date date = null;
        DateFormat format1 = new SimpleDateFormat("yyyyMMdd");
        try {
            date = format1.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * px到dp单位的换算
     */
    public static int pxToDp(float px) {
        final float scale = res.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results half up, e.g. 31 px at density
        // 2.0 gives 15.5 + 0.5 = 16.
        return (int) ((px / scale) + 0.5f);
    }

    public static int dpToPx(float dp) {
        final float scale = res.getDisplayMetrics().density;
        // Same rounding as pxToDp in the other direction, e.g. 76 dp at density 2.75 gives 209.0 +
        // 0.5, which truncates to 209.
        return (int) (dp * scale + 0.5f);
    }

    public static int getScreenWidth() {
        // Read on each call, so the value follows whatever the application resources currently
        // report.
        return res.getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return res.getDisplayMetrics().heightPixels;
    }
    public static int dpToPx(Context mContext,float dp) {
        // Same rounding as dpToPx(float), but the density comes from the given context instead of
        // the cached application resources.
        final float scale =mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    public static float dpToFloatPx(float dp) {
        final float scale = res.getDisplayMetrics().density;
        // Keeps the fractional pixels for drawing code that works in float coordinates, e.g. 1.5
        // dp at density 3.0 gives 4.5.
        return dp * scale;
    }

    /**
     * Returns true only when a ConnectivityManager exists and its active network reports
     * connected. A null context, a missing service or no active network all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo netinfo = cm.getActiveNetworkInfo();
                if (netinfo != null && netinfo.isConnected()) {
                    available = true;
                }
            }
        }

        return available;
    }

    /**
     * @param str
     * @param def
     * @return
     * @Method：toInteger
     * @Description：不会抛出异常的字符串到整型转换，转化失败则返回参数指定的默认值
     */
    public static int toInteger(String str, int def) {
        int retVal = def;
        boolean isNull = TextUtils.isEmpty(str);
        if (isNull)
            return def;

        try {
            if (str != null) {
                // A 0x or 0X prefix means base 16 on the rest, e.g. "0x1F" gives 31. "-0x1F"
                // misses the prefix test, then fails the decimal parse and returns def, as does
                // hex beyond the int range such as "0xFFFFFFFF".
                if (str.toUpperCase().startsWith("0X")) {
                    retVal = Integer.parseInt(str.substring(2), 16);
                } else {
                    // 有的系统返回的字符串整型带有小数位，这里无法转换，需要去掉小数点后的数字部分，然后转换
                    int index = str.indexOf(".");
                    String value;
                    if (index != -1) {
                        // Cuts at the first dot instead of rounding, so "12.9" gives 12 and "-3.7"
                        // gives -3. ".5" leaves an empty string, which parseInt rejects, so def
                        // comes back.
                        value = str.substring(0, index);
                    } else {
                        value = str;
                    }
                    retVal = Integer.parseInt(value);
                }
            }
        } catch (Exception ignored) {
            retVal = def;
        }
        return retVal;
    }

    /**
     * @param str
     * @param def
     * @return
     * @Method：toFloat
     * @Description：字符串浮点转换
     */
    public static float toFloat(String str, float def) {
        float retVal = def;
        if (str != null) {
            // 以f/d/l结尾的字符串不做转换，直接返回默认值
            String tempStr = str.toLowerCase();
            // Float.parseFloat accepts type suffixes such as "1.5f" or "2d", so this check sends
            // those strings back as def instead of parsing them. A null str also returns def.
            if (tempStr.endsWith("f") || tempStr.endsWith("d")
                    || tempStr.endsWith("l")) {
                return retVal;
            }
            try {
                // Parses the lower-cased text, so "1E3" becomes "1e3" and gives 1000.0. "NaN" and
                // "Infinity" become spellings that parseFloat rejects, so they give def.
                retVal = Float.parseFloat(tempStr);
            } catch (Exception e) {
                retVal = def;
            }
        }
        return retVal;
    }

    /**
     * @param str
     * @param def
     * @return
     * @Method：toDouble
     * @Description：字符串double转换
     */
    public static double toDouble(String str, double def) {
        double retVal = def;
        try {
            // There is no suffix check here, so "1.5d" parses to 1.5. A null str makes parseDouble
            // throw NullPointerException inside the try, which the catch turns into def.
            retVal = Double.parseDouble(str);
        } catch (Exception e) {
            retVal = def;
        }
        return retVal;
    }

    /**
     * @param str
     * @param def
     * @return
     * @Method：toLong
     * @Description：字符串长整型转换
     */
    public static long toLong(String str, long def) {
        long retVal = def;
        try {
            if (str != null) {
                // Same rules as toInteger over the long range: a 0x prefix means base 16,
                // otherwise only the digits before the first dot are parsed. A null str skips
                // parsing and returns def, and an empty string fails parseLong and returns def.
                if (str.toUpperCase().startsWith("0X")) {
                    // 十六进制
                    retVal = Long.parseLong(str.substring(2), 16);
                } else {
                    // 去掉可能存在的小数点保证转换正确
                    int index = str.indexOf(".");
                    String value;
                    if (index != -1) {
                        value = str.substring(0, index);
                    } else {
                        value = str;
                    }
                    retVal = Long.parseLong(value);
                }
            }
        } catch (Exception e) {
            retVal = def;
        }
        return retVal;
    }

    public static boolean toBoolean(String str, boolean def) {
        boolean retVal = def;
        // Only null or empty text yields def. Boolean.parseBoolean returns true only for "true" in
        // any letter case, so "1" or "yes" give false, not def.
        if (TextUtils.isEmpty(str))
            return retVal;
        try {
            retVal = Boolean.parseBoolean(str);
        } catch (Exception e) {
            retVal = def;
        }
        return retVal;
    }

    /**
     * @param value
     * @return
     * @Method：formatBalance
     * @Description：格式化金额
     */
    public static String formatBalance(String value) {
        String retVal;
        // Not guarded: null or non-numeric text throws from parseDouble to the caller. Parsed
        // values are formatted with three decimals.
        double d = Double.parseDouble(value);
        retVal = formatBalance(d);
        return retVal;
    }

    public static String formatBalance(double d) {
        String retVal;
        // Values above ten thousand are scaled to 万 units, and values above one hundred million to
        // 亿 units. formatDouble then truncates to three decimals without rounding. E.g. 123456789
        // gives "1.234亿", 56789 gives "5.678万", and 10000 itself is not scaled and gives
        // "10000.000".
        if (d > 10000) {
            if (d > 100000000) {
                retVal = formatDouble(3, String.valueOf(d / (10000 * 10000))) + "亿";
            } else {
                retVal = formatDouble(3, String.valueOf(d / (10000))) + "万";
            }
        } else {

            retVal = formatDouble(3, String.valueOf(d));
        }
        return retVal;
    }

    /**
     * @param value
     * @param digits
     * @return
     * @Method：formatBalance
     * @Description：格式化金额
     */
    public static String formatBalance(String value, int digits) {
        String retVal;
        // Same unguarded parse as the three-decimal overload, with the caller choosing the decimal
        // count.
        double d = Double.parseDouble(value);
        retVal = formatBalance(d, digits);
        return retVal;
    }

    public static String formatBalance(double d, int digits) {
        String retVal;
        if (d > 10000) {
            if (d > 100000000) {
                // Same thresholds as the three-decimal version. digits of 0 or less keeps only the
                // integer part, e.g. 56789 with 0 gives "5万".
                retVal = formatDouble(digits, String.valueOf(d / (10000 * 10000))) + "亿";
            } else {
                retVal = formatDouble(digits, String.valueOf(d / (10000))) + "万";
            }
        } else {

            retVal = formatDouble(digits, String.valueOf(d));
        }
        return retVal;
    }

    /**
     * @param count 保留的小数点位数
     * @param str   调用Double.toString()方法的返回值
     * @return String
     * @Method：formatDouble
     * @Description：格式化double
     */
    public static String formatDouble(int count, String str) {
        String result, decimal;

        // Null or empty input is returned as is.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (str.indexOf('.') != -1) {
            // "12." splits into a single element, so decimal stays empty and is padded below.
            String[] splitStr = str.split("\\.");
            result = splitStr[0];
            decimal = "";
            if (splitStr.length > 1) {
                decimal = splitStr[1];
            }

            // With count 0 or less, only the integer part before the dot is kept, e.g. (0, "3.99")
            // gives "3". A fraction as long as count returns str unchanged, and a longer one is
            // cut without rounding, e.g. (2, "1.999") gives "1.99".
            if (count > 0) {
                if (TextUtils.isEmpty(decimal)) {
                    // 小数位数不足
                    decimal = "";
                    // Pads an empty fraction to count zeros, e.g. (2, "12.") gives "12.00".
                    while (count != 0) {
                        decimal += "0";
                        count--;
                    }

                    if (decimal.length() > 0) {
                        result += "." + decimal;
                    }
                } else if (decimal.length() == count) {
                    // 小数位数刚好
                    result = str;
                } else if (decimal.length() > count) {
                    // 小数位数太多,截取小数点位数
                    result += "." + decimal.substring(0, count);
                } else if (decimal.length() < count) {
                    // 小数点位数不够,补0
                    while (decimal.length() < count) {
                        // Pads a short fraction with zeros, e.g. (4, "1.5") gives "1.5000".
                        decimal += "0";
                    }
                    result += "." + decimal;
                }
            }
        } else {
            // 整数
            if (count > 0) {
                // Text without a dot gets a dot plus count zeros, e.g. (2, "42") gives "42.00".
                // With count 0 or less, "42" comes back unchanged.
                decimal = ".";
                for (int b = 0; b < count; b++) {
                    decimal += "0";
                }

            } else {
                decimal = "";
            }

            result = str + decimal;
        }

        return result;
    }

    /**
     * 将日期格式化为yyyy-MM-dd字符串
     *
     * @param dateLong
     * @return
     */
    public static String getStringDate(Date dateLong) {
        // A new formatter on each call means no formatter state is shared between threads. It uses
        // the default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(dateLong);
        return date;
    }

    /**
     * 将yyyyMMdd格式的字符串转为yyyy-MM-dd格式
     *
     * @param timeNow
     * @return
     */
    public static String formatStringToDate(String timeNow) {
        String format = "";
        // If parsing fails, getDataString returns null, and that null is passed straight into the
        // format call.
        Date date = Tools.getDataString(timeNow);
        format = Tools.getStringDate(date);
        return format;
    }
    /**
     * 设置窗口背景透明度
     *
     * @param mContext
     * @param bgAlpha
     */
    public static void backgroundAlpha(Context mContext, float bgAlpha)
    {
        // The context must be an Activity, or the cast throws ClassCastException. Alpha below 1.0
        // makes the whole window translucent, and the edited params take effect only when passed
        // back through setAttributes.
        Window window = ((Activity)mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }



    /**
     * 为对话框创建内容视图并显示对话框
     *
     * @param context
     * @param dialog
     * @param layoutID
     * @param title
     * @param content
     * @param btnOnly
     * @return
     */
    @SuppressLint("JavascriptInterface")
    public static View getView(final Context context, final AlertDialog dialog, int layoutID, String title, String content,
                               Boolean btnOnly) {
        // The inflated layout must contain tv_title. It also needs tv_content, a WebView, when
        // content is non-null; ll_bottom and btn_only_ok when btnOnly is true; and btn_cancel
        // otherwise. A missing view makes the calls below throw.
        View view = View.inflate(context, layoutID, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        if (content != null) {
            WebView webview = (WebView) view.findViewById(R.id.tv_content);
            webview.setVisibility(View.VISIBLE);
            if (content.startsWith("http://") || content.startsWith("https://")) {
                webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(200)));
                webview.getSettings().setSavePassword(false);
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDefaultTextEncodingName("utf-8");
                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webview.loadUrl(content);
            } else {
                // Any other text is treated as an HTML fragment. Newlines become <br/> so line
                // breaks survive HTML layout, and the WebView is 76 dp tall.
                String s = content.replace("\n", "<br/>");
                webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(76)));
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDefaultTextEncodingName("utf-8");
                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webview.removeJavascriptInterface("searchBoxJavaBridge_");
                webview.removeJavascriptInterface("accessibility"); // 移漏洞
                webview.removeJavascriptInterface("accessibilityTraversal");
                webview.setWebViewClient(new WebViewClient() {
                    // 记录网页是否加载失败，失败时加载完成后不再显示弹窗
                    private boolean error;

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        error = true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Casts the context to Activity, so this path also needs an Activity
                        // context. The dialog is shown again only when no load error was recorded.
                        if (error == false && !((Activity) context).isFinishing()) {
                            dialog.show();
                        }
                    }
                });
                webview.addJavascriptInterface(context, "myObject");
                webview.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
            }
        }
        // btnOnly is a Boolean that gets unboxed here, so null throws NullPointerException. True
        // hides the ll_bottom row and shows btn_only_ok with no listener attached here; false
        // makes btn_cancel dismiss the dialog.
        if (btnOnly) {
            view.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            view.findViewById(R.id.btn_only_ok).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        }
        dialog.show();
        // After show, the width is set to 250 dp through the window attributes, and the inflated
        // view replaces the dialog's content. The same view is returned so callers can reach its
        // other children.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = CommonTools.dpToPx(250);
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(view);
        return view;

    }
    public static String checkString(String str) {
        // Null, empty or whitespace-only text becomes "--". Any other text is returned untrimmed,
        // so " a " stays " a ".
        return str == null || TextUtils.isEmpty(str.trim()) ? "--" : str;
    }

    public static boolean getMarket(long market, long specialMarker) {
        // Recognizes only six single-bit market values and reports whether that same bit is set in
        // specialMarker. Any other market, including a combination of these bits, gives false.
        // E.g. market 8 with specialMarker 12 (8|4) gives true, while market 12 gives false.
        if (market == 4L) {
            return (specialMarker & 4L) == 4L;
        } else if (market == 8L) {
            return (specialMarker & 8L) == 8L;
        } else if (market == 16L) {
            return (specialMarker & 16L) == 16L;
        } else if (market == 32L) {
            return (specialMarker & 32L) == 32L;
        } else if (market == 1048576L) {
            return (specialMarker & 1048576L) == 1048576L;
        } else if (market == 16777216L) {
            return (specialMarker & 16777216L) == 16777216L;
        }
        return false;
    }

    public static void showFlags(long specialMarker, ImageView titleAIv, ImageView titleBIv, boolean isPortrait) {
        // titleAIv is set for bit 4 or 8 and then for bit 32; titleBIv is set for bit 1048576 and
        // then for bit 16 or 16777216. When both checks for one view match, the later image wins.
        // Nothing here hides a view, so a flag shown by an earlier call stays visible.
        if (getMarket(4L, specialMarker) || getMarket(8L, specialMarker)) {
            titleAIv.setImageResource(R.mipmap.flag_rong_icon_landscape);
            titleAIv.setVisibility(View.VISIBLE);
        }
        if (getMarket(32L, specialMarker)) {
            titleAIv.setImageResource(R.mipmap.flag_hu_gang_gu_icon_landscape);
            titleAIv.setVisibility(View.VISIBLE);
        }
        if (getMarket(1048576L, specialMarker)) {
            titleBIv.setImageResource(R.mipmap.flag_shen_gang_gu_icon_landscape);
            titleBIv.setVisibility(View.VISIBLE);
        }
        if (getMarket(16L, specialMarker) || getMarket(16777216L, specialMarker)) {
            titleBIv.setImageResource(R.mipmap.flag_tong_icon_landscape);
            titleBIv.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isIndex(String codeType) {
        // A substring test anywhere in codeType; null or empty gives false.
        return !TextUtils.isEmpty(codeType) && codeType.contains(".MRI");
    }

    /**
     * 是否基金
     */
    public static boolean isFund(String codeType) {
        // Any codeType containing one of the three markers counts, wherever it appears; null or
        // empty gives false.
        return !TextUtils.isEmpty(codeType) && (codeType.contains("XSHG.EU") ||
                codeType.contains("XSHE.EU") ||
                codeType.contains(".EU."));
    }

    /**
     * 是否债券
     */
    public static boolean isBond(String codeType) {
        // Any codeType containing "XSHG.D" or "XSHE.D" counts, whatever follows the D.
        return !TextUtils.isEmpty(codeType) && (codeType.contains("XSHG.D") ||
                codeType.contains("XSHE.D"));
    }

    public static boolean isMargin(long specialMarker) {
        // The same test as the first check in showFlags: bit 4 or bit 8 set in specialMarker.
        return (specialMarker & 4L) == 4L || (specialMarker & 8L) == 8L;
    }


    /**
     * 返回当前程序版本名
     */
    public static String getVerName(Context context) {
        // Stays "" when the package lookup throws NameNotFoundException.
        String verName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            verName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
    public static String getFitText(String text, float width, Paint paint) {
        String newText = text;
        int length = text.length();
        int diff = 0;
        // Drops one trailing character at a time and appends "..." until the measured width fits
        // or every character is gone. If it never fits, the result is just "...", even when "..."
        // alone is wider than width. Empty text also returns "...", since diff and length are both
        // 0. E.g. "ABCDE" tries "ABCD..." and then "ABC...".
        while (paint.measureText(newText) > width && diff < length) {
            diff++;
            newText = text.substring(0, length - diff) + "...";
        }
        if (diff == length) {
            newText = "...";
        }
        return newText;
    }
    public static int getVersionCode(Context mContext) {
        // Stays 0 when the package lookup throws.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    public static boolean isRealMoveEvent(MotionEvent ev, float x, float y, float distant) {
        // True when the event moved strictly more than distant along either axis from (x, y). With
        // distant 10, a move of (8, 11) gives true and (10, 10) gives false.
        return Math.abs(ev.getX() - x) > distant || Math.abs(ev.getY() - y) > distant;
    }


    public static boolean isInteger(String numStr){
        boolean isIt = false;
        try {
            // Blank text returns false without parsing. parseInt gets the untrimmed string, so "
            // 12" is rejected while "+12" and "-12" pass.
            if (!isTrimEmpty(numStr)) {
                Integer.parseInt(numStr);
                isIt = true;
            }
        } catch (Exception e) {
        }
        return isIt;
    }
    /**
     * 判断字符串是否为null或去掉首尾空格后为空
     * @param str 待判定的字符串
     * @return 为null或去空格后为空返回true,否则返回false
     */
    public static boolean isTrimEmpty(CharSequence str){
        return (str == null || isEmpty(str.toString().trim()));
    }

    public static boolean isEmpty(String trim) {
        // Null, empty and whitespace-only text all count as empty.
        return trim == null || trim.trim().equals("");
    }

    public static String  getFullStockCode(Stock stock){
        if(stock!= null){
            String codetypeString = "";
            String codeType = stock.getCodeType();
            if (!TextUtils.isEmpty(codeType)) {
                // Markers are checked in the order XSHE, XSHG, XHKG, NEEQ, and the first match
                // picks the suffix; an unmatched or empty codeType appends nothing. E.g. code
                // "600000" with a codeType containing "XSHG" gives "600000.SS". A null stock gives
                // "".
                if (codeType.contains("XSHE")) {
                    codetypeString = ".SZ";
                } else if (codeType.contains("XSHG")) {
                    codetypeString = ".SS";
                } else if (codeType.contains("XHKG")) {
                    codetypeString = ".HK";
                } else if (codeType.contains("NEEQ")) {
                    codetypeString = ".NEEQ";
                }
            }
            return stock.getStockCode() + codetypeString;
        }
        return  "";
    }


}
