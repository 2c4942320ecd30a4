/*
 * Lists course statuses, each paired with a lowercase string; toString returns that string, so
 * DRAFT prints as "draft".
 */
package fitness.online.app.model.pojo.legacy.common.trainings;

public enum CourseStatusEnum {
    NOT_EDITABLE("not_editable"),
    DRAFT("draft"),
    PUBLISHED("published"),
    DELETED("deleted"),
    RECEIVED("received"),
    BLOCKED("blocked"),
    READ("read");

    CourseStatusEnum(String val) {
        this.value = val;
    }

    final String value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }

}
