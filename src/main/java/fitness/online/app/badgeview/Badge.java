package fitness.online.app.badgeview;

/**
 * Operations a badge view exposes to its callers.
 */
public interface Badge {

    /**
     * Set the badge value
     */

    QBadgeView setBadgeNumber(int badgeNumber);

    void hide();
}
