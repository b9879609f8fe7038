/*
 * Shows the user's favourites as a paged pull-to-refresh list. initStage sets up the toolbar and
 * gestures and requests the first page through OpenCenter.loadGoodsCollects. Results arrive as a
 * -70001 MainEvent through onEventMainThread and are handled in dealEvent. dealEvent keeps mPage
 * equal to the last page received and rebuilds or extends mDatas. updateList then pushes the list
 * into a CollectAdapter that is created on first use.
 */
package com.quavinex.jjrzj.ui.actvt.portal.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.data.entity.OfficePageInfo;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.table.Collect;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class CollectListFrag extends BaseFragV2 {

  //region 字段

  @InjectView(R.id.rv_main) RecyclerView rvMain;

  @InjectView(R.id.swipe_target) MultiStateView swipeTarget;

  @InjectView(R.id.googleProgress_header) GoogleCircleProgressView googleProgressHeader;

  @InjectView(R.id.googleProgress_footer) GoogleCircleProgressView googleProgressFooter;

  @InjectView(R.id.stl_main) SwipeToLoadForMultiStateView stlMain;

  public OfficePageInfo mOfficePageInfo = null;

  /**
   * The last page received; load-more asks for the page after it.
   */
  private int mPage = 1;

  /**
   * Replaced by a new list when page 1 arrives, so it is handed to the adapter again on every
   * update.
   */
  private List mDatas = new ArrayList<Collect>();

  private CollectAdapter mAdapter = null;

  //endregion

  //region 构造方法

  public static CollectListFrag newInstance() {
    Bundle args = new Bundle();
    CollectListFrag fragment = new CollectListFrag();
    fragment.setArguments(args);
    return fragment;
  }
  //endregion

  //region BaseFragV2

  @Override
  public void initStage() {
    setupTbA(R.mipmap.arrow_left, "收藏");

    initEv(swipeTarget, R.mipmap.no_collect, R.string.no_collect);
    rvMain.setPadding(0, 0, 0, ResUtils.getDimenPx(R.dimen.v2_space, getActivity()));

    BindHelper.bindSingleClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().finish();
      }
    }, ButterKnife.findById(rootV, R.id.iv_left));

    stlMain.setRefreshEnabled(true);
    stlMain.setLoadMoreEnabled(true);
    stlMain.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Refresh always requests page 1, and the reply with index 1 replaces the list.
        OpenCenter.loadGoodsCollects(1);
        autoCloseLoad(stlMain);
      }
    });
    stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // With mPage at 2 this requests page 3. mPage moves only when that page's reply arrives,
        // so a failed request is retried with the same number.
        OpenCenter.loadGoodsCollects(mPage + 1);
        autoCloseLoad(stlMain);
      }
    });

    // mPage is still 1 at this point, so the first request is for page 1.
    OpenCenter.loadGoodsCollects(mPage);
  }

  @Override
  public int getLayoutId() {
    return R.layout.frag_simple_list_v2;
  }

  @Override
  public int getToolbarId() {
    return R.layout.tb_normal;
  }
  //endregion

  //region 事件

  @Override
  public void dealEvent(MainEvent event) {
    switch (event.code) {
      case -70001:
        // Both spinners are stopped and the content state is shown before the result is checked,
        // so a failed load does not leave an indicator running.
        stlMain.setRefreshing(false);
        stlMain.setLoadingMore(false);
        swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (event.isSuccess() || event.isEnd()) {
          // Only a successful reply with a positive index changes the data; an end event just
          // re-renders. For example, page 1 with 10 items and then page 2 with 10 gives 20 rows,
          // and an end reply for page 3 leaves 20 rows with mPage at 2.
          if ((event.isSuccess()) && (event.index > 0)) {
            mPage = event.index;
            if (mPage == 1) {
              mDatas = new ArrayList<Object>();
            }
            mDatas.addAll(event.items);
          }
          updateList(mDatas);
        } else if (event.isEnd()) {
          SMsg.showToast("");
        } else {
          SMsg.showToast(event.message);
        }
        break;
      default:
        break;
    }
  }
  //endregion

  //region Toolbar

  @Override
  public void setToolbar() {
  }

  @Override
  public void onEventMainThread(MainEvent event) {
    dealOnEvent(event);
  }
  //endregion

  //region 列表实现

  public void updateList(List<Collect> datas) {

    // The first call sets up the layout manager, the coloured divider and the adapter, and later
    // calls only pass the data. This keeps another divider from being stacked on each update.
    if (rvMain.getAdapter() == null) {
      rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
      rvMain.addItemDecoration(
          RvDHelper.createColoredSeparatedDecoration(getActivity(), false, false));
      mAdapter = new CollectAdapter();
      mAdapter.setDatas(mDatas);
      rvMain.setAdapter(mAdapter);
    } else {
      mAdapter.setDatas(mDatas);
      mAdapter.notifyDataSetChanged();
    }
    notifyStatus();
  }

  public void notifyStatus() {
    // Passes the current page, so the status reflects how far the paging has gone.
    notifyStatus(mPage, mDatas, swipeTarget);
  }
  //endregion
}
