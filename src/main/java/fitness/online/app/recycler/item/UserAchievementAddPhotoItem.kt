/*
 * Wraps UserAchievementAddPhotoData as a list item; it has no listener or overrides.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.UserAchievementAddPhotoData

class UserAchievementAddPhotoItem(data: UserAchievementAddPhotoData) : BaseItem<UserAchievementAddPhotoData>(data)
