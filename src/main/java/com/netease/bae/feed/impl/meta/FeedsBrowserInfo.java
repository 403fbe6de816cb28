package com.netease.bae.feed.impl.meta;

import com.netease.bae.user.i.meta.UserBase;

import java.io.Serializable;

/**
 * What the picture browser shows of a post beside its pictures: the post, its author and its like
 * state, so that the post can be liked from the browser.
 */
public class FeedsBrowserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String postId = "";
    private boolean liked;
    private long likeCount;
    private UserBase user;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public UserBase getUser() {
        return user;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }
}
