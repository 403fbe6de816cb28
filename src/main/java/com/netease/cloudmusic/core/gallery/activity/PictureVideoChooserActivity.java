/*
 * Lets the user pick photos or videos from the media store in a three-column grid, optionally
 * shooting a new photo or cropping the pick, and returns the choice as an activity result. The int
 * extra "type" (pickType) decides which extras are read, which cells appear and what a tap does. A
 * background loader pages items into MediaAdapter, tracked by loadedCount and totalCount; the
 * title popup switches buckets and restarts paging. Camera, crop and browser screens answer
 * through onActivityResult by request code, and every result intent carries request_tag.
 */
package com.netease.cloudmusic.core.gallery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView;
import com.netease.cloudmusic.core.gallery.ui.GalleryDraweeView;
import com.netease.cloudmusic.core.permission.PermissionDialogs;
import com.netease.cloudmusic.ui.NeteaseMusicToolbar;
import com.netease.cloudmusic.utils.BitmapUtil;
import com.netease.cloudmusic.utils.CompatibleUtils;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.FileUtils;
import com.netease.cloudmusic.utils.PictureVideoScanner;
import com.netease.cloudmusic.utils.PictureVideoScanner.Bucket;
import com.netease.cloudmusic.utils.StateListFactory;
import com.netease.cloudmusic.utils.TintDrawableHelper;
import com.netease.cloudmusic.utils.ToastHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityArgs;
import unnamed.Cancellable;
import unnamed.ColorResources3;
import unnamed.DrawableResources4;
import unnamed.GalleryHolder;
import unnamed.IdResources;
import unnamed.ImageLoader2;
import unnamed.LayoutResources;
import unnamed.PermissionChecker2;
import unnamed.ResultLoader;
import unnamed.StringResources2;
import unnamed.UriFileKt;

public class PictureVideoChooserActivity extends GalleryActivityBase {
    /**
     * Process-wide singleton built on first use from the application context, so the colours it
     * returns come from that context's resources rather than from any activity's.
     */
    private static class ThemeColors {
        private static ThemeColors instance;

        private Context context;
        private Resources resources;

        private ThemeColors(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        /**
         * Synchronized so two threads racing on the first call cannot build two instances; later
         * calls return the cached one.
         */
        public static synchronized ThemeColors getInstance() {
            if (instance == null) {
                instance = new ThemeColors(ApplicationWrapper.getInstance());
            }
            return instance;
        }

        @ColorInt
        int getColor(int colorId) {
            return resources.getColor(colorId);
        }

        @ColorInt
        int dialogBackgroundColor() {
            return getColor(ColorResources3.t_dialogBackground);
        }

        @ColorInt
        int themeColor() {
            return getColor(ColorResources3.themeColor);
        }

        @ColorInt
        int normalColor() {
            return getColor(ColorResources3.normalC1);
        }
    }

    /**
     * Draws the wrapped drawable turned 180 degrees; updateTitleArrow uses it to flip the title
     * arrow while the bucket popup is open.
     */
    public static class RotatedDrawable extends DrawableWrapperCompat {
        @Override
        public void draw(Canvas canvas) {
            // The pivot is half the intrinsic width and height, e.g. (12, 12) for a 24x24 icon,
            // which is the visual centre because setCompoundDrawablesWithIntrinsicBounds places
            // the drawable at its intrinsic size from the origin.
            canvas.rotate(180, getDrawable().getIntrinsicWidth() / 2,
                    getDrawable().getIntrinsicHeight() / 2);
            super.draw(canvas);
        }

        public RotatedDrawable(Drawable drawable) {
            super(drawable);
        }
    }

    /**
     * Ordered chosen file paths; the order gives the number drawn on each checkbox and is what the
     * caller receives under "pictures". Types 1 and 6 start from the caller's "selected_pictures",
     * and browser results may replace the list object.
     */
    private ArrayList<String> selectedPictures = new ArrayList<>();
    private ArrayList<Bucket> bucketList;

    /**
     * When false, type 3 returns a picked GIF as it is instead of sending it to the cropper.
     */
    private boolean cropGif = true;

    /**
     * Only type 7 reads this from the intent; while true the loader puts a null camera placeholder
     * at position 0 of a bucket's first page.
     */
    private boolean useCamera = true;

    /**
     * Smallest decoded width and height in pixels a picture needs before types 1, 3 and 6 accept
     * it; overridden by crop_min_limit_width and crop_min_limit_height.
     */
    private int cropMinWidth = 100;
    private int cropMinHeight = 100;

    // 拍摄图片保存地址
    private String cameraPhotoPath;

    // bucket弹窗任务
    private BucketPopupTask bucketTask;

    // 选择动作参数
    private int pickType;
    /**
     * Only changes the completion menu label: 0 shows the send text, any other value the complete
     * text.
     */
    private int source;

    private int videoSelectTime = 5;

    // bucket详情
    private volatile int loadedCount;
    /**
     * Item count of the current bucket, or -1 until the loader first queries it; a bucket switch
     * sets it from the bucket's count. Both counters are volatile and are written from
     * loadInBackground.
     */
    private volatile int totalCount = -1;
    /**
     * Selection limit for types 1 and 6, 9 unless the caller passes max_count; reaching it masks
     * unselected cells and the camera cell.
     */
    private int maxCount;
    /**
     * Bucket on screen; null stands for all media, which is also the id of the entry the popup
     * prepends.
     */
    private String currentBucketId;

    // 结果标识
    private String requestTag;
    // 选择完成后是否裁剪，null－不裁剪
    private Bundle cropOptions;
    // 是否拍摄模式
    private boolean captureMode;
    // 单选图片时是否进行大图浏览
    private boolean singlePicBrowse;
    private int singlePicCompleteTextId;

    /**
     * Shared by every camera cell; it goes through the camera permission request instead of
     * opening the camera directly.
     */
    private View.OnClickListener cameraClickListener;

    protected Toolbar toolbar;
    private TextView titleText;
    private ListPopupWindow bucketPopup;

    private boolean loading = false;

    private NovaRecyclerView pictureList;
    private MediaAdapter mediaAdapter;

    private View mask;

