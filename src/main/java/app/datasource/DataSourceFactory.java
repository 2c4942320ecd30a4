/*
 * Supplies media3 DataSource instances in one of two ways chosen by an index. Index 0 builds an
 * ExerciseHistoryMediaDataSource from an ExerciseHistoryExoPlayerFactory's context and cache
 * repository, and any other index forwards to a wrapped OkHttpDataSource.Factory.
 */
package app.datasource;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.exoplayer.ExerciseHistoryExoPlayerFactory;
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.exoplayer.ExerciseHistoryMediaDataSource;

/**
 * Factory for DataSource instances.
 */
public final class DataSourceFactory implements DataSource.Factory {
    public final int variant;
    /**
     * The target must match the index: an ExerciseHistoryExoPlayerFactory for 0 and an
     * OkHttpDataSource.Factory otherwise, or the cast throws ClassCastException.
     */
    public final Object target;

    public DataSourceFactory(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // androidx.media3.datasource.DataSource.Factory
    public final DataSource createDataSource() {
        switch (this.variant) {
            case 0:
                ExerciseHistoryExoPlayerFactory manager = (ExerciseHistoryExoPlayerFactory) this.target;
                return new ExerciseHistoryMediaDataSource(manager.context, manager.handbookMediaCacheRepository);
            default:
                OkHttpDataSource.Factory factory = (OkHttpDataSource.Factory) this.target;
                return factory.createDataSource();
        }
    }
}
