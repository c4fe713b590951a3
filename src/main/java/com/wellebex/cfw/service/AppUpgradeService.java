/*
 * Started service that downloads an application package from the URL in the mDownloadUrl extra
 * into a folder on external storage, shows progress in a notification, and opens the system
 * installer when done. onStartCommand first looks for an earlier download and installs it directly
 * if it is a valid package for this app; otherwise it posts the notification and starts
 * AppUpgradeThread. The thread hands the download to DownloadUtils, whose listener updates the
 * notification and reports success through mHandler, so the toast and install run on the handler's
 * thread. A file counts as valid only if checkApkFile finds this app's package name in it.
 */
package com.wellebex.cfw.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.cfbond.cfw.R;
import com.wellebex.cfw.utils.DownloadUtils;
import com.wellebex.cfw.utils.HsEncrypt;
import com.wellebex.utils.CommonTools;

import java.io.File;

public class AppUpgradeService extends Service {

	/**
	 * Folder under the external storage root that holds downloaded packages.
	 */
	public static final String downloadPath = "/winner";
	/**
	 * Fixed id so every notify and cancel call targets the same notification.
	 */
	public static final int mNotificationId = 111;
	private static final int DOWNLOAD_SUCCESS = 0;
	private static final int DOWNLOAD_FAIL = -1;
	private String mDownloadUrl;
	private NotificationManager mNotificationManager = null;
	private Notification mNotification = null;
	private PendingIntent mPendingIntent = null;

	private File destDir = null;
	private File destFile = null;

