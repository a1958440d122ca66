/*
 * Shared static state, read and changed across screens: five label and permalink pairs, where
 * Menu_N goes with Menu_value_N, plus two consent flags. Static values outlive a single activity,
 * so MenuTest puts the labels and flags back before each test.
 */
package com.ixlevia.components.aryzap.Activities;

/**
 * Holds the section labels and permalinks that Menu shows, and the ads consent flags that Menu
 * keeps updated.
 */
public class MainPage {
    /**
     * An empty label makes Menu hide that card's text, as MenuTest checks by blanking Menu_4.
     */
    public static String Menu_1 = "Latest Dramas";
    public static String Menu_2 = "Classics";
    public static String Menu_3 = "Dramas OST";
    public static String Menu_4 = "Movie Albums";
    public static String Menu_5 = "Sitcoms";

    public static String Menu_value_1 = "latest-dramas";
    public static String Menu_value_2 = "classics";
    public static String Menu_value_3 = "dramas-ost";
    public static String Menu_value_4 = "movie-albums";
    public static String Menu_value_5 = "sitcoms";

    /**
     * Kept as "1" or "0". MenuTest expects an UNKNOWN stored status to give "1" and
     * NON_PERSONALIZED to give "0".
     */
    public static String consentStatusValue = "1";
    public static boolean consentMenuBtn = true;
}
