/*
 * Carries article fields and comment fields side by side. The article side holds title, content,
 * author, image, key and comment count. The comment side holds the commenter's key, avatar and
 * name, the reply target, praise and doctor flags, and a picture list. Values are plain strings
 * set and read through accessors. Only setCreatetime changes what it stores, keeping the text
 * before the first space.
 */
package com.alteria.entity;

public class ArticleDetailsEntity {
    /**
     * time and createtime are separate. Only createtime is trimmed by its setter; time is stored
     * as given.
     */
    private String time;
    private String comment;
    private String commentid;
    /**
     * praiseStatus and isDoctor are strings, so whatever encoding the server sends is kept as is.
     */
    private String praiseStatus;
    private String isDoctor;
    private String title;
    private String content;
    private String createtime;
    private String username;
    private String imageurl;
    private String userkey;
    private String commentNUM;
    private String commentUserKey;//评论用户key
    private String commentUserHead;//评论用户头像
    private String commentUsername;//评论用户名
    private String toUserName;//回复用户名
    private String toUserKey;//回复用户key
    /**
     * The array is stored and returned as the same reference, so later changes by a caller show
     * through.
     */
    private String[] piclist;

public String[] getPiclist() {
	return piclist;
}

public void setPiclist(String[] piclist) {
	this.piclist = piclist;
}

    public void setPraiseStatus(String praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public void setIsDoctor(String isDoctor) {
        this.isDoctor = isDoctor;
    }

    public void setCreatetime(String createtime) {
        // split(" ") keeps everything before the first space: "a b" stores "a", a value with no
        // space is kept whole, and " b" stores the empty string because the first part is empty.
        // Null is stored as null.
        if (createtime != null) {
            String[] parts = createtime.split(" ");
            this.createtime =  parts[0];
        } else {
            this.createtime = createtime;
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsername(String username) {

        this.username = username;
    }

    public void setCommentNUM(String commentNUM) {
        this.commentNUM = commentNUM;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The parameter named userkey sets commentUserKey, not the article's userkey field.
     */
    public void setCommentUserKey(String userkey) {
        this.commentUserKey = userkey;
    }

    public void setCommentUserHead(String commentUserHead) {
        this.commentUserHead = commentUserHead;
    }

    public void setCommentUsername(String commentUsername) {
        this.commentUsername = commentUsername;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setToUserKey(String toUserKey) {
        this.toUserKey = toUserKey;
    }


    public String getToUserKey() {
        return toUserKey;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getCommentUsername() {
        return commentUsername;
    }

    public String getCommentUserHead() {
        return commentUserHead;
    }

    public String getCommentUserKey() {
        return commentUserKey;
    }

    public String getTime() {
        return time;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentid() {
        return commentid;
    }

    public String getPraiseStatus() {
        return praiseStatus;
    }

    public String getIsDoctor() {
        return isDoctor;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getCommentNUM() {
        return commentNUM;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getUserkey() {
        return userkey;
    }
}
