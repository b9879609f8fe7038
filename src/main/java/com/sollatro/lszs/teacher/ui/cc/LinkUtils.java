/*
 * Builds absolute web links by appending a fixed path and the numeric id to ApiUtils.getBaseUrl();
 * for example, id 42 gives the base plus "/article/view/42".
 */
package com.sollatro.lszs.teacher.ui.cc;

public class LinkUtils {
    public static String buildOpenViewArticleLink(long articleId) {
        return ApiUtils.getBaseUrl() + "/openapi/viewarticle/" + articleId;
    }
    public static String buildArticleViewLink(long articleId) {
        return ApiUtils.getBaseUrl() + "/article/view/" + articleId;
    }
    public static String buildCourseLink(long courseId) {
        return ApiUtils.getBaseUrl() + "/openapi/course/" + courseId;
    }
}
