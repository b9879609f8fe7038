/*
 * Abstract dialog-fragment base. Its final onCreateView inflates the subclass layout, injects
 * views, registers with the default EventBus, runs initStage and then marks the fragment prepared.
 * The show overrides swallow any exception, so a failed show leaves no dialog instead of crashing.
 * Visibility hints are forwarded to onVisible and onInvisible, and onVisible calls the empty,
 * overridable lazyLoad.
 */
package com.sollatro.lszs.teacher.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.helper.bus.BusBox;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.apkfuns.logutils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public abstract class BaseDFragV1 extends DialogFragment implements BusBox
{
    protected View rootV;
    protected LayoutInflater mInflater;

    public boolean canDeal(MainEvent event)
    {
        // Rejects null events and events that arrive when there is no host activity or it is
        // finishing.
        return event != null && getActivity() != null && !getActivity().isFinishing();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootV = mInflater.inflate(getViewResid(), container, false);

        ButterKnife.inject(this, rootV);

        this.initBus();
        this.initStage();

        // Set only after initStage has returned.
        this.isPrepared = true;

        return rootV;
    }


    @Override
    public void initBus()
    {
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume()
    {
        super.onResume();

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

        try
        {
            ButterKnife.reset(this);
            DealUtils.unregisterFragment(this);
        }
        catch (Throwable throwable)
        {
            LogUtils.e(throwable);
        }
    }

    public abstract int getViewResid();

    public abstract void initStage();

    @Override
    public void show(FragmentManager manager, String tag)
    {
        try
        {
            // Any exception is dropped, so the dialog is simply not shown.
            super.show(manager, tag);
        }
        catch (Throwable throwable)
        {

        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag)
    {
        try
        {
            return super.show(transaction, tag);
        }
        catch (Throwable throwable)
        {
            // Returns 0 instead of a back-stack id when showing fails.
            return 0;
        }
    }

    public abstract void dealEvent(MainEvent event);

    ///////////////////////////////////////////////////////////////////////////
    // 懒加载
    ///////////////////////////////////////////////////////////////////////////
    protected boolean isVisible;
    private boolean isPrepared = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Here isPrepared only picks the log message; unlike BaseFragV2, the visibility callbacks
        // below fire even before the view exists.
        if (this.isPrepared)
        {
            LogUtils.e("after onCreateView");
        }
        else
        {
            LogUtils.e("before onCreateView");
        }
        // Reads the hint that the super call has just stored, so it matches isVisibleToUser.
        if (this.getUserVisibleHint())
        {
            this.isVisible = true;
            onVisible();
        }
        else
        {
            this.isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible()
    {
        // Runs on every transition to visible, so lazyLoad can run many times; subclasses that
        // need to load only once must track that themselves.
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
}
