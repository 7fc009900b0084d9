/*
 * Holds one article's id, type, title, date text, content, a single image URL and an image-URL
 * array, set and read through accessors.
 */
package com.alteria.entity;

public class ExploreEntity {
    private String articleid;
    private String typeid;
    private String title;
    private String createtime;
    private String content;
    private String imgUrl;
    private String[] imgList;

    public String[] getImgList() {
        return imgList;
    }

    /**
     * The array reference is kept, not copied.
     */
    public void setImgList(String[] imgList) {
        this.imgList = imgList;
    }

    public void setImgUrl(String url) {
        imgUrl = url;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same trimming as ArticleDetailsEntity: only the text before the first space is kept, so "a
     * b" becomes "a", a value without a space is kept whole, and null stays null.
     */
    public void setCreatetime(String createtime) {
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

    public String getImgUrl() {
        return imgUrl;
    }

    public String getArticleid() {
        return articleid;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }
}
