/*
 * Hosts the feed composer: it opens the media picker on first display, shows the picks either in a
 * draggable three-column grid or as one sized video preview, caps the caption, and submits a
 * FeedsPublishRequest. The picker and preview screens report back through onActivityResult, which
 * rewrites selectedImages and the adapter together. After that, adapterObserver and
 * EditorChangeListener keep selectedImages copied from the adapter. A remote flag, read once per
 * instance, picks the publish path: with it, files are rechecked and a draft is handed to the
 * engine, whose broadcasts PublishStateReceiver handles; without it, a loading dialog is shown and
 * PublishCallback handles the repository result. On success, both paths post a FeedPublishEvent
 * and finish the activity.
 */
package com.netease.bae.feed.impl.publish.ui

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.base.FragmentBase
import com.netease.appcommon.browser.FeedVideoMeta
import com.netease.appcommon.dialog.LoadingDialogHelper
import com.netease.appcommon.picker.ImagePickerActivity
import com.netease.appcommon.picker.video.VideoPreviewActivity
import com.netease.bae.feed.impl.publish.meta.FeedsPublishPickImageMeta
import com.netease.bae.feed.impl.publish.meta.FeedsPublishRequest
import com.netease.bae.feed.impl.publish.repo.FeedsPublishViewModel
import com.netease.bae.feed.impl.publish.ui.adapter.PublishImageAdapter
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.core.publish.base.data.PublishAction
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.BroadcastInfo
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.registerLocal
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Job
import unnamed.ActionTextItem
import unnamed.BackPressedListener
import unnamed.AlertDialogBuilder
import unnamed.CornerRadius
import unnamed.DragItemTouchCallback
import unnamed.EventObservers
import unnamed.FeedVideoState
import unnamed.FeedsPublishBinding
import unnamed.GiftItem
import unnamed.GradientBuilder
import unnamed.ImagePickerConfig
import unnamed.ImagesPickedListener
import unnamed.RandomSampler
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.StringResourceIds
import unnamed.StyledTextItem
import unnamed.UriFileChecker

class FeedsPublishFragment : FragmentBase(), BackPressedListener {

