package com.quavinex.jjrzj.ui.actvt.user;

/**
 * Callback that receives the item a user tapped in a list.
 */
public interface ItemClick<T> {
    public void onItemClick(T t);
}
