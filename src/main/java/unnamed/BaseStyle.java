package unnamed;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The look of a web page shown in a dialog or a pendant: how it is placed (show type 0 centre,
 * 1 bottom, 2 right side, 3 full screen), its size, background colour or gradient, corners and
 * mask. A page asks for it with a JSON object in its url; every key is optional and keeps the
 * default below when absent. Colours are "#RRGGBB" or "#AARRGGBB" strings, sizes are dp.
 */
public class BaseStyle implements Serializable {

    private int showType = 1;
    private float widthDp = 300f;
    private float heightRatio = 0.75f;
    private int verticalPosition = 0;
    private int width = -1;
    private int height = -1;

    private int backgroundColor = Color.WHITE;
    private float backgroundAlpha = 1f;
    private int startColor = 0;
    private int midColor = 0;
    private int endColor = 0;
    private int gradientCenter = 0;
    private int angle = 0;

    private float cornerRadius = 0f;
    private int cornerFlags = 0;
    private int cornerMode = 1;
    private int cornerOrientation = 0;

    private int maskColor = Color.TRANSPARENT;
    private float maskAlpha = -1f;
    private boolean cancelable = true;
    private boolean draggable = false;
    private boolean immersive = false;

    /**
     * The style that the url's "vertical" query parameter describes as JSON; null when the url has
     * none or it is not valid JSON.
     */
    public static BaseStyle fromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            String vertical = Uri.parse(url).getQueryParameter("vertical");
            if (TextUtils.isEmpty(vertical)) {
                return null;
            }
            return fromJson(new JSONObject(vertical));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null object gives the defaults.
     */
    public static BaseStyle fromJson(JSONObject json) {
        BaseStyle style = new BaseStyle();
        if (json == null) {
            return style;
        }
        style.showType = json.optInt("showType", style.showType);
        style.widthDp = (float) json.optDouble("widthDp", style.widthDp);
        style.heightRatio = (float) json.optDouble("heightRatio", style.heightRatio);
        style.verticalPosition = json.optInt("verticalPosition", style.verticalPosition);
        style.width = json.optInt("width", style.width);
        style.height = json.optInt("height", style.height);
        style.backgroundColor = color(json, "backgroundColor", style.backgroundColor);
        style.backgroundAlpha = (float) json.optDouble("backgroundAlpha", style.backgroundAlpha);
        style.startColor = color(json, "startColor", style.startColor);
        style.midColor = color(json, "midColor", style.midColor);
        style.endColor = color(json, "endColor", style.endColor);
        style.gradientCenter = json.optInt("gradientCenter", style.gradientCenter);
        style.angle = json.optInt("angle", style.angle);
        style.cornerRadius = (float) json.optDouble("cornerRadius", style.cornerRadius);
        style.cornerFlags = json.optInt("cornerFlags", style.cornerFlags);
        style.cornerMode = json.optInt("cornerMode", style.cornerMode);
        style.cornerOrientation = json.optInt("cornerOrientation", style.cornerOrientation);
        style.maskColor = color(json, "maskColor", style.maskColor);
        style.maskAlpha = (float) json.optDouble("maskAlpha", style.maskAlpha);
        style.cancelable = json.optBoolean("cancelable", style.cancelable);
        style.draggable = json.optBoolean("draggable", style.draggable);
        style.immersive = json.optBoolean("immersive", style.immersive);
        return style;
    }

    private static int color(JSONObject json, String key, int fallback) {
        String value = json.optString(key, "");
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Plain styles carry no title text; DialogStyleProvider may.
     */
    public boolean isTextStyle() {
        return false;
    }

    /**
     * Whether moving to or from this style animates; plain styles do not.
     */
    public boolean getAnimatesTransition() {
        return false;
    }

    public int getShowType() {
        return showType;
    }

    public float getWidthDp() {
        return widthDp;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public int getVerticalPosition() {
        return verticalPosition;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getMidColor() {
        return midColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getGradientCenter() {
        return gradientCenter;
    }

    public int getAngle() {
        return angle;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getCornerFlags() {
        return cornerFlags;
    }

    public int getCornerMode() {
        return cornerMode;
    }

    public int getCornerOrientation() {
        return cornerOrientation;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public float getMaskAlpha() {
        return maskAlpha;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isImmersive() {
        return immersive;
    }
}
