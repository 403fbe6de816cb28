/*
 * Activity base that, when a subclass overrides enableEnhancedImpress to return true, attaches an
 * EnhancedImpressHelper to the content root each time a layout is set. The impress list and
 * recycler views read the same flag from their context.
 */
package com.netease.cloudmusic.log.auto.impress.external;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.EnhancedImpressHelper;
import unnamed.ImpressSettings;

/**
 * 这里Activity主要支持的Activity内布局区域的曝光跟踪
 */
public abstract class AbsImpressActivity extends AppCompatActivity implements ImpressSettings {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (enableEnhancedImpress()) {
            new EnhancedImpressHelper().attach(findViewById(android.R.id.content));
        }
    }

    @Override
    public boolean enableEnhancedImpress() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
