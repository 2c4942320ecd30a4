/*
 * Adapts a Kotlin one-argument function to java.util.function.Function, so apply passes its
 * argument straight to the stored mapper and returns its result unchanged.
 */
package app.click;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class Function1Mapper<T, R> implements Function<T, R> {

    public final int kind;
    public final Function1<T, R> mapper;

    public Function1Mapper(int kind, Function1<T, R> mapper) {
        this.kind = kind;
        this.mapper = mapper;
    }
    @Override
    public R apply(T t) {
        return mapper.invoke(t);
    }
}
