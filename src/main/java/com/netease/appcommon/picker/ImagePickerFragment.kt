/*
 * Hosts an image or video picker. Once the media permission for the query type is granted, it
 * reads the picker config from its arguments, seeds the selector with the preset items and pushes
 * a PickerConfig to the "main" MediaPickerFragment. Item clicks either open the camera, toggle a
 * selection through pickerController, start a UCrop crop, or open a preview browser. Camera
 * (10015), 10013 and crop (10016) results come back through onActivityResult, which either adds
 * the image to the activity-scoped ImagePickerViewModel and calls completePicking, or returns
 * items to the caller. pickerConfig must be set before pickerController is first used, since both
 * lazies capture it once.
 */
package com.netease.appcommon.picker

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.netease.appcommon.permission.BaePermission
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.appcommon.picker.meta.syncSelectedState
import com.netease.appcommon.picker.vm.ImagePickerViewModel
import com.netease.cloudmusic.common.framework2.base.BaseFragment
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.image.browser.strategy.CropInfo
import com.netease.cloudmusic.utils.BitmapUtil
import com.netease.cloudmusic.utils.NeteaseCrashHandlerUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import unnamed.CacheDirs
import unnamed.GiftItem
import unnamed.ImagePickerConfig
import unnamed.ItemClickListener
import unnamed.MediaPermissions
import unnamed.MediaPickerAdapter
import unnamed.MediaPickerFragment
import unnamed.MediaUriHelper
import unnamed.PickerConfig
import unnamed.R
import unnamed.ServiceFacade
import unnamed.SelectorFactory
import unnamed.BaseCallback
import unnamed.authority

