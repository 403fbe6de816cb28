/*
 * Paints a water-like fill inside a curved outline. When the view gets a size, buildWaveShader
 * draws one sine period across the width into a bitmap twice: first in the behind colour, then in
 * the front colour shifted by a quarter of the width. Each wave is filled down to the bottom, and
 * the bitmap is wrapped in a horizontally repeating shader. Each onDraw maps the amplitude,
 * wave-length, shift and water-level ratios onto the shader's matrix, so a ratio change only needs
 * a redraw, not a new bitmap, and fills the buildWavePath outline with that shader.
 */
package com.netease.bae.message.impl.intimacy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Styleable;

public class WaveView extends View {

    public static final ShapeType DEFAULT_SHAPE_TYPE = ShapeType.CIRCLE;

    public static final int DEFAULT_BEHIND_WAVE_COLOR =
        Color.parseColor("#A37A87");

    public static final int DEFAULT_FRONT_WAVE_COLOR =
        Color.parseColor("#ff5053");

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private Paint wavePaint;

    /**
     * Null until the first layout with a positive width and height; onDraw draws nothing while it
     * is null.
     */
    private BitmapShader shader;

    private Matrix shaderMatrix;

    /**
     * The bitmap is drawn with an amplitude of 0.05 of the height, so onDraw scales vertically by
     * amplitudeRatio / 0.05; for example 0.1 doubles the wave height.
     */
    private float amplitudeRatio =
        0.05f;
    /**
     * Horizontal scale of the shader; at 2, one sine period spans twice the view width.
     */
    private float waveLengthRatio =
        1.0f;

    /**
     * The bitmap's wave sits on the middle line, so onDraw shifts it by (0.5 - waterLevelRatio) *
     * height; on a 200 px view, 0.7 moves the water up 40 px.
     */
    private float waterLevelRatio =
        0.5f;

    /**
     * Horizontal offset as a fraction of the width; because the shader repeats sideways, 0 and 1
     * give the same picture.
     */
    private float waveShiftRatio
        = 0.5f;

    private int behindWaveColor
        = DEFAULT_BEHIND_WAVE_COLOR;

    private int frontWaveColor
        = DEFAULT_FRONT_WAVE_COLOR;

    private ShapeType shapeType
        = DEFAULT_SHAPE_TYPE;

    private Path wavePath
        = new Path();

    /**
     * Left false by the context-only constructor, so that view draws nothing until
     * setShowWave(true); the attribute constructors default it to true.
     */
    private boolean showWave;

    private double waveFrequency;

    private float waveAmplitude;

    private float centerY;
    private float viewWidth;

    public WaveView(Context context) {
        super(context);

        initPaint();
    }

    private void initPaint() {
        shaderMatrix = new Matrix();

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
    }

