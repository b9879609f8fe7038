/*
 * Shows the frag_dev layout, with a titled toolbar whose left arrow closes the hosting activity
 * when a title is given. The title is read from the arguments in getToolbarId, so initStage sees
 * it only if getToolbarId has run first.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.quavinex.jjrzj.R;

import java.util.List;

public class TestFrag extends BaseFragV2 {
    /**
     * Stays empty until getToolbarId reads the argument.
     */
    public String title = "";

    public static TestFrag newInstance(final String title) {
        Bundle args = new Bundle();
        args.putString("title" , title);
        TestFrag mFrag = new TestFrag();
        mFrag.setArguments(args);
        return mFrag;
    }

    /**
     * Without a title no toolbar is requested and initStage does nothing.
     */
    public static TestFrag newInstance() {
        Bundle args = new Bundle();
        TestFrag mFrag = new TestFrag();
        mFrag.setArguments(args);
        return mFrag;
    }

    @Override
    public void initStage() {
        if (TextUtils.isEmpty(title)){
            return;
        }
        setupTbA(R.mipmap.arrow_left , title);
        // A click on the left icon finishes the hosting activity.
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ButterKnife.findById(rootV, R.id.iv_left));
    }

    @Override
    public void onEventMainThread(MainEvent mMainEvent) {
        dealOnEvent(mMainEvent);
    }

    @Override
    public void dealEvent(MainEvent event) {
    }

    @Override
    public int getToolbarId() {
        // getString returns null for a missing key, and isEmpty treats null as empty, so no
        // toolbar layout (0) is requested.
        title = getArguments().getString("title");
        return TextUtils.isEmpty(title)? 0:R.layout.tb_normal;
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_dev;
    }

    public void updateList(List<Ntc> list) {
    }

}
