package fitness.online.app.model.pojo.realm.common;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset;

import io.realm.RealmObject;
import io.realm.fitness_online_app_model_pojo_realm_common_AssetRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Locale;
import java.util.Objects;

import org.parceler.Parcel;

import timber.log.Timber;

@Deprecated
@Parcel
public class Asset extends RealmObject implements fitness_online_app_model_pojo_realm_common_AssetRealmProxyInterface {

    /**
     * Builds an unmanaged Asset from the domain object: the ids are cast to int and the sequence
     * comes from the ordinal number. getMediaStatus must not return null, because its string value
     * is read here.
     */
    public static Asset fromDomain(AlternativeMediaAsset domain) {

        final Asset asset = new Asset();
        asset.setAssetId((int) domain.getAssetId());
        asset.setGuid(domain.getGuid());
        asset.setId((int) domain.getId());
        asset.setPhoto(domain.getPhoto());
        asset.setSequence(domain.getOrdinalNumber());
        asset.setStatus(domain.getMediaStatus().getStringValue());

        return asset;
    }

    /**
     * Photo status in the system
     */
    public enum StatusEnum {
        @SerializedName("draft")
        DRAFT("draft"),
        @SerializedName("published")
        PUBLISHED("published"),
        @SerializedName("deleted")
        DELETED("deleted");

        /**
         * Wire string for the constant. It matches the SerializedName text, so Gson and
         * getStringValue2 produce the same form.
         */
        private String value;

        StatusEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
        /**
         * Returns the raw lowercase string that is stored in Asset.status; the argument must not
         * be null.
         */
        public static String getStringValue2(StatusEnum value){
            return value.value;
        }

        /**
         * Maps each constant one to one onto the domain status. None of the three constants
         * reaches the default branch.
         */
        public AlternativeMediaAsset.PublishStatus toDomain(){
            switch (this){
                case DRAFT: return AlternativeMediaAsset.PublishStatus.DRAFT;
                case PUBLISHED:return AlternativeMediaAsset.PublishStatus.PUBLISHED;
                case DELETED: return AlternativeMediaAsset.PublishStatus.DELETED;
                default: return AlternativeMediaAsset.PublishStatus.PUBLISHED;
            }
        }
    }

    /**
     * JSON keys come from the SerializedName annotations. All six fields are nullable and start as
     * null.
     */
    @SerializedName("id")
    Integer id;

    @SerializedName("asset_id")
    Integer assetId;

    @SerializedName("guid")
    String guid;

    @SerializedName("photo")
    String photo;

    @SerializedName("sequence")
    Integer sequence;

    /**
     * Kept as raw text such as draft rather than as an enum, so values outside StatusEnum can be
     * stored; getStatus resolves it.
     */
    @SerializedName("status")
    String status;


    public Asset(){
        // For a Realm-managed proxy instance, the object context is injected before the realmSet$
        // calls below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(null);
        realmSet$assetId(null);
        realmSet$photo(null);
        realmSet$guid(null);
        realmSet$sequence(null);
        realmSet$status(null);
    }

    /**
     * Internal
     *
     * @return Integer
     **/
    public Integer getAssetId() {
        return realmGet$assetId();
    }

    public Integer getId() {
        return realmGet$id();
    }

    /**
     * Photo path
     *
     * @return photo
     **/
    public String getPhoto() {
        return realmGet$photo();
    }

    /**
     * Photo unique identify
     *
     * @return guid
     **/
    public String getGuid() {
        return realmGet$guid();
    }

    /**
     * Sequence number
     *
     * @return Integer
     **/
    public Integer getSequence() {
        return realmGet$sequence();
    }