	/**
	 * Created without a looper argument, so it is bound to the thread constructing the service,
	 * and results sent from the worker thread are handled there.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWNLOAD_SUCCESS:
					Toast.makeText(getApplicationContext(), "下载成功", Toast.LENGTH_LONG).show();
					// destFile was set by the thread before the download began, so it names the
					// completed file.
					install(destFile);
					mNotificationManager.cancel(mNotificationId);
					break;
				case DOWNLOAD_FAIL:
					Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_LONG).show();
					mNotificationManager.cancel(mNotificationId);
					break;
			}
		}

	};

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no URL to download, so the service stops at once.
		if (intent == null) {
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		mDownloadUrl = intent.getStringExtra("mDownloadUrl");
		// When external storage is not mounted, nothing is downloaded.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			destDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + downloadPath);
			if (destDir.exists()) {
				// Keeps the last path segment including its leading slash: for a URL ending in
				// "/app.apk" this is "/app.apk", to which the encoded version string and ".apk"
				// are appended. The thread builds the same name, so both look for the same file.
				String preFilename = mDownloadUrl.substring(
						mDownloadUrl.lastIndexOf("/"), mDownloadUrl.length());
				byte[] version = "1.0.0.4".getBytes();
				String verson = new String(HsEncrypt.base64Encode(version));
				String filename = preFilename+verson + ".apk";
				destFile = new File(destDir.getPath() + "/" + filename);
				// A valid earlier download is installed straight away and no new download starts.
				if (destFile.exists() && destFile.isFile() && checkApkFile(destFile.getPath())) {
					//如果文件存在安装apk
					install(destFile);
					stopSelf();
					return super.onStartCommand(intent, flags, startId);
				}
			}
			// Reached when the folder is missing or no valid file exists; the thread creates the
			// folder if needed.
			initNotification();
			new AppUpgradeThread().start();
			return super.onStartCommand(intent, flags, startId);
		} else {
			return super.onStartCommand(intent, flags, startId);
		}
	}

	private void initNotification() {
		mNotificationManager = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		mNotification = new Notification();
		Intent completingIntent = new Intent();
		completingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		completingIntent.setClass(getApplicationContext(),
				AppUpgradeService.class);
		mPendingIntent = PendingIntent.getActivity(this,
				R.string.cf_app_name, completingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.icon = R.drawable.app_icon;
		mNotification.tickerText = "开始下载";
		mNotification.contentIntent = mPendingIntent;
		mNotification.contentView = new RemoteViews(getPackageName(),
				R.layout.app_upgrade_notification);
		// The bar starts at 0 of 100; downloading() moves it as percent values arrive.
		mNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar,
				100, 0, false);
		mNotification.contentView.setTextViewText(R.id.app_upgrade_title,
				"正在下载...");
		mNotification.contentView.setTextViewText(R.id.app_upgrade_text,
				"当前进度：0%");
		// Cancelling first clears any notification left from an earlier run before the fresh one
		// is posted.
		mNotificationManager.cancel(mNotificationId);
		mNotificationManager.notify(mNotificationId, mNotification);
	}

	@SuppressWarnings("static-access")
	public void install(File apkFile) {
		// From Android 7.0 a FileProvider content uri, readable by the installer.
		Uri uri = CommonTools.uriForOtherApps(this, apkFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is required to start an activity from a service context; the read grant lets
		// the installer open the content uri.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	class AppUpgradeThread extends Thread {

		@Override
		public void run() {
			// Storage state and destDir are checked again here; mkdirs creates the folder when
			// onStartCommand found it missing.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				if (destDir == null) {
					destDir = new File(Environment.getExternalStorageDirectory()
							.getPath() + downloadPath);
				}

				if (destDir.exists() || destDir.mkdirs()) {
					String preFilename = mDownloadUrl.substring(
							mDownloadUrl.lastIndexOf("/"), mDownloadUrl.length());
					byte[] version = "1.0.0.4".getBytes();
					String verson = new String(HsEncrypt.base64Encode(version));
					String filename = preFilename + verson + ".apk";
					destFile = new File(destDir.getPath() + "/" + filename);
					if (destFile.exists() && destFile.isFile() && checkApkFile(destFile.getPath())) {
						//如果文件存在安装apk
						install(destFile);
					} else {
						try {
							// A thrown exception is reported as DOWNLOAD_FAIL through mHandler,
							// which shows the failure toast and removes the notification.
							DownloadUtils.download(mDownloadUrl, destFile,
									downloadListener);
						} catch (Exception e) {
							Message msg = mHandler.obtainMessage();
							msg.what = DOWNLOAD_FAIL;
							mHandler.sendMessage(msg);
							e.printStackTrace();
						}
					}

				}
			}
			// Runs on every path, including when storage is unmounted or the folder cannot be
			// created.
			stopSelf();
		}
	}

	private DownloadUtils.DownloadListener downloadListener = new DownloadUtils.DownloadListener() {

		@Override
		public void downloading(int percent) {
			// percent is expected in 0..100, matching the bar maximum set in initNotification.
			mNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar,
					100, percent, false);
			mNotification.contentView.setTextViewText(R.id.app_upgrade_text,
					"当前进度："+percent+"%");
			mNotificationManager.notify(mNotificationId, mNotification);
		}

		@Override
		public void downloaded() {
			mNotification.contentView.setViewVisibility(R.id.app_upgrade_progressbar, View.GONE);
			mNotification.defaults = Notification.DEFAULT_SOUND;
			mNotification.contentIntent = mPendingIntent;
			mNotification.contentView.setTextViewText(R.id.app_upgrade_title,"下载完成");
			mNotificationManager.notify(mNotificationId, mNotification);
			// Success is reported only when the written file parses as this app's package;
			// otherwise no message is sent, and the notification is removed below with no toast.
			if(destFile.exists() && destFile.isFile() && checkApkFile(destFile.getPath())){
				Message msg = mHandler.obtainMessage();
				msg.what = DOWNLOAD_SUCCESS;
				mHandler.sendMessage(msg);
			}
			mNotificationManager.cancel(mNotificationId);
		}
	};

	/**
	 * Returns true only when the archive at the path parses and its package name equals this
	 * app's; an unparsable file or any exception gives false.
	 */
	public boolean checkApkFile(String apkFilePath) {
		boolean result = false;
		try {
			PackageManager pManager = getPackageManager();
			PackageInfo pInfo = pManager.getPackageArchiveInfo(apkFilePath,
					PackageManager.GET_ACTIVITIES);
			if (pInfo == null) {
				result = false;
			} else {
				result = getPackageName().equals(pInfo.packageName);
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}
}
