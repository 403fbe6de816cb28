/*
 * Shows the reports LargeImageManager currently counts as oversized in a vertical list, with a
 * toolbar whose back arrow closes the screen.
 */
package com.netease.live.image.opt.detect.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.live.image.opt.R
import com.netease.live.image.opt.detect.LargeImageManager
import unnamed.LargeImageAdapter

class LargeImageListActivity : AppCompatActivity() {

    private val adapter = LargeImageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.large_image_list_activity)
        initToolbar()
        initRecyclerView()
        // Runs after initRecyclerView, so the adapter is already attached when its items are
        // replaced.
        loadImages()
    }

    /**
     * Takes one snapshot of largeImages, so reports that arrive while the screen is open are not
     * shown until it is created again.
     */
    private fun loadImages() {
        adapter.replaceItems(LargeImageManager.largeImages)
        adapter.notifyDataSetChanged()
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById(R.id.listToolbar))
        setTitle(getString(R.string.large_image_detect_list_title))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.listToolbar).setTitleTextColor(resources.getColor(android.R.color.white))
        findViewById<Toolbar>(R.id.listToolbar).setNavigationIcon(R.drawable.actionbar_back)
        findViewById<Toolbar>(R.id.listToolbar).setNavigationOnClickListener {
            finish()
        }
    }

    private fun initRecyclerView() {
        // Both lookups reach the same image_rv view, and the adapter keeps the items set in
        // loadImages.
        findViewById<RecyclerView>(R.id.image_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.image_rv).adapter = adapter
    }
}
