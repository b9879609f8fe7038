/*
 * Abstract fragment base. onCreate captures the activity's inflater, which onCreateView then uses.
 * onCreateView builds the view, with the subclass toolbar placed in a container when getToolbarId
 * is non-zero, then injects views, runs setToolbar and initStage with their errors logged, and
 * registers with EventBus last. Lazy loading waits for isPrepared, which is set in
 * onActivityCreated. Progress dialogs are forwarded to a host that implements ITBaseActivity.
 * onDestroyView unregisters, dismisses the sheet dialog and cancels handler work.
 */
package com.sollatro.lszs.teacher.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SLog;
import com.sollatro.im.common.utils.TbUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.helper.bus.BusBox;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavinex.jjrzj.R;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public abstract class BaseFragV2 extends Fragment implements BusBox
{
    protected ActionSheetDialog mSheetDialog;
    public MaterialDialog mMaterialDialog;

    /**
     * Simple class name of the concrete subclass, used as a prefix in log lines.
     */
    public String TAG = getClass().getSimpleName();

    protected View rootV;
    public Handler mBaseHandler;
    protected LayoutInflater mInflater;
    /**
     * 0 means no separate toolbar; subclasses return a layout id to have one inflated above their
     * content.
     */
    public int getToolbarId()
    {
        return 0;
    }


    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (this.getToolbarId() != 0)
        {
            rootV = this.mInflater.inflate(R.layout.frag_container, container, false);
            // With attachToRoot true, inflate returns the parent it was given, so toolbar here is
            // fl_toolbar_container and, on the next line, contentView is rootV itself.
            View toolbar = this.mInflater.inflate(this.getToolbarId(), (ViewGroup) ButterKnife.findById(rootV, R.id.fl_toolbar_container), true);
            View contentView = this.mInflater.inflate(this.getLayoutId(), (ViewGroup) rootV, true);
            toolbar.setFitsSystemWindows(true);
            contentView.setFitsSystemWindows(true);
        }
        else
        {
            // attachToRoot is false here because the fragment framework attaches the returned
            // view.
            rootV = mInflater.inflate(this.getLayoutId(), container, false);
        }


        rootV.setFitsSystemWindows(true);
        // One handler per created view; onDestroyView removes all of its callbacks.
        mBaseHandler = new Handler();
        ButterKnife.inject(this, rootV);


        try
        {
            // Runs after injection, so setToolbar can use injected views; its exceptions are
            // logged and the view is still returned.
            this.setToolbar();
        }
        catch (Throwable throwable)
        {
            LogUtils.e(throwable);
        }

        try
        {
            this.initStage();
        }
        catch (Throwable t)
        {
            if (t != null)
                SLog.logThrowable(t);
        }


        // 长按事件
        dealLongClick();

        // 事件初始化
        this.initBus();
        return rootV;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Set after onCreateView has returned. Only then does setUserVisibleHint forward to
        // onVisible and onInvisible; a fragment already visible gets onVisible here.
        this.isPrepared = true;
        if (this.getUserVisibleHint())
            onVisible();
    }

    public abstract int getLayoutId();

    public abstract void initStage();

    public abstract void setToolbar();

    private void dealLongClick()
    {
        if (rootV.findViewById(R.id.tv_mid) == null)
            return;
    }


    public void showPro(boolean on)
    {
        try
        {
            // instanceof is false for a null or non-ITBaseActivity host, so in either case nothing
            // is shown; other exceptions are swallowed.
            if (getActivity() instanceof ITBaseActivity)
            {
                ((ITBaseActivity) getActivity()).showPro(on);
            }
        }
        catch (Throwable throwable)
        {
        }
    }

    public void showPro(boolean on, int dismissDelay)
    {
        try
        {
            if (getActivity() instanceof ITBaseActivity)
            {
                ((ITBaseActivity) getActivity()).showPro(on, dismissDelay);
            }
        }
        catch (Throwable throwable)
        {
        }
    }

    public void showPro(boolean on, int dismissDelay, Runnable run)
    {
        try
        {
            if (getActivity() instanceof ITBaseActivity)
            {
                ((ITBaseActivity) getActivity()).showPro(on,dismissDelay,run);
            }
        }
        catch (Throwable throwable)
        {
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();

        // Umeng page tracking keyed by the concrete subclass's simple name, paired with onPageEnd
        // in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause()
    {
        super.onPause();

        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        DealUtils.unregisterFragment(this);
        DealUtils.unbindFragment(this);
        DealUtils.dismissActionSheetDialog(mSheetDialog);
        try
        {
            // A null token removes every pending task, including the delayed autoCloseLoad
            // runnable.
            if (mBaseHandler != null)
                mBaseHandler.removeCallbacksAndMessages(null);
        }
        catch (Throwable throwable)
        {
            LogUtils.e(throwable);
        }


    }

    ///////////////////////////////////////////////////////////////////////////
    // 懒加载
    ///////////////////////////////////////////////////////////////////////////
    protected boolean isVisible;
    private boolean isPrepared = false;

    /**
     * Before isPrepared, only isVisible is updated. A hint set before the view exists triggers
     * lazyLoad from onActivityCreated instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.isPrepared)
        {
            LogUtils.e(TAG + "after onCreateView");
            if (this.getUserVisibleHint())
                onVisible();
            else
                onInvisible();
        }
        else
        {
            LogUtils.e(TAG + "before onCreateView");
        }
        // isVisible follows the hint whether or not the view has been prepared.
        if (this.getUserVisibleHint())
        {
            this.isVisible = true;
        }
        else
        {
            this.isVisible = false;
        }
        LogUtils.e("test-visible" + isVisibleToUser);
    }

    protected void onVisible()
    {
        // Fires on every visible transition after preparation, so lazyLoad can repeat.
        lazyLoad();
    }

    protected void onInvisible()
    {

    }

    /**
     * 要实现延迟加载Fragment内容,需要在 lazyLoad
     * isPrepared 参数表示界面已初始化
     */
    public void lazyLoad()
    {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onCreate follows onAttach, so getActivity is non-null here, and mInflater is ready
        // before onCreateView uses it.
        mInflater = this.getActivity().getLayoutInflater();
    }

    @Override
    public void initBus()
    {
        EventBus.getDefault().register(this);
    }


    public boolean canDeal(MainEvent event)
    {
        // Rejects null events and events that arrive when there is no host activity or it is
        // finishing.
        return event != null && getActivity() != null && !getActivity().isFinishing();
    }


    public abstract void dealEvent(MainEvent event);

    /**
     * Guarded route to dealEvent: events that canDeal rejects are dropped, and exceptions are
     * logged.
     */
    public void dealOnEvent(MainEvent event)
    {
        if (!this.canDeal(event))
            return;

        try
        {
            dealEvent(event);
        }
        catch (Throwable throwable)
        {
            LogUtils.e(throwable);
        }
    }

    public void autoCloseLoad(final SwipeToLoadLayout mSwipeLayout)
    {
        // Does nothing before onCreateView; otherwise both indicators stop 3000 ms later.
        if (mBaseHandler != null)
            mBaseHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mSwipeLayout.setRefreshing(false);
                    mSwipeLayout.setLoadingMore(false);
                }
            }, 3 * 1000);
    }


    public void setupTbA(int leftIcon, String midText)
    {
        setupTbA(leftIcon, midText, null, 0);
    }

    public void setupTbA(int leftIcon, String midText, String rightText)
    {
        setupTbA(leftIcon, midText, rightText, 0);
    }


    public void setupTbA(int leftIcon, String midText, int rightIcon)
    {
        setupTbA(leftIcon, midText, null, rightIcon);
    }


    /**
     * Looks up the views under rootV, so it works only after onCreateView. Before that, or when a
     * view is missing, the exception is logged and the toolbar is left unchanged.
     */
    public void setupTbA(int leftIcon, String midText, String rightText, int rightIcon)
    {
        try
        {
            TbUtils.bindImagesAndTexts(leftIcon, midText, rightText, rightIcon, (ImageView) ButterKnife.findById(rootV, R.id.iv_left), (ImageView) ButterKnife.findById(rootV, R.id.iv_right),
                    (TextView) ButterKnife.findById(rootV, R.id.tv_mid), (TextView) ButterKnife.findById(rootV, R.id.tv_right));
        }
        catch (Throwable throwable)
        {
            SLog.logThrowable(throwable);
        }
    }

    public void notifyStatus(int status, List list, MultiStateView sv_content)
    {

        // status 1: refresh; view state 0: content, 2: empty
        if (status == 1)
        {
            // For example, with status 1, a list of three items shows state 0 and a size of 0
            // shows state 2; any other status leaves the view unchanged.
            if (RvHelper.size(list) > 0)
                sv_content.setViewState(0);
            else
                sv_content.setViewState(2);

        }
    }

    public void initEv(MultiStateView multiStateView, int imgId, int txtId)
    {
        if (multiStateView != null)
        {
            // Requires the view's context to be an Activity, or the cast throws; with a null
            // parent, the layout params of the ev_normal root are not applied.
            ViewGroup ev = (ViewGroup) ((Activity) multiStateView.getContext()).getLayoutInflater().inflate(R.layout.ev_normal, null);

            if (ev != null)
            {
                ImageView imageView = (ImageView) ButterKnife.findById(ev, R.id.iv_empty);
                TextView textView = (TextView) ButterKnife.findById(ev, R.id.tv_empty);

                // imgId and txtId are resource ids, and setText(int) resolves the string resource.
                imageView.setImageResource(imgId);
                imageView.setVisibility(View.VISIBLE);

                textView.setText(txtId);
                textView.setVisibility(View.VISIBLE);

                // used as the empty state view
                multiStateView.setViewForState(ev, 2);
            }

        }
    }
}
