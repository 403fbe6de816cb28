/*
 * Buffers log entries into a per-user append file on a dedicated handler thread and rotates that
 * file on a timer into a timestamped copy. Rotated files are compressed to ".comp" and their bytes
 * are handed to config.callback.upload, together with the cookie saved for that user. log and
 * logJSON build a JSONObject, run the optional processor, then post writeLog to the handler;
 * rotation and uploading also run on that thread through messages 1 (compress, trim, upload), 2
 * (close the file) and 3 (rotate and reschedule). Only the process whose type is 1 schedules
 * rotation; other processes close their file when the upload-action broadcast arrives, and they
 * forward forceUpload as a broadcast. Append info is mirrored between processes through a
 * broadcast that each receiver ignores when it came from its own process type.
 */
package com.netease.cloudmusic.core.statistic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.network.exception.CMNetworkIOException;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.CommonPreferenceUtils;
import com.netease.cloudmusic.utils.FileUtils;
import com.netease.cloudmusic.utils.IoUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ErrorCodeException;
import unnamed.LogRotateActions;
import unnamed.NetworkFacade;
import unnamed.ReportLogger;
import unnamed.ServiceFacade;
import unnamed.TransferConfig;

/**
 * 日志统计管理器，日志文件以用户id为文件名，上传日志时，遍历文件，读取文件内容，按用户分别上传，上传成功后删除文件。
 */

class StatisticManager implements ReportLogger {

	private static final Random random = new Random();
	/**
	 * 5 << 20 is 5 MiB in debug builds and 2 << 20 is 2 MiB otherwise; writeToFile checks it every
	 * 301st write.
	 */
	private static final long MAX_FILE_SIZE = AppUtils.isAppDebug() ? 5 << 20 : 2 << 20;
	private HandlerThread handlerThread = new HandlerThread("StatisticUtils");
	protected Handler handler;
	private FileOutputStream outputStream;
	/**
	 * Counts entries in the current 24-hour window; entries beyond TransferConfig.maxSize are
	 * dropped until the window resets.
	 */
	private int dailyCount;
	private long lastResetTime = System.currentTimeMillis();
	/**
	 * Stays true until a line other than proxyAnalysis is written, and a timer tick does not
	 * rotate while it is true unless the tick was retried or forced.
	 */
	private boolean firstBatch = true;
	/**
	 * Sentinel meaning that no file is open; closeLogFile restores it.
	 */
	private String currentId = "invalidId";
	/**
	 * Inode of the open file, compared in openLogFile to detect that the path now points at a
	 * different file.
	 */
	private long currentInode = Long.MIN_VALUE;
	private String tag = "StatisticUtils";
	private SimpleStatisticStub config;
	private long flushInterval;
	/**
	 * Counts ticks skipped because of firstBatch; any nonzero count lets the next tick rotate, so
	 * a file holding only proxyAnalysis lines rotates by the second tick.
	 */
	private int retryCount;
	private Map<String, Object> appendInfo = new ConcurrentHashMap<>();
	/**
	 * True for about one instance in 100000; such an instance logs a sysdebug entry for every file
	 * it uploads.
	 */
	private boolean sampled = random.nextInt(100000) == 0;
	private int writeCount = 0;
	private int processType;

