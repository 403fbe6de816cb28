/*
 * Static data-binding adapters that let layout XML set image, text, layout and background
 * properties on views. Most adapters apply the bound value straight to the view, then request a
 * layout or invalidate. Image adapters go through the IImage service that ServiceFacade looks up.
 * The animated ones attach a controller listener that starts the Animatable once the final image
 * is set, either at once or at the main thread's next idle moment.
 */
package com.netease.appcommon.ui;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewCompat;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.adapter.ViewLifecycleUtils;
import com.netease.cloudmusic.core.iimage.IImage;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.ImageUrlUtils;
import com.netease.cloudmusic.utils.LifecycleKtxKt;
import com.netease.cloudmusic.utils.StateListFactory;

import java.util.ArrayList;

import unnamed.BaseControllerListener;
import unnamed.CmBackgroundDrawables;
import unnamed.GradientSpan2;
import unnamed.ServiceFacade;
import kotlin.Unit;

/**
 * databinding辅助类
 */
public class BindingAdapters {

    /**
     * Wraps the drawable in a state-list selector built by StateListFactory with the two arguments
     * 80 and 80; a null drawable clears the image instead of being wrapped.
     */
    public static void setImageSelector(ImageView view, Drawable drawable) {
        if (drawable != null) {
            view.setImageDrawable(StateListFactory.newSelector(drawable, 80, 80));
        } else {
            view.setImageDrawable(null);
        }
    }

    /**
     * Either attribute may be left out (requireAll is false). A missing pressSupportRtl arrives as
     * null, which counts as false, so mirroring is turned on only when it is explicitly true.
     */
    @BindingAdapter(value = {"pressDrawable", "pressSupportRtl"}, requireAll = false)
    public static void setImageSelectorRtl(ImageView view, Drawable drawable, Boolean pressSupportRtl) {
        if (drawable != null) {
            drawable = StateListFactory.newSelector(drawable, 80, 80);
            if (pressSupportRtl != null && pressSupportRtl) {
                // Auto-mirroring makes the drawable flip horizontally when the view's layout
                // direction is right-to-left.
                drawable.setAutoMirrored(true);
            }
            view.setImageDrawable(drawable);
        } else {
            view.setImageDrawable(null);
        }
    }