class ImagePickerFragment : BaseFragment() {
    /**
     * Activity-scoped, so it is the same ImagePickerViewModel instance that the permission
     * callback fetches again through ViewModelProviders.of.
     */
    private val imageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            ImagePickerViewModel::class.java
        )
    }

    /**
     * Null until the permission callback reads it from the arguments; limit checks fall back to a
     * maxCount of 1 while it is null.
     */
    private var pickerConfig: ImagePickerConfig? = null
    /**
     * Where the camera writes its photo: a content URI string under scoped storage, otherwise a
     * file URL; read back when result 10015 arrives.
     */
    private var cameraImagePath: String? = null

    private val adapterHelper = ImagePickerFragment2()

    /**
     * Built on first access with whatever pickerConfig holds then, so touching it before the
     * permission callback assigns pickerConfig would freeze a null config into the selector.
     */
    private val presenter by lazy {
        SelectorFactory(
            this.requireActivity(),
            pickerConfig,
            adapterHelper.adapter as? MediaPickerAdapter
        )
    }

    /**
     * Created once for the query type; first accessed by submitSelection in the permission
     * callback, after pickerConfig is set.
     */
    private val pickerController by lazy {
        presenter.createSelector(queryType)
    }

    /**
     * Missing arguments or a missing key both give 1, the image query; other values request the
     * video permission and use pendingMedia.
     */
    private val queryType
        get() = arguments?.getInt(
            "type_query",
            1
        ) ?: 1

    /**
     * Request token from the arguments, echoed back as "rpc_seq" in a forwarded result only when
     * non-empty.
     */
    private var rpcSeq: String = ""

    /**
     * Left empty; setup happens in onActivityCreated once the permission request succeeds.
     */
    override fun loadData(bundle: Bundle?) {
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        val type =
            arguments?.getInt("type_query", 1)
                ?: 1

        // Everything below, including the options menu, is set up only when this onSuccess runs.
        val callback = object : BaseCallback {
            override fun onSuccess() {
                // A missing or wrongly typed "extra_show_image" yields null, and the host activity
                // is then closed.
                val pickerConfig =
                    arguments?.getSerializable("extra_show_image").let {
                        if (it is ImagePickerConfig) it else null
                    }
                val cropInfoBundle = arguments?.getBundle("extra_crop_info")
                rpcSeq = arguments?.getString("rpc_seq") ?: ""
                if (pickerConfig == null) {
                    activity?.finish()
                    return
                }
                // The crop options bundle arrives separately and is attached here so startCrop can
                // pass it to UCrop.withOptions.
                pickerConfig.cropInfo?.optBundle = cropInfoBundle
                this@ImagePickerFragment.pickerConfig = pickerConfig
                // The field is assigned first because this call is the first to build presenter
                // and pickerController.
                submitSelection(pickerConfig.items)
                activity?.let { safeActivity ->
                    val viewModelProvider = ViewModelProviders.of(safeActivity)
                    val imageViewModel = viewModelProvider.get(ImagePickerViewModel::class.java)
                    if (type == 1) {
                        // For images, each bucket change rebuilds the config with that bucket's id
                        // and count and the current selection, and hands it to the "main"
                        // fragment.
                        imageViewModel.selectedBucket.observe(viewLifecycleOwner) {
                            val config = PickerConfig(
                                it.id,
                                this@ImagePickerFragment.imageViewModel.selectedMedia.value ?: emptyList(),
                                pickerConfig.maxCount,
                                pickerConfig.isStyleFour,
                                pickerConfig.enabled
                            )
                            config.selectedCount = it.count
                            config.currentIndex = type
                            (this@ImagePickerFragment.getViewModel("main") as MediaPickerFragment).setPickerConfig(
                                config
                            )
                        }
                    }
                    // Config for the current state: an empty bucket id and count 0 when no bucket
                    // is chosen yet, and for non-image queries pendingMedia instead of
                    // selectedMedia.
                    val pickerConfigInner = PickerConfig(
                        imageViewModel.selectedBucket.value?.id ?: "",
                        (if (type == 1) this@ImagePickerFragment.imageViewModel.selectedMedia
                        else this@ImagePickerFragment.imageViewModel.pendingMedia).value ?: emptyList(),
                        pickerConfig.maxCount,
                        pickerConfig.isStyleFour,
                        pickerConfig.enabled
                    )
                    pickerConfigInner.selectedCount =
                        imageViewModel.selectedBucket.value?.count ?: 0
                    pickerConfigInner.currentIndex = type
                    (this@ImagePickerFragment.getViewModel("main") as MediaPickerFragment).setPickerConfig(
                        pickerConfigInner
                    )
                }
                // Enables the menu whose android.R.id.custom item finishes picking.
                setHasOptionsMenu(true)
            }
        }
        activity?.let {
            BaePermission.requestPermission(
                it,
                if (type == 1) MediaPermissions.imagePermission
                else MediaPermissions.videoPermission, callback
            )
        }
    }

    private fun submitSelection(list: ArrayList<GiftItem>) {
        pickerController.onMediaListSelected(list)
    }

    private fun completePicking() {
        pickerController.onComplete()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.custom) {
            completePicking()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Prepares a fresh temp JPEG in the "Image" cache directory as UCrop's destination and starts
     * the crop, whose result arrives as request 10016; if anything throws, the uncropped uri is
     * selected instead and picking completes.
     */
    private fun startCrop(context: Context, info: CropInfo, uri: Uri) {
        val cropPath = CacheDirs.getDirPath("Image")
        val cropDirs = File(cropPath)
        try {
            // A plain file occupying the directory path would make mkdirs and createTempFile fail,
            // so it is removed first.
            if (cropDirs.isFile) {
                cropDirs.delete()
            }
            if (!cropDirs.exists()) {
                cropDirs.mkdirs()
            }
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "Crop_" + timeStamp + "_"
            // createTempFile appends a random part to the timestamped prefix, so two crops in the
            // same second still get distinct files, e.g. Crop_<timestamp>_<random>.jpg.
            val tempFile = File.createTempFile(
                imageFileName,
                ".jpg",
                cropDirs
            )
            val destination = Uri.fromFile(tempFile)

            val ucrop = UCrop.of(uri, destination, MediaUriHelper.isScopedStorage())
            if (ucrop != null) {
                ucrop.withOptions(info.optBundle)
                // the crop result comes back with request code 10016
                ucrop.start(context, this, 10016)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // IOExceptions from the file steps get the storage-permission hint; any other error
            // gets the generic message.
            if (t is IOException) {
                ToastHelper.showToast(
                    getString(
                        R.string.permission_permissionRationaleHint,
                        getString(R.string.app_name),
                        getString(R.string.permission_permissionSdcard)
                    )
                )
            } else {
                ToastHelper.showToast(R.string.errorMsg)
            }
            logCropError(t)
            // Fallback: the original image is selected uncropped so the pick still completes.
            imageViewModel.addSelected(MediaInfo(uri.toString()))
            completePicking()
            val list = arrayListOf<String>()
            var f: File? = cropDirs
            // Records each ancestor of the crop directory up to the root and whether it exists,
            // for the crash report below.
            do {
                val exit = f?.exists()
                list.add("dir  $f exit $exit")
                f = f?.parentFile
            } while (f != null)
            val romFree = Environment.getDataDirectory().freeSpace
            val sdFree = Environment.getExternalStorageDirectory().freeSpace
            val cropExit = cropDirs.exists()
            NeteaseCrashHandlerUtils.handleException(
                RuntimeException(
                    "crop exception sdCard free $sdFree romFree $romFree cropPath$cropDirs $cropExit exit list $list",
                    t
                )
            )
        }
    }

    /**
     * Sends the throwable's string and message to dev BI under "bae_crop_error"; a null message is
     * sent as an empty string.
     */
    fun logCropError(e: Throwable) {
        log(
            "bae_crop_error",
            "error", e.toString(),
            "errorMsg", e.message ?: ""
        )
    }

    /**
     * Opens the camera app with EXTRA_OUTPUT pointing at a pre-made target and remembers that
     * target in cameraImagePath for the 10015 result.
     */
    private fun launchCamera() {
        val context = activity ?: run {
            ToastHelper.showToast(R.string.errorMsg)
            return
        }
        var photoFile: File? = null
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(context.packageManager) != null) {
            val timeStamp = SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.getDefault()
            ).format(Date())
            val imageFileName = "Message_" + timeStamp + "_"

            // Under scoped storage the photo goes into a new MediaStore row under DCIM/HeatUp; an
            // insert failure is reported and aborts the launch.
            if (MediaUriHelper.isScopedStorage()) {
                var uri: Uri? = null
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName)
                values.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + "HeatUp"
                )
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG")
                try {
                    uri = requireContext().contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                } catch (e: Exception) {
                    NeteaseCrashHandlerUtils.handleException(RuntimeException("camera crash", e))
                    ToastHelper.showToast(getString(R.string.common_loadingFail))
                    return
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                cameraImagePath = uri?.toString()
            } else {
                // Otherwise a temp file in the "HeatUp" cache dir is shared with the camera
                // through FileProvider, while cameraImagePath keeps its file URL.
                val dir = File(CacheDirs.getDirPath("HeatUp"))
                try {
                    photoFile = File.createTempFile(
                        imageFileName,
                        ".jpg",
                        dir
                    )
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    ToastHelper.showToast(getString(R.string.common_loadingFail))
                    return
                }
                if (photoFile != null) {
                    cameraImagePath = photoFile.absolutePath?.let { path -> MediaUriHelper.toFileUrl(path)}
                    val photoFileImageUri = FileProvider.getUriForFile(
                        context.applicationContext,
                        authority,
                        photoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileImageUri)
                }
            }

            // Starting can still fail even though resolveActivity found a handler; that gets the
            // same toast as having no camera.
            runCatching {
                startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE)
            }.onFailure {
                it.printStackTrace()
                ToastHelper.showToast(R.string.permission_permissionCameraNotFound)
            }
        } else {
            // No activity can handle the capture intent.
            ToastHelper.showToast(R.string.permission_permissionCameraNotFound)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the helper that owns the adapter used by presenter and by the click handling.
        addHelper(adapterHelper)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Items come back as "res_data" with a "res_type"; type 100, also the default, updates
        // this picker's selection, while any other type is forwarded to the caller and closes the
        // activity.
        if (requestCode == 10013 && resultCode == Activity.RESULT_OK) {
            val intent = data ?: return
            @Suppress(
                "UNCHECKED_CAST"
            )
            val imageInfoList: ArrayList<GiftItem> =
                intent.getSerializableExtra("res_data") as ArrayList<GiftItem>
            val fromType = intent.getIntExtra("res_type", 100)
            if (fromType == 100) {
                submitSelection(imageInfoList)
                adapterHelper.adapter.currentList?.forEach {
                    // Same value for every item: true once the selection has reached maxCount,
                    // e.g. 9 selected with maxCount 9; passed with the selection to
                    // syncSelectedState.
                    val outOfLimit =
                        if ((imageViewModel.selectedMedia.value?.size ?: 0) >= (pickerConfig?.maxCount
                                ?: 1)
                        ) {
                            true
                        } else {
                            false
                        }

                    if (it is MediaInfo) {
                        it.syncSelectedState(imageViewModel.selectedMedia.value ?: emptyList(), outOfLimit)
                    }
                }
                // Rebuilds the options menu after the selection changed.
                activity?.invalidateOptionsMenu()
            } else {
                activity?.apply {
                    val resultIntent = Intent().apply {
                        this.putExtra("res_type", fromType)
                        this.putExtra("res_data", imageInfoList)
                        if (rpcSeq.isNotEmpty()) {
                            this.putExtra("rpc_seq", rpcSeq)
                        }
                    }
                    this.setResult(Activity.RESULT_OK, resultIntent)
                    this.finish()
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imagePath = cameraImagePath

            // An empty path means launchCamera never set a target, so the result is ignored.
            if (imagePath.isNullOrEmpty()) {
                return
            }
            // Asks the media scanner to index the new photo.
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val f = Uri.parse(imagePath)
            mediaScanIntent.data = f
            context?.sendBroadcast(mediaScanIntent)
            // Adding one more must not exceed maxCount: with maxCount 1 and one item selected, 1 +
            // 1 > 1 rejects the photo.
            if ((imageViewModel.selectedMedia.value?.size ?: 0) + 1 > (pickerConfig?.maxCount
                    ?: 1)
            ) {
                ToastHelper.showToast(R.string.image_outOfLimit)
            } else {
                val cropInfo = pickerConfig?.cropInfo
                // Style-four pickers with crop info crop the photo first, and the 10016 result
                // then adds it.
                if (pickerConfig?.isStyleFour == true && cropInfo != null) {
                    startCrop(requireContext(), cropInfo, f)
                } else {
                    imageViewModel.addSelected(MediaInfo(imagePath))
                    completePicking()
                }
            }
        } else if (requestCode == 10016 && resultCode == Activity.RESULT_OK) {
            // result of the crop started in startCrop
            val intent = data ?: return
            // UCrop returns the cropped file's uri; a missing uri or empty path is ignored.
            val resultUri = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
            val imagePath = resultUri?.path.orEmpty()

            if (imagePath.isEmpty()) {
                return
            }
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            mediaScanIntent.data = resultUri
            context?.sendBroadcast(mediaScanIntent)
            imageViewModel.addSelected(MediaInfo(resultUri.toString()))
            completePicking()
        }
    }

    /**
     * Declared before the init block, so it is already initialized when init registers it; Kotlin
     * runs property initializers and init blocks in declaration order.
     */
    private val itemClickListener =
        ItemClickListener<MediaInfo> { view, index, info ->
            // type 1000 is the camera entrance item
            if (info.type == 1000) {
                BaePermission.requestPermission(
                    activity,
                    Manifest.permission.CAMERA,
                    object : BaseCallback {
                        override fun onSuccess() {
                            launchCamera()
                        }
                    }
                )
            } else {
                // The holder reports clicks on selectedButton, which toggle selection; other
                // clicks lead to crop or preview.
                if (view.id == R.id.selectedButton) {
                    pickerController.onMediaSelected(info)
                } else {
                    val uri = Uri.parse(info.path)
                    val cropInfo = pickerConfig?.cropInfo
                    if (cropInfo != null) {
                        // An image whose dimensions cannot be decoded is ignored silently.
                        val dimensions = runCatching {
                            if (MediaUriHelper.isScopedStorage()) {
                                BitmapUtil.decodeDimensions(requireContext().contentResolver, uri)
                            } else {
                                BitmapUtil.decodeDimensions(uri.path)
                            }
                        }.getOrNull() ?: return@ItemClickListener
                        // Both sides must be strictly larger than the minimum: with minWidth 300,
                        // a 300-pixel-wide image is rejected with the size toast.
                        if (dimensions.first > cropInfo.minWidth &&
                            dimensions.second > cropInfo.minHeight
                        ) {
                        } else {
                            activity?.let {
                                ToastHelper.showToast(
                                    it.getString(
                                        R.string.illegalImageSizeCustom,
                                        cropInfo.minWidth,
                                        cropInfo.minHeight
                                    )
                                )
                            }
                            return@ItemClickListener
                        }
                    }
                    if (pickerConfig?.isStyleFour == true && cropInfo != null) {
                        startCrop(view.context, cropInfo, uri)
                    } else {
                        // Builds a preview list of only the type-1001 items, each carrying its
                        // current selected flag.
                        val config = ImagePickerConfig(3)
                        val noCameraList = arrayListOf<GiftItem>()
                        adapterHelper.adapter.currentList?.forEach {
                            if (it is MediaInfo) {
                                // only items of type 1001 are passed to the preview
                                if (it.type == 1001) {
                                    noCameraList.add(
                                        GiftItem(
                                            it.path,
                                            selected = it.selected.get()
                                        )
                                    )
                                }
                            }
                        }
                        config.items = noCameraList
                        // index is an adapter position; subtracting one maps it into noCameraList
                        // when exactly one non-1001 item precedes it, e.g. position 3 opens at 2.
                        config.index = index - 1
                        config.maxCount = pickerConfig?.maxCount ?: 1
                        // The browser is launched only when there is something to show.
                        if (noCameraList.size > 0) {
                            BaeImageBrowserActivity.Launcher.launch(this, config)
                        }
                    }
                }
            }
        }

    init {
        adapterHelper.setSelectListener(itemClickListener)
    }

    /**
     * Forwards the action and its key-value pairs to the IStatistic service's dev BI log.
     */
    fun log(action: String, vararg values: Any?) {
        ServiceFacade.getService(IStatistic::class.java).logDevBI(action, *values)
    }

    companion object {
        /**
         * The camera request code; the other results use the literals 10013 and 10016.
         */
        private const val CAMERA_REQUEST_CODE = 10015
    }
}