    /**
     * Any message delivered to this handler rebinds the whole grid.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            mediaAdapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };

    /**
     * Returns the current selection under "pictures" with RESULT_OK; used for a type 1 camera shot
     * and a type 6 GIF pick.
     */
    private void finishWithPictures() {
        final Intent data = createResultIntent();
        data.putStringArrayListExtra("pictures", selectedPictures);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Opens the single-image browser when type 7 has single_pic_browse set; its answer comes back
     * as request 10015.
     */
    private void openImageBrowser(String path) {
        final Intent intent = GalleryImageBrowserActivity.createSingleImageIntent(this, path, singlePicCompleteTextId);
        startActivityForResult(intent, 10015);
    }

    private void finishWithPicture(String picPath) {
        final Intent data = createResultIntent();
        data.putExtra("picture", picPath);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Rebuilds the arrow each call from the vector resource tinted with the normal text colour,
     * wraps it in RotatedDrawable while the popup is open, and sets it as the title's right-hand
     * drawable.
     */
    private void updateTitleArrow(boolean isMenuOpen) {
        Drawable drawable = TintDrawableHelper.tintVectorDrawable(DrawableResources4.vd_actionbar_title_icn_arr, ThemeColors.getInstance().normalColor());
        if (isMenuOpen) {
            drawable = new RotatedDrawable(drawable);
        }
        titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Fades the dimming mask in over 300 ms; hideMask is the reverse and runs when the popup is
     * dismissed.
     */
    private void showMask() {
        mask.setVisibility(View.VISIBLE);
        AlphaAnimation scaleAnimation = new AlphaAnimation(0.0F, 1.0F);
        scaleAnimation.setDuration(300);
        mask.startAnimation(scaleAnimation);
    }

    /**
     * Without crop options the picked Uri is returned at once, under UCrop's output-Uri key and as
     * a file path under "picture", so the caller reads the same keys as after a crop. With options
     * the image goes to UCrop with a fresh output file and the answer arrives as request 10020.
     */
    private void startCrop(Uri inputUri) {
        if (cropOptions == null) {
            // 没有裁剪参数
            final Intent data = createResultIntent();
            data.putExtra(UCrop.EXTRA_OUTPUT_URI, inputUri);
            data.putExtra("picture", UriFileKt.uriToPath(inputUri));
            setResult(RESULT_OK, data);
            finish();
        } else {
            try {
                final File cropTempDir = new File(GalleryHolder.getGallery().cropDirPath);
                FileUtils.ensureDirectoryExist(cropTempDir, true);
                String inputPath = inputUri.getPath();
                // The temp file keeps the source extension with a dot prepended: "a.jpg" gives
                // ".jpg", while a path without an extension, or no path at all, gives ".tmp". The
                // timestamp prefix plus createTempFile's random part keep names distinct.
                String ext = inputPath == null ? null : FileUtils.getFileExtension(inputPath);
                if (TextUtils.isEmpty(ext))
                    ext = ".tmp";
                else
                    ext = "." + ext;
                final File cropFile = File.createTempFile("crop_" + System.currentTimeMillis(), ext, cropTempDir);
                final Uri outputUri = Uri.fromFile(cropFile);
                UCrop cropOption = UCrop.of(inputUri, outputUri);
                cropOption.withOptions(cropOptions);
                cropOption.start(this, 10020);
            } catch (IOException e) {
                e.printStackTrace();
                ToastHelper.showToast(StringResources2.fileNotExist);
            }
        }
    }

    /**
     * Called on camera failure, cancellation or permission denial: in capture mode the screen
     * closes without setting a result, otherwise the user stays on the grid.
     */
    private void finishIfCaptureMode() {
        if (captureMode) {
            finish();
        }
    }

    /**
     * Every setResult call in this class passes its intent through here, directly or via
     * createResultIntent, so the tag returns with both OK and cancel results.
     */
    private Intent attachRequestTag(Intent intent) {
        if (intent == null)
            intent = new Intent();
        intent.putExtra("request_tag", requestTag);
        return intent;
    }

    private void hideMask() {
        mask.setVisibility(View.GONE);
        AlphaAnimation scaleAnimation = new AlphaAnimation(1.0F, 0.0F);
        scaleAnimation.setDuration(300);
        mask.startAnimation(scaleAnimation);
    }

    /**
     * The caller must be an Activity or a Fragment: anything else fails the Fragment cast with
     * ClassCastException. A Fragment caller receives the result in its own onActivityResult.
     */
    public static void start(Object context, ActivityArgs b, int reqCode) {
        Intent intent = new Intent();
        intent.putExtras(b.toBundle());
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            intent.setClass(activity, PictureVideoChooserActivity.class);
            activity.startActivityForResult(intent, reqCode);
        } else {
            Fragment fragment = (Fragment) context;
            intent.setClass(fragment.getActivity(), PictureVideoChooserActivity.class);
            fragment.startActivityForResult(intent, reqCode);
        }
    }

    /**
     * Type 4 result: a single path under "imagePath", returned without existence or size checks.
     */
    private void finishWithImagePath(String imagePath) {
        Intent data = createResultIntent();
        data.putExtra("imagePath", imagePath);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 拍照权限说明框
     */
    void showCameraPermissionRationale(Cancellable cancel) {
        // The rationale hint takes the app name and the permission name as its two format
        // arguments.
        PermissionDialogs.showPermissionDialog(this, getString(StringResources2.permission_permissionRationaleHint, getString(StringResources2.app_name), getString(StringResources2.permission_permissionCamera)), cancel);
    }

    /**
     * 存储卡权限通知框
     */
    void showStoragePermissionRationale(Cancellable cancel) {
        PermissionDialogs.showPermissionDialog(this, getString(StringResources2.permission_permissionRationaleHint, getString(StringResources2.app_name), getString(StringResources2.permission_permissionSdcard)), cancel);
    }

    /**
     * 打开相机
     */
    void openCamera() {
        // resolveActivity guards against devices with no camera app; then a toast is shown and
        // capture mode closes.
        final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            // The file name becomes TRACK_ plus yyyyMMdd_HHmmss plus an underscore, then
            // createTempFile's random digits and .jpg.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageFileName = "TRACK_" + timeStamp + "_";
            File storageDir = new File(GalleryHolder.getGallery().photoDirPath);
            File photoFile = null;
            try {
                // mkdir creates only the last directory level and its result is ignored; a missing
                // parent surfaces as the IOException from createTempFile.
                storageDir.mkdir();
                photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the file could not be created, the camera still starts without an output file and
            // cameraPhotoPath is cleared, so no earlier path is reported.
            if (photoFile != null) {
                cameraPhotoPath = photoFile.getAbsolutePath();
                captureIntent.putExtra("output", CompatibleUtils.isNAndUp() ? FileProvider.getUriForFile(this, GalleryHolder.getGallery().fileProviderAuthority, photoFile) : Uri.fromFile(photoFile));
            } else {
                cameraPhotoPath = null;
            }
            // The 10008 handler reads cameraPhotoPath rather than the returned intent to find the
            // shot.
            startActivityForResult(captureIntent, 10008);
        } else {
            ToastHelper.showToast(this, StringResources2.noCameraApp);
            finishIfCaptureMode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled screen changes nothing except the camera: a cancelled shot closes the screen
        // in capture mode.
        if (resultCode != RESULT_OK) {
            if (requestCode == 10008) {
                finishIfCaptureMode();
            }
            return;
        }
        // Crop finished: UCrop's own result intent is forwarded to the caller with the cropped
        // file's path added under "picture".
        if (requestCode == 10020) {
            Uri uri = UCrop.getOutput(intent);
            if (uri != null) {
                intent.putExtra("picture", UriFileKt.uriToPath(uri));
            }
            setResult(resultCode, attachRequestTag(intent));
            finish();
        } else if (requestCode == 10008) {
            // notify the media scanner so the new photo shows up in MediaStore
            if (cameraPhotoPath != null) {
                Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri photoUri = Uri.fromFile(new File(cameraPhotoPath));
                mediaScan.setData(photoUri);
                sendBroadcast(mediaScan);

                // The mode decides what happens to the new photo: type 1 adds it and returns the
                // selection, type 3 crops it, types 4 and 7 return its path under their own keys;
                // other types keep the screen open.
                if (pickType == 1) {
                    // A full selection skips the shot but is still returned: with maxCount 9 and
                    // nine chosen, the caller gets the same nine paths.
                    if (selectedPictures.size() < maxCount)
                        selectedPictures.add(cameraPhotoPath);
                    finishWithPictures();
                } else if (pickType == 3) {
                    startCrop(photoUri);
                } else if (pickType == 4) {
                    finishWithImagePath(cameraPhotoPath);
                } else if (pickType == 7) {
                    finishWithPicture(cameraPhotoPath);
                }
            } else {
                finishIfCaptureMode();
            }
        } else if (requestCode == 10015) {
            ArrayList<String> imagePaths = GalleryImageBrowserActivity.getResultPaths(intent);
            final boolean selected = GalleryImageBrowserActivity.isImageResult(intent);
            final String singleSelectedPath = (imagePaths != null && imagePaths.size() > 0) ? imagePaths.get(0) : null;
            if (selected && !TextUtils.isEmpty(singleSelectedPath)) {
                finishWithPicture(singleSelectedPath);
                finish();
            }
        } else if (requestCode == 10013) {
            // actionType 1 sends the returned checked list straight to the caller; any other value
            // syncs the grid with that list.
            final int actionType = intent.getIntExtra("actionType", 0);
            final ArrayList<String> checkedPicturePaths = intent.getStringArrayListExtra("checkedPictures");
            if (actionType == 1) {
                final Intent data = createResultIntent();
                data.putStringArrayListExtra("pictures", checkedPicturePaths);
                setResult(RESULT_OK, data);
                finish();
            } else {
                // The lists are compared in order, so the same paths reordered still count as a
                // change: [a, b] against [b, a] differs at index 0 and triggers a refresh.
                boolean refresh = true;
                int pathCount = checkedPicturePaths.size();
                if (pathCount == selectedPictures.size()) {
                    refresh = false;
                    for (int j = 0; j < pathCount; ++j) {
                        if (!checkedPicturePaths.get(j).equals(selectedPictures.get(j))) {
                            refresh = true;
                            break;
                        }
                    }
                }
                if (refresh) {
                    // The returned list replaces the selection object itself, so later checkbox
                    // toggles edit that list.
                    selectedPictures = checkedPicturePaths;
                    this.mediaAdapter.notifyDataSetChanged();
                    refreshOptionsMenu();
                }
            }
        } else if (requestCode == 10014) {
            final ArrayList<String> checkedPicturePaths = GalleryImageBrowserActivity.getResultPaths(intent);
            if (GalleryImageBrowserActivity.isImageResult(intent)) {
                final Intent data = createResultIntent();
                data.putStringArrayListExtra("pictures", checkedPicturePaths);
                setResult(RESULT_OK, data);
                finish();
            } else {
                boolean refresh = true;
                int pathCount = checkedPicturePaths.size();
                if (pathCount == selectedPictures.size()) {
                    refresh = false;
                    for (int j = 0; j < pathCount; ++j) {
                        if (!checkedPicturePaths.get(j).equals(selectedPictures.get(j))) {
                            refresh = true;
                            break;
                        }
                    }
                }
                if (refresh) {
                    selectedPictures = checkedPicturePaths;
                    this.mediaAdapter.notifyDataSetChanged();
                    refreshOptionsMenu();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A cancel still goes through createResultIntent so request_tag reaches the caller.
        setResult(RESULT_CANCELED, createResultIntent());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read per mode: types 1 and 6 take an earlier selection, 3 and 6 take UCrop
        // options, 1, 6 and 7 take source, and only 7 can hide the camera cell or browse before
        // returning. Defaults are type 1, max 9 and a 100x100 minimum.
        Intent intent = getIntent();
        requestTag = intent.getStringExtra("request_tag");
        pickType = intent.getIntExtra("type", 1);
        videoSelectTime = intent.getIntExtra("video_select_time", 5);
        if (pickType == 1) {
            source = intent.getIntExtra("source", 1);
            selectedPictures = intent.getStringArrayListExtra("selected_pictures");
            if (this.selectedPictures == null)
                selectedPictures = new ArrayList<>();
        } else if (pickType == 3) {
            cropOptions = intent.getBundleExtra("crop_options");
        } else if (pickType == 6) {
            cropOptions = intent.getBundleExtra("crop_options");
            source = intent.getIntExtra("source", 1);
            selectedPictures = intent.getStringArrayListExtra("selected_pictures");
            if (this.selectedPictures == null)
                selectedPictures = new ArrayList<>();
        } else if (pickType == 7) {
            source = intent.getIntExtra("source", 1);
            useCamera = intent.getBooleanExtra("is_use_camera", true);
            singlePicBrowse = intent.getBooleanExtra("single_pic_browse", false);
            singlePicCompleteTextId = intent.getIntExtra("single_pic_browse_complete_text_id", 0);
        }
        maxCount = intent.getIntExtra("max_count", 9);
        cropGif = intent.getBooleanExtra("crop_gif", true);
        cropMinWidth = intent.getIntExtra("crop_min_limit_width", 100);
        cropMinHeight = intent.getIntExtra("crop_min_limit_height", 100);
        captureMode = intent.getBooleanExtra("capture", false);

        setContentView(LayoutResources.activity_picture_chooser);

        toolbar = (NeteaseMusicToolbar) findViewById(IdResources.toolbar);
        titleText = ((NeteaseMusicToolbar) toolbar).getTitleTextView();
        pictureList = (NovaRecyclerView) findViewById(IdResources.pictureList);
        mask = findViewById(IdResources.mask);

        // Types 2 and 5 are the video modes; every other type lists pictures.
        if (pickType == 2 || pickType == 5) {
            setTitle(StringResources2.allVideo);
        } else {
            setTitle(StringResources2.allPhoto);
        }

        titleText.setCompoundDrawablePadding(DimensionUtils.dpToPx(6));
        updateTitleArrow(false);
        ((TextView) findViewById(IdResources.info)).setTextColor(ThemeColors.getInstance().getColor(ColorResources3.normalC3));

        // Three columns; the span index looked up below gives each cell's column.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        pictureList.setLayoutManager(layoutManager);
        pictureList.setHasFixedSize(true);
        final int spacing = DimensionUtils.dpToPx(2);
        pictureList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each column gets left and right insets summing to two thirds of the gap, so gaps
                // between columns equal spacing and cells keep one width. With spacing 6 px:
                // column 0 gets 0 and 4, column 1 gets 2 and 2, column 2 gets 4 and 0.
                final int itemSpanIndex = spanSizeLookup.getSpanIndex(parent.getChildAdapterPosition(view), 3);
                outRect.left = spacing * itemSpanIndex / 3;
                outRect.right = spacing - spacing * (itemSpanIndex + 1) / 3;
                outRect.top = spacing;
            }
        });
        // Load-more starts enabled and onResult turns it off once loadedCount reaches totalCount.
        pictureList.enableLoadMore();
        pictureList.setAdapter(mediaAdapter = new MediaAdapter());
        pictureList.setLoader(new ResultLoader<List<PictureVideoScanner.MediaInfo>>(this) {
            // Returns one page starting at loadedCount and advances loadedCount by what the
            // scanner returned, so the next call fetches the following page.
            @Override
            public List<PictureVideoScanner.MediaInfo> loadInBackground() {
                loading = true;
                final List<PictureVideoScanner.MediaInfo> ret = new ArrayList<>();
                // The first page asks for 32 items and later pages for 30; with the camera cell
                // the first page fills 33 cells, eleven full rows of three, and each later page
                // adds ten rows.
                int count = loadedCount > 0 ? 30 : 32;
                // Picture modes scan media kind 0 and video modes kind 1, the same kinds the
                // bucket popup lists.
                if (pickType == 1 || pickType == 3 || pickType == 4 || pickType == 6 || pickType == 7) {
                    if (loadedCount == 0) {
                        // The null entry is the camera placeholder that getNormalItemViewType
                        // turns into the camera cell at position 0; it is added only on a bucket's
                        // first page.
                        if (useCamera)
                            ret.add(null);
                        // The count is queried only while unknown; after a bucket switch it
                        // already holds that bucket's count.
                        if (totalCount < 0)
                            totalCount = PictureVideoScanner.getTotalCountByBucketId(PictureVideoChooserActivity.this, 0, currentBucketId);
                    }
                    final List<PictureVideoScanner.MediaInfo> pagePictures = PictureVideoScanner.scan(PictureVideoChooserActivity.this, 0, currentBucketId, loadedCount, count);
                    // A null or empty page leaves loadedCount unchanged.
                    if (pagePictures != null && !pagePictures.isEmpty()) {
                        ret.addAll(pagePictures);
                        loadedCount += pagePictures.size();
                    }
                } else {
                    if (loadedCount == 0 && totalCount < 0)
                        totalCount = PictureVideoScanner.getTotalCountByBucketId(PictureVideoChooserActivity.this, 1, currentBucketId);
                    final List<PictureVideoScanner.MediaInfo> pagePictures = PictureVideoScanner.scan(PictureVideoChooserActivity.this, 1, currentBucketId, loadedCount, count);
                    if (pagePictures != null && !pagePictures.isEmpty()) {
                        ret.addAll(pagePictures);
                        loadedCount += pagePictures.size();
                    }
                }
                return ret;
            }

            @Override
            public void onResult(List<PictureVideoScanner.MediaInfo> result) {
                if (loadedCount >= totalCount) {
                    pictureList.disableLoadMore();
                }
                // Only video modes show the empty view; picture modes keep the grid even when
                // nothing loaded.
                if ((pickType == 2 || pickType == 5) && mediaAdapter.getItems().size() == 0) {
                    findViewById(IdResources.empyt_view).setVisibility(View.VISIBLE);
                } else {
                    findViewById(IdResources.empyt_view).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkPermission returns false the click stops here; otherwise one
                // BucketPopupTask is created and reused for later clicks.
                if (!PermissionChecker2.checkPermission(PictureVideoChooserActivity.this, "android.permission.READ_EXTERNAL_STORAGE"))
                    return;
                if (bucketTask == null)
                    bucketTask = new BucketPopupTask(toolbar);
                // Posting runs the task on the main thread after the current event; the same task
                // opens or closes the popup.
                toolbar.post(bucketTask);
            }
        };

        cameraClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbumPicker();
            }
        };

        titleText.setOnClickListener(clickListener);
        refreshOptionsMenu();

        // 删除因内存回收时,fragment恢复导致的相机接口重复被调用的情况
        if (captureMode && savedInstanceState == null) {
            openAlbumPicker();
        } else {
            // Every start outside fresh capture mode, including a recreated capture screen, begins
            // with the storage permission request.
            openGalleryPicker();
        }

        // Restores the path of a photo taken before the activity was recreated, so the 10008
        // result can still find the file.
        if (savedInstanceState != null && savedInstanceState.containsKey("mCameraPhotoPath")) {
            cameraPhotoPath = savedInstanceState.getString("mCameraPhotoPath");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only type 1 adds a completion item, id 0, whose label carries the count, e.g. the
        // complete text followed by (3) with three chosen; refreshOptionsMenu rebuilds it after
        // each change.
        if (pickType == 1) {
            final String completeText = getString(source == 0 ? StringResources2.send : StringResources2.complete);

            int size = selectedPictures.size();
            MenuItem item = menu.add(0, 0, 0, size > 0 ? (completeText + "(" + size + ")") : completeText);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loading = true;
    }

    @Override
    public void onIconClick() {
        setResult(RESULT_CANCELED, createResultIntent());
        super.onIconClick();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item 0 is the type 1 completion item; it returns the selection even when that is empty.
        if (pickType == 1 && item.getItemId() == 0) {
            final Intent data = createResultIntent();
            data.putStringArrayListExtra("pictures", selectedPictures);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are forwarded to ChooserPermissions together with
        // this activity.
        ChooserPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("mCameraPhotoPath")) {
            cameraPhotoPath = savedInstanceState.getString("mCameraPhotoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera path is saved here.
        if (cameraPhotoPath != null)
            outState.putString("mCameraPhotoPath", cameraPhotoPath);
    }

    /**
     * 相机权限被拒绝
     */
    void requestCameraPermissionAndFinish() {
        // Shows the camera-denied toast and, in capture mode, closes the screen.
        PermissionDialogs.showPermissionDeniedToast(this, StringResources2.permission_permissionCamera);
        finishIfCaptureMode();
    }

    private void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    private Intent createResultIntent() {
        return attachRequestTag(null);
    }

    /**
     * Decides by a case-insensitive ".gif" suffix only, so "A.GIF" counts and null does not.
     */
    public static boolean isGif(String path) {
        if (path == null) return false;
        return path.toLowerCase().endsWith(".gif");
    }

    /**
     * Feeds loader pages to the grid as three cell kinds: 101 camera placeholder, 102 picture, 103
     * video.
     */
    private class MediaAdapter extends NovaRecyclerView.NovaAdapter<PictureVideoScanner.MediaInfo, NovaRecyclerView.NovaViewHolder> {

        private int itemSize;

        MediaAdapter() {
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Cell side in pixels: screen width minus 8 dp, split in three. The division is
            // integer before 0.5 is added, so it rounds up by one: 1080 px at density 3 gives
            // (1080 - 24) / 3 = 352, then 353.
            final int width = metrics.widthPixels - DimensionUtils.dpToPx(8);
            itemSize = Math.round(width / 3 + 0.5f);
        }

        @Override
        public int getNormalItemViewType(int position) {
            // Video modes use only video cells, type 6 never shows a camera cell, and the other
            // picture modes show it at position 0 while useCamera is set.
            if (pickType == 2 || pickType == 5) {
                return 103;
            } else if (pickType == 6) {
                return 102;
            } else {
                return (position == 0 && useCamera) ? 101 : 102;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindNormalViewHolder(NovaRecyclerView.NovaViewHolder holder, final int position) {
            int viewType = holder.getItemViewType();
            if (viewType == 101) {
                CameraViewHolder h = (CameraViewHolder) holder;
                h.cameraIcon.setImageDrawable(TintDrawableHelper.tintVectorDrawable(DrawableResources4.vd_act_choose_camera, 0xFF_FF_FF_FF));

                // In the multi-select modes the camera cell is masked once the selection is full.
                if (pickType == 1 || pickType == 6) {
                    if (selectedPictures.size() >= maxCount) {
                        h.mask.setVisibility(View.VISIBLE);
                    } else {
                        h.mask.setVisibility(View.GONE);
                    }
                }
            } else if (viewType == 102) {
                PictureVideoScanner.MediaInfo pictureItem;
                // Type 6 shows item position + 1, skipping the loader's null placeholder at index
                // 0; the last cell then has no item left and is made invisible while keeping its
                // place.
                if (pickType == 6) {
                    if (position >= getItems().size() - 1) {
                        holder.itemView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    holder.itemView.setVisibility(View.VISIBLE);
                    pictureItem = (PictureVideoScanner.MediaInfo) getItem(position + 1);
                } else {
                    pictureItem = (PictureVideoScanner.MediaInfo) getItem(position);
                }
                // The camera placeholder and any other null entry bind nothing here.
                if (pictureItem == null)
                    return;
                final String path = pictureItem.path;
                PictureViewHolder h = (PictureViewHolder) holder;
                h.picture.setImageUrl(UriFileKt.pathToUriString(path));

                if (path == null) {
                    return;
                }

                if (pickType == 1) {
                    int foundIndex = -1;
                    // The selection index decides the checkbox: a selected cell shows its 1-based
                    // order, so the second chosen path shows 2.
                    for (int i = 0, j = selectedPictures.size(); i < j; ++i) {
                        if (path.equals(selectedPictures.get(i))) {
                            foundIndex = i;
                            break;
                        }
                    }

                    h.check.setVisibility(View.VISIBLE);
                    h.mask.setSelected(false);
                    h.checkImage.setBackground(TintDrawableHelper.tintVectorDrawable(DrawableResources4.vd_act_choose_checkbox_border, 0x8A_FF_FF_FF));
                    if (foundIndex > -1) {
                        h.checkImage.setImageDrawable(TintDrawableHelper.tintVectorDrawable(DrawableResources4.vd_act_choose_checkbox_bg_slt, 0xE6_00_00_00));
                        TintDrawableHelper.configDrawableTheme(h.checkImage.getDrawable(), ThemeColors.getInstance().themeColor());
                        h.checkText.setText(String.valueOf(foundIndex + 1));
                    } else {
                        // Unselected cells at the limit lose the checkbox and get the selected
                        // mask state, so nothing more can be added until a path is removed.
                        if (selectedPictures.size() >= maxCount) {
                            h.check.setVisibility(View.GONE);
                            h.mask.setSelected(true);
                        } else {
                            h.checkImage.setImageDrawable(TintDrawableHelper.tintVectorDrawable(DrawableResources4.vd_act_choose_checkbox_bg, 0x5C_00_00_00));
                            h.checkText.setText("");
                        }
                    }

                    // Tapping the checkbox toggles the path: removal always works, adding only
                    // below maxCount and when the decoded size meets the minimum. Each change
                    // rebuilds the menu label and rebinds the whole grid so every order number
                    // updates.
                    h.check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedPictures.contains(path)) {
                                selectedPictures.remove(path);
                            } else if (selectedPictures.size() < maxCount) {
                                Pair<Integer, Integer> dim = BitmapUtil.decodeDimensions(path);
                                if (dim.first < cropMinWidth || dim.second < cropMinHeight) {
                                    ToastHelper.showToast(getString(StringResources2.illegalImageSizeFormat, cropMinWidth, cropMinHeight));
                                    return;
                                }
                                selectedPictures.add(path);
                            }

                            refreshOptionsMenu();
                            MediaAdapter.this.notifyDataSetChanged();
                        }
                    });
                    h.mask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> pictureFilePathList = new ArrayList<>();
                            // The browser gets every loaded path except index 0, the camera slot,
                            // and position - 1 so the index points into that shorter list; tapping
                            // grid position 4 opens path 3. Its answer returns as request 10014.
                            List<PictureVideoScanner.MediaInfo> allPictureList = new ArrayList<>(MediaAdapter.this.getItems());
                            ((ArrayList<?>) allPictureList).remove(0);
                            for (PictureVideoScanner.MediaInfo mediaItem : allPictureList) {
                                if (mediaItem != null)
                                    pictureFilePathList.add(mediaItem.path);
                            }
                            Intent intent = GalleryImageBrowserActivity.createImageListIntent(PictureVideoChooserActivity.this, pictureFilePathList, selectedPictures, position - 1, maxCount);
                            startActivityForResult(intent, 10014);
                        }
                    });
                } else if (pickType == 3) {
                    h.mask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 3 needs an existing, non-empty file that meets the minimum
                            // size; GIFs go to the cropper only when cropGif is set, other images
                            // always do.
                            final File f = new File(path);
                            if (f.exists() && f.length() > 0) {
                                Pair<Integer, Integer> dim = BitmapUtil.decodeDimensions(path);
                                if (dim.first < cropMinWidth || dim.second < cropMinHeight) {
                                    ToastHelper.showToast(getString(StringResources2.illegalImageSizeFormat, cropMinWidth, cropMinHeight));
                                    return;
                                }
                                if (isGif(path)) {
                                    if (cropGif) {
                                        startCrop(Uri.fromFile(f));
                                    } else {
                                        finishWithPicture(path);
                                    }
                                } else {
                                    startCrop(Uri.fromFile(f));
                                }
                            } else {
                                ToastHelper.showToast(StringResources2.fileNotExist);
                            }
                        }
                    });

                } else if (pickType == 7) {
                    h.mask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final File f = new File(path);
                            // File.length is 0 for a missing file, so this one test rejects both
                            // missing and empty files.
                            if (f.length() > 0) {
                                if (singlePicBrowse) {
                                    openImageBrowser(path);
                                } else {
                                    finishWithPicture(path);
                                }
                            } else {
                                ToastHelper.showToast(StringResources2.fileNotExist);
                            }
                        }
                    });
                } else if (pickType == 4) {
                    h.mask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishWithImagePath(path);
                        }
                    });
                } else if (pickType == 6) {
                    h.mask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            File file = new File(path);
                            if (!file.exists() || file.length() <= 0) {
                                ToastHelper.showToast(StringResources2.fileNotExist);
                                return;
                            }

                            // Type 6 checks existence and minimum size first, then sends stills to
                            // the cropper but returns GIFs directly as a one-item selection.
                            Pair<Integer, Integer> dim = BitmapUtil.decodeDimensions(path);
                            if (dim.first < cropMinWidth || dim.second < cropMinHeight) {
                                ToastHelper.showToast(getString(StringResources2.illegalImageSizeFormat, cropMinWidth, cropMinHeight));
                                return;
                            }

                            if (isGif(path)) {
                                // 20 * 1048576 is 20 MiB, 20,971,520 bytes; a GIF larger than
                                // that, or wider than 540 or taller than 960 pixels, is refused
                                // with a toast.
                                if (file.length() > 20 * 1048576) {
                                    ToastHelper.showToast(getString(StringResources2.lyricVideoFileTooLarge, 20));
                                    return;
                                }

                                if (dim.first > 540 || dim.second > 960) {
                                    ToastHelper.showToast(StringResources2.lyricVideoAnimImageTooLarge);
                                    return;
                                }

                                // The earlier selection is dropped so the result holds only this
                                // GIF.
                                selectedPictures.clear();
                                selectedPictures.add(path);
                                finishWithPictures();
                            } else {
                                startCrop(Uri.fromFile(file));
                            }
                        }
                    });
                }
            } else {
                // Video cells show a play icon and the thumbnail; their click listener does
                // nothing.
                PictureVideoScanner.MediaInfo videoItem = (PictureVideoScanner.MediaInfo) getItem(position);
                if (videoItem == null) return;
                VideoViewHolder h = (VideoViewHolder) holder;
                h.playIcon.setImageDrawable(TintDrawableHelper.tintVectorDrawableFFF(DrawableResources4.mv_video_play_count_icn));
                ImageLoader2.loadUriImage(h.thumbnail, UriFileKt.pathToUriString(videoItem.path));
                h.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        @Override
        public NovaRecyclerView.NovaViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 101) {

                // The camera icon and mask are sized to itemSize so the cell matches picture
                // cells; single-pick types 3, 4 and 7 hide the mask, other types keep it as the
                // full-selection overlay that binding switches on.
                CameraViewHolder cameraViewHolder = new CameraViewHolder(LayoutInflater.from(PictureVideoChooserActivity.this).inflate(LayoutResources.picture_chooser_camera, parent, false));
                cameraViewHolder.cameraIcon.setBackground(StateListFactory.createStateListDrawable(new ColorDrawable(0xCC000000), null, null, new ColorDrawable(0x66000000)));
                ViewGroup.LayoutParams params = cameraViewHolder.cameraIcon.getLayoutParams();
                params.width = params.height = itemSize;

                if (pickType == 3 || pickType == 4 || pickType == 7)
                    cameraViewHolder.mask.setVisibility(View.GONE);
                else {
                    cameraViewHolder.mask.setBackgroundColor(0x66000000);
                    params = cameraViewHolder.mask.getLayoutParams();
                    params.width = params.height = itemSize;
                }
                cameraViewHolder.cameraIcon.setOnClickListener(cameraClickListener);
                return cameraViewHolder;
            } else if (viewType == 102) {
                PictureViewHolder pictureViewHolder = new PictureViewHolder(LayoutInflater.from(PictureVideoChooserActivity.this).inflate(LayoutResources.picture_chooser_item, parent, false));
                ViewGroup.LayoutParams params = pictureViewHolder.picture.getLayoutParams();
                params.width = params.height = itemSize;
                pictureViewHolder.mask.setBackground(StateListFactory.createStateListDrawable(new ColorDrawable(0x66000000), new ColorDrawable(0x99FFFFFF), null, null));
                params = pictureViewHolder.mask.getLayoutParams();
                params.width = params.height = itemSize;

                // Single-pick types have no checkbox; tapping the mask alone picks the picture.
                if (pickType == 3 || pickType == 4 || pickType == 7) {
                    pictureViewHolder.check.setVisibility(View.GONE);
                }

                return pictureViewHolder;
            }

            return null;
        }
    }

    /**
     * ListView adapter for the bucket popup; each row keeps its BucketViewHolder in the view tag
     * for reuse.
     */
    private class BucketAdapter extends BaseAdapter {
        ArrayList<Bucket> buckets;
        LayoutInflater inflater;

        BucketAdapter(ArrayList<Bucket> buckets, LayoutInflater inflater) {
            this.inflater = inflater;
            this.buckets = buckets;
        }

        @Override
        public int getCount() {
            return buckets.size();
        }

        @Override
        public Object getItem(int position) {
            return buckets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BucketViewHolder holder;
            // A recycled view without a holder tag is inflated again rather than cast.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(LayoutResources.picture_bucket_item, parent, false);
                holder = new BucketViewHolder();
                holder.thumbnail = (SimpleDraweeView) convertView.findViewById(IdResources.image);
                holder.nameText = (TextView) convertView.findViewById(IdResources.bucketName);
                holder.countText = (TextView) convertView.findViewById(IdResources.count);
                holder.checkIcon = (ImageView) convertView.findViewById(IdResources.check);
                convertView.setTag(holder);
            } else {
                holder = (BucketViewHolder) convertView.getTag();
            }
            holder.bind((Bucket) getItem(position));
            return convertView;
        }

        class BucketViewHolder {
            SimpleDraweeView thumbnail;
            TextView nameText;
            TextView countText;
            ImageView checkIcon;

            void bind(Bucket data) {
                if (data == null)
                    return;
                if (!TextUtils.isEmpty(data.path)) {
                    ImageLoader2.loadUriImage(thumbnail, UriFileKt.pathToUriString(data.path));
                }
                nameText.setText(data.name);
                nameText.setTextColor(ThemeColors.getInstance().getColor(ColorResources3.normalC1));

                countText.setText(String.valueOf(data.count));
                countText.setTextColor(ThemeColors.getInstance().getColor(ColorResources3.normalC3));

                // The check mark shows on the current bucket; two null ids match, which marks the
                // all-media entry while currentBucketId is null.
                if ((currentBucketId == null && data.id == null) || (currentBucketId != null && currentBucketId.equals(data.id))) {
                    checkIcon.setVisibility(View.VISIBLE);
                    checkIcon.setImageDrawable(TintDrawableHelper.tintVectorDrawable(DrawableResources4.vd_lay_icn_check, ThemeColors.getInstance().themeColor()));
                } else {
                    checkIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The first run scans the buckets, keeps them in bucketList and builds and shows the popup;
     * later runs only toggle it.
     */
    private class BucketPopupTask implements Runnable {
        View anchorView;

        BucketPopupTask(View anchorView) {
            this.anchorView = anchorView;
        }

        @Override
        public void run() {
            // A run posted just before finish does nothing.
            if (isFinishing())
                return;
            final Resources resources = getResources();
            if (bucketList == null) {
                bucketList = new ArrayList<>();
                if (pickType == 1 || pickType == 3 || pickType == 4 || pickType == 6 || pickType == 7) {
                    bucketList.addAll(PictureVideoScanner.getBuckets(PictureVideoChooserActivity.this, 0));
                } else {
                    bucketList.addAll(PictureVideoScanner.getBuckets(PictureVideoChooserActivity.this, 1));
                }

                // The prepended all-media entry has a null id, matching the initial
                // currentBucketId, and shows totalCount floored at 0, so -1 before the first load
                // shows 0.
                Bucket dummyBucket;
                if (pickType == 2 || pickType == 5) {
                    dummyBucket = new Bucket(null, getString(StringResources2.allVideo), (mediaAdapter.getNormalItemCount() > 1 ? ((PictureVideoScanner.MediaInfo) mediaAdapter.getItem(0)).path : null), totalCount > 0 ? totalCount : 0);
                    bucketList.add(0, dummyBucket);
                } else {
                    // For pictures the cover is item 1 because item 0 is the camera placeholder;
                    // it is taken only when more than one item has loaded.
                    PictureVideoScanner.MediaInfo cachedItem = mediaAdapter.getNormalItemCount() > 1 ? (PictureVideoScanner.MediaInfo) mediaAdapter.getItem(1) : null;
                    dummyBucket = new Bucket(null, getString(StringResources2.allPhoto), (cachedItem != null ? cachedItem.path : null), totalCount > 0 ? totalCount : 0);
                    bucketList.add(0, dummyBucket);
                }
            }
            if (bucketPopup == null) {
                updateTitleArrow(true);
                bucketPopup = new ListPopupWindow(PictureVideoChooserActivity.this);
                bucketPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        bucketPopup.dismiss();
                        updateTitleArrow(false);
                        Bucket bucket = (Bucket) parent.getAdapter().getItem(position);

                        // Picking the bucket already shown only closes the popup; a different one
                        // resets paging, takes the bucket's count in place of a fresh count query,
                        // retitles the screen and reloads from the first page.
                        if ((currentBucketId != null && !currentBucketId.equals(bucket.id)) || (currentBucketId == null && bucket.id != null)) {
                            currentBucketId = bucket.id;
                            loadedCount = 0;
                            totalCount = bucket.count;
                            titleText.setText(bucket.name);
                            pictureList.reset();
                            pictureList.enableLoadMore();

                            pictureList.load(true);
                        }
                    }
                });
                bucketPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        updateTitleArrow(false);
                        hideMask();
                    }
                });
                bucketPopup.setAdapter(new BucketAdapter(bucketList, LayoutInflater.from(PictureVideoChooserActivity.this)));
                bucketPopup.setModal(true);
                bucketPopup.setBackgroundDrawable(new ColorDrawable(ThemeColors.getInstance().dialogBackgroundColor()));
                bucketPopup.setAnchorView(anchorView);
                bucketPopup.setContentWidth(resources.getDisplayMetrics().widthPixels);
                // Rows are counted as 56 dp each and the popup is capped at half the screen: 12
                // buckets at density 3 want 2016 px, but a 2340 px tall screen caps it at 1170 px.
                int menuHeight = DimensionUtils.dpToPx(56) * bucketList.size();
                int maxHeight = resources.getDisplayMetrics().heightPixels / 2;
                bucketPopup.setHeight(Math.min(menuHeight, maxHeight));
                bucketPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                bucketPopup.show();
                showMask();
                ListView bucketList = bucketPopup.getListView();

                if (bucketList != null) {
                    bucketList.setVerticalScrollBarEnabled(true);
                    // Releasing the Menu key while the list has focus closes the popup.
                    bucketList.setOnKeyListener(new View.OnKeyListener() {
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                if (keyCode == KeyEvent.KEYCODE_MENU) {
                                    bucketPopup.dismiss();
                                    return true;
                                }
                            }
                            return false;
                        }
                    });
                }
            } else {
                // An open popup is dismissed, and its dismiss listener resets the arrow and hides
                // the mask; a closed one is shown again with the mask and the flipped arrow.
                if (bucketPopup.isShowing()) {
                    try {
                        bucketPopup.dismiss();
                    } catch (NullPointerException ignored) {
                        ignored.printStackTrace();
                    }
                } else {
                    showMask();
                    try {
                        bucketPopup.show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    updateTitleArrow(true);
                }
            }
        }
    }

    /**
     * Views of one picture cell: the mask takes taps on the image, check is the checkbox tap
     * target, and checkImage with checkText draw its state and order number.
     */
    private class PictureViewHolder extends NovaRecyclerView.NovaViewHolder {
        private GalleryDraweeView picture;
        private View mask;
        private View check;
        private TextView checkText;
        private ImageView checkImage;

        PictureViewHolder(View itemView) {
            super(itemView);

            this.picture = (GalleryDraweeView) itemView.findViewById(IdResources.picture);
            this.mask = itemView.findViewById(IdResources.mask);
            this.check = itemView.findViewById(IdResources.check);
            this.checkText = (TextView) itemView.findViewById(IdResources.checkText);
            this.checkImage = (ImageView) itemView.findViewById(IdResources.checkImage);
        }
    }

    private class VideoViewHolder extends NovaRecyclerView.NovaViewHolder {
        private ImageView playIcon;
        private SimpleDraweeView thumbnail;
        private View container;

        VideoViewHolder(View itemView, int itemSize) {
            super(itemView);
            ViewGroup.LayoutParams params = thumbnail.getLayoutParams();
            params.width = params.height = itemSize;
            params = container.getLayoutParams();
            params.width = params.height = itemSize;
        }
    }

    private class CameraViewHolder extends NovaRecyclerView.NovaViewHolder {
        private View mask;
        private ImageView cameraIcon;

        CameraViewHolder(View itemView) {
            super(itemView);

            this.cameraIcon = (ImageView) itemView.findViewById(IdResources.camera);
            this.mask = itemView.findViewById(IdResources.mask);
        }
    }

    /**
     * Asks the grid to load from its loader, which continues from the current loadedCount.
     */
    void reloadPictures() {
        pictureList.load(true);
    }

    /**
     * 请求权限并在授权后执行 (操作读sdcard权限)
     */
    void openGalleryPicker() {
        // Both pickers hand the runtime permission request for this activity to
        // ChooserPermissions.
        ChooserPermissions.requestReadStoragePermission(this);
    }

    void openAlbumPicker() {
        ChooserPermissions.requestCameraPermission(this);
    }

    /**
     * Reached when camera access is refused; in capture mode this also closes the screen.
     */
    void requestCameraPermission() {
        requestCameraPermissionAndFinish();
    }

    void requestStoragePermission() {
        requestSdcardPermission();
    }

    /**
     * Only a toast; unlike the camera case the screen stays open even in capture mode.
     */
    void requestSdcardPermission() {
        PermissionDialogs.showPermissionDeniedToast(this, StringResources2.permission_permissionSdcard);
    }
}
