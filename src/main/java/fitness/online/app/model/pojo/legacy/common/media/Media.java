/*
 * Legacy media record, image or video and remote or local, parsed from JSON by Gson and passed
 * between Android components through Parceler. The width, height and sequence getters turn null
 * into 0. getType parses the stored string into a MediaTypeEnum and falls back to IMAGE. equals,
 * hashCode and update all go through these getters, so they see the normalized values rather than
 * the raw fields.
 */
package fitness.online.app.model.pojo.legacy.common.media;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.util.ImageViewer.data.BaseImageViewerData;

import java.util.Locale;

import org.parceler.Parcel;

import timber.log.Timber;

@Deprecated
@Parcel
public class Media implements BaseImageViewerData {
    @SerializedName("id")
    Long id = null;

    @SerializedName("width")
    Integer width = null;

    @SerializedName("height")
    Integer height = null;

    @SerializedName("sequence")
    Integer sequence = null;

    @SerializedName("media")
    String media = null;

    @SerializedName("ext")
    String ext = null;

    @SerializedName("media_url")
    String mediaUrl = null;

    /**
     * Kept as the raw string from JSON. getType uppercases it with Locale.US before matching it to
     * an enum constant name.
     */
    @SerializedName("media_type")
    String type = null;

    public Media() {
    }

    /**
     * type is set from mediaType.value, so getType maps it back only if that value, once
     * uppercased, equals the constant's name.
     */
    public Media(int width, int height, String media, MediaTypeEnum mediaType) {
        this.width = width;
        this.height = height;
        this.media = media;
        this.type = mediaType.value;
    }

    /**
     * Because the getters normalize their values, a null and a 0 width, height or sequence compare
     * equal. Likewise, an unparsable type string compares equal to IMAGE.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Media)) return false;

        Media media = (Media) o;

        if (getId() != null ? !getId().equals(media.getId()) : media.getId() != null) return false;
        if (getWidth() != null ? !getWidth().equals(media.getWidth()) : media.getWidth() != null)
            return false;
        if (getHeight() != null ? !getHeight().equals(media.getHeight()) : media.getHeight() != null)
            return false;
        if (getSequence() != null ? !getSequence().equals(media.getSequence()) : media.getSequence() != null)
            return false;
        if (getMedia() != null ? !getMedia().equals(media.getMedia()) : media.getMedia() != null)
            return false;
        if (getExt() != null ? !getExt().equals(media.getExt()) : media.getExt() != null)
            return false;
        if (getMediaUrl() != null ? !getMediaUrl().equals(media.getMediaUrl()) : media.getMediaUrl() != null)
            return false;
        return getType() != null ? getType().equals(media.getType()) : media.getType() == null;

    }

    public String getExt() {
        return ext;
    }

    public Integer getHeight() {
        return height == null ? 0 : height;
    }

    public Long getId() {
        return id;
    }

    public String getMedia() {
        return media;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public Integer getSequence() {
        return sequence == null ? 0 : sequence;
    }

    /**
     * A string that matches no constant makes valueOf throw. The error is logged and IMAGE is
     * returned, so the result is never null.
     */
    public MediaTypeEnum getType() {
        MediaTypeEnum mediaTypeEnum = MediaTypeEnum.IMAGE;
        try {
            if (!TextUtils.isEmpty(type)) {
                mediaTypeEnum = MediaTypeEnum.valueOf(type.toUpperCase(Locale.US));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return mediaTypeEnum;
    }

    /**
     * Satisfies BaseImageViewerData by returning mediaUrl unchanged.
     */
    @Override
    public String getUrl() {
        return getMediaUrl();
    }

    public Integer getWidth() {
        return width == null ? 0 : width;
    }

    /**
     * Built from the same getters as equals, so objects that are equal under the null-to-0 and
     * IMAGE fallback rules also hash alike.
     */
    @Override
    public int hashCode() {
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getWidth() != null ? getWidth().hashCode() : 0);
        result = 31 * result + (getHeight() != null ? getHeight().hashCode() : 0);
        result = 31 * result + (getSequence() != null ? getSequence().hashCode() : 0);
        result = 31 * result + (getMedia() != null ? getMedia().hashCode() : 0);
        result = 31 * result + (getExt() != null ? getExt().hashCode() : 0);
        result = 31 * result + (getMediaUrl() != null ? getMediaUrl().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        return result;
    }

    /**
     * getType never returns null, so this call cannot throw. Unknown types count as IMAGE and are
     * therefore reported as not local.
     */
    public boolean isLocal() {
        return getType().equals(MediaTypeEnum.LOCAL_VIDEO) || getType().equals(MediaTypeEnum.LOCAL_IMAGE);
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    /**
     * Stores the enum's value string, not its name. A null mediaType throws NullPointerException.
     */
    public void setType(MediaTypeEnum mediaType) {
        this.type = mediaType.value;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * newMedia must be non-null. Its values pass through the normalizing getters, so this object
     * gets 0 and IMAGE wherever the source held null or an unknown type string.
     */
    public void update(Media newMedia) {
        setId(newMedia.getId());
        setWidth(newMedia.getWidth());
        setHeight(newMedia.getHeight());
        setSequence(newMedia.getSequence());
        setMedia(newMedia.getMedia());
        setExt(newMedia.getExt());
        setMediaUrl(newMedia.getMediaUrl());
        setType(newMedia.getType());
    }
}
