/*
 * Display record of a titled value with a type and a unit. The long constructor turns the number
 * into text through StringParser.longOrDash, while the String constructor stores the given text
 * unchanged.
 */
package com.sollatro.lszs.teacher.data.entity;

import com.sollatro.lszs.teacher.helper.parser.StringParser;

public class DataDisplay {
    public String type = "";
    public String title = "";
    public String dataStr = "";
    public boolean unitBefore = false;
    /**
     * Both constructors overwrite this default with the unit they are given, even a null one, so
     * it never survives construction.
     */
    public String unit = "人";

    public DataDisplay(String type, String title, long data, boolean unitBefore, String unit) {
        this.type = type;
        this.title = title;
        this.dataStr = StringParser.longOrDash(data);
        this.unitBefore = unitBefore;
        this.unit = unit;
    }

    public DataDisplay(String type, String title, String dataStr, boolean unitBefore, String unit) {
        this.type = type;
        this.title = title;
        this.dataStr = dataStr;
        this.unitBefore = unitBefore;
        this.unit = unit;
    }
}
