/*
 * Gson model of a rating histogram with one float for each star value from 1 to 5. The values are
 * read from the JSON keys "1" to "5", because a numeric name cannot be a Java field name. Any key
 * absent from the JSON leaves its field at 0, and the order of fields in the class has no effect
 * on the mapping.
 */
package fitness.online.app.model.pojo.legacy.common.feedback;

import com.google.gson.annotations.SerializedName;

public class ByRating {

    @SerializedName("5")
    float five;

    @SerializedName("4")
    float four;

    @SerializedName("1")
    float one;

    @SerializedName("3")
    float three;

    @SerializedName("2")
    float two;

    public float getFive() {
        return five;
    }

    public float getFour() {
        return four;
    }

    public float getOne() {
        return one;
    }

    public float getThree() {
        return three;
    }

    public float getTwo() {
        return two;
    }

    public void setFive(float five) {
        this.five = five;
    }

    public void setFour(float four) {
        this.four = four;
    }

    public void setOne(float one) {
        this.one = one;
    }

    public void setThree(float three) {
        this.three = three;
    }

    public void setTwo(float two) {
        this.two = two;
    }
}
