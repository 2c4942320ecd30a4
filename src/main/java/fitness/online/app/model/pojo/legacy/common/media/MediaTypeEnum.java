package fitness.online.app.model.pojo.legacy.common.media;

/**
 * Kind of a post's media. {@link #value} is the type string stored in {@link Media}, and the
 * constant name is that string upper-cased; the LOCAL_ ones mark media picked on the device and
 * not uploaded yet.
 */
public enum MediaTypeEnum {
    IMAGE("image"),
    VIDEO("video"),
    LOCAL_IMAGE("local_image"),
    LOCAL_VIDEO("local_video");

    public final String value;

    MediaTypeEnum(String value) {
        this.value = value;
    }
}
