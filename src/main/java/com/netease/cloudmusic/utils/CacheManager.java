/*
 * A process-wide cache of JSON-serialized values keyed by string. Each key must first be
 * registered with its storage type (preferences or a file under the data directory), target class
 * and array flag. getData returns the memory copy if present; otherwise it reads the stored string
 * and parses it with fastjson. saveData writes through to both storage and memory. Every access
 * restarts a three-minute timer on the worker-thread handler that drops the key from memory, and
 * the public methods and the handler lock the same instance.
 */
package com.netease.cloudmusic.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.netease.cloudmusic.common.ApplicationWrapper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.LogWriter;
import unnamed.QaStorageKeys;
import unnamed.ServiceFacade;

public class CacheManager {

  public static final int TYPE_SP = 0;
  public static final int TYPE_FILE = 1;

  // 3 分钟没有用到缓存则,直接释放内存
  private final static long TIMEOUT_CLEAR = 3 * 60 * 1000;

  /**
   * Filled by register; the first registration of a key wins and later ones are ignored.
   */
  private final HashMap<String, Integer> KEY_TYPE = new HashMap<>();
  private final HashMap<String, Boolean> KEY_ARRAY = new HashMap<>();
  private final HashMap<String, Class> KEY_CLASS = new HashMap<>();

  private final HashMap<String, Object> mCacheMap = new HashMap<>();

  private final static String LOCAL_STORAGE_FILE = "local_storage_file";

  private final Handler mHandler = new Handler(ApplicationWrapper.getInstance().getWorkerThread().getLooper()) {
    @Override
    public void handleMessage(Message msg) {
      // Locks the manager because the removal runs on the worker thread while reads and writes
      // come from callers' threads.
      synchronized (CacheManager.this) {
        mCacheMap.remove(msg.obj);
      }
    }
  };

  private static volatile CacheManager sCacheManager;

  private CacheManager() {
  }

  public static CacheManager getInstance() {
    // Double-checked locking; the volatile field makes the fully built instance visible to other
    // threads.
    if (sCacheManager == null) {
      synchronized (CacheManager.class) {
        if (sCacheManager == null) {
          sCacheManager = new CacheManager();
        }
      }
    }
    return sCacheManager;
  }

  /**
   * 从磁盘加载数据
   */
  private String loadFromDisk(String key) {
    // An unregistered key crashes debug builds; in release it is reported, logged with all current
    // registrations, and treated as having no stored data.
    if(KEY_TYPE.get(key) == null){
      NullPointerException e = new NullPointerException();
      if(AppUtils.isAppDebug()) {
        throw e;
      }
      NeteaseCrashHandlerUtils.handleException(e);
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, Integer> entry : KEY_TYPE.entrySet()) {
        sb.append(entry.getKey())
          .append("-")
          .append(entry.getValue())
          .append(";");
      }
      LogWriter logWriter = ServiceFacade.getTypedServiceByName("statistic", LogWriter.class);
      if(logWriter != null) {
        logWriter.log("sysdebug",
          "mspm", "cacheManagerKeytypeNPE",
          "key", key, "datas", sb.toString(),
          "sInstance", String.valueOf(hashCode()), "method", "loadFromDisk", "thread", Thread.currentThread().getId());
      }
      return "";
    }
    // Any type other than TYPE_SP is stored as a file.
    if (KEY_TYPE.get(key) == TYPE_SP) { // SP
      return CommonPreferenceUtils.getPreference(LOCAL_STORAGE_FILE, true).getString(key, null);
    } else { // 文件
      String path = getFilePath(key);
      if (!new File(path).exists()) {
        return "";
      }

      return FileUtils.readFile(path);
    }
  }

  /**
   * 文件路径
   */
  private String getFilePath(String key) {
    return QaStorageKeys.dataDir + File.separator + key;
  }

  /**
   * 解析内容
   */
  private Object parse(String key, String obj) {
    if (KEY_ARRAY.containsKey(key) && KEY_CLASS.containsKey(key)) {
      if (KEY_ARRAY.get(key)) {
        return JSON.parseArray(obj, KEY_CLASS.get(key));
      } else {
        return JSON.parseObject(obj, KEY_CLASS.get(key));
      }
    }
    return null;
  }

  /**
   * 保存到磁盘
   */
  private void saveToDisk(String key, String obj) {
    if(KEY_TYPE.get(key) == null){
      NullPointerException e = new NullPointerException();
      if(AppUtils.isAppDebug()) {
        throw e;
      }
      NeteaseCrashHandlerUtils.handleException(e);
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, Integer> entry : KEY_TYPE.entrySet()) {
        sb.append(entry.getKey())
          .append("-")
          .append(entry.getValue())
          .append(";");
      }
      LogWriter logWriter = ServiceFacade.getTypedServiceByName("statistic", LogWriter.class);
      if(logWriter != null) {
        logWriter.log("sysdebug",
          "mspm", "cacheManagerKeytypeNPE",
          "key", key, "datas", sb.toString(),
          "sInstance", String.valueOf(hashCode()), "method", "saveToDisk", "thread", Thread.currentThread().getId());
      }
      return;
    }
    if (KEY_TYPE.get(key) == TYPE_SP) { //SP
      CommonPreferenceUtils.getPreference(LOCAL_STORAGE_FILE, true).edit().putString(key, obj)
        .apply();
    } else { // 文件
      FileUtils.writeFile(getFilePath(key), obj);
    }
  }

  /**
   * 一段时间后清除内存中的缓存数据
   */
  private void scheduleClearKey(String key) {
    // Cancels pending clear messages whose obj is this key before posting a new one, so the timer
    // restarts on each access.
    mHandler.removeCallbacksAndMessages(key);
    mHandler.sendMessageDelayed(mHandler.obtainMessage(0, key), TIMEOUT_CLEAR);
  }

  public synchronized <T> T getData(String key) {
    if (mCacheMap.containsKey(key)) {
      scheduleClearKey(key);
      return (T) mCacheMap.get(key);
    } else {
      String obj = loadFromDisk(key);
      // Blank data returns null without being cached, so the next call reads storage again.
      if (StringUtils.isBlank(obj)) {
        return null;
      }
      Object value = parse(key, obj);
      mCacheMap.put(key, value);
      scheduleClearKey(key);
      return (T) value;
    }
  }

  public synchronized void register(String key, int type, Class c, boolean isArray) {
    if (KEY_TYPE.containsKey(key)) {
      return;
    }
    KEY_TYPE.put(key, type);
    KEY_CLASS.put(key, c);
    KEY_ARRAY.put(key, isArray);
  }

  /**
   * Written to storage before the memory copy is replaced; in release an unregistered key skips
   * the write but is still cached.
   */
  public synchronized void saveData(String key, Object obj) {
    saveToDisk(key, JSON.toJSONString(obj));
    mCacheMap.put(key, obj);
    scheduleClearKey(key);
  }

  public synchronized boolean hasKeyType(String key){
    return KEY_TYPE.containsKey(key);
  }
}
