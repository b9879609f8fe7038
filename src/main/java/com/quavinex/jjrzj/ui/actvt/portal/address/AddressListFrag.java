/*
 * Shows the user's saved addresses in a pull-to-refresh list. Depending on the launching intent, a
 * tap either returns the address to the caller or opens it for editing. initStage sets up the
 * toolbar, the gestures and the first load through OpenCenter.loadAddresses. Each result comes
 * back later as a MainEvent through onEventMainThread and is handled in dealEvent, which keeps
 * mDatas and mPage in step with the event index. updateList builds the adapter once and reuses it
 * after that. A long press on a row offers deletion, and a successful change event starts another
 * load.
 */
package com.quavinex.jjrzj.ui.actvt.portal.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.table.Address;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.quavinex.jjrzj.ui.actvt.user.ItemLongClick;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 */
public class AddressListFrag extends BaseFragV2 {

  //region 字段

  public static final int MODE_PICK = 1;

  /**
   * MODE_VIEW is the default when the launching intent has no "mode" extra, so tap-to-return is on
   * only for MODE_PICK.
   */
  public static final int MODE_VIEW = 2;

  @InjectView(R.id.rv_main) RecyclerView rvMain;

  @InjectView(R.id.swipe_target) MultiStateView swipeTarget;

  @InjectView(R.id.googleProgress_header) GoogleCircleProgressView googleProgressHeader;

  @InjectView(R.id.googleProgress_footer) GoogleCircleProgressView googleProgressFooter;

  @InjectView(R.id.stl_main) SwipeToLoadForMultiStateView stlMain;

  /**
   * Holds the index of the last page received and is set from each load event that has a positive
   * index.
   */
  private int mPage = 1;

  /**
   * The rows the adapter shows. This list is replaced by a new one when a page-1 result arrives,
   * so it has to be handed to the adapter again on every update.
   */
  private List mDatas = new ArrayList<>();

  private AddressAdapter mAdapter = null;

  /**
   * True only when the screen was launched with mode MODE_PICK; it decides what a row tap does.
   */
  private boolean mIsPick = false;

  //endregion

  //region Fragment

  public static AddressListFrag newInstance() {
    Bundle args = new Bundle();
    AddressListFrag fragment = new AddressListFrag();
    fragment.setArguments(args);
    return fragment;
  }
  //endregion

  //region BaseFragV2

  @Override
  public void initStage() {
    mIsPick = getActivity().getIntent().getIntExtra("mode", MODE_VIEW) == MODE_PICK;
    initEv(swipeTarget, R.mipmap.no_address, R.string.no_address);
    setupTbA(R.mipmap.arrow_left, "地址列表", "添加");
    rvMain.setPadding(0, 0, 0, ResUtils.getDimenPx(R.dimen.v2_space, getActivity()));

    BindHelper.bindSingleClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().finish();
      }
    }, ButterKnife.findById(rootV, R.id.iv_left));

    BindHelper.bindSingleClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RouteUtil.openAddressAddPage(getActivity());
      }
    }, ButterKnife.findById(rootV, R.id.tv_right));

    stlMain.setRefreshEnabled(true);
    stlMain.setLoadMoreEnabled(true);
    // Pull-down and pull-up both request the same loadAddresses call with no page number, and the
    // reply's index then decides whether the list is replaced or extended.
    stlMain.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        OpenCenter.loadAddresses();
        autoCloseLoad(stlMain);
      }
    });
    stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        OpenCenter.loadAddresses();
        autoCloseLoad(stlMain);
      }
    });
    // This is the first load; its result arrives asynchronously as a -40001 event.
    OpenCenter.loadAddresses();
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
      case -40001:
        // Both spinners are stopped and the content state is shown before the result is checked,
        // so a failed load does not leave an indicator running.
        stlMain.setRefreshing(false);
        stlMain.setLoadingMore(false);
        swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (event.isSuccess() || event.isEnd()) {
          // Index 1 starts a new list (an end brings an empty one, as after deleting the last
          // address) and higher indexes append to it.
          if (event.index > 0) {
            // For example, index 1 with 3 addresses leaves 3 rows, and a later index 2 with 2 more
            // gives 5. An index of 0 or below skips this step and only re-renders the current
            // list.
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
      // Each of these results starts a full reload on success, so the list shows the effect of the
      // change; a failure leaves the list as it is.
      case -40004:
        if (event.isSuccess()) {
          OpenCenter.loadAddresses();
        }
        break;
      case -40003:
        if (event.isSuccess()) {
          OpenCenter.loadAddresses();
        }
        break;
      case -40002:
        if (event.isSuccess()) {
          OpenCenter.loadAddresses();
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

  public void updateList(List<Ntc> datas) {

    // The first call wires up the layout manager, the divider, the adapter and the click handlers,
    // and later calls only hand over the data. Repeating the setup would add another divider
    // decoration every time.
    if (rvMain.getAdapter() == null) {
      rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
      rvMain.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false, false));
      mAdapter = new AddressAdapter();
      mAdapter.itemClick = new ItemClick() {
        @Override
        public void onItemClick(Object obj) {
          handleClick((Address) obj);
        }

        public void handleClick(Address obj) {
          // In pick mode the address goes back to the caller as the "data" extra with RESULT_OK
          // and the screen closes; otherwise the edit page opens.
          if (mIsPick) {
            Intent intent = new Intent();
            intent.putExtra("data", obj);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
          } else {
            RouteUtil.openAddressEditPage(getActivity(), obj);
          }
        }
      };
      mAdapter.itemLongClick = new ItemLongClick() {
        @Override
        public void onItemLongClick(Object obj) {
          handleLongClick((Address) obj);
        }

        public void handleLongClick(Address obj) {
          // The address is copied to a final local so the sheet's anonymous click listener can use
          // it.
          final Address address = obj;
          // The shared mSheetDialog is passed to DealUtils before it is overwritten, so any
          // earlier sheet is dealt with before a new one is built.
          DealUtils.dismissActionSheetDialog(mSheetDialog);
          mSheetDialog = new ActionSheetDialog(getActivity()).builder()
              .setTitle("确认删除该地址")
              .setCancelable(true)
              .setCanceledOnTouchOutside(true);
          mSheetDialog.addSheetItem("删除地址", ActionSheetDialog.SheetItemColor.Red,
              new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int index) {
                  // Deletion runs through OpenCenter; the rows change only when a later event
                  // reaches dealEvent.
                  OpenCenter.deleteAddress(address);
                }
              })
              .show();
        }

      };
      // setDatas is called on both branches because dealEvent may have swapped mDatas for a new
      // list since the last update.
      mAdapter.setDatas(mDatas);
      rvMain.setAdapter(mAdapter);
    } else {
      mAdapter.setDatas(mDatas);
      mAdapter.notifyDataSetChanged();
    }
    notifyStatus();
  }

  public void notifyStatus() {
    // The page passed here is always 1 rather than mPage, in line with loadAddresses being called
    // without a page number.
    notifyStatus(1, mDatas, swipeTarget);
  }
  //endregion
}
