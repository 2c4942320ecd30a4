package fitness.online.app.model.pojo.realm;

/**
 * Интерфейс для Realm-объектов, которым можно задать метку времени обновления
 */
public interface CleanableRealm
{
    /**
     * The caller chooses the unit and clock of the timestamp.
     */
    void setUpdateTimeStamp(long timeStamp);
}