    private void buildWaveShader() {
        // One full sine period across the width: with a width of 400, x = 400 gives 2π.
        waveFrequency
            = 2 * Math.PI / getWidth();
        waveAmplitude
            = getHeight() * 0.05f;
        centerY
            = getHeight() * 0.5f;
        viewWidth = getWidth();

        int width = getWidth();
        int height = getHeight();
        // A zero-sized view keeps the previous shader (null before the first real size), so onDraw
        // skips drawing.
        if (width <= 0 || height <= 0) {
            return;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setStrokeWidth(2.0f);
        paint.setAntiAlias(true);

        // One extra column paints x = width, the closing point of the period; lines run to height
        // + 1 so they reach past the bottom edge.
        int widthPlusOne = width + 1;
        int heightPlusOne = height + 1;

        float[] waveYs = new float[widthPlusOne];

        paint.setColor(behindWaveColor);

        // Each column is a vertical line from the wave's height to the bottom, filling the area
        // under the curve; the heights are kept for the front wave.
        for (int beginX = 0; beginX < widthPlusOne; beginX++) {
            double wx = beginX * waveFrequency;
            float beginY = (float) (centerY + waveAmplitude * Math.sin(wx));

            canvas.drawLine(beginX, beginY,
                beginX, heightPlusOne, paint);

            waveYs[beginX] = beginY;
        }

        paint.setColor(frontWaveColor);

        // the front wave reuses the behind wave's heights, shifted by a quarter of the width
        int wave2Shift = (int) (viewWidth / 4.0f);
        // The modulo wraps the read index: with a width of 400 the shift is 100, so column 350
        // reads waveYs[450 % 401] = waveYs[49].
        for (int beginX = 0; beginX < widthPlusOne; beginX++) {
            canvas.drawLine(beginX, waveYs[(beginX + wave2Shift) % widthPlusOne],
                beginX, heightPlusOne, paint);
        }

        // REPEAT tiles the period sideways so any shift still covers the view; CLAMP extends the
        // top and bottom rows when the water level moves the bitmap.
        shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        wavePaint.setShader(shader);
    }

    /**
     * Two cubic and two quadratic curves meet at (w/2, h/5) and (w/2, h), mirrored about the
     * vertical centre; integer division truncates, e.g. w = 280 gives control x 100 and 180.
     */
    private void buildWavePath(Path wavePath){
        wavePath.reset();

        int w = getWidth();
        int h = getHeight();

        wavePath.moveTo(w/2, h/5);
        wavePath.cubicTo(w * 5 / 14, 0, 0, h / 15, w/28, h *2/5);
        wavePath.quadTo(w/14, h *2/3, w/2, h);
        wavePath.quadTo(w * 13/14, h *2/3, w *27/28, h*2/5);
        wavePath.cubicTo(w, h/15, w * 9/14, 0, w/2, h/5);
    }

    private void loadAttributes(AttributeSet attrs){
        // The attribute constructors do not call initPaint themselves, so it must run here before
        // the paint or matrix is used.
        initPaint();

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
            attrs, Styleable.WaveView, 0, 0);

        amplitudeRatio = typedArray.getFloat(Styleable.WaveView_amplitudeRatio, 0.05f);
        waterLevelRatio = typedArray.getFloat(Styleable.WaveView_waveWaterLevel, 0.5f);
        waveLengthRatio = typedArray.getFloat(Styleable.WaveView_waveLengthRatio, 1f);
        waveShiftRatio = typedArray.getFloat(Styleable.WaveView_waveShiftRatio, 0.5f);

        frontWaveColor = typedArray.getColor(Styleable.WaveView_frontWaveColor, DEFAULT_FRONT_WAVE_COLOR);
        behindWaveColor = typedArray.getColor(Styleable.WaveView_behindWaveColor, DEFAULT_BEHIND_WAVE_COLOR);
        showWave = typedArray.getBoolean(Styleable.WaveView_showWave, true);

        typedArray.recycle();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadAttributes(attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clearing the shader here lets the next check re-attach it once showWave is back on.
        if (!showWave || null == shader) {
            wavePaint.setShader(null);
            return;
        }

        //for BitmapShader
        if(wavePaint.getShader() == null){
            wavePaint.setShader(shader);
        }

        // Scaling about (0, centerY) keeps the middle line fixed as the amplitude changes; the
        // later translation is in view pixels, not bitmap pixels.
        shaderMatrix.setScale(
            waveLengthRatio / 1.0f,
            amplitudeRatio / 0.05f,
            0,
            centerY);
        shaderMatrix.postTranslate(
            waveShiftRatio * getWidth(),
            (0.5f - waterLevelRatio) * getHeight());
        shader.setLocalMatrix(shaderMatrix);

        buildWavePath(wavePath);

        canvas.drawPath(wavePath, wavePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildWaveShader();
    }

    /**
     * Set vertical size of wave according to amplitudeRatio
     *
     * @param amplitudeRatio
     *         Default to be 0.05.
     */
    public void setAmplitudeRatio(float amplitudeRatio) {
        // Redraws only on a real change, as do the water-level and shift setters; setShowWave,
        // setShapeType and setWaveLengthRatio always invalidate.
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * Set water level according to waterLevelRatio
     *
     * @param waterLevelRatio
     *         Ratio of the view height covered by water.
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    /**
     * @param waveShiftRatio
     *         Horizontal (X-Axis) offset ratio.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
        invalidate();
    }
}
