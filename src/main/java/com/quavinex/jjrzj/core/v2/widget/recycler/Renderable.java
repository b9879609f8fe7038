/*
 * Single-method contract for objects that display one data item of type T.
 */
package com.quavinex.jjrzj.core.v2.widget.recycler;

public interface Renderable<T> {

    void render(T t);

}
