/*
 * Shows the cart as a pull-to-refresh list with a bottom bar. From it the user selects rows,
 * switches between viewing and editing counts, and deletes or checks out the selected rows.
 * Requests go out through static OpenCenter calls, and results come back as MainEvent objects that
 * dealEvent handles by code, mostly by reloading or by feeding a page into mDatas and updateList.
 * updateList builds CartItemAdapter once and then reuses it; the adapter reports totals and count
 * edits back through CartListener. A Timer started in initStage sends edited counts once they
 * settle.
 */
package com.quavinex.jjrzj.ui.actvt.cart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.entity.PrepareData;
import com.quavinex.jjrzj.data.table.CartItem;
import com.quavinex.jjrzj.data.table.Collect;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CartFrag extends BaseFragV2 {

    /**
     * Every bus event is handed to the base class's dealOnEvent, with no filtering here.
     */
    @Override
    public void onEventMainThread(final MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_cart;
    }

    @Override
    public int getToolbarId() {
        // Returns a layout resource, not a view id.
        return R.layout.tb_normal;
    }

    @Override
    public void initStage() {
        initEv(swipeTarget, R.mipmap.no_cartitem, R.string.no_cartitem);
        // The third label matches the one notifyBtn writes in view mode, which is mode's initial
        // value.
        setupTbA(R.mipmap.arrow_left, "购物车", "编辑");
        rvMain.setPadding(0, 0, 0, ResUtils.getDimenPx(R.dimen.v2_space, getActivity()));
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the cart closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        }, ButterKnife.findById(rootV, R.id.iv_left));

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reads mode on every bind, so notifyDataSetChanged switches every row
                // between the count text and the stepper.
                mode = mode == CartItemAdapter.MODE_VIEW ? CartItemAdapter.MODE_EDIT : CartItemAdapter.MODE_VIEW;
                // Before the first list arrives there is no adapter yet; updateList hands it the mode.
                if (mAdapter != null) {
                    mAdapter.mode = mode;
                    mAdapter.notifyDataSetChanged();
                }
                notifyBtn();
            }
        }, ButterKnife.findById(rootV, R.id.tv_right));
        // tvRight must be assigned before the notifyBtn call below, which sets its text.
        tvRight = ButterKnife.findById(rootV, R.id.tv_right);
        notifyBtn();
        stlMain.setRefreshEnabled(true);
        // Only pull-to-refresh is used. Each refresh reloads the cart, and the result replaces
        // mDatas when it arrives as page 1.
        stlMain.setLoadMoreEnabled(false);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                OpenCenter.loadCartItems();
                autoCloseLoad(stlMain);
            }
        });
        // The result of this first load reaches dealEvent, and updateList then creates the
        // adapter. Until then, the click handlers below find mAdapter null.
        OpenCenter.loadCartItems();


        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing adapter and an empty selection give the same toast. Otherwise the
                // progress view stays up until a result reaches dealEvent.
                List<Long> cids = mAdapter != null ? mAdapter.getSelectedIdList() : null;
                if (cids != null && RvHelper.size(cids) != 0) {
                    showPro(true);
                    OpenCenter.removeCartItems(cids);
                } else {
                    SMsg.showToast("请先选择");
                }
            }
        }, btnDelete);

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CartItem> items = mAdapter != null ? mAdapter.getSelectedList() : null;
                if (items != null && RvHelper.size(items) != 0) {
                    showPro(true);
                    // The selected CartItem objects carry their current counts, which may include
                    // stepper edits the timer has not sent yet.
                    OpenCenter.prepareOrder(items);
                } else {
                    SMsg.showToast("请先选择");
                }
            }
        }, btnMain);

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setDatas rebuilds the selection map from selectAll, so this selects or clears
                // every row at once. Before the first list arrives there is nothing to select.
                if (mAdapter == null) {
                    return;
                }
                selectAll = !selectAll;
                mAdapter.selectAll = selectAll;
                mAdapter.setDatas(mDatas);
                mAdapter.notifyDataSetChanged();
                syncCheckAll();
            }
        }, checkBox);

        // selectAll starts true, so the header icon starts checked, matching the adapter's default
        // of every row selected.
        syncCheckAll();

        // pushes edited counts once they have been left unchanged for a second
        timer = new Timer();
        // Ticks start after 500 ms and repeat every 500 ms on the Timer's own thread, not the main
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isFront) {
                    final long now = System.currentTimeMillis();
                    // A lastChange of 0 means nothing is pending. Example: an edit at 10000 ms
                    // sets lastChange to 10000; a tick at 10800 waits, and a tick at 11300 sends
                    // and resets it, so a burst of quick edits yields one update.
                    if (lastChange != 0 && now > lastChange + 1000 && RvHelper.size(mAdapter.getDatas()) > 0) {
                        LogUtils.e("test-cart need");
                        lastChange = 0;
                        // Sends every row's current count, not only the edited rows.
                        OpenCenter.updateCartItems(mAdapter.getDatas());
                    }
                }
            }
        }, 500, 500);
    }

    private void syncCheckAll() {
        ivCheck.setImageResource(selectAll ? R.mipmap.cart_checked : R.mipmap.cart_unchecked);
    }

    private TextView tvRight;

    /**
     * Edit mode swaps the checkout button and the total for the delete button, and view mode
     * restores them. onSumChanged hides the total again whenever it is zero.
     */
    private void notifyBtn() {
        tvRight.setText(mode == CartItemAdapter.MODE_VIEW ? "编辑" : "完成");
        if (mode == CartItemAdapter.MODE_EDIT) {
            btnDelete.setVisibility(View.VISIBLE);
            btnMain.setVisibility(View.GONE);
            tvAmountTitle.setVisibility(View.GONE);
            tvAmount.setVisibility(View.GONE);
        } else {
            btnDelete.setVisibility(View.GONE);
            btnMain.setVisibility(View.VISIBLE);
            tvAmountTitle.setVisibility(View.VISIBLE);
            tvAmount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void dealEvent(MainEvent event) {
        // Codes not listed fall to default and are ignored.
        switch (event.code) {
            // Every busy indicator is cleared first, whatever the outcome. On success or end,
            // index is the page number: 1 starts a new list, higher values append, and 0 or less
            // leaves mDatas alone. Example: page 1 with 3 items, then page 2 with 2 items, gives 5
            // rows.
            case -60001:
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                showPro(false);
                swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (event.isSuccess() || event.isEnd()) {
                    if (event.index > 0) {
                        mPage = event.index;
                        if (mPage == 1) {
                            mDatas = new ArrayList();
                        }
                        mDatas.addAll(event.items);
                        updateList(mDatas);
                    }
                } else {
                    SMsg.showToast(event.message);
                }
                break;
            // Both outcomes reload the cart, so the list is fetched again either way; a failure
            // only adds a toast first.
            case -60004:
                if (event.isSuccess()) {
                    OpenCenter.loadCartItems();
                } else {
                    SMsg.showToast(event.message);
                    OpenCenter.loadCartItems();
                }
                break;
            // On success the progress view stays up until the reload's result hides it in the
            // first branch. On failure it is hidden here.
            case -60003:
                if (event.isSuccess()) {
                    OpenCenter.loadCartItems();
                } else {
                    showPro(false);
                    SMsg.showToast(event.message);
                }
                break;
            // Both outcomes hide the progress view. On failure the event's message is shown. For
            // the statuses NO_ADDRESS and NO_PAYPWD, compared ignoring case, a second toast
            // appears and the page to add an address or set a payment password opens.
            case -11001:
                if (event.isSuccess()) {
                    showPro(false);
                    final PrepareData pd = (PrepareData) event.data;
                    RouteUtil.openPreparePage(getActivity(), pd);
                } else {
                    showPro(false);
                    SMsg.showToast(event.message);
                    if ("NO_ADDRESS".equalsIgnoreCase(event.status)) {
                        SMsg.showToast("请先添加收货地址");
                        RouteUtil.openAddressAddPage(getActivity());
                    } else if ("NO_PAYPWD".equalsIgnoreCase(event.status)) {
                        SMsg.showToast("请先设置支付密码");
                        RouteUtil.openPaypwdSetPage(getActivity());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * mPage records the last page index received. mDatas holds every row received since the last
     * page 1, and it is the list updateList hands to the adapter.
     */
    private int mPage = 1;
    private List mDatas = new ArrayList();
    /**
     * The listener is attached before the first setDatas because setDatas reports the total
     * through it at once. The mode is set first so the first bind draws the right controls.
     */
    public void updateList(final List<Collect> items) {
        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false, false));
            mAdapter = new CartItemAdapter();
            mAdapter.cartListener = new CartListener() {
                @Override
                public void onSumChanged(int sum) {
                    // sum is the adapter's total over the selected rows. A zero total hides both
                    // total views.
                    tvAmount.setText(FormatHelper.formatYuan(sum));
                    if (sum == 0) {
                        tvAmount.setVisibility(View.GONE);
                        tvAmountTitle.setVisibility(View.GONE);
                    } else {
                        tvAmount.setVisibility(View.VISIBLE);
                        tvAmountTitle.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onCountChanged(List<CartItem> items) {
                    LogUtils.e("test-cart update");
                    // Only records when counts last changed; the timer in initStage does the
                    // sending.
                    lastChange = System.currentTimeMillis();
                }
            };
            mAdapter.mode = mode;
            mAdapter.setDatas(mDatas);
            rvMain.setAdapter(mAdapter);
        } else {
            mAdapter.mode = mode;
            mAdapter.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
        }
        notifyStatus();
    }

    private Timer timer;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initStage creates a new Timer each time it runs; this hands that timer to
        // DealUtils.cancelTimer when the view is torn down.
        DealUtils.cancelTimer(timer);
    }

    public void notifyStatus() {
        notifyStatus(1, mDatas, swipeTarget);
    }

    private CartItemAdapter mAdapter;
    /**
     * mode is copied into the adapter on every updateList. selectAll is copied only when the
     * header checkbox is clicked.
     */
    private int mode = CartItemAdapter.MODE_VIEW;
    private boolean selectAll = true;
    /**
     * Written on the main thread by onCountChanged, and read and reset on the timer thread.
     */
    public long lastChange = 0;
    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    /**
     * While this is false, the timer skips sending but keeps lastChange, so a pending edit goes
     * out after onResume.
     */
    public boolean isFront = true;
    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    /**
     * These fields are filled by CartFrag$$ViewInjector, hence package-private. initStage relies
     * on all of them being set.
     */
    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.googleProgress_header)
    GoogleCircleProgressView googleProgressHeader;
    @InjectView(R.id.googleProgress_footer)
    GoogleCircleProgressView googleProgressFooter;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;
    @InjectView(R.id.iv_check)
    ImageView ivCheck;
    @InjectView(R.id.check_box)
    LinearLayout checkBox;
    @InjectView(R.id.tv_amount_title)
    TextView tvAmountTitle;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.btn_main)
    TextView btnMain;
    @InjectView(R.id.btn_delete)
    TextView btnDelete;
}
