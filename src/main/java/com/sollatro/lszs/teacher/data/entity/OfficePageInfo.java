/*
 * Serializable counters for an office page: six long totals, each with a long setter and a getter
 * that returns the value as text produced by StringParser.longOrDash rather than the number
 * itself.
 */
package com.sollatro.lszs.teacher.data.entity;

import com.sollatro.lszs.teacher.helper.parser.StringParser;

import java.io.Serializable;

public class OfficePageInfo implements Serializable {
    /**
     * todaylessons : 0
     * todaysignup : 0
     * todayincome : 0
     * todayexpense : 0
     * monthsignup : 0
     * monthincome : 0
     */

    public long todaylessons = 0;
    public long todaysignup = 0;
    public long todayincome = 0;
    public long todayexpense = 0;
    public long monthsignup = 0;
    public long monthincome = 0;

    /**
     * Getters and setters are asymmetric: anything reading through the getters sees String
     * properties while the fields hold longs, so code that needs arithmetic must read the public
     * fields directly.
     */
    public String getTodaylessons() {
        return StringParser.longOrDash(todaylessons);
    }

    public String getTodaysignup() {
        return StringParser.longOrDash(todaysignup);
    }

    public String getTodayincome() {
        return StringParser.longOrDash(todayincome);
    }

    public String getTodayexpense() {
        return StringParser.longOrDash(todayexpense);
    }

    public String getMonthsignup() {
        return StringParser.longOrDash(monthsignup);
    }

    public String getMonthincome() {
        return StringParser.longOrDash(monthincome);
    }

    public void setTodaylessons(long todaylessons) {
        this.todaylessons = todaylessons;
    }

    public void setTodaysignup(long todaysignup) {
        this.todaysignup = todaysignup;
    }

    public void setTodayincome(long todayincome) {
        this.todayincome = todayincome;
    }

    public void setTodayexpense(long todayexpense) {
        this.todayexpense = todayexpense;
    }

    public void setMonthsignup(long monthsignup) {
        this.monthsignup = monthsignup;
    }

    public void setMonthincome(long monthincome) {
        this.monthincome = monthincome;
    }
}
