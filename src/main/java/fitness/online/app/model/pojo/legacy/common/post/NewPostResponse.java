/*
 * Gson wrapper that maps the response's "post" key to a PostDto.
 */
package fitness.online.app.model.pojo.legacy.common.post;

import com.google.gson.annotations.SerializedName;

public class NewPostResponse {
    @SerializedName("post")
    PostDto post;


    public PostDto getPost() {
        return post;
    }

    public void setPost(PostDto post) {
        this.post = post;
    }
}
