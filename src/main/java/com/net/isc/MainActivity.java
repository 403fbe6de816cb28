/*
 * Shows the text built by DeviceInfoCollector.buildDeviceInfo in the device_info_text view of the
 * activity_device_info layout.
 */
package com.net.isc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.heatup.R;

import unnamed.DeviceInfoCollector;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);

        TextView textView = (TextView) findViewById(R.id.device_info_text);

        // The channel values are set before buildDeviceInfo runs.
        DeviceInfoCollector.setChannel("129.1234", "34.1234");
        String deviceInfo = DeviceInfoCollector.buildDeviceInfo(this);
        textView.setText(deviceInfo);
    }
}
