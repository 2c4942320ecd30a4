/*
 * Declares Room access to the category table, where a null parent_id marks a root category and
 * other rows hang under a parent id. Queries that return siblings sort them by CATEGORY_ORDER, and
 * both inserts replace an existing row with the same key.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.feature.handbook.data.local.entity.HandbookCategoryEntity

@Dao
interface HandbookCategoryDao {

    @Query("SELECT * FROM category")
    suspend fun getAllCategories(): List<HandbookCategoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<HandbookCategoryEntity>)

    @Query("SELECT * FROM category WHERE parent_id IS NULL ORDER BY $CATEGORY_ORDER")
    suspend fun getRootCategories(): List<HandbookCategoryEntity>

    @Query("SELECT * FROM category WHERE id = :id")
    suspend fun getCategoryById(id: Long): HandbookCategoryEntity?

    @Query("SELECT * FROM category WHERE parent_id = :parentCategory ORDER BY $CATEGORY_ORDER")
    suspend fun getChildCategories(parentCategory: Long): List<HandbookCategoryEntity>

    /**
     * Returns a whole entity despite its name; if several roots share a post type, only the first
     * row the query yields comes back, in no set order.
     */
    @Query("SELECT * FROM category WHERE parent_id IS NULL and post_type == :postType")
    suspend fun getRootCategoryIdByPostType(postType: HandbookCategoryPostType): HandbookCategoryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategory(category: HandbookCategoryEntity)

    @Query("DELETE FROM category WHERE id = :id")
    suspend fun deleteCategoryById(id: Long)

    companion object {
        // Pasted into the query strings at compile time; the implementation class repeats the same
        // text literally, so a change here has to be made there too.
        const val CATEGORY_ORDER = "weight ASC, title ASC"
    }
}
