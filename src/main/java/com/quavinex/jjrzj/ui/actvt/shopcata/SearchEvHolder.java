/*
 * Wraps the search page's empty-state view, binding its title and tag layout. render fills the tag
 * layout with one tag per ShopCata through a ShopCataAdapterFlow in single-choice mode.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.RvHelper;
import com.hhl.library.FlowTagLayout;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopCata;

import java.util.List;

public class SearchEvHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_title_hot)
    public TextView tvTitleHot;
    @InjectView(R.id.ftl_search)
    public FlowTagLayout ftlSearch;

    public SearchEvHolder(View headerView) {
        super(headerView);
        // Binds against itemView, which is the headerView handed to super.
        ButterKnife.inject(this, itemView);
    }

    public void render(List<ShopCata> shopCatas) {

        // With no categories, the tag layout gets no adapter at all.
        if (RvHelper.size(shopCatas) > 0) {
            // The cast requires the view to have been inflated with an Activity context.
            Activity activity = (Activity) itemView.getContext();
            ShopCataAdapterFlow<ShopCata> adapter = new ShopCataAdapterFlow(activity);
            ftlSearch.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            ftlSearch.setAdapter(adapter);
            if (RvHelper.size(shopCatas) > 0) {
                adapter.clearAndAddAll(shopCatas);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
