// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the feeds. A user publishes a post (text with pictures or a video); the lists show the posts of
// everyone (recommend), of the users the caller follows (follow) and of one user (personal), newest first, leaving out
// posts the caller has hidden and posts of users either side has blocked. A post is liked, commented and deleted here,
// and its detail and comments are read back. The IM server tells of feed activity by System notices: a new post to each
// of its author's followers (5201), another user's like or comment to the post's author (5202).
package com.talkhub.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FeedRoutes {
    /** The post types the app reads: pictures with text, and a video. */
    static final int TYPE_IMAGE = 1001;
    static final int TYPE_VIDEO = 1002;
    /** The IM notices of feed activity, each {size}: new posts by followed users, new interactions on one's posts. */
    static final int FOLLOWED_POSTS = 5201;
    static final int INTERACT = 5202;

    /** A published post (Store.posts). */
    static final class Post {
        final String id;
        final String userId;
        final int type;
        final String content;
        final long time;
        final List<Object> pics;
        final List<Object> videos;
        final Set<String> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        /** Users who chose not to see this post. */
        final Set<String> hiddenFor = new HashSet<>();

        Post(String id, String userId, int type, String content, long time, List<Object> pics, List<Object> videos) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.content = content;
            this.time = time;
            this.pics = pics;
            this.videos = videos;
        }
    }

    /** A comment on a post, or a reply to another comment. */
    static final class Comment {
        final String id;
        final String userId;
        final String content;
        final String replyCommentId;
        final String replyUserId;
        final long time;

        Comment(String id, String userId, String content, String replyCommentId, String replyUserId, long time) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.replyCommentId = replyCommentId;
            this.replyUserId = replyUserId;
            this.time = time;
        }
    }

    private FeedRoutes() {
    }

    static void register() {
        // The request comes as one JSON text, "paramVo": {content, type, pics, videos}; the answer is the new post.
        AppServer.on("gmoyi/event/event/add", c -> {
            Store.User me = c.user();
            Map<String, Object> vo = c.jsonParam("paramVo");
            int type = (int) J.num(vo, "type", TYPE_IMAGE);
            String content = J.str(vo, "content", "").trim();
            List<Object> pics = type == TYPE_IMAGE ? pictures(vo.get("pics")) : J.list();
            List<Object> videos = type == TYPE_VIDEO ? videos(vo.get("videos")) : J.list();
            if (type != TYPE_IMAGE && type != TYPE_VIDEO) {
                throw new Fail(Fail.BAD_REQUEST, "unknown post type " + type);
            }
            if (content.isEmpty() && pics.isEmpty() && videos.isEmpty()) {
                throw new Fail(Fail.BAD_REQUEST, "an empty post");
            }
            if (type == TYPE_VIDEO && videos.isEmpty()) {
                throw new Fail(Fail.BAD_REQUEST, "a video post without a video");
            }
            Post p = new Post(String.valueOf(c.store.nextPostId++), me.id, type, content, System.currentTimeMillis(),
                    pics, videos);
            c.store.posts.put(p.id, p);
            for (Store.User fan : c.store.fansOf(me)) {
                ImServer.push(fan, FOLLOWED_POSTS, J.obj("size", 1));
            }
            return record(c.store, p, me);
        });
        AppServer.on("gmoyi/event/event/rec/get", c -> {
            Store.User me = c.user();
            return c.page(records(c.store, me, null));
        });
        AppServer.on("gmoyi/event/event/follow/get", c -> {
            Store.User me = c.user();
            return c.page(records(c.store, me, me.following));
        });
        // The same list, with how many of its posts came after the caller's last look, and the time of this look.
        AppServer.on("gmoyi/event/event/follow/get/v2", c -> {
            Store.User me = c.user();
            long last = c.longParam("lastQueryTime", 0);
            List<Object> all = new ArrayList<>();
            int unread = 0;
            for (Post p : visible(c.store, me, me.following)) {
                all.add(record(c.store, p, me));
                if (p.time > last) {
                    unread++;
                }
            }
            Map<String, Object> page = c.page(all);
            page.put("unreadCount", last > 0 ? unread : 0);
            page.put("queryTime", System.currentTimeMillis());
            return page;
        });
        AppServer.on("gmoyi/event/event/personal/get", c -> {
            Store.User me = c.user();
            Store.User owner = c.target("userId");
            Set<String> only = new HashSet<>();
            only.add(owner.id);
            return c.page(records(c.store, me, only));
        });
        AppServer.on("gmoyi/event/event/count", c -> {
            Store.User me = c.user();
            Store.User owner = c.target("userId");
            Set<String> only = new HashSet<>();
            only.add(owner.id);
            return J.obj("total", visible(c.store, me, only).size());
        });
        // No post is pinned to the top of the lists.
        AppServer.on("gmoyi/event/top/get", c -> {
            c.user();
            return null;
        });
        AppServer.on("gmoyi/event/event/get", c -> {
            Store.User me = c.user();
            return record(c.store, need(c, c.need("id")), me);
        });
        AppServer.on("gmoyi/event/event/delete", c -> {
            Store.User me = c.user();
            Post p = need(c, c.need("id"));
            if (!p.userId.equals(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "not your post");
            }
            c.store.posts.remove(p.id);
            return null;
        });
        // A like and its cancel answer true: the app shows the change only on an answer with data, and counts it itself.
        AppServer.on("gmoyi/event/like", c -> {
            Store.User me = c.user();
            Post p = need(c, c.need("resourceId"));
            p.likes.add(me.id);
            interact(c.store, p, me);
            return true;
        });
        AppServer.on("gmoyi/event/like/cancel", c -> {
            Store.User me = c.user();
            need(c, c.need("resourceId")).likes.remove(me.id);
            return true;
        });
        AppServer.on("gmoyi/event/event/screen", c -> {
            Store.User me = c.user();
            need(c, c.need("id")).hiddenFor.add(me.id);
            return null;
        });
        // "paramVo": {resourceId, content, commentId, isReply}; a reply names the comment it answers.
        AppServer.on("gmoyi/event/comment/add", c -> {
            Store.User me = c.user();
            Map<String, Object> vo = c.jsonParam("paramVo");
            Post p = need(c, J.str(vo, "resourceId", ""));
            String content = J.str(vo, "content", "").trim();
            if (content.isEmpty()) {
                throw new Fail(Fail.BAD_REQUEST, "an empty comment");
            }
            String replyTo = J.bool(vo, "isReply", false) ? J.str(vo, "commentId", "") : "";
            String replyUser = "";
            if (!replyTo.isEmpty()) {
                Comment target = comment(p, replyTo);
                if (target == null) {
                    throw new Fail(Fail.NOT_FOUND, "no comment " + replyTo);
                }
                replyUser = target.userId;
            }
            Comment cm = new Comment(String.valueOf(c.store.nextPostId++), me.id, content, replyTo, replyUser,
                    System.currentTimeMillis());
            p.comments.add(cm);
            interact(c.store, p, me);
            return comment(c.store, p, cm, me);
        });
        // The comment's author or the post's owner may delete it.
        AppServer.on("gmoyi/event/comment/delete", c -> {
            Store.User me = c.user();
            Post p = need(c, c.need("resourceId"));
            Comment cm = comment(p, c.need("id"));
            if (cm == null) {
                throw new Fail(Fail.NOT_FOUND, "no such comment");
            }
            if (!cm.userId.equals(me.id) && !p.userId.equals(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "not your comment");
            }
            p.comments.remove(cm);
            return null;
        });
        AppServer.on("gmoyi/event/comment/get/v2", c -> {
            Store.User me = c.user();
            Post p = need(c, c.need("resourceId"));
            List<Object> all = new ArrayList<>();
            for (int i = p.comments.size() - 1; i >= 0; i--) {
                Comment cm = p.comments.get(i);
                Store.User author = c.store.get(cm.userId);
                if (author != null && !c.store.blocked(me, author)) {
                    all.add(comment(c.store, p, cm, me));
                }
            }
            return c.page(all);
        });
    }

    private static Post need(Call c, String id) {
        Post p = c.store.posts.get(id);
        if (p == null) {
            throw new Fail(Fail.NOT_FOUND, "no post " + id);
        }
        return p;
    }

    /** Tells the post's author of another user's like or comment. */
    private static void interact(Store s, Post p, Store.User by) {
        if (!p.userId.equals(by.id)) {
            ImServer.push(s.need(p.userId), INTERACT, J.obj("size", 1));
        }
    }

    private static Comment comment(Post p, String id) {
        for (Comment cm : p.comments) {
            if (cm.id.equals(id)) {
                return cm;
            }
        }
        return null;
    }

    /** The posts the viewer may see, newest first; with authors given, only theirs. */
    private static List<Post> visible(Store s, Store.User viewer, Set<String> authors) {
        List<Post> out = new ArrayList<>();
        List<Post> all = new ArrayList<>(s.posts.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Post p = all.get(i);
            Store.User author = s.get(p.userId);
            if (author == null || p.hiddenFor.contains(viewer.id) || (authors != null && !authors.contains(p.userId))) {
                continue;
            }
            if (author != viewer && s.blocked(viewer, author)) {
                continue;
            }
            out.add(p);
        }
        return out;
    }

    private static List<Object> records(Store s, Store.User viewer, Set<String> authors) {
        List<Object> out = new ArrayList<>();
        for (Post p : visible(s, viewer, authors)) {
            out.add(record(s, p, viewer));
        }
        return out;
    }

    /** A post as the lists and the detail read it: {id, type, event}. */
    private static Map<String, Object> record(Store s, Post p, Store.User viewer) {
        Store.User author = s.need(p.userId);
        Map<String, Object> event = J.obj("id", p.id, "content", p.content, "time", p.time, "antiState", 0,
                "commentCount", p.comments.size(), "likeCount", p.likes.size(), "liked", p.likes.contains(viewer.id),
                "touch", false, "user", ProfileRoutes.userBase(author, viewer),
                "vipInfo", ProfileRoutes.vipInfo(author), "pics", p.pics, "videos", p.videos,
                "videoInfo", p.videos.isEmpty() ? null : p.videos.get(0),
                "distanceKm", HomeRoutes.distance(author, viewer));
        return J.obj("id", p.id, "type", p.type, "event", event);
    }

    private static Map<String, Object> comment(Store s, Post p, Comment cm, Store.User viewer) {
        Store.User author = s.need(cm.userId);
        Store.User replyUser = cm.replyUserId.isEmpty() ? null : s.get(cm.replyUserId);
        return J.obj("id", cm.id, "antiState", 0, "content", cm.content, "replyCommentId", cm.replyCommentId,
                "replyUser", replyUser == null ? null : ProfileRoutes.userBase(replyUser, viewer),
                "resourceId", p.id, "resourceType", 0, "state", 0, "time", cm.time,
                "user", ProfileRoutes.userBase(author, viewer), "vipInfo", ProfileRoutes.vipInfo(author));
    }

    /** The pictures of a post, each {url, width, height}, its url made the address of the stored file. */
    private static List<Object> pictures(Object raw) {
        List<Object> out = J.list();
        if (raw instanceof List) {
            for (Object o : (List<?>) raw) {
                if (o instanceof Map) {
                    @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
                    String url = J.str(m, "url", "");
                    if (!url.isEmpty()) {
                        out.add(J.obj("url", AppServer.resourceUrl(url), "width", J.num(m, "width", 0),
                                "height", J.num(m, "height", 0)));
                    }
                }
            }
        }
        return out;
    }

    /** The video of a post as the app plays it: the file, its cover, size and length in seconds. */
    private static List<Object> videos(Object raw) {
        List<Object> out = J.list();
        if (raw instanceof List) {
            for (Object o : (List<?>) raw) {
                if (o instanceof Map) {
                    @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
                    String video = J.str(m, "videoUrl", J.str(m, "url", ""));
                    if (video.isEmpty()) {
                        continue;
                    }
                    String cover = J.str(m, "coverImgUrl", J.str(m, "thumbnailUrl", ""));
                    out.add(J.obj("videoUrl", AppServer.resourceUrl(video), "videoNosKey", video,
                            "coverImgUrl", cover.isEmpty() ? "" : AppServer.resourceUrl(cover), "coverImgNosKey", cover,
                            "coverImgWidth", J.num(m, "coverImgWidth", J.num(m, "width", 0)),
                            "coverImgHeight", J.num(m, "coverImgHeight", J.num(m, "height", 0)),
                            "size", J.num(m, "size", 0), "duration", J.num(m, "duration", 0)));
                }
            }
        }
        return out;
    }
}