    companion object Factory {
        /**
         * Stores the source type in the arguments under "source", so onCreate can read it back
         * even after the fragment is recreated; from there it travels in each FeedPublishEvent.
         */
        fun newInstance(sourceType: Int): FeedsPublishFragment {
            val bundle = Bundle()
            bundle.putInt("source", sourceType)
            val fragment = FeedsPublishFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Origin value copied from the arguments, 0 when absent; PublishCallback and
     * PublishStateReceiver read it when posting the publish event.
     */
    internal var sourceType = 0

    private var publishJob: Job? = null

    /**
     * Set once the picker has been launched, so a new view for the same fragment instance does not
     * open the picker again.
     */
    private var pickerLaunched = false

    private var binding: FeedsPublishBinding? = null

    private val maxBodyLength = 2000
    /**
     * Caption cap enforced by the TextWatcher in onViewCreated and shown in countText.
     */
    private val textLimit = 250
    /**
     * Working copy of the picked media: the submit type, the video list of the request and the
     * video preview all read it. It is always rebuilt by a clear followed by addAll, either from
     * the adapter or from a picker result.
     */
    private val selectedImages = arrayListOf<FeedsPublishPickImageMeta>()

    private val adapter by lazy {
        PublishImageAdapter()
    }

    /**
     * Read once per fragment instance with a default of false, so the publish path cannot change
     * while the screen is open; it also gates both file-existence checks.
     */
    private val engineV4Enabled by lazy {
        SimilarConfigs.instance.getConfig("global#publishEngineV4", false)
    }

    internal val eventCenter by lazy {
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(EventObservers::class.java)
    }

    /**
     * Created on first use, which is also when PublishCallback starts observing the mediator with
     * this fragment as lifecycle owner; first use happens in onActivityResult or submitPublish.
     */
    internal val publishRepo by lazy {
        FeedsPublishViewModel().apply {
            scopeHelper.mediator
                .observe(this@FeedsPublishFragment, PublishCallback(this@FeedsPublishFragment))
        }
    }

    /**
     * Every insert, removal or full change in the grid recopies the adapter into selectedImages.
     * Moves are not overridden here; drag reorders reach onAdapterChanged through
     * EditorChangeListener instead.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            onAdapterChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            onAdapterChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            onAdapterChanged()
        }
    }

    private val publishReceiver by lazy {
        PublishStateReceiver(this)
    }

    /**
     * Per-path pick timestamps and pick-to-missing durations in milliseconds, keyed by
     * processedPath; both maps are cleared on each pick, and durations only grow between picks.
     */
    private val startTimes = linkedMapOf<String, Long>()
    private val durations = linkedMapOf<String, Long>()

    /**
     * Stamps each existing picked file with the current time and counts the ones already missing,
     * logging that count only when it is above zero. A path whose parse or check throws is skipped
     * by runCatching and is neither stamped nor counted. Runs only on the engine path.
     */
    private fun checkFileExistOnPick(list: List<FeedsPublishPickImageMeta>) {
        val errors = arrayListOf<String>()
        startTimes.clear()
        durations.clear()
        if (engineV4Enabled) {
            list.forEach {
                runCatching {
                    val path = it.processedPath.orEmpty()
                    val uri = Uri.parse(path)
                    if (UriFileChecker.isFileExists(uri)) {
                        startTimes[path] = System.currentTimeMillis()
                    } else {
                        errors.add(path)
                    }
                }
            }
            if (errors.isNotEmpty()) {
                ServiceLocator.instance.getService(Monitor::class.java).apply {
                    if (getSampler("fileExistCheckWhenPick") == null) {
                        ServiceLocator.instance.getService(Monitor::class.java).setSampler(
                            "fileExistCheckWhenPick", RandomSampler(1.0)
                        )
                    }
                    log("fileExistCheckWhenPick", 1, linkedMapOf<String, Any>("size" to errors.size.toString()))
                }
            }
        }
    }

    /**
     * For each picked file that has vanished, turns its pick stamp into an elapsed time; for
     * example, stamped at 1000 and missing at 4000 gives 3000 ms. Removing the stamp means a path
     * yields at most one duration per pick, even if publish is tapped again. The logged average
     * covers every duration recorded since the last pick, including ones from earlier taps.
     */
    private fun checkFileExistOnPublish(list: List<FeedsPublishPickImageMeta>) {
        if (engineV4Enabled) {
            list.forEach {
                runCatching {
                    val path = it.processedPath.orEmpty()
                    val uri = Uri.parse(path)
                    if (!UriFileChecker.isFileExists(uri)) {
                        // time between pick and the moment the file went missing
                        startTimes.remove(path)?.let { startAt ->
                            val during = System.currentTimeMillis() - startAt
                            durations[path] = during
                        }
                    }
                }
            }
            if (durations.isNotEmpty()) {
                ServiceLocator.instance.getService(Monitor::class.java).apply {
                    if (getSampler("fileExistCheckWhenPublish") == null) {
                        ServiceLocator.instance.getService(Monitor::class.java).setSampler(
                            "fileExistCheckWhenPublish", RandomSampler(1.0)
                        )
                    }
                    log(
                        "fileExistCheckWhenPublish",
                        1,
                        linkedMapOf<String, Any>("average" to durations.values.average().toString())
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourceType = arguments?.getInt("source", 0) ?: 0

        // Registers for start and refresh broadcasts before any publish can begin, so that
        // PublishStateReceiver sees the engine's progress.
        activity?.registerLocal(
            BroadcastInfo(
                publishReceiver, IntentFilter().apply {
                    addAction(PublishAction.ACTION_START.value)
                    addAction(PublishAction.ACTION_REFRESH.value)
                }
            )
        )
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        val viewBinding = FeedsPublishBinding.inflate(inflater, container, false)
        binding = viewBinding
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        publishJob?.cancel()
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.registerAdapterDataObserver(adapterObserver)
        binding?.apply {
            toolbarBinding.cancelText.setOnClickListener(this@FeedsPublishFragment::onBackClick)
            toolbarBinding.publishImage.drawable?.run {
                isAutoMirrored = true
            }
            toolbarBinding.publishImage.setOnClickListener(this@FeedsPublishFragment::onSubmitClick)

            picsRecyclerView.adapter = adapter
            picsRecyclerView.layoutManager = GridLayoutManager(view.context, 3)
            // The counter starts at 0 out of textLimit; Locale.US keeps the digits from changing
            // with the device locale.
            countText.text = String.format(Locale.US, getString(StringResourceIds.common_index), 0, textLimit)
            contentEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Text longer than the cap is cut to its first 250 characters and the cursor
                    // is moved to the end, so pasting 260 characters leaves 250. The setText call
                    // re-enters this method with exactly 250 characters, which passes the check,
                    // so it does not loop.
                    if (s.toString().length > textLimit) {
                        contentEditText.setText(s.toString().substring(0, textLimit))
                        contentEditText.setSelection(textLimit)
                    }
                    // Reads the field again instead of s, so the count reflects the trimmed text.
                    countText.text =
                        String.format(
                            Locale.US,
                            getString(StringResourceIds.common_index),
                            contentEditText.text?.length ?: 0,
                            textLimit
                        )
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // The drag helper reorders the adapter; its change listener hides the keyboard when a
            // drag starts and resyncs selectedImages on each change.
            val dragItemTouchCallback = DragItemTouchCallback(adapter)
            val itemRecyclerItemTouchHelper = ItemTouchHelper(dragItemTouchCallback)
            dragItemTouchCallback.setChangeListener(EditorChangeListener(this, this@FeedsPublishFragment))
            itemRecyclerItemTouchHelper.attachToRecyclerView(picsRecyclerView)

            // The picker opens the first time the view exists, allowing up to 9 items. Its result
            // is handled in onActivityResult.
            if (savedInstanceState == null && !pickerLaunched) {
                pickerLaunched = true
                ImagePickerActivity.Launcher.launchForFragment(
                    this@FeedsPublishFragment,
                    ImagePickerConfig(3).apply {
                        maxCount = 9
                    },
                    needVideo = true
                )
            }
            // The delete control on the single video leaves the video view and returns to the
            // grid.
            feedVideoDelete.setOnClickListener(this@FeedsPublishFragment::onEditClick)
            iconVideoPlay.setOnClickListener(this@FeedsPublishFragment::openVideoPreview)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Copies the grid's items over selectedImages before switching views. A single video that was
     * held only in selectedImages is therefore dropped, and the request stops counting as a video
     * post unless the grid holds one.
     */
    private fun showEditorView() {
        syncSelectedImages()
        binding?.singleVideoContainer?.visibility = View.GONE
        binding?.picsRecyclerView?.visibility = View.VISIBLE
    }

    /**
     * Previews the first selected item, muted; in single-video mode, selectedImages holds just
     * that video. The thumbnail path is prefixed to form a file URI for the cover.
     */
    private fun openVideoPreview(view: View) {
        activity?.let {
            val data = FeedVideoState().apply {
                muted = true
                videoMeta = FeedVideoMeta(
                    coverImgUrl = "file://" + selectedImages[0].thumbnailPath,
                    videoUrl = selectedImages[0].originPath
                )
            }
            VideoPreviewActivity.launch(it, data)
        }
    }

    private fun onEditClick(view: View) {
        showEditorView()
    }

    private fun onSubmitClick(view: View) {
        submitPublish()
    }

    private fun submitPublish() {
        // Refuses to submit, and shows a toast, when neither the grid nor selectedImages holds
        // anything.
        if (adapter.getItems().isEmpty() && selectedImages.isEmpty()) {
            ToastHelper.showToast(StringResourceIds.feeds_selectImageOrVideo)
            return
        }
        // 1002: contains a video, 1001: images only
        val type = if (selectedImages.any { it.type == 1 }) 1002 else 1001
        // The request carries the caption, the type, the grid items as the image list and, only
        // for video posts, selectedImages as the video list.
        val request = FeedsPublishRequest(
            binding?.contentEditText?.text.toString(),
            type,
            adapter.getItems(),
            if (type == 1001) emptyList() else selectedImages
        )
        // Engine path: rechecks the files and saves a draft without showing a dialog here; the
        // dialog appears when PublishStateReceiver sees ACTION_START. Direct path: shows the
        // dialog itself and posts, and PublishCallback dismisses the dialog when the result
        // arrives.
        if (engineV4Enabled) {
            checkFileExistOnPublish(adapter.getItems())
            publishRepo.scopeHelper.saveDraft(request)
        } else {
            LoadingDialogHelper.showDialog(requireActivity(), getString(StringResourceIds.feeds_publishing))
            publishRepo.scopeHelper.postFeeds(request)
        }
    }

    private fun syncSelectedImages() {
        selectedImages.clear()
        selectedImages.addAll(adapter.getItems())
    }

    /**
     * Called by adapterObserver and EditorChangeListener whenever the grid changes.
     */
    internal fun onAdapterChanged() {
        syncSelectedImages()
    }

    /**
     * Request codes 10014, 1005 and 2449 come from the picker, the image preview and the video
     * preview, as marked on each branch.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, so cancelling the picker or a preview leaves
        // the current selection unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // media picked from the picker
            10014 -> {
                val list = data?.getSerializableExtra("res_data")
                        as? ArrayList<GiftItem>
                // A missing or empty pick list keeps the previous selection.
                if (list == null || list.isEmpty()) {
                    return
                }
                // type_query selects the processing: 1, which is also the default, processes
                // images; 2 processes videos; any other value only updates the pick limit.
                val select = data!!.getIntExtra("type_query", 1)
                adapter.setPickLimit(select)
                when (select) {
                    1 -> {
                        // Processed images replace both selectedImages and the grid, and then get
                        // pick-time stamps; a null result keeps the old selection.
                        publishRepo.processImages(list, object : ImagesPickedListener {
                            override fun onImagesPicked(images: ArrayList<FeedsPublishPickImageMeta>?) {
                                if (images != null) {
                                    selectedImages.clear()
                                    selectedImages.addAll(images)
                                    adapter.setItems(selectedImages)
                                    checkFileExistOnPick(selectedImages)
                                }
                            }
                        })
                    }
                    2 -> {
                        publishRepo.processVideos(list, object : ImagesPickedListener {
                            override fun onImagesPicked(images: ArrayList<FeedsPublishPickImageMeta>?) {
                                if (images == null) {
                                    return
                                }
                                selectedImages.clear()
                                selectedImages.addAll(images)
                                checkFileExistOnPick(selectedImages)
                                // Zero or several videos go to the grid; exactly one is shown in
                                // the dedicated container, which is sized by orientation.
                                if (images.isEmpty() || images.size > 1) {
                                    adapter.setItems(selectedImages)
                                } else if (images.size == 1) {
                                    binding?.singleVideoContainer?.background = GradientBuilder.solid(Color.TRANSPARENT)
                                        .withCorner(CornerRadius.Corners.all(16f))
                                        .build()
                                    val image = images[0]
                                    binding?.singleVideoContainer?.visibility = View.VISIBLE
                                    binding?.picsRecyclerView?.visibility = View.GONE

                                    ConstraintSet().apply {
                                        setDimensionRatio(
                                            binding?.singleVideoContainer?.id ?: 0,
                                            if (image.videoLand()) "4:3" else "3:4"
                                        )
                                    }.apply {
                                        binding?.singleVideoContainer?.run {
                                            applyTo(this)
                                        }
                                    }
                                    // Fixes the box at 253 by 190 dp for landscape or 190 by 253
                                    // dp for portrait. Each dp value is converted to pixels and
                                    // 0.5 is added before truncating, which rounds it: at density
                                    // 2.75, 253 dp gives 695.75 + 0.5 = 696.25, so 696 px.
                                    binding?.singleVideoContainer?.layoutParams?.apply {
                                        if (image.videoLand()) {
                                            width = (TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP, 253f, appDisplayMetrics
                                            ) + 0.5f).toInt()
                                            height = (TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP, 190f, appDisplayMetrics
                                            ) + 0.5f).toInt()
                                        } else {
                                            width = (TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP, 190f, appDisplayMetrics
                                            ) + 0.5f).toInt()
                                            height = (TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP, 253f, appDisplayMetrics
                                            ) + 0.5f).toInt()
                                        }
                                    }

                                    // The preview image is loaded from the local thumbnail file.
                                    val image1 = ServiceLocator.instance.getService(IImage::class.java)
                                    image1.loadImage(binding?.videoPreview, "file://" + image.thumbnailPath)
                                }
                            }
                        })
                    }
                }
            }
            // back from image preview with the remaining paths
            1005 -> {
                val list = data?.getStringArrayListExtra("back_list")
                // If the preview returned no paths, the whole selection is cleared.
                if (list.isNullOrEmpty()) {
                    selectedImages.clear()
                    adapter.clearItems()
                } else {
                    // Rebuilds the selection in the order of back_list by matching each path
                    // against the processedPath of the grid items. Paths with no matching item are
                    // dropped, and if two items share a path, the later one wins.
                    val result = arrayListOf<FeedsPublishPickImageMeta>()
                    adapter.getItems().associateBy {
                        it.processedPath.toString()
                    }.run {
                        list.forEach { key ->
                            get(key)?.run {
                                result.add(this)
                            }
                        }
                    }
                    selectedImages.clear()
                    selectedImages.addAll(result)
                    adapter.setItems(result)
                }
            }
            // back from video preview
            2449 -> {
                // Deleting the video in the preview returns to the grid, just as the delete
                // control does.
                if (data?.getBooleanExtra("key_video_delete", false) == true) {
                    showEditorView()
                }
            }
        }
    }

    /**
     * Always reports the press as handled. With items in the grid, it asks for confirmation before
     * finishing, and does nothing if the activity is gone or finishing. With an empty grid, it
     * finishes at once, even if a single video is shown outside the grid.
     */
    override fun onBackPressed(): Boolean {
        if (adapter.getItems().isNotEmpty()) {
            if (activity == null) {
                return true
            }
            requireActivity().let {
                if (it.isFinishing || it.isDestroyed) {
                    return true
                }
            }
            AlertDialogBuilder(requireActivity())
                .setPositiveButton(ActionTextItem(stringRes = StringResourceIds.common_confirm, onClick = {
                    activity?.finish()
                }))
                .setNegativeButton(ActionTextItem(stringRes = StringResourceIds.common_cancel))
                .setContent(StyledTextItem(textRes = StringResourceIds.feeds_publishExit))
                .show()
        } else {
            requireActivity().finish()
        }
        return true
    }
}
