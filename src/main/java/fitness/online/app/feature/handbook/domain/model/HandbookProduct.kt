package fitness.online.app.feature.handbook.domain.model

/**
 * Продукт питания справочника.
 *
 * @property id
 * @property title                       название
 * @property description                 описание
 * @property calories                    калории
 * @property proteins                    белки
 * @property carbohydrates               углеводы
 * @property fats                        жиры
 * @property saturatedFats               насыщенные жиры
 * @property polyunsaturatedFats         полиненасыщенные жиры
 * @property monounsaturatedFats         мононенасыщенные жиры
 * @property transFattyAcids             трансжиры
 * @property betaCarotene                бета-каротин
 * @property vitaminA                    витамин а
 * @property vitaminB12                  витамин B12
 * @property vitaminB6                   витамин B6
 * @property vitaminD                    витамин D
 * @property vitaminE                    витамин E
 * @property vitaminC                    витамин С
 * @property riboflavin                  рибофлавин
 * @property iron                        железо
 * @property potassium                   калий
 * @property calcium                     кальций
 * @property magnesium                   магний
 * @property cuprum                      медь
 * @property natrium                     натрий
 * @property phosphorus                  фосфор
 * @property zinc                        цинк
 * @property cellulose                   целлюлоза
 * @property cholesterol                 холестерин
 * @property glycemiaIndex               гликемический индекс
 * @property densityOfCaloriesIndex      индекс плотности калорий
 * @property antioxidant                 содержание антиоксидантов
 * @property inflammatoryFactor          влияние на воспалительные процессы
 * @property photoUrl                    фото
 */
data class HandbookProduct(
    val id: Long,
    val categoryId: Long,
    val title: String,
    val description: String?,
    val calories: Float,
    val proteins: Float,
    val carbohydrates: Float,
    val fats: Float,
    val saturatedFats: Float,
    val polyunsaturatedFats: Float,
    val monounsaturatedFats: Float,
    val transFattyAcids: Float,
    val betaCarotene: Float,
    val vitaminA: Float,
    val vitaminB12: Float,
    val vitaminB6: Float,
    val vitaminD: Float,
    val vitaminE: Float,
    val vitaminC: Float,
    val riboflavin: Float,
    val iron: Float,
    val potassium: Float,
    val calcium: Float,
    val magnesium: Float,
    val cuprum: Float,
    val natrium: Float,
    val phosphorus: Float,
    val zinc: Float,
    val cellulose: Float,
    val cholesterol: Float,
    val glycemiaIndex: Float,
    val densityOfCaloriesIndex: Float,
    val antioxidant: Float,
    val inflammatoryFactor: Int,
    val photoUrl: String,
)
