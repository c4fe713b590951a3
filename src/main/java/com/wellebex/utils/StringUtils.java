/*
 * Turns HTML into plain text, either by regex stripping or through Android's Html parser, and
 * takes a file name from a URL. delHTMLTag returns an empty string for null input; the other two
 * methods return one for null or empty input.
 */
package com.wellebex.utils;

import android.text.Html;
import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 去掉 script、style 块和所有 HTML 标签，只留文字
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        // (?is) makes matching case-insensitive and lets . cross line breaks, so multi-line script
        // and style blocks are removed whole before generic tag stripping, which would otherwise
        // leave their code text behind.
        return html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .trim();
    }

    /**
     * HTML 转纯文本：标签去掉，实体（&nbsp; &amp; 等）还原，段落与 br 变为换行
     */
    public static String htmlToStr(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * 从 url 取文件名：最后一个 "/" 之后、"?" 之前的部分，如 "http://a/b/report.pdf?x=1" 得到 "report.pdf"
     */
    public static String parseName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        // Without a '?' the whole tail is returned; a url ending in '/' gives "".
        return query >= 0 ? name.substring(0, query) : name;
    }
}
