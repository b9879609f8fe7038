/*
 * Holds one favourites row and fills it from a Collect's headline. The constructor binds the text
 * views once through ButterKnife. render writes the title, the digest and the counts, and binds a
 * tap that opens the headline detail page with a WebConfig built from that headline.
 */
package com.quavinex.jjrzj.ui.actvt.portal.collect;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Collect;
import com.quavinex.jjrzj.data.table.Headline;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;

public class CollectHolder extends RecyclerView.ViewHolder {

  //region 字段

  @InjectView(R.id.tv_title) public TextView tvTitle;

  @InjectView(R.id.tv_content) public TextView tvContent;

  @InjectView(R.id.tv_data) public TextView tvData;

  @InjectView(R.id.tv_view) public TextView tvView;

  //endregion

  //region 构造方法

  public CollectHolder(View itemView) {
    super(itemView);
    // The fields are filled once per holder here; render only rewrites their text and the tap
    // handler.
    ButterKnife.inject(this, itemView);
  }

  //endregion

  public void render(Collect collect) {
    final Activity activity = (Activity) itemView.getContext();
    // With no collect the method returns early. With no headline the row is emptied and takes no
    // clicks, so a recycled row does not show or open the previous headline.
    if (collect == null) { return; }
    if (collect.headline == null) {
      tvTitle.setText("");
      tvContent.setText("");
      tvData.setText("");
      BindHelper.clearClickListener(itemView);
      return;
    }

    final Headline headline = collect.headline;

    tvTitle.setText(headline.title);
    tvContent.setText(headline.digest);
    // For example, commentnum 12 and collect 3 give "评论 12·收藏 3".
    tvData.setText("评论 " + headline.commentnum + "·收藏 " + headline.collect);

    BindHelper.bindSingleClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The config is built at tap time from the headline captured during this render, with the
        // title, a detail URL made from the id, sharing turned on and objid set to the same id.
        WebConfig<Headline> webConfig = new WebConfig<>(
            headline
        );
        webConfig.title = "头条详情";
        webConfig.url = LinkUtil.openHeadlineDetailUrl(headline.id);
        webConfig.showShare = true;
        webConfig.objid = headline.id;
        RouteUtil.openHeadlineDetailPage(activity, webConfig);
      }
    }, itemView);
  }
}
