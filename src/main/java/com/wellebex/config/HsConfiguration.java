/*
 * Holds the app configuration as one shared in-memory map of strings. initConfig loads the
 * key/value pairs from the raw resource winner_config into the map, re-decoding each value as GBK.
 * The typed getters parse values out of that map. Until initConfig has run, getConfig returns
 * null, getConfigBoolean returns false and getConfigInt throws. updateProperties writes accepted
 * changes both to a properties stream and to the map.
 */
package com.wellebex.config;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.application.BaseApplication;
import com.wellebex.base.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class HsConfiguration {
	private Context context;
	private static HsConfiguration instance;
	private HashMap<String, String> configMap = new HashMap<String, String>();

	private HsConfiguration() {
	}

	/**
	 * Created lazily on the first call; every later caller shares this one instance and its
	 * configMap.
	 */
	public static HsConfiguration getInstance() {
		if (instance == null) {
			instance = new HsConfiguration();
		}
		return instance;
	}

	/**
	 * This only stores the context and loads nothing, so the getters stay empty until initConfig
	 * is called.
	 */
	public void initConfiguration(Context con) {
		context = con;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 
	 * 功能描述：去读配置文件 初始化当前系统
	 * 
	 */
	public void initConfig(Context context) {
		this.context = context;
		loadConfig(context);
	}

	/**
	 * A failed open or load is printed and swallowed, so the map gets whatever was parsed,
	 * possibly nothing.
	 */
	private void loadConfig(Context context) {
		Properties p = new Properties();
		InputStream is = null;
		try {
			is = context.getResources().openRawResource(R.raw.winner_config);
			p.load(is);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Properties 按 ISO-8859-1 读取，这里按 gbk 重新解码
		Enumeration<Object> keyEnum = p.keys();
		while (keyEnum.hasMoreElements()) {
			String key = keyEnum.nextElement().toString();
			try {
				// The ISO-8859-1 bytes are exactly the file's raw bytes, so two bytes read as two
				// Latin-1 chars become one GBK character.
				String value = new String(p
						.getProperty(key.toString().trim())
						.toString().getBytes("ISO-8859-1"), "gbk");
				// A later initConfig adds to the same map, so entries from an earlier load that
				// are now absent remain.
				configMap.put(key, value);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

	}

	
	/**
	 * 
	 * 功能描述:从读出来的文件中取值
	 * 
	 * @param key
	 * 
	 */
	public String getConfig(String key) {
		return configMap.get(key);
	}
	
	/**
	 * 根据key获取boolean类型
	 * @return
	 */
	public boolean getConfigBoolean(String key){
		// Only the text "true", in any letter case, gives true; a missing key gives false.
		return Boolean.parseBoolean(configMap.get(key));
	}
	
	
	/**
	 * 根据key获取int类型
	 * @return
	 */
	public int getConfigInt(String key){
		// A missing key, or text such as " 5" or "5.0", throws NumberFormatException.
		return Integer.parseInt(configMap.get(key));
	}

	/**
	 * 更新properties文件的键值对，只更新已存在且新值不为空的主键。
	 * 
	 * @param configMap
	 *            要更新的键值对
	 * @return 修改结果 true or false
	 */
	public boolean updateProperties(HashMap<String, String> configMap) {
		boolean result = false;
		// A null map skips all work, and the method returns false.
		if (configMap != null) {
			OutputStream fos = null;
			try {

				String profilepath = "android.resource://" +
						BaseApplication.getInstance().getPackageName() +
						"/" + R.raw.winner_config;

				Properties props = new Properties();
				props.load(new FileInputStream(profilepath));
				fos = new FileOutputStream(profilepath);
				for (Map.Entry<String, String> entry : configMap.entrySet()) {
					String keyname = entry.getKey();
					String keyvalue = entry.getValue();
					// Only keys already loaded by loadConfig with a non-empty new value are
					// accepted; other entries are skipped silently.
					if (keyname != null && this.configMap.containsKey(keyname)
							&& !TextUtils.isEmpty(keyvalue)) {
						props.setProperty(keyname, keyvalue);
						// store runs once for each accepted key, each time writing the whole
						// property set with its own comment line to fos.
						props.store(fos, "Update '" + keyname + "' value");
						// Updating the map as well lets getConfig return the new value in this
						// run.
						this.configMap.put(keyname, keyvalue);
					}
				}
				fos.flush();
				// Set once the loop and flush finish, even if no key was accepted; any exception
				// leaves the result false.
				result = true;
			} catch (Exception e) {
				System.err.println("属性文件更新错误");
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	public void exitApplication() {
		// killProcess ends this process by its own pid; System.exit runs only if execution
		// continues past it.
		System.runFinalization();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
