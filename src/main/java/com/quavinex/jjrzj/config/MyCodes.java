/*
 * Holds int status constants with no behavior. Each ERROR_ name carries a number and holds its
 * negation, so ERROR_50008 is -50008. The three CODE_ constants hold their number positive and
 * unchanged. No two constants share a value, so they can all serve as case labels in one switch.
 */
package com.quavinex.jjrzj.config;

/**
 * 常用的编码
 */
public class MyCodes {

    /**
     * The 5xxxx group is split: 50008 to 50013 come first and 50001 to 50007 sit at the end of the
     * class. Together they cover 50001 to 50013 without gaps.
     */
    public static final int ERROR_50008 = -50008;
    public static final int ERROR_50009 = -50009;
    public static final int ERROR_50010 = -50010;
    public static final int ERROR_50011 = -50011;
    public static final int ERROR_50012 = -50012;
    public static final int ERROR_50013 = -50013;

    public static final int ERROR_60001 = -60001;
    public static final int ERROR_60002 = -60002;
    public static final int ERROR_60003 = -60003;
    public static final int ERROR_60004 = -60004;
    public static final int ERROR_60005 = -60005;

    public static final int ERROR_70001 = -70001;


    public static final int ERROR_80001 = -80001;

    public static final int ERROR_90001 = -90001;

    /**
     * 11001 to 11007 form one consecutive run.
     */
    public static final int  ERROR_11001 = -11001 ;
    public static final int  ERROR_11002 = -11002 ;
    public static final int  ERROR_11003 = -11003 ;
    public static final int  ERROR_11004 = -11004 ;
    public static final int  ERROR_11005 = -11005 ;
    public static final int  ERROR_11006 = -11006 ;
    public static final int  ERROR_11007 = -11007 ;


    public static final int  ERROR_12001 = -12001 ;
    public static final int  ERROR_12002 = -12002 ;
    public static final int  ERROR_12003 = -12003 ;
    public static final int  ERROR_12004 = -12004 ;
    public static final int  ERROR_12005 = -12005 ;
    /**
     * ERROR_10001 is declared among the 12xxx codes, though its value lies outside that run.
     */
    public static final int  ERROR_10001 = -10001 ;
    public static final int  ERROR_12006 = -12006 ;
    public static final int  ERROR_12007 = -12007 ;
    public static final int  ERROR_12008 = -12008 ;
    public static final int  ERROR_12009 = -12009 ;
    public static final int  ERROR_12010 = -12010 ;
    public static final int  ERROR_13001 = -13001 ;
    public static final int  ERROR_13002 = -13002 ;
    public static final int  ERROR_13003 = -13003 ;
    public static final int  ERROR_13004 = -13004 ;
    public static final int  ERROR_13005 = -13005 ;
    public static final int  ERROR_13006 = -13006 ;
    public static final int  ERROR_13007 = -13007 ;
    public static final int  ERROR_13008 = -13008 ;
    public static final int  ERROR_14001 = -14001 ;
    /**
     * Positive, unlike every ERROR_ constant, and declared out of numeric order: 1002, 1010, 1004.
     */
    public static final int  CODE_1002 = 1002;
    public static final int  CODE_1010 = 1010 ;
    public static final int  CODE_1004 = 1004 ;
    /**
     * 20001 to 20011 follow without gaps.
     */
    public static final int  ERROR_20001 = -20001 ;
    public static final int  ERROR_20002 = -20002 ;
    public static final int  ERROR_20003 = -20003 ;
    public static final int  ERROR_20004 = -20004 ;
    public static final int  ERROR_20005 = -20005 ;
    public static final int  ERROR_20006 = -20006 ;
    public static final int  ERROR_20007 = -20007 ;
    public static final int  ERROR_20008 = -20008 ;
    public static final int  ERROR_20009 = -20009 ;
    public static final int  ERROR_20010 = -20010 ;
    public static final int  ERROR_20011 = -20011 ;
    public static final int  ERROR_30001 = -30001 ;
    public static final int  ERROR_40001 = -40001 ;
    public static final int  ERROR_40002 = -40002 ;
    public static final int  ERROR_40003 = -40003 ;
    public static final int  ERROR_40004 = -40004 ;
    public static final int  ERROR_40005 = -40005 ;
    public static final int  ERROR_40006 = -40006 ;
    /**
     * Completes the 5xxxx group begun at the top of the class.
     */
    public static final int  ERROR_50001 = -50001 ;
    public static final int  ERROR_50002 = -50002 ;
    public static final int  ERROR_50003 = -50003 ;
    public static final int  ERROR_50004 = -50004 ;
    public static final int  ERROR_50005 = -50005 ;
    public static final int  ERROR_50006 = -50006 ;
    public static final int  ERROR_50007 = -50007 ;

}
