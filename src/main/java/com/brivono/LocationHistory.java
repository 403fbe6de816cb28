/*
 * Keeps a short list of recent HistoryLocation fixes in memory and persists it to a file named
 * "hisloc" in the app's files directory, one encrypted, encoded JSON record per line. The
 * constructor loads the file and then schedules saveTask on the given Handler. saveTask rewrites
 * the file every 60000 ms, but only when addLocation or recordLocation has set dirty, and reposts
 * itself until stop sets stopped. New entries go at the tail and eviction takes the head once 10
 * entries are held.
 */
package com.brivono;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CipherUtils;
import unnamed.HistoryLocation;
import unnamed.LocationUtils;
import unnamed.ThrowableLogger;
import unnamed.WifiEvent;

public final class LocationHistory {
    /**
     * When null, nothing is ever scheduled, and only stop(false) writes the file.
     */
    private Handler handler;
    /**
     * Set by each mutation and cleared after a save, so the timer writes only when something
     * changed.
     */
    private boolean dirty;
    private File file;
    private boolean stopped = false;
    /**
     * The same key decrypts lines in loadHistory and encrypts them in saveHistory.
     */
    private String key = null;
    /**
     * Ordered oldest first: the tail is the newest fix and removeFirst drops the oldest.
     */
    private LinkedList<HistoryLocation> history = new LinkedList<HistoryLocation>();
    public LocationHistory(Context context, Handler handler) {
        this.handler = handler;
        String filePath = context.getFilesDir().getPath();
        if (key == null) {
            key = LocationUtils.getCipherKey(context);
        }

        try {
            this.file = new File(filePath, "hisloc");
        } catch (Throwable e) {
            ThrowableLogger.log(e);
        }
        // Loading runs before the first save is scheduled; removeCallbacks before postDelayed
        // keeps a single pending saveTask on this handler.
        loadHistory();
        if (this.handler != null) {
            this.handler.removeCallbacks(saveTask);
            this.handler.postDelayed(saveTask, 60000L);
        }
    }