    /**
     * Photo status in the system
     *
     * @return status
     **/
    public StatusEnum getStatus() {
        try {
            if (!TextUtils.isEmpty(realmGet$status())) {
                return StatusEnum.valueOf(realmGet$status().toUpperCase(Locale.US));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return StatusEnum.PUBLISHED;
    }

    /**
     * Combines the six fields with the usual 31 multiplier, in the same order that equals checks
     * them. Status enters as the resolved enum, not as the raw string.
     */
    @Override
    public int hashCode() {
        return (((((getId() != null ? getId().hashCode() : 0) * 31
                + (getAssetId() != null ? getAssetId().hashCode() : 0)) * 31
                + (getPhoto() != null ? getPhoto().hashCode() : 0)) * 31
                + (getGuid() != null ? getGuid().hashCode() : 0)) * 31
                + (getSequence() != null ? getSequence().hashCode() : 0)) * 31
                + (getStatus() != null ? getStatus().hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Asset {\n");

        sb.append("    id: ").append(toIndentedString(realmGet$id())).append("\n");
        sb.append("    photo: ").append(toIndentedString(realmGet$photo())).append("\n");
        sb.append("    guid: ").append(toIndentedString(realmGet$guid())).append("\n");
        sb.append("    sequence: ").append(toIndentedString(realmGet$sequence())).append("\n");
        sb.append("    status: ").append(toIndentedString(realmGet$status())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Fluent setters return this so calls can be chained, for example new Asset().id(1).guid(g).
     */
    public Asset guid(String guid) {
        realmSet$guid(guid);
        return this;
    }

    public Asset id(Integer id) {
        realmSet$id(id);
        return this;
    }

    /**
     * Realm accessor pairs, one per field. The public getters, setters and fluent methods all go
     * through these rather than the fields directly.
     */
    @Override
    public Integer realmGet$assetId() {
        return assetId;
    }

    @Override
    public String realmGet$guid() {
        return guid;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public Integer realmGet$sequence() {
        return sequence;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$assetId(Integer assetId) {
        this.assetId = assetId;
    }

    @Override
    public void realmSet$guid(String guid) {
        this.guid = guid;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$photo(String photo) {
        this.photo = photo;
    }

    @Override
    public void realmSet$sequence(Integer sequence) {
        this.sequence = sequence;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    /**
     * Internal
     *
     * @param assetId Integer
     **/
    public void setAssetId(Integer assetId) {
        realmSet$assetId(assetId);
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    /**
     * Photo path
     *
     * @param photo path
     **/
    public void setPhoto(String photo) {
        realmSet$photo(photo);
    }

    /**
     * Photo unique identify
     *
     * @param guid guid
     **/
    public void setGuid(String guid) {
        realmSet$guid(guid);
    }

    /**
     * Sequence number
     *
     * @param sequence sequence
     **/
    public void setSequence(Integer sequence) {
        realmSet$sequence(sequence);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * Photo status in the system
     *
     * @param status status
     **/
    public void setStatus(StatusEnum status) {
        // Stores the enum's lowercase wire string, so DRAFT is stored as draft; a null status
        // throws here.
        realmSet$status(StatusEnum.getStringValue2(status));
    }

    public Asset sequence(Integer sequence) {
        realmSet$sequence(sequence);
        return this;
    }

    public Asset status(StatusEnum status) {
        realmSet$status(StatusEnum.getStringValue2(status));
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Asset)) return false;

        final Asset asset = (Asset) o;

        // Fields are compared null-safely one by one. Status is compared as the resolved enum, so
        // a null, empty or unknown raw status equals published.
        if (getId() != null ? !getId().equals(asset.getId()) : asset.getId() != null) return false;
        if (getAssetId() != null ? !getAssetId().equals(asset.getAssetId()) : asset.getAssetId() != null) return false;
        if (getPhoto() != null ? !getPhoto().equals(asset.getPhoto()) : asset.getPhoto() != null) return false;
        if (getGuid() != null ? !getGuid().equals(asset.getGuid()) : asset.getGuid() != null) return false;
        if (getSequence() != null ? !getSequence().equals(asset.getSequence()) : asset.getSequence() != null)
            return false;
        return getStatus() != null ? getStatus().equals(asset.getStatus()) : asset.getStatus() == null;
    }

    /**
     * Throws NullPointerException with the given message if id, assetId or photo is null. guid and
     * sequence may pass null, and status goes through the PUBLISHED fallback.
     */
    public AlternativeMediaAsset toDomain(){
        return new AlternativeMediaAsset(
                Objects.requireNonNull(realmGet$id(), "Asset id expected to be not null"),
                Objects.requireNonNull(realmGet$assetId(), "Asset assetId expected to be not null"),
                Objects.requireNonNull(realmGet$photo(), "Asset photo expected to be not null"),
                realmGet$guid(),
                realmGet$sequence(),
                getStatus().toDomain()
        );
    }

}
