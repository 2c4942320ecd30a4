package app.database.queries

import io.reactivex.functions.Function

/**
 * 将结果交给 [mapper] 处理的 RxJava 函数，[operation] 区分两种用途
 */
class ResultMapper<T : Any>(
    private val operation: Int,
    private val mapper: Function1<Any?, T>
) : Function<Any, T> {

    /**
     * Both branches call mapper identically. The operation only marks which result type the caller
     * expects.
     */
    override fun apply(result: Any): T {
        return when (operation) {
            0 -> {
                mapper(result) // 返回 List
            }
            else -> {
                mapper(result) // 返回 SavedMediaFile
            }
        }
    }
}
