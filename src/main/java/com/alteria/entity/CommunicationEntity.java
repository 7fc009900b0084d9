/*
 * Carries one list item as public string fields, filled by one of several constructors that each
 * take a different set of values. Every parameter is a String, so the overloads differ only by
 * argument count: 1, 13, 17, 18 or 19. A field that the chosen constructor does not take stays
 * null, so readers must expect null, for example forwardImage unless the 18-argument constructor
 * was used. isOpen and isRead start false, and no constructor changes them.
 */
package com.alteria.entity;

public class CommunicationEntity {

    public String articleid;
    public String typeid;
    public String content;
    public String title;
    public String readNUM;
    public String createtime;
    public String comment;
    public String imageurl;
    public String piclist;
    public String contribution;
    public String username;
    public String praiseNUM;
    public String keywords;
    public String articletype;
    public String userkey;
    public String innertype;
    public String forwardContent;
    public String forwardUsername;
    public String forwardImage;
    public String countNUM;
    public String orgtype;
    public String onclose;
    public String illness;
    public String collection;

    public boolean isOpen=false;


    /**
     * Sets only countNUM; every other string field is null.
     */
    public CommunicationEntity(String countNUM) {
        this.countNUM = countNUM;
    }

    public boolean isRead=false;

    /**
     * Sets 18 fields and is the only constructor that fills forwardImage. orgtype, onclose,
     * illness, collection, keywords and countNUM stay null. Arguments are positional, so callers
     * must pass forwardUsername before forwardContent and readNUM before praiseNUM.
     */
    public CommunicationEntity(String articleid, String typeid, String content, String title, String userkey, String createtime,
                               String comment, String imageurl, String piclist, String contribution, String username, String articletype,
                               String forwardUsername, String forwardContent, String forwardImage, String innertype,String readNUM,String praiseNUM) {
        this.articleid = articleid;
        this.typeid = typeid;
        this.content = content;
        this.title = title;
        this.userkey = userkey;
        this.createtime = createtime;
        this.comment = comment;
        this.imageurl = imageurl;
        this.piclist = piclist;
        this.contribution = contribution;
        this.username = username;
        this.articletype = articletype;
        this.forwardContent = forwardContent;
        this.forwardUsername = forwardUsername;
        this.forwardImage = forwardImage;
        this.innertype = innertype;
        this.readNUM = readNUM;
        this.praiseNUM = praiseNUM;
    }

    /**
     * Seventeen arguments select this overload. orgtype, illness and collection come before
     * articletype, and the last argument, readCount, goes into readNUM. praiseNUM and the forward
     * fields stay null.
     */
    public CommunicationEntity(String articleid, String typeid, String content, String title, String userkey, String createtime,
                               String comment, String imageurl, String piclist, String contribution, String username,
                               String orgtype, String illness, String collection, String articletype, String innertype,String readCount) {
        this.articleid = articleid;
        this.typeid = typeid;
        this.content = content;
        this.title = title;
        this.userkey = userkey;
        this.createtime = createtime;
        this.comment = comment;
        this.imageurl = imageurl;
        this.piclist = piclist;
        this.contribution = contribution;
        this.username = username;
        this.orgtype = orgtype;
        this.illness = illness;
        this.collection = collection;
        this.articletype = articletype;
        this.innertype = innertype;
        this.readNUM = readCount;
    }

    /**
     * Nineteen arguments select this overload. It is the only one that fills onclose, but it
     * leaves readNUM, praiseNUM and forwardImage null.
     */
    public CommunicationEntity(String articleid, String typeid, String content, String title, String userkey, String createtime, String comment, String imageurl, String piclist, String contribution, String username, String orgtype, String onclose, String illness, String collection, String articletype, String forwardUsername, String forwardContent, String innertype) {
        this.articleid = articleid;
        this.typeid = typeid;
        this.content = content;
        this.title = title;
        this.userkey = userkey;
        this.createtime = createtime;
        this.comment = comment;
        this.imageurl = imageurl;
        this.piclist = piclist;
        this.contribution = contribution;
        this.username = username;
        this.orgtype = orgtype;
        this.onclose = onclose;
        this.illness = illness;
        this.collection = collection;
        this.articletype = articletype;
        this.forwardContent = forwardContent;
        this.forwardUsername = forwardUsername;
        this.innertype = innertype;
    }

    /**
     * Here the fifth argument is readNUM, where the longer constructors take userkey, so userkey,
     * articletype and innertype stay null. keywords is set only by this constructor.
     */
    public CommunicationEntity(String articleid, String typeid, String content, String title,String readNUM, String createtime,
                               String comment, String imageurl, String piclist, String contribution, String username,
                               String praiseNUM, String keywords) {
        this.articleid = articleid;
        this.typeid = typeid;
        this.content = content;
        this.title = title;
        this.readNUM = readNUM;
        this.createtime = createtime;
        this.comment = comment;
        this.imageurl = imageurl;
        this.piclist = piclist;
        this.contribution = contribution;
        this.username = username;
        this.praiseNUM = praiseNUM;
        this.keywords = keywords;
    }
}