    private void loadHistory() {
        // 初始化操作
        if(history != null && history.size() > 0) {
            return;
        }
        for(String s : LocationUtils.readLines(file)) {
            try {
                // Reverses saveHistory line by line: decode, decrypt with key, read as UTF-8 JSON.
                // A line that fails is printed and skipped, later lines still load, and file order
                // becomes list order.
                s = new String(CipherUtils.decrypt(EncodingUtils.decode(s), key), "UTF-8");
                HistoryLocation item = new HistoryLocation();
                item.fromJson(new JSONObject(s));
                this.history.add(item);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveHistory() {
        // Builds the whole file in memory, one record plus "\n" per entry, so each save fully
        // replaces the file.
        StringBuilder his = new StringBuilder();
        for(HistoryLocation location : this.history) {
            try {
                his.append(EncodingUtils.encode(CipherUtils.encrypt(location.toJson().getBytes("UTF-8"), key)) + "\n");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String s = his.toString();
        // An empty list gives an empty string, so the file is not written and its previous content
        // stays.
        if(!TextUtils.isEmpty(s)) {
            LocationUtils.writeFile(file, s);
        }
    }

    private Runnable saveTask = new Runnable() {
        @Override
        public final void run() {
            // Once stopped, run neither saves nor reposts, which ends the timer loop.
            if(!stopped) {
                if(dirty) {
                    saveHistory();
                    dirty = false;
                }

                if(handler != null) {
                    // Reposting itself turns the one-shot delayed post into a repeating 60000 ms
                    // timer.
                    handler.postDelayed(saveTask, 60000L);
                }

            }
        }
    };

    /**
     * True when either list is null or empty; otherwise true only with fewer than 4 BLE events and
     * fewer than 20 Wi-Fi events. Example: 3 and 19 gives true, 4 and 1 gives false.
     */
    private static boolean isWithinLimits(ArrayList<BleStatusEvent> BLESStatusEvent, ArrayList<WifiEvent> wifiEvent) {
        if(BLESStatusEvent != null && BLESStatusEvent.size() > 0 && wifiEvent != null && wifiEvent.size() > 0) {
            if((long)BLESStatusEvent.size() >= 4L) {
                return false;
            } else {
                return (long)wifiEvent.size() < 20L;
            }
        } else {
            return true;
        }
    }

    public final List<HistoryLocation> getRecentLocations(ArrayList<BleStatusEvent> BLESStatusEvent, ArrayList<WifiEvent> wifiEvent) {
        // Null when the event gate fails; otherwise up to 10 entries, oldest first, whose time
        // lies within 21600000000 of the current System.currentTimeMillis value.
        if(isWithinLimits(BLESStatusEvent, wifiEvent)) {
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList<HistoryLocation> historys = new ArrayList<HistoryLocation>();
            int count = 0;
            Iterator<HistoryLocation> iterator = history.iterator();

            while(iterator.hasNext()) {
                HistoryLocation location = iterator.next();
                if(currentTimeMillis - location.time < 21600000000L) {
                    historys.add(location);
                    ++count;
                }

                if(count == 10) {
                    break;
                }
            }
            return historys;
        } else {
            return null;
        }
    }

    public final void addLocation(HistoryLocation request) {
        HistoryLocation lastLocation = null;
        HistoryLocation lastWiFiLocation = null;
        int count = 0;
        Iterator<HistoryLocation> iterator = history.iterator();

        // Counts type 1 entries, keeping the earliest in lastLocation and the latest in
        // lastWiFiLocation.
        while(iterator.hasNext()) {
            HistoryLocation location = iterator.next();
            if(location.type == 1) {
                if(lastLocation == null) {
                    lastLocation = location;
                }
                ++count;
                lastWiFiLocation = location;
            }
        }
        if (lastWiFiLocation != null) {
            Location wiFiLocation = new Location("gps");
            // 如果20秒内位置距离小于20则忽略本次定位
            if (request.time - lastWiFiLocation.time < 20000 && LocationUtils.distance(new double[]{request.latitude, request.longitude, lastWiFiLocation.latitude, lastWiFiLocation.longitude}) < 20) {
                return;
            }
        }

        // With 5 or more type 1 entries the earliest of them is removed first; then the head is
        // removed if 10 or more remain, whatever the request's type.
        if((long)count >= 5L) {
            history.remove(lastLocation);
        }

        if((long)history.size() >= 10L) {
            history.removeFirst();
        }

        history.add(request);
        dirty = true;
    }

    public final void recordLocation(HistoryLocation location) {
        // Does nothing on an empty list, so it only extends a history that loading or addLocation
        // has started.
        if(history.size() > 0) {
            if(location.type != 6 && location.type != 5) {
                // Types other than 5 and 6 are skipped when an equal entry, per
                // HistoryLocation.equals, is already anywhere in the list.
                if(!history.contains(location)) {
                    if((long)history.size() >= 10L) {
                        history.removeFirst();
                    }

                    history.add(location);
                    dirty = true;
                }

            } else {
                HistoryLocation lastLocation = history.getLast();
                // Types 5 and 6 are compared only with the newest entry and are added when
                // longitude, latitude or accuracy differs.
                if(lastLocation.longitude != location.longitude || lastLocation.latitude != location.latitude || lastLocation.accuracy != location.accuracy) {
                    if((long)history.size() >= 10L) {
                        history.removeFirst();
                    }

                    history.add(location);
                    dirty = true;
                }

            }
        }
    }

    public final void stop(boolean immediate) {
        // stop(false) writes pending changes once before cancelling; stop(true) cancels without
        // saving, so changes since the last tick stay unwritten.
        if(!immediate) {
            saveTask.run();
        }
        if (handler != null) {
            handler.removeCallbacks(saveTask);
        }
        stopped = true;
    }

}
