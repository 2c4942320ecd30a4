/*
 * Declares Retrofit endpoints for listing courses and for resetting, publishing and adding or
 * removing a course as favourite, each answered with a CoursesResponseDto in an RxJava Observable
 * or Single. It also holds the Gson request shapes for creating a course from a template.
 */
package fitness.online.app.model.api;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.pojo.legacy.common.trainings.CoursesResponseDto;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Courses REST interface
 */
@Deprecated
public interface CoursesRxApi
{
    /**
     * Retrofit leaves out a null query value, so a null beforeId sends no before_id, while the
     * three flags are always sent as true or false.
     */
    @GET("api/v2/courses")
    Observable<CoursesResponseDto> getCourses(@Query("before_id") Integer beforeId,
                                @Query("active") boolean active,
                                @Query("waiting_for_action") boolean waitingForAction,
                                @Query("favourite") boolean favourite);

    @POST("api/v2/courses/{course_id}/reset_progress")
    Single<CoursesResponseDto> resetProgress(@Path("course_id") int courseId);

    @POST("api/v2/courses/{course_id}/publish")
    Observable<CoursesResponseDto> publishCourse(@Path("course_id") Integer courseId);

    @POST("api/v2/courses/{course_id}/favourite")
    Single<CoursesResponseDto> addFavourite(@Path("course_id") Integer courseId);

    @DELETE("api/v2/courses/{course_id}/favourite")
    Single<CoursesResponseDto> removeFavourite(@Path("course_id") Integer courseId);

    /**
     * Gson writes this as an object whose course key holds a CreateCourse.
     */
    @Deprecated
    class CreateCourseObject {
        @SerializedName("course")
        CreateCourse course;
    }

    @Deprecated
    class CreateCourse {
        @SerializedName("template_id")
        public Integer templateId;

        @SerializedName("inapp_receipt")
        public String inappReceipt;
    }
}
