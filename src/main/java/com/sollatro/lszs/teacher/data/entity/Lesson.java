/*
 * Plain record of a lesson's class name, room name, id, and start and end values.
 */
package com.sollatro.lszs.teacher.data.entity;

public class Lesson {
    public String classname = "";
    public String roomname = "";
    public long start = 0;
    public long end = 0;
    public long id = 0;
}