    @BindingAdapter("draweeRadius")
    public static void setDraweeRadius(DraweeView view, float dpValue) {
        // A radius of exactly 0 returns early, so any rounding already on the hierarchy is kept
        // rather than cleared.
        if (dpValue == 0) {
            return;
        }
        // Only a GenericDraweeHierarchy accepts rounding params; a missing or different hierarchy
        // is left unchanged.
        if (view.getHierarchy() != null && view.getHierarchy() instanceof GenericDraweeHierarchy) {
            GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy)view.getHierarchy();
            // The dp value is converted to whole pixels first and applied to all four corners;
            // e.g. 8dp at density 2 gives 16px corners.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(DimensionUtils.dpToPx(dpValue));
            hierarchy.setRoundingParams(roundingParams);
        }
    }

    @BindingAdapter("layout_width")
    public static void setLayoutWidth(View view, float width) {
        // The width is taken as pixels and truncated toward zero, so 120.7 becomes 120. The view
        // must already have layout params, or dereferencing them throws NullPointerException.
        view.getLayoutParams().width = (int) width;
        // Changing the params object in place does not by itself schedule a new layout pass, so
        // one is requested here.
        view.requestLayout();
    }

    @BindingAdapter("avatar")
    public static void setAvatar(AvatarImage avatarImage, String bigAvatar) {
        // A null or empty URL is passed on as the empty string, so loadAvatar never receives null;
        // each call attaches a fresh BaseControllerListener.
        if (TextUtils.isEmpty(bigAvatar)) {
            avatarImage.loadAvatar("", true, new BaseControllerListener());
        } else {
            avatarImage.loadAvatar(bigAvatar, true, new BaseControllerListener());
        }
    }

    @BindingAdapter("android:drawableStart")
    public static void setDrawableStart(TextView textView, Drawable drawableStart) {
        // getCompoundDrawables returns left, top, right, bottom. Only the first slot is replaced,
        // the other three are kept, and all four are sized to their intrinsic bounds.
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableStart, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    @BindingAdapter(value = {"android:drawableStart", "drawableSize"})
    public static void setDrawableStartSized(TextView textView, Drawable drawableStart, float sizeInDp) {
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        int dpValue = DimensionUtils.dpToPx(sizeInDp);
        // Bounds are set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws each drawable at its current bounds; e.g. 20dp at density 3 gives a 60x60
        // square. drawableStart must not be null here.
        drawableStart.setBounds(0, 0, dpValue, dpValue);
        textView.setCompoundDrawables(drawableStart, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    @BindingAdapter(value = {"android:text", "app:rainbowStartColor", "app:rainbowEndColor"})
    public static void setRainbowText(TextView textView, CharSequence text, @ColorInt int startColor, @ColorInt int endColor) {
        // The whole text gets one GradientSpan2 built from a two-color list holding the start
        // color and then the end color.
        SpannableString spannableString = new SpannableString(text);
        ArrayList<Integer> colorList = new ArrayList<>();
        colorList.add(startColor);
        colorList.add(endColor);
        // SPAN_INCLUSIVE_EXCLUSIVE over 0 to length means text later inserted at the start falls
        // inside the span, while text appended at the end does not.
        spannableString.setSpan(new GradientSpan2(colorList), 0, spannableString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @BindingAdapter("progressBarDrawable")
    public static void setProgressBarDrawable(SeekBar view, Drawable progressBarDrawable) {
        // The old progress drawable's bounds are captured before the swap and copied onto the new
        // drawable, so it keeps the same drawing area. The bar must already have a progress
        // drawable, or getBounds throws.
        Rect bounds = view.getProgressDrawable().getBounds();
        view.setProgressDrawable(progressBarDrawable);
        view.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Body of the idle handler: starts the Animatable stored in the one-slot array, if one has
     * arrived. Returning false is what makes the MessageQueue discard the handler after this call.
     */
    private static boolean startAnimatable(Animatable[] animatableRef) {
        if (animatableRef[0] != null) {
            animatableRef[0].start();
        }
        return false;
    }

    /**
     * Removes the handler from the main looper's queue; removing one that was never added, or that
     * already ran, does nothing. It returns null as the Unit result because it is used as a Kotlin
     * function callback.
     */
    private static Unit removeIdleHandler2(MessageQueue.IdleHandler handler) {
        Looper.getMainLooper().getQueue().removeIdleHandler(handler);
        return null;
    }

    @BindingAdapter(value = {"draweeAnimSrcWithSize", "draweeAnimSrcPxWidth", "draweeAnimSrcPxHeight"})
    public static void setAnimSrcWithSize(DraweeView view, String url, int width, int height) {
        // Only URLs that start with http and contain .jpg or .png are rewritten to a sized URL;
        // anything else, e.g. a .gif URL or a local path, is loaded unchanged.
        if (!TextUtils.isEmpty(url) && url.startsWith("http") && (url.contains(".jpg") || url.contains(".png"))) {
            url = ImageUrlUtils.getSpecifiedSizeUrl(url, width, height);
        }

        // The animation starts as soon as the final image is set, and a null Animatable is
        // ignored; onFailure only delegates to the base listener.
        ServiceFacade.getService(IImage.class).loadAnimatedImage(view, url, new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                if (anim != null) {
                    anim.start();
                }

            }
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }
        });
    }

    @BindingAdapter("draweeAnimSrcDelay")
    public static void setAnimSrcDelay(DraweeView view, String url) {
        // The one-element array lets the idle lambda and the anonymous listener share an
        // Animatable that only arrives later, because captured locals must be effectively final.
        Animatable[] animatableRef = {null};
        // the idle handler runs once and is then removed from the queue
        MessageQueue.IdleHandler idleHandler = () -> startAnimatable(animatableRef);

        // Only a FragmentActivity context gets the lifecycle binding. Its last callback removes
        // the pending idle handler, so the animation cannot start after that point; with any other
        // context nothing removes the handler.
        if (view.getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) view.getContext();
            LifecycleKtxKt.attach(
                    ViewLifecycleUtils.bindLifecycleToView(view, activity, false),
                    null,
                    null,
                    null,
                    null,
                    null,
                    () -> removeIdleHandler2(idleHandler)
            );
        }

        ServiceFacade.getService(IImage.class).loadAnimatedImage(view, url, new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                if (anim != null) {
                    animatableRef[0] = anim;
                    // The start is deferred until the main thread is next idle. The Animatable is
                    // stored before the handler is added, so the handler always finds it.
                    Looper.getMainLooper().getQueue().addIdleHandler(idleHandler);
                }
            }
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }
        });
    }

    @BindingAdapter("avatarUrl")
    public static void setAvatarUrl(AvatarImage avatarImage, String bigAvatar) {
        // Same null-or-empty to empty-string mapping as setAvatar, but no controller listener is
        // passed.
        if (!TextUtils.isEmpty(bigAvatar)) {
            avatarImage.loadAvatar(bigAvatar, true, null);
        } else {
            avatarImage.loadAvatar("", true, null);
        }
    }

    @BindingAdapter("constraintDimensionRatio")
    public static void setDimensionRatio(View view, String dimensionRatio) {
        // The view must sit in a ConstraintLayout, or the cast to ConstraintLayout.LayoutParams
        // throws ClassCastException. The ratio string is used as given, e.g. "16:9".
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ((ConstraintLayout.LayoutParams)layoutParams).dimensionRatio = dimensionRatio;
        view.requestLayout();
    }

    @BindingAdapter("fakeBoldText")
    public static void setFakeBold(TextView tv, boolean fakeBold) {
        // The flag is set on the TextView's own Paint and the view is only invalidated for a
        // redraw; no layout is requested.
        tv.getPaint().setFakeBoldText(fakeBold);
        tv.invalidate();
    }

    @BindingAdapter("draweeFile")
    public static void setDraweeFile(DraweeView view, String file) {
        // Any Throwable from the service lookup or the load is caught and only printed, so a
        // failure here never propagates out of binding.
        try {
            IImage service = ServiceFacade.getService(IImage.class);
            service.loadImage(view, file);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @BindingAdapter("android:layout_marginEnd")
    public static void setMarginEnd2(View view, float value) {
        // The value is truncated to whole pixels, and the params must be MarginLayoutParams or the
        // cast throws.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ((ViewGroup.MarginLayoutParams)layoutParams).setMarginEnd((int)value);
        view.requestLayout();
    }

    @BindingAdapter("android:layout_marginTop")
    public static void setMarginTop(View view, float value) {
        // Follows the same steps as the end margin: the value is truncated to pixels, the params
        // are cast to MarginLayoutParams, and a layout is requested.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ((ViewGroup.MarginLayoutParams)layoutParams).topMargin = (int)value;
        view.requestLayout();
    }

    @BindingAdapter("placeholderImage")
    public static void setPlaceholder(DraweeView draweeView, Drawable placeholder) {
        DraweeHierarchy hierarchy = draweeView.getHierarchy();
        // A missing or non-generic hierarchy is skipped silently; a null placeholder is passed
        // through as is.
        if (hierarchy != null && hierarchy instanceof GenericDraweeHierarchy) {
            ((GenericDraweeHierarchy)hierarchy).setPlaceholderImage(placeholder);
        }
    }

    @BindingAdapter(value = {"draweeAnimSrcWithSize", "draweeAnimSrcPxSize"})
    public static void setAnimSrcSize(DraweeView view, String url, int size) {
        // Square variant that forwards size as both width and height, so the same http and
        // .jpg/.png rewrite rule applies.
        setAnimSrcWithSize(view, url, size, size);
    }

    @BindingAdapter(value = {"baePressStyle", "baeLinePaddingLeft"})
    public static void setPressBackground(View view, int pressStyle, float linePaddingLeft) {
        int borderColor;
        int normalColor;
        // Only style 1 selects the first value pair; any other value, including 0, selects the
        // second.
        boolean firstStyle = pressStyle == 1;
        if (firstStyle) {
            normalColor = 436207615;
            borderColor = ViewCompat.MEASURED_STATE_MASK;
        } else {
            normalColor = 220341547;
            borderColor = -1;
        }
        // The normal value fills three argument positions and the border value the eighth; the
        // second argument is linePaddingLeft.
        view.setBackground(CmBackgroundDrawables.createDrawable(view.getContext(), linePaddingLeft, normalColor, 0, 0, normalColor, normalColor, borderColor, 0));
    }

    @BindingAdapter("baeRippleBackground")
    public static void setRippleBackground(View view, float linePaddingLeft) {
        // Passes exactly the arguments used by the non-1 branch of setPressBackground.
        view.setBackground(CmBackgroundDrawables.createDrawable(view.getContext(), linePaddingLeft, 220341547, 0, 0, 220341547, 220341547, -1, 0));
    }

    @BindingAdapter("android:selected")
    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @BindingAdapter("baeWhiteBackground")
    public static void setWhiteBackground(View view, float radius) {
        // Same call as setRippleBackground except that the fourth argument is -1 instead of 0.
        view.setBackground(CmBackgroundDrawables.createDrawable(view.getContext(), radius, 220341547, 0, -1, 220341547, 220341547, -1, 0));
    }

    @BindingAdapter(value = {"draweeAnimSrc"})
    public static void setAnimSrc(DraweeView view, String url) {
        // Like setAnimSrcWithSize but with no URL rewriting: the URL reaches loadAnimatedImage as
        // given.
        ServiceFacade.getService(IImage.class).loadAnimatedImage(view, url, new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                if (anim != null) {
                    anim.start();
                }

            }
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }
        });
    }

    @BindingAdapter("baeBackgroundColor")
    public static void setBackgroundColor(View view, @ColorInt int color) {
        // The second argument is fixed at -1f and the bound color takes the fourth position, where
        // setWhiteBackground passes -1.
        view.setBackground(CmBackgroundDrawables.createDrawable(view.getContext(), -1f, 220341547, 0, color, 220341547, 220341547, -1, 0));
    }

    @BindingAdapter(value = {"draweeSrcWithSize", "draweeSrcPxSize"})
    public static void setSrcSize(DraweeView view, String url, int size) {
        // Square variant that forwards size as both width and height.
        setSrcWithSize(view, url, size, size);
    }

    @BindingAdapter(value = {"draweeSrcWithSize", "draweeSrcPxWidth", "draweeSrcPxHeight"})
    public static void setSrcWithSize(DraweeView view, String url, int width, int height) {
        // Unlike the animated variant, every URL is passed through getSpecifiedSizeUrl, with no
        // http or extension check.
        ServiceFacade.getService(IImage.class).loadImage(view, ImageUrlUtils.getSpecifiedSizeUrl(url, width, height));
    }

    @BindingAdapter("layout_constraintGuide_begin")
    public static void setGuideBegin(Guideline guideline, float px) {
        // The offset is truncated to whole pixels; e.g. 48.9 becomes 48.
        guideline.setGuidelineBegin((int) px);
    }

    @BindingAdapter("draweeSrc")
    public static void setSrc(DraweeView view, String url) {
        ServiceFacade.getService(IImage.class).loadImage(view, url);
    }

    @BindingAdapter("draweeBlur")
    public static void setBlur(DraweeView view, String url) {
        // Always passes the fixed value 10 to loadBlurImage.
        ServiceFacade.getService(IImage.class).loadBlurImage(view, url, 10);
    }

    @BindingAdapter(value = {"minHeight2"})
    public static void setMinHeight(View view, int px) {
        view.setMinimumHeight(px);
    }

    /**
     * Clips the view to rounded corners of radius dp. A negative radius clips nothing.
     */
    @BindingAdapter("cornerRadius")
    public static void setCornerRadius(View view, float radius) {
        if (radius < 0) {
            view.setClipToOutline(false);
            return;
        }
        // px is computed once and captured, while width and height are read on each outline query,
        // so the corners follow size changes. A radius of 0 still clips, to the plain rectangle.
        final float px = DimensionUtils.dpToPx(radius);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), px);
            }
        });
        view.setClipToOutline(true);
    }
}
