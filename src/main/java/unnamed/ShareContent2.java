/*
 * Holds serializable share data and, through validate, settles the share type before use. validate
 * turns type 0 into 2 when an image path or URL is set, and into 3 otherwise. When required
 * content is missing it throws in debug builds and fills in a default webpage URL in release
 * builds. The copy constructor assigns field by field, so thumbData and extraData end up shared by
 * reference rather than cloned.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.utils.AppUtils;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareContent2 implements Serializable{

    /**
     * 业务id
     */
    public String id;

    /**
     * 第几个业务
     */
    public int resType = 26;

    /**
     * 标题
     */
    public String title;

    /**
     * 描述
     */
    public String desc;

    /**
     * 本地图片地址 图片地址（本地或者远程）两个二选一
     */
    public String imagePath;

    /**
     * Either this or imagePath counts as an image in validate.
     */
    public String imageUrl;


    public String musicUrl;
    public String musicDataUrl;
    public String videoUrl;
    public String webpageUrl;

    /**
     * 额外的数据
     */
    public Serializable extraData;


    /**
     * toString reports only whether this is null, not its bytes.
     */
    public byte[] thumbData;

    /**
     * 分享类型：0 自动判断，2 图片，3 链接
     */
    public int type = 0;


    public ShareContent2() {
    }

    /**
     * Returns true on every path that does not throw, so callers learn of missing content only
     * through the debug-build exception.
     */
    protected boolean validate(){
        switch(type){
            case 0:
                // Nothing to share at all: release builds fall back to the default link so the
                // share can still go out.
                if(TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(webpageUrl)){
                    if(AppUtils.isAppDebug()){
                        throw new IllegalArgumentException("分享内容为空，无法分享");
                    }else {
                        webpageUrl = "https://share.example";
                    }
                }
                // Example: imageUrl and webpageUrl both set gives type 2, because an image is
                // chosen over a link.
                if(TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(imageUrl)){
                    type = 3;
                }else{
                    type = 2;
                }
                break;
            case 2:
                // In release builds a type 2 share without an image passes through unchanged.
                if(TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(imageUrl)){
                    if(AppUtils.isAppDebug()){
                        throw new IllegalArgumentException("分享图片为空，无法分享");
                    }
                }
                break;
            case 3:
                if(TextUtils.isEmpty(webpageUrl)){
                    if(AppUtils.isAppDebug()){
                        throw new IllegalArgumentException("分享链接为空，无法分享");
                    }else{
                        webpageUrl = "https://share.example";
                    }
                }
                break;
            // Any other type is left as it is, without checks.
            default:
                break;
        }
        return true;
    }

    public ShareContent2(ShareContent2 s){
        this.id = s.id;
        this.resType = s.resType;
        this.title = s.title;
        this.desc = s.desc;
        this.imagePath = s.imagePath;
        this.imageUrl = s.imageUrl;
        this.webpageUrl = s.webpageUrl;
        this.musicUrl = s.musicUrl;
        this.musicDataUrl = s.musicDataUrl;
        this.videoUrl = s.videoUrl;
        this.extraData = s.extraData;
        this.thumbData = s.thumbData;
        this.type = s.type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShareContent{");
        sb.append("id='").append(id).append('\'');
        sb.append(", resType=").append(resType);
        sb.append(", title='").append(title).append('\'');
        sb.append(", desc='").append(desc).append('\'');
        sb.append(", imagePath='").append(imagePath).append('\'');
        sb.append(", imageUrl='").append(imageUrl).append('\'');
        sb.append(", musicUrl='").append(musicUrl).append('\'');
        sb.append(", musicDataUrl='").append(musicDataUrl).append('\'');
        sb.append(", videoUrl='").append(videoUrl).append('\'');
        sb.append(", webpageUrl='").append(webpageUrl).append('\'');
        sb.append(", extraData=").append(extraData);
        // Prints true when there is no thumbnail.
        sb.append(", thumbData=").append(thumbData == null);
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }
}
