/*
 * Wraps two DAO readers as lambdas that take only the LongSparseArray, so a caller that holds a
 * connection can hand out map fillers without passing the connection again.
 */
package app.user.trainer

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection

import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity
import fitness.online.app.database.data.user.trainer.dao.UserTrainersDao_Impl
import fitness.online.app.database.data.user.trainer.entities.UserV2TrainerDataEntity

fun UserTrainersDao_Impl.trainerDataMapLoader(
    connection: SQLiteConnection
): (LongSparseArray<UserV2TrainerDataEntity?>) -> Unit = { tmpMap ->
    readTrainerData(connection, tmpMap)
}

/**
 * Same shape as trainerDataMapLoader, but it forwards to readUserExtendedDetails.
 */
fun UserTrainersDao_Impl.extendedDetailsMapLoader(
    connection: SQLiteConnection
): (LongSparseArray<UserExtendedDetailsEntity?>) -> Unit = { tmpMap ->
    readUserExtendedDetails(connection, tmpMap)
}
