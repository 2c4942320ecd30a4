/*
 * Realm-stored record of one media item: its path, whether it is a video, its server id and
 * whether it came from the server. All access goes through realmGet$/realmSet$ pairs so a Realm
 * proxy can redirect it.
 */
package fitness.online.app.model.pojo.realm.common;

import io.realm.RealmObject;
import io.realm.fitness_online_app_model_pojo_realm_common_MediaDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MediaData extends RealmObject
        implements fitness_online_app_model_pojo_realm_common_MediaDataRealmProxyInterface {
    /**
     * The no-argument constructor leaves serverId at 0, not at this value, so callers who mean no
     * server id must set it explicitly.
     */
    public static final int NO_SERVER_ID = -1;
    private String path;
    private boolean video;
    private int serverId;
    private boolean fromServer;

    public MediaData(String path, boolean video, int serverId, boolean fromServer) {
        // Context injection for a Realm proxy comes before any realmSet$ call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$fromServer(false);
        realmSet$path(path);
        realmSet$video(video);
        realmSet$serverId(serverId);
        // fromServer is first reset to false and then set from the argument, so the argument
        // always decides the final value.
        realmSet$fromServer(fromServer);
    }

    /**
     * Leaves path null, video false and serverId 0 until the setters are called.
     */
    public MediaData(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$fromServer(false);
    }

    public String getPath() {
        return realmGet$path();
    }

    public int getServerId() {
        return realmGet$serverId();
    }

    public boolean isFromServer() {
        return realmGet$fromServer();
    }

    public boolean isVideo() {
        return realmGet$video();
    }

    @Override
    public boolean realmGet$fromServer() {
        return fromServer;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public int realmGet$serverId() {
        return serverId;
    }

    @Override
    public boolean realmGet$video() {
        return video;
    }

    @Override
    public void realmSet$fromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$serverId(int serverId) {
        this.serverId = serverId;
    }

    @Override
    public void realmSet$video(boolean video) {
        this.video = video;
    }

    public void setFromServer(boolean fromServer) {
        realmSet$fromServer(fromServer);
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public void setServerId(int serverId) {
        realmSet$serverId(serverId);
    }

    public void setVideo(boolean video) {
        realmSet$video(video);
    }
}
