/*
 * Looks up one Room type converter instance on the held database each time it is invoked, with
 * branch deciding which converter class is asked for. The Java class is turned into a KClass for
 * getTypeConverter. A non-null result is cast to that class and returned, and a null result raises
 * IllegalStateException. Nothing is cached here, so every call repeats the lookup, and several
 * branch values map to the same converter class.
 */
package app.database.converters;

import androidx.room.RoomDatabase;

import fitness.online.app.database.core.converter.AssetListConverter;
import fitness.online.app.database.core.converter.TrainingDayExerciseConverter;
import fitness.online.app.database.core.converter.UserExtendedDetailsEntityConverter;
import fitness.online.app.feature.handbook.data.local.HandbookTypeConverter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Used as a no-argument supplier; each invoke either returns a converter or throws, never
 * returning null.
 */
public final class TypeConverterProvider implements Function0 {
    /**
     * Fixed at construction; values 0 to 14 have explicit cases and every other value, including
     * 15 and negatives, falls to the TrainingDayExerciseConverter default.
     */
    public final int branch;
    /**
     * Database whose registered converters are searched; the requested converter must be available
     * from it before invoke runs, or the call fails.
     */
    public final RoomDatabase database;

    public TypeConverterProvider(RoomDatabase database, int branch) {
        this.branch = branch;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            // Branches 0, 2 and 5 all return the AssetListConverter instance.
            case 0:
                // getTypeConverter is given a KClass here, so the plain Java class is wrapped
                // first.
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(AssetListConverter.class);
                Object typeConverter = this.database.getTypeConverter(orCreateKotlinClass);
                // The null check comes before the cast, so a missing converter surfaces as
                // IllegalStateException instead of a null reaching a caller that expects a
                // converter.
                if (typeConverter != null) {
                    return (AssetListConverter) typeConverter;
                }
                throw new IllegalStateException("Required value was null.");
            // Branches 1, 3 and 4 ask for UserExtendedDetailsEntityConverter, with the same null
            // rule as branch 0.
            case 1:
                KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(UserExtendedDetailsEntityConverter.class);
                Object typeConverter2 = this.database.getTypeConverter(orCreateKotlinClass2);
                if (typeConverter2 != null) {
                    return (UserExtendedDetailsEntityConverter) typeConverter2;
                }
                throw new IllegalStateException("Required value was null.");
            case 2:
                // Same lookup as branch 0, so a provider built with 2 gets an identical result.
                KClass orCreateKotlinClass3 = Reflection.getOrCreateKotlinClass(AssetListConverter.class);
                Object typeConverter3 = this.database.getTypeConverter(orCreateKotlinClass3);
                if (typeConverter3 != null) {
                    return (AssetListConverter) typeConverter3;
                }
                throw new IllegalStateException("Required value was null.");
            case 3:
                // Same class as branch 1, so 1, 3 and 4 give callers the same converter.
                KClass orCreateKotlinClass4 = Reflection.getOrCreateKotlinClass(UserExtendedDetailsEntityConverter.class);
                Object typeConverter4 = this.database.getTypeConverter(orCreateKotlinClass4);
                if (typeConverter4 != null) {
                    return (UserExtendedDetailsEntityConverter) typeConverter4;
                }
                throw new IllegalStateException("Required value was null.");
            case 4:
                KClass orCreateKotlinClass5 = Reflection.getOrCreateKotlinClass(UserExtendedDetailsEntityConverter.class);
                Object typeConverter5 = this.database.getTypeConverter(orCreateKotlinClass5);
                if (typeConverter5 != null) {
                    return (UserExtendedDetailsEntityConverter) typeConverter5;
                }
                throw new IllegalStateException("Required value was null.");
            case 5:
                // Last of the AssetListConverter branches; nothing is kept between calls, so each
                // invocation queries the database again.
                KClass orCreateKotlinClass6 = Reflection.getOrCreateKotlinClass(AssetListConverter.class);
                Object typeConverter6 = this.database.getTypeConverter(orCreateKotlinClass6);
                if (typeConverter6 != null) {
                    return (AssetListConverter) typeConverter6;
                }
                throw new IllegalStateException("Required value was null.");
            // Branches 6 through 13, eight values in all, resolve HandbookTypeConverter.
            case 6:
                KClass orCreateKotlinClass7 = Reflection.getOrCreateKotlinClass(HandbookTypeConverter.class);
                // If the database yields no HandbookTypeConverter, every one of branches 6 to 13
                // throws.
                Object typeConverter7 = this.database.getTypeConverter(orCreateKotlinClass7);
                if (typeConverter7 != null) {
                    return (HandbookTypeConverter) typeConverter7;
                }
                throw new IllegalStateException("Required value was null.");
            case 7:
                KClass orCreateKotlinClass8 = Reflection.getOrCreateKotlinClass(HandbookTypeConverter.class);
                Object typeConverter8 = this.database.getTypeConverter(orCreateKotlinClass8);
                if (typeConverter8 != null) {
                    return (HandbookTypeConverter) typeConverter8;
                }
                throw new IllegalStateException("Required value was null.");
            case 8:
                KClass orCreateKotlinClass9 = Reflection.getOrCreateKotlinClass(HandbookTypeConverter.class);
                Object typeConverter9 = this.database.getTypeConverter(orCreateKotlinClass9);
                if (typeConverter9 != null) {
                    return (HandbookTypeConverter) typeConverter9;
                }
                // The message text is identical in every branch, so the exception alone does not
                // tell which converter was missing.
                throw new IllegalStateException("Required value was null.");
            case 9:
                KClass orCreateKotlinClass10 = Reflection.getOrCreateKotlinClass(HandbookTypeConverter.class);
                Object typeConverter10 = this.database.getTypeConverter(orCreateKotlinClass10);
                if (typeConverter10 != null) {
                    return (HandbookTypeConverter) typeConverter10;
                }
                throw new IllegalStateException("Required value was null.");
            case 10:
                KClass orCreateKotlinClass11 = Reflection.getOrCreateKotlinClass(HandbookTypeConverter.class);
                Object typeConverter11 = this.database.getTypeConverter(orCreateKotlinClass11);
                if (typeConverter11 != null) {
                    return (HandbookTypeConverter) typeConverter11;
                }
                throw new IllegalStateException("Required value was null.");
            case 11:
                KClass orCreateKotlinClass12 = Reflection.getOrCreateKotlinClass(HandbookTypeConverter.class);
                Object typeConverter12 = this.database.getTypeConverter(orCreateKotlinClass12);
                if (typeConverter12 != null) {
                    return (HandbookTypeConverter) typeConverter12;
                }
                throw new IllegalStateException("Required value was null.");
            case 12:
                KClass orCreateKotlinClass13 = Reflection.getOrCreateKotlinClass(HandbookTypeConverter.class);
                Object typeConverter13 = this.database.getTypeConverter(orCreateKotlinClass13);
                if (typeConverter13 != null) {
                    return (HandbookTypeConverter) typeConverter13;
                }
                throw new IllegalStateException("Required value was null.");
            case 13:
                KClass orCreateKotlinClass14 = Reflection.getOrCreateKotlinClass(HandbookTypeConverter.class);
                Object typeConverter14 = this.database.getTypeConverter(orCreateKotlinClass14);
                if (typeConverter14 != null) {
                    return (HandbookTypeConverter) typeConverter14;
                }
                throw new IllegalStateException("Required value was null.");
            // Branch 14 and the default both resolve TrainingDayExerciseConverter.
            case 14:
                KClass orCreateKotlinClass15 = Reflection.getOrCreateKotlinClass(TrainingDayExerciseConverter.class);
                Object typeConverter15 = this.database.getTypeConverter(orCreateKotlinClass15);
                if (typeConverter15 != null) {
                    return (TrainingDayExerciseConverter) typeConverter15;
                }
                throw new IllegalStateException("Required value was null.");
            // Reached for any branch outside 0 to 14, for example 15 or -1, so an out-of-range
            // value still yields a TrainingDayExerciseConverter lookup instead of failing on the
            // branch.
            default:
                KClass orCreateKotlinClass16 = Reflection.getOrCreateKotlinClass(TrainingDayExerciseConverter.class);
                Object typeConverter16 = this.database.getTypeConverter(orCreateKotlinClass16);
                if (typeConverter16 != null) {
                    return (TrainingDayExerciseConverter) typeConverter16;
                }
                throw new IllegalStateException("Required value was null.");
        }
    }
}
