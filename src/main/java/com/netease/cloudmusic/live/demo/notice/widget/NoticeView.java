/*
 * Scrolls its text horizontally across its parent, marquee style, using a linear 0-to-1
 * ValueAnimator. onMeasure records the full text width in textWidth and makes the view at least
 * that wide. On each frame, applyScroll turns the animator's progress into translationX.
 * startScroll restarts a run and cancelScroll stops one. The suppressListener flag is shared with
 * the animator callbacks, so cancels made by this class never reach the external listener as an
 * end. Set the listener before calling startScroll if its callbacks are needed.
 */
package com.netease.cloudmusic.live.demo.notice.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.netease.appcommon.widget.ChatTextView;

import unnamed.RtlUtils;

public class NoticeView extends ChatTextView {

    /**
     * Unconstrained text width from the first measure pass; it stays 0 until the view has been
     * measured.
     */
    private int textWidth = 0;
    private ValueAnimator animator;
    /**
     * Raised around cancel() calls, because ValueAnimator.cancel() also dispatches onAnimationEnd,
     * which must not reach listener as if the scroll had finished.
     */
    private boolean suppressListener = false;
    private Animator.AnimatorListener listener;
    {
        // Runs before every constructor body, so animator exists whichever of the three
        // constructors is used.
        initAnimator();
    }

    public NoticeView(Context context) {
        super(context);
    }

    public NoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        // Linear timing keeps the text moving at a constant speed; applyScroll converts the 0..1
        // fraction into a translation.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyScroll((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only ends with the flag lowered are forwarded; cancels from startScroll and
                // cancelScroll arrive with it raised.
                if (!suppressListener && listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (!suppressListener && listener != null) {
                    listener.onAnimationStart(animation);
                }
                // 动画开始，移到起始偏移位置
                if (RtlUtils.isRtl()) {
                    setTranslationX(-textWidth);
                } else {
                    setTranslationX(getMeasuredWidth());
                }
            }
        });
    }

    private void applyScroll(float progress) {
        // Requires a View parent, since getParent() is cast unchecked; the travel distance uses
        // the parent's content width, with padding excluded.
        View parent = (View) getParent();
        float parentWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        float translationX;

        if (RtlUtils.isRtl()) {
            float startTransX = -textWidth;
            float endTransX = parentWidth;
            float offsetTransX = endTransX - startTransX;
            // RTL moves linearly from -textWidth to parentWidth; e.g. textWidth 200, parentWidth
            // 300, progress 0.5 gives -200 + 0.5*500 = 50.
            translationX = startTransX + progress * offsetTransX;
            setTranslationX(translationX);
        } else {
            float startTransX = parentWidth;

            // 从父控件右侧移到左边缘所占的进度比例
            float progressM = (parentWidth) / (parentWidth + textWidth);

            // LTR splits the run at progressM, where translationX reaches 0: first parentWidth to
            // 0, then 0 to -textWidth. Both slopes equal parentWidth+textWidth per unit of
            // progress, so the speed stays even. E.g. parentWidth 300, textWidth 200 gives
            // progressM 0.6; progress 0.3 gives 300*(1-0.5)=150, and progress 0.8 gives
            // -200*(0.2/0.4)=-100.
            if (progress < progressM) {
                translationX = startTransX * (1 - progress / progressM);
            } else {
                float endTransX = -textWidth;
                translationX = endTransX * ((progress - progressM) / (1 - progressM));
            }
            setTranslationX(translationX);
        }
    }

    public void resetPosition() {
        // Hides the view and parks it at the start offset; it does not stop a running animator.
        setAlpha(0f);
        if (RtlUtils.isRtl()) {
            setTranslationX(-textWidth);
        } else {
            setTranslationX(getMeasuredWidth());
        }
    }

    public void startScroll(long duration) {
        // Raised before cancel() so that restarting does not report an end to listener.
        suppressListener = true;
        setAlpha(1);
        if (animator.isRunning()) {
            animator.cancel();
        }
        if (duration <= 0) {
            suppressListener = false;
            // This call goes straight to listener, not through the animator, so suppressListener
            // does not block it, and it passes the idle animator.
            if (listener != null) {
                listener.onAnimationEnd(animator);
            }
            return;
        }
        if (RtlUtils.isRtl()) {
            setTranslationX(-textWidth);
        } else {
            setTranslationX(getMeasuredWidth());
        }

        animator.setDuration(duration);
        suppressListener = false;

        // 添加preDrawListener监听view的preDraw事件，防止animator因view还没有draw，导致measuredWidth为零。
        final ViewTreeObserver observer = getViewTreeObserver();
        // While a layout is pending, measured widths may still be zero, so the start waits for the
        // next pre-draw; otherwise the animator starts at once.
        if (isLayoutRequested() && observer.isAlive()) {
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the animator starts only once; returning false cancels the
                    // current draw pass.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    startAnimator();
                    return false;
                }
            });
        } else {
            startAnimator();
        }
    }

    public void cancelScroll() {
        // Only a running animator is cancelled, and the view keeps its current translation; the
        // flag stops listener from seeing the cancel as an end.
        if (animator.isRunning()) {
            suppressListener = true;
            animator.cancel();
            suppressListener = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量自身高度和文本宽度
        // 第一步，先测量出textWidth，使用的measure spec 为UNSPECIFIED，View的测量宽度可以超出父ViewGroup大小
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        int textWidth = getMeasuredWidth();
        // 第二步，获取父控件给自己的measure宽度
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // 第三步，使用EXACTLY的measure spec进行测量，普通TextView的measure width为此父控件给的宽度
        // 因为是跑马灯式的TextView，这里把measureWidth测量成不小于textWidth的大小
        int measureWidth;
        // An UNSPECIFIED parent spec passes through unchanged. Otherwise, e.g. text 500 wide under
        // AT_MOST 300, the width becomes EXACTLY 500, so the view is never narrower than its text.
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            measureWidth = Math.max(textWidth, widthSize);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
        }

        // 第四步，再一次测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 第五步，保存textWidth
        this.textWidth = textWidth;
    }

    private void startAnimator() {
        animator.start();
    }

    /**
     * Width from the latest onMeasure; 0 before the first measure.
     */
    public int getTextWidth() {
        return textWidth;
    }

    /**
     * Holds a single listener; a later call replaces it, and null stops forwarding.
     */
    public void setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
    }
}
