/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.sollatro.lszs.teacher.helper.umeng;

public interface ShareListener
{
}