	StatisticManager(SimpleStatisticStub config) {
		this.config = validateConfig(config);
		flushInterval = config.flushInterval;
		// A non-positive interval falls back to 2 * 60 * 1000 = 120000 ms.
		if (flushInterval <= 0) {
			flushInterval = 2 * 60 * 1000;
		}

		if (!TextUtils.isEmpty(config.logTag)) {
			tag = config.logTag;
		}

		// The thread must be started before getLooper can return its looper.
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					processPendingLogs();
				} else if (msg.what == 2) {
					closeLogFile();
				} else if (msg.what == 3) {
					// Rotates when the file holds more than proxyAnalysis lines, when an earlier
					// tick was skipped, or when arg1 is 1 (set only by the first tick scheduled
					// below).
					if (!firstBatch || retryCount > 0 || msg.arg1 == 1) {
						File logFile = getLogFile(currentId);
						if (logFile.length() != 0) {
							// The renamed id_nanoTime file has no ".comp" suffix, so
							// compressOldFiles picks it up when message 1 runs after
							// getUploadDelay.
							logFile.renameTo(new File(getFilePath(currentId + "_" + System.nanoTime())));
							closeLogFile();
							// Tells other processes, whose receiver posts message 2, to close
							// their streams on this path.
							ApplicationWrapper.getInstance().sendBroadcast(new Intent(getUploadAction()));
							sendEmptyMessageDelayed(1, getUploadDelay());
							retryCount = 0;
							firstBatch = true;
						}
					} else {
						++retryCount;
					}
					// forceUpload removes the pending tick before sending its own, so this check
					// keeps exactly one tick queued; openLogFile then opens a fresh file for the
					// current user.
					if (!hasMessages(3)) {
						openLogFile();
						sendEmptyMessageDelayed(3, randomizedDelay(flushInterval));
					}
				}
			}
		};
		processType = ApplicationWrapper.getInstance().getProcessType();
		ContextCompat.registerReceiver(ApplicationWrapper.getInstance(),
				new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						if (intent == null) {
							return;
						}
						String key = intent.getStringExtra("key");
						Serializable value = (Serializable) intent.getSerializableExtra("value");
						// A missing extra yields 100, which differs from real process types, so
						// the change is applied.
						int sourceProcess = intent.getIntExtra("source_process", 100);
						if (sourceProcess != ApplicationWrapper.getInstance().getProcessType()) {
							// A null value means the sender removed the key.
							if (value != null) {
								appendInfo.put(key, value);
							} else {
								appendInfo.remove(key);
							}
						}
					}
				}, new IntentFilter("com.netease.cloudmusic.action.LOG_APPENDINFO_CHANGE"),
				ContextCompat.RECEIVER_NOT_EXPORTED
		);
		if (processType == 1) {
			// The first tick comes after 5 s (or a random night delay) with arg1 = 1, so leftover
			// content rotates even when firstBatch is set.
			handler.sendMessageDelayed(handler.obtainMessage(3, 1, 0), randomizedDelay(5000));

			ContextCompat.registerReceiver(ApplicationWrapper.getInstance(), new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					forceUpload();
				}
			}, new IntentFilter("com.netease.cloudmusic.action.UPLOAD_LOGFILE"),
					ContextCompat.RECEIVER_NOT_EXPORTED);
		} else {
			ContextCompat.registerReceiver(ApplicationWrapper.getInstance(), new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Closing the stream makes the next writeLog reopen the file by path.
					handler.sendEmptyMessage(2);
				}
			}, new IntentFilter(getUploadAction()),
					ContextCompat.RECEIVER_NOT_EXPORTED);
		}
	}

	/**
	 * Between 23:55 and 00:05 the delay is random: with a TransferConfig.interval of 0 it is
	 * nextInt(180) + 30, i.e. 30 to 209 s; at other times def is returned unchanged.
	 */
	private long randomizedDelay(long def) {
		if (isNightTime()) {
			return (random.nextInt(TransferConfig.interval > 0 ? TransferConfig.interval : 180) + 30) * 1000;
		} else {
			return def;
		}
	}

	/**
	 * An empty session user id maps to "0", so logs with no login share the file named "0".
	 */
	private String getUserId() {
		ISession session = ServiceFacade.getService(ISession.class);
		String userId = session.getStrUserId();
		if (TextUtils.isEmpty(userId)) {
			userId = "0";
		}
		return userId;
	}

	/**
	 * Synchronized because the handler thread and the upload path both touch outputStream and
	 * currentId. It does nothing if the stream is open for the same user and the inode still
	 * matches; otherwise it closes the stream and compresses whatever now sits at the old user's
	 * path, then opens that user's file in append mode.
	 */
	private synchronized void openLogFile() {
		String newId = getUserId();
		if (outputStream != null) {
			if (currentId.equals(newId)) {
				if (currentInode == NeteaseMusicUtils.getFileInode(getFilePath(newId))) {
					return;
				}
				closeLogFile();
				compressFile(new File(getFilePath(currentId)));
			} else {
				String oldId = currentId;
				closeLogFile();
				compressFile(new File(getFilePath(oldId)));
			}
		}
		try {
			String logFile = getFilePath(newId);
			File dir = new File(logFile).getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			outputStream = new FileOutputStream(logFile, true);
			currentInode = NeteaseMusicUtils.getFileInode(logFile);
			currentId = newId;

			String cookies = null;
			// The login cookie is saved per user id so that user's files can be uploaded with it
			// later; user "0" stores none.
			if (!"0".equals(newId) && NetworkFacade.getInstance()!=null) {
				cookies = NetworkFacade.getInstance().getCookieStore().getLoginCookie();
			}
			if (cookies != null) {
				SharedPreferences preferences = CommonPreferenceUtils.getPreference(getPreferenceName());
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString(newId, cookies).commit();
			}

			if (AppUtils.isAppDebug()) {
				Log.d(tag, ">>>>init" + currentId);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void writeLog(String action, JSONObject kv, long time) {
		openLogFile();
		if (outputStream == null) return;
		// Example: with maxSize 1000, the 1001st entry in a 24-hour window is dropped, and
		// counting restarts once more than 24 h have passed since lastResetTime.
		if (System.currentTimeMillis() - lastResetTime > 24 * 3600 * 1000) {
			lastResetTime = System.currentTimeMillis();
			dailyCount = 0;
		}
		if (++dailyCount > TransferConfig.maxSize) {
			return;
		}

		try {
			writeToFile(formatLog(action, kv, time));
			//非智能代理分析相关的第一条日志
			if (firstBatch && !isProxyAnalysis(action)) {
				firstBatch = false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private boolean isProxyAnalysis(String action) {
		return "proxyAnalysis".equals(action);
	}

	/**
	 * Compresses every file in the directory except the open one (named exactly currentId) and
	 * those already ending in ".comp", including rotated id_nanoTime files.
	 */
	private void compressOldFiles() {
		File dir = new File(getLogDirectory());
		File[] files = dir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				if (filename.equals(String.valueOf(currentId))) {
					return false;
				}
				if (filename.endsWith(".comp")) {
					return false;
				}
				return true;
			}
		});
		if (files == null) {
			return;
		}
		for (File file : files) {
			compressFile(file);
		}
	}

	/**
	 * Sends each user's files with the cookie saved for that user, or "" if none was saved; an
	 * empty file is sent as an empty byte array. A file is deleted only when upload returns true,
	 * so failed files wait for the next pass. A network or error-code exception skips the rest of
	 * that user's files and moves on to the next user.
	 */
	private synchronized void uploadFiles(Map<String, List<String>> logFiles) {
		if (!NeteaseMusicUtils.isNetWorkConnected()) {
			return;
		}
		if (logFiles.size() == 0) {
			return;
		}

		for (Map.Entry<String, List<String>> entry : logFiles.entrySet()) {
			try {
				String userId = entry.getKey();
				SharedPreferences preferences = CommonPreferenceUtils.getPreference(getPreferenceName());
				String cookies = preferences.getString(userId, "");
				for (String file : entry.getValue()) {
					if (AppUtils.isAppDebug()) {
						Log.d(tag, ">>>>>uploadLog:" + file);
					}
					File logFile = new File(getFilePath(file));
					//空文件上传空内容
					byte[] fileBytes = new byte[0];
					if (logFile.length() != 0) {
						fileBytes = FileUtils.readFileBytes(logFile.getAbsolutePath());
					}

					if (sampled) {
						log("sysdebug", "mspm", "StatisticUtilsDoUpload", "obj", getClass().getSimpleName());
					}

					//调用外部业务方提供的上传接口
					if (config.callback!=null && config.callback.upload(fileBytes, cookies)) {
						logFile.delete();
						if (AppUtils.isAppDebug()) {
							Log.d(tag, ">>>>>deletefiles:" + logFile.getAbsolutePath());
						}

						//删除之前从preference中保存的userid cookie映射关系
						if (!currentId.equals(userId) && !getUserId().equals(userId)) {
							CommonPreferenceUtils.getPreference(getPreferenceName()).edit().remove(userId).commit();
						}
					}
				}
			} catch (CMNetworkIOException | ErrorCodeException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs only when the "log" feature is enabled, and only when the listed files total 200 << 20
	 * = 200 MiB or more. Files are sorted oldest first by lastModified. With at most 10 files, the
	 * oldest are deleted until the total drops below 200 MiB; for example 150, 40 and 30 MiB (220
	 * in all) lose only the 150 MiB file. With more than 10 files, the oldest 10 are deleted
	 * regardless of size.
	 */
	private void trimFiles(Map<String, List<String>> logFiles) {
		if (logFiles == null)
			return;

		if (NetworkFacade.getInstance() == null || !NetworkFacade.getInstance().getConfig().getFeatureConfig().isEnabled("log")) {
			return;
		}

		long pos = 0;
		List<File> files = new ArrayList<>();
		List<File> willDeleteLogFiles = new ArrayList<>();

		for (Map.Entry<String, List<String>> entry : logFiles.entrySet()) {
			for (String file : entry.getValue()) {
				File logFile = new File(getFilePath(file));
				if (logFile.exists()) {
					pos += logFile.length();
					files.add(logFile);
				}
			}
		}

		if (pos < 200 << 20) {
			return;
		}

		Collections.sort(files, new Comparator<File>() {
			public int compare(File lhs, File rhs) {
				// 按修改时间升序排序
				if (lhs.lastModified() == rhs.lastModified()) {
					return 0;
				} else if (lhs.lastModified() < rhs.lastModified()) {
					return -1;
				} else {
					return 1;
				}
			}
		});
		if (files.size() <= 10) {
			for (File file : files) {
				willDeleteLogFiles.add(file);
				pos -= file.length();
				if (pos < 200 << 20) {
					break;
				}
			}
		} else {
			willDeleteLogFiles.addAll(files.subList(0, 10));
		}

		files.removeAll(willDeleteLogFiles);
		for (File del : willDeleteLogFiles) {
			del.delete();
		}
	}

	/**
	 * Groups ".comp" files by the user id before the first "_": "123_987654321.comp" and
	 * "123.comp" both go under "123". The groups are then trimmed and, unless uploadCondition
	 * reports that permission is needed, uploaded.
	 */
	private void processPendingLogs() {
		compressOldFiles();

		File dir = new File(getLogDirectory());
		String[] s = dir.list();
		if (s != null && s.length > 0) {
			HashMap<String, List<String>> compbLogFiles = new HashMap<String, List<String>>();
			for (String filename : s) {
				if (filename.equals(String.valueOf(currentId))) {
					continue;
				}
				if (!filename.endsWith(".comp")) {
					continue;
				}

				// UserId_时间戳.comp
				String userId = filename.substring(0, filename.lastIndexOf(".comp")).split("_")[0];
				if (!compbLogFiles.containsKey(userId)) {
					compbLogFiles.put(userId, new ArrayList<String>());
				}

				List<String> files = compbLogFiles.get(userId);
				files.add(filename);
			}
			trimFiles(compbLogFiles);
			if(config.uploadCondition==null || !config.uploadCondition.isPermissionNeeded()) {
				uploadFiles(compbLogFiles);
			}
		}
	}

	private File getLogFile(String id) {
		return new File(getFilePath(id));
	}

	private String getUploadAction() {
		return TextUtils.isEmpty(config.uploadAction) ? LogRotateActions.ROTATE_REALTIME_LOGFILE_ACTION : config.uploadAction;
	}

	private long getUploadDelay() {
		// A non-positive TransferConfig.timeOut falls back to 5000 ms.
		return TransferConfig.timeOut <= 0 ? 5000 : TransferConfig.timeOut;
	}

	private String getPreferenceName() {
		return "log_"+"oc"+"_prefer_file";
	}

	/**
	 * getBytes uses the platform default charset. writeCount runs from 0 up to 300, so the size
	 * check and reset happen on every 301st call; a file over MAX_FILE_SIZE triggers forceUpload.
	 */
	private void writeToFile(String log) throws IOException {
		outputStream.write(log.getBytes());
		if (AppUtils.isAppDebug()) {
			Log.d(tag, log);
		}
		if (writeCount < 300) {
			++writeCount;
		} else {
			long fileSize = new File(getFilePath(getUserId())).length();
			if (fileSize > MAX_FILE_SIZE) {
				forceUpload();
			}
			writeCount = 0;
		}
	}

	/**
	 * True from 23:55 to 23:59 and from 00:00 to 00:05, since hour 0 is the only hour that
	 * satisfies hous <= 0.
	 */
	private boolean isNightTime() {
		Calendar c = Calendar.getInstance();
		int hous = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		return (hous >= 23 && minute >= 55) ||
				(hous <= 0 && minute <= 5);
	}

	/**
	 * Runs before the constructor reads config.flushInterval, so a null config fails here with a
	 * clear message.
	 */
	private SimpleStatisticStub validateConfig(SimpleStatisticStub config) {
		if (config == null) {
			throw new IllegalArgumentException("Statistic Configuration must be nonnull");
		}
		if (config.callback == null) {
			throw new IllegalArgumentException("Statistic Configuration.Callback must be nonnull");
		}
		return config;
	}

	/**
	 * Writes "<name>.comp" into the log directory and deletes the source only after zipping
	 * succeeds; returns null when the file is missing or zipping throws.
	 */
	private File compressFile(File file) {
		if (file == null || !file.exists()) {
			return null;
		}
		try {
			String newName = file.getName() + ".comp";
			File compressedFile = new File(getFilePath(newName));
			FileUtils.zipFiles(file, compressedFile.getAbsolutePath());
			file.delete();
			return compressedFile;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private synchronized void closeLogFile() {
		IoUtils.closeSilently(outputStream);
		outputStream = null;
		currentInode = Long.MIN_VALUE;
		currentId = "invalidId";
	}

	/**
	 * A null kv becomes an empty object; with no callback the line is "", which writes nothing.
	 */
	private String formatLog(String action, JSONObject kv, long time) {
		if (kv == null) {
			kv = new JSONObject();
		}

        if(config.callback!=null) {
            return config.callback.buildLogLine(action, kv, appendInfo, time);
        }else {
            return "";
        }
	}

	@Override
	public void forceUpload() {
		if (processType == 1) {
			handler.removeMessages(3);
			handler.sendEmptyMessage(3);
		} else {
			ApplicationWrapper.getInstance().sendBroadcast(new Intent("com.netease.cloudmusic.action.UPLOAD_LOGFILE"));
		}
	}

	@Override
	public void shutdown() {
	}

	@Override
	public void log(String action, Object... kv) {
		JSONObject obj = new JSONObject();
		for (int i = 0; i < kv.length - 1; i += 2) {
			Object tempVal = kv[i + 1];
			Object strKey = kv[i];

			if (strKey == null || tempVal == null) {
				continue;
			}

			if (AppUtils.isAppDebug()) {
				if(!(tempVal instanceof  Long) && !(tempVal instanceof  Integer) && !(tempVal instanceof  Double) && !(tempVal instanceof  Float) && !(tempVal instanceof  String) && !(tempVal instanceof  Boolean)){
					throw new RuntimeException("value must be long,int,double,float,String,boolean:" + tempVal);
				}
			}
			obj.put(strKey.toString(), tempVal);
		}
		logJSON(action, obj);
	}

	@Override
	public void logJSON(final String action, JSONObject kv) {
		if(config.processor!=null) {
			kv = config.processor.process(kv);
		}

		final JSONObject logObject = kv;
		final long time = System.currentTimeMillis();

		handler.post(new Runnable() {
			@Override
			public void run() {
				writeLog(action, logObject, time);
			}
		});
	}

	@Override
	public void putOtherAppendLogInfo(String key, Serializable value) {
		if (value == null) {
			return;
		}
		appendInfo.put(key, value);

		ApplicationWrapper.getInstance().sendBroadcast(buildAppendIntent(key, value));
	}

	@Override
	public void removeOtherAppendLogInfo(String key) {
		if (key == null) {
			return;
		}
		appendInfo.remove(key);

		ApplicationWrapper.getInstance().sendBroadcast(buildAppendIntent(key, null));
	}

	private static Intent buildAppendIntent(String key, Serializable value) {
		Intent intent = new Intent("com.netease.cloudmusic.action.LOG_APPENDINFO_CHANGE");
		intent.putExtra("key", key);
		intent.putExtra("value", value);
		intent.putExtra("source_process", ApplicationWrapper.getInstance().getProcessType());

		return intent;
	}

	/**
	 * Open, rotated and compressed files all sit flat in one directory, named by user id and
	 * suffix.
	 */
	private String getFilePath(String id) {
		return getLogDirectory() + File.separator + id;
	}

	private String getLogDirectory(){
		return config.logDirectory;
	}
}
