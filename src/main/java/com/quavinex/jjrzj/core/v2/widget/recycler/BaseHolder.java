/*
 * Abstract RecyclerView view holder that also declares Renderable. Subclasses supply render, and
 * doRender is an empty hook they may override.
 */
package com.quavinex.jjrzj.core.v2.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseHolder<T>  extends RecyclerView.ViewHolder implements Renderable {


    public BaseHolder(View itemView) {
        super(itemView);
    }


    public void  doRender(T data){
    }


}
