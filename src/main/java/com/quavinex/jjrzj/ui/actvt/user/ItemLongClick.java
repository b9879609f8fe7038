package com.quavinex.jjrzj.ui.actvt.user;

/**
 * Callback that receives the item a user long-pressed in a list.
 */
public interface ItemLongClick<T> {
    public void onItemLongClick(T t);
}
