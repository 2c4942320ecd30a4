package fitness.online.app.model.pojo.realm;

/**
 * Any code that switches on these events must handle all three values.
 */
public enum RealmEvent
{
    /**
     * Тип события: объект удален
     */
    REMOVED,
    /**
     * Тип события: объект добавлен
     */
    INSERTED,
    /**
     * Тип события: объект обнавлен
     */
    CHANGED
}
