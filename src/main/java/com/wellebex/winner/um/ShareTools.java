/*
 * Wraps the Umeng share SDK. Both paths build a UMWeb from a URL, title, description and
 * thumbnail. shareUrl opens a share board listing several platforms, while share sends directly to
 * one given platform. Each call stores its Activity in a static field, which the shared listener
 * uses for toasts, statistics and the install check. Config.getProjectInt() == 0 selects the
 * fallback icon and the platform list, and decides whether successful shares are counted.
 * setNewsId supplies the news id that a counted share reports.
 */
package com.wellebex.winner.um;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.wellebex.config.Config;
import com.wellebex.config.HsConfiguration;
import com.wellebex.utils.CommonTools;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareTools {
    /**
     * The Activity from the most recent share call, overwritten by each call. The static listener
     * reads it.
     */
    private static Activity activity;

    public static void shareUrl(String url, String title, String imgUrl, Activity mActivity) {
        toDoShareUrl(url, title, null, imgUrl, mActivity);
    }

    public static void shareUrl(String url, String title, String description, String imgUrl, Activity mActivity) {
        toDoShareUrl(url, title, description, imgUrl, mActivity);
    }

    private static void toDoShareUrl(String url, String title, String description, String imgUrl, Activity mActivity) {
        activity = mActivity;
        UMWeb web = new UMWeb(url);
        // A non-empty imgUrl is used as the thumbnail. Otherwise a bundled icon is used:
        // share_icon for project 0, cfw_share_icon for others.
        if (!TextUtils.isEmpty(imgUrl)) {
            UMImage imagemin = new UMImage(mActivity, imgUrl);
            imagemin.compressStyle = UMImage.CompressStyle.SCALE;
            // compressStyle is assigned twice, and QUALITY, the second value, is the one that
            // remains.
            imagemin.compressStyle = UMImage.CompressStyle.QUALITY;
            web.setThumb(imagemin);
        } else {
            int share_icon = R.drawable.cfw_share_icon;
            if (Config.getProjectInt() == 0) share_icon = R.drawable.share_icon;
            UMImage umImage = new UMImage(mActivity, share_icon);
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            umImage.compressStyle = UMImage.CompressStyle.QUALITY;
            web.setThumb(umImage);
        }
        web.setTitle(title);
        if (!TextUtils.isEmpty(description)) {
            description = description;
        } else {
            // A null or empty description falls back to the share_description config value.
            description = HsConfiguration.getInstance().getConfig("share_description");
        }
        web.setDescription(description);

        // Board setup: no title text, a cancel button, a transparent indicator, placement at the
        // bottom, and circular item backgrounds with color 0.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setCancelButtonVisibility(true);
        config.setTitleText("");
        config.setCancelButtonText("取消");

        config.setIndicatorColor(android.R.color.transparent);
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);

        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR, 0);

        ShareAction shareAction = new ShareAction(mActivity);
        // Project 0 offers WeChat, WeChat Moments and Weibo. Other projects also offer QQ and
        // QZone.
        if (Config.getProjectInt() == 0) {
            shareAction.withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA)
                    .setCallback(shareListener).open(config);
        } else {
            shareAction.withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                    .setCallback(shareListener).open(config);
        }
    }

    public static void share(String url, String title, SHARE_MEDIA share_media, String imgUrl, Activity mActivity) {
        toDoShare(url, title, null, share_media, imgUrl, mActivity);
    }

    public static void share(String url, String title, String description, SHARE_MEDIA share_media, String imgUrl, Activity mActivity) {
        toDoShare(url, title, description, share_media, imgUrl, mActivity);
    }

    public static void toDoShare(String url, String title, String description, SHARE_MEDIA share_media, String imgUrl, Activity mActivity) {
        activity = mActivity;
        UMWeb web = new UMWeb(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            UMImage imagemin = new UMImage(mActivity, imgUrl);
            imagemin.compressStyle = UMImage.CompressStyle.SCALE;
            imagemin.compressStyle = UMImage.CompressStyle.QUALITY;
            web.setThumb(imagemin);
        } else {
            int share_icon = R.drawable.app_icon;
            if (Config.getProjectInt() == 0) share_icon = R.drawable.share_icon;
            UMImage umImage = new UMImage(mActivity, share_icon);
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            umImage.compressStyle = UMImage.CompressStyle.QUALITY;
            web.setThumb(umImage);
        }
        web.setTitle(title);
        if (!TextUtils.isEmpty(description)) {
            description = description;
        } else {
            description = HsConfiguration.getInstance().getConfig("share_description");
        }
        web.setDescription(description);
        new ShareAction(mActivity).setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * The id stays in effect until the next call, so it must be set before a share completes for
     * that share to be counted under the right news item.
     */
    public static void setNewsId(String mNewsId) {
        ShareTools.mNewsId = mNewsId;
    }

    public static String mNewsId = "";
    /**
     * 分享结果
     */
    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            System.out.print("start");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Only a Weibo result shows the success toast. Other platforms return silently.
            switch (platform) {
                case SINA:
                    Toast.makeText(ShareTools.activity, "分享成功!",
                            Toast.LENGTH_LONG).show();
                    break;
            }
            System.out.print("onResult");
            // For project 0, each result sends a count request with the current mNewsId and the
            // device IMEI read through the stored activity.
            if(Config.getProjectInt() == 0){
                StatisticsShareUtils statisticsShareUtils = new StatisticsShareUtils();
                statisticsShareUtils.toCount(mNewsId, CommonTools.getImei(activity));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Every share error is sent to an install check for the platform, using the stored
            // activity.
            CheckClientUtil.checkInstall(activity ,platform, null);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
