/*
 * Paints a moving highlight over a view by installing a three-stop LinearGradient (primary,
 * reflection, primary) as the shader of the view's Paint. start builds the gradient and notifies
 * the listener the first time only. Each change to gradientOffset invalidates the view, and
 * updateShader turns the offset into a horizontal translation, or removes the shader when
 * animating is off.
 */
package com.netease.cloudmusic.shimmer;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import unnamed.StyleableRes;

public class ShimmerViewHelper {
    public interface ShimmerListener{
        void onStarted(View view);
    }

    private View view;
    private Paint paint;
    private Matrix gradientMatrix;

    private LinearGradient gradient;
    private int primaryColor;
    private int reflectionColor;

    private float gradientOffset;

    private boolean animating;
    private boolean started;

    private ShimmerListener listener;


    public ShimmerViewHelper(View view, Paint paint, AttributeSet set) {
        this.view = view;
        this.paint = paint;
        readAttributes(set);
    }

    @SuppressLint("TryCatchExceptionError")
    private void readAttributes(AttributeSet attributeSet) {
        // White is the default reflection color, kept when no attributes are given or the styled
        // lookup fails; primaryColor stays 0, fully transparent, until setPrimaryColor.
        reflectionColor = 0xFFFFFFFF;
        if (attributeSet != null) {
            TypedArray typedArray = view.getContext().obtainStyledAttributes(attributeSet, StyleableRes.ShimmerView, 0, 0);
            if (typedArray != null) {
                try {
                    reflectionColor = typedArray.getColor(StyleableRes.ShimmerView_reflectionColor, 0xFFFFFFFF);
                } catch (Exception e) {
                    Log.e("ShimmerTextView", "Error while creating the view:", e);
                }finally {
                    typedArray.recycle();
                }
            }
        }
        this.gradientMatrix = new Matrix();
    }

    private void updateGradient() {
        // The gradient spans x from -width to 0, so before any translation it lies wholly left of
        // the view. It uses the width at build time, so start or a color setter must rebuild it
        // after the view is sized.
        gradient = new LinearGradient(-view.getWidth(), 0, 0, 0, new int[]{
                primaryColor, reflectionColor, primaryColor
        }, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    public void updateShader() {
        if (animating) {
            // Puts back the shader that the non-animating branch removed; gradient is null until
            // start has run, so animating must not be switched on before start.
            if (paint.getShader() == null) {
                paint.setShader(gradient);
            }
            // The offset is doubled: with width 200, an offset of 100 shifts the gradient by 200,
            // so it covers 0 to 200 and the bright stop sits at x = 100, the centre.
            gradientMatrix.setTranslate(gradientOffset * 2, 0);
            gradient.setLocalMatrix(gradientMatrix);
        } else {
            paint.setShader(null);
        }
    }

    protected void start() {
        updateGradient();
        if (!started) {
            started = true;
            if (listener != null) {
                listener.onStarted(view);
            }
        }
    }

    public void setGradientOffset(float gradientOffset) {
        this.gradientOffset = gradientOffset;
        view.invalidate();
    }

    public void setPrimaryColor(int primaryColor){
        this.primaryColor = primaryColor;

        // Before start there is no gradient to refresh; the new color is used when start builds
        // it.
        if(started) {
            updateGradient();
        }
    }

    public void setReflectionColor(int reflectionColor){
        this.reflectionColor = reflectionColor;

        if(started) {
            updateGradient();
        }
    }

    public float getGradientOffset() {
        return gradientOffset;
    }

    public int getPrimaryColor(){
        return primaryColor;
    }

    public int getReflectionColor() {
        return reflectionColor;
    }

    public void setListener(ShimmerListener listener) {
        this.listener = listener;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
