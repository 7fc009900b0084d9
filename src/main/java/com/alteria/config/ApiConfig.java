/*
 * Builds every server URL from one host, read once at class load from the alteria.host system
 * property with a fixed fallback. JSON endpoints use port 9998 under one path prefix, and image
 * folders use port 81.
 */
package com.alteria.config;

/**
 * The endpoint constants end in "?" so a query string can be appended directly. IMAGE_PATH is the
 * only non-final field, so it can be reassigned at run time.
 */
public class ApiConfig {
    // 服务器地址：系统属性 alteria.host，未设置时为原地址
    public static final String HOST = System.getProperty("alteria.host", "203.0.113.10");

    // 服务器前缀
    public static final String SERVER_HEADER = "http://" + HOST + ":9998/_fight_cancer_interface/";

    // 用户模块
    public static final String USER_LOGIN = "user/login.json?";

    //资讯列表
    public static final String ARTICLE_LIST="article/list.json?";
    //用户详情
    public static final String USER_USERDETAIL = "user/userDetail.json?";

    // 头像图片
    public static String IMAGE_PATH = "http://" + HOST + ":81/pic/headimg/img/";

    //天气
    public static final String WEATHER_GETWEATHER = "weather/getWeather.json?";

    //资讯预览图地址
    public static final String URLS = "http://" + HOST + ":81/pic/articleimg/preview/";
    //资讯原图地址
    public static final String URLSG = "http://" + HOST + ":81/pic/articleimg/img/";


}
