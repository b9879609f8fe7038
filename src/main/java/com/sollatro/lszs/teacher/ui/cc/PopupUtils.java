/*
 * Declares an empty class with no fields or methods.
 */
package com.sollatro.lszs.teacher.ui.cc;

public class PopupUtils {
}
