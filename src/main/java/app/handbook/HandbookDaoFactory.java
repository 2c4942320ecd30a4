/*
 * Acts as a lazy supplier of handbook data access objects. Each invoke builds a new DAO over the
 * database passed in, and the integer kind fixed at construction picks which of thirteen DAO
 * classes is made. The result is typed as Object, so callers must cast it to the DAO type that
 * matches the kind they chose.
 */
package app.handbook;

import fitness.online.app.feature.handbook.data.local.HandbookDatabase_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookCategoryDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseFilterDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookFaqDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookFilterTagDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookMetadataDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookPharmacyDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductFilterDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductIngredientDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductTagDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookSportFoodDao_Impl;
import fitness.online.app.feature.handbook.data.local.dao.HandbookTagDao_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Creates the handbook DAO selected by {@code kind} for the given database.
 */
public final class HandbookDaoFactory implements Function0<Object> {
    // region Instance
    private final HandbookDatabase_Impl database;

    /**
     * Values 0 to 11 map to fixed DAO classes; any other value, negative or above 11, yields the
     * tag DAO.
     */
    private final int kind;

    public HandbookDaoFactory(HandbookDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Nothing is cached, so two calls return two separate DAO objects built on the same
        // database reference.
        return switch (kind) {
            case 0 -> new HandbookMetadataDao_Impl(database);
            case 1 -> new HandbookExerciseDao_Impl(database);
            case 2 -> new HandbookFilterTagDao_Impl(database);
            case 3 -> new HandbookExerciseFilterDao_Impl(database);
            case 4 -> new HandbookFaqDao_Impl(database);
            case 5 -> new HandbookProductIngredientDao_Impl(database);
            case 6 -> new HandbookProductFilterDao_Impl(database);
            case 7 -> new HandbookCategoryDao_Impl(database);
            case 8 -> new HandbookPharmacyDao_Impl(database);
            case 9 -> new HandbookProductDao_Impl(database);
            case 10 -> new HandbookProductTagDao_Impl(database);
            case 11 -> new HandbookSportFoodDao_Impl(database);
            default -> new HandbookTagDao_Impl(database);
        };
    }
    // endregion Instance
}
