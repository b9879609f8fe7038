/*
 * A subclass of UserBase that adds no fields or methods.
 */
package com.sollatro.lszs.teacher.data.table;

import java.io.Serializable;

public class User extends UserBase implements Serializable {
}
