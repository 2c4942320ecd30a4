/*
 * Wraps UserAchievementPhotoData as a list item with no listener or overrides.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.UserAchievementPhotoData

class UserAchievementPhotoItem(
    data: UserAchievementPhotoData
) : BaseItem<UserAchievementPhotoData>(data)
