/*
 * Empty interface that the activity's component is cast to during injection.
 */
package fitness.online.app.activity.zenviLio;

public interface MyTrainingCoursesActivity_GeneratedInjector {
}
