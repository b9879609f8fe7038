/*
 * Builds a full-screen FrameLayout that stacks an inflated page layout, the shared toolbar layout
 * and a container layout, for a screen to use as its content view. The constructor's order
 * matters: the page view is added first, so the toolbar and container inflated afterwards sit
 * above it in the stack. The toolbar and container lookups only work once their layouts are inside
 * the root. Callers read the pieces through the three getters after construction.
 */
package com.sollatro.lszs.teacher.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sollatro.im.common.DensityUtils;
import com.like.view.R;

public class ToolBarHelper {
    /**
     * 对应style中的几个屏幕相关的参数
     */
    private static final int[] themeAttrs = { R.attr.windowActionBarOverlay, R.attr.actionBarSize };

    private final Context context;
    private final LayoutInflater inflater;
    private FrameLayout rootLayout;
    private Toolbar toolbar;
    private FrameLayout container;

    public ToolBarHelper(Context context, int layoutId) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initRootLayout();
        addContentView(layoutId);
        initToolbar();
        initContainer();
    }

    private void initRootLayout() {
        rootLayout = new FrameLayout(context);
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setFitsSystemWindows(false);
        rootLayout.setLayoutParams(rootParams);
    }

    /**
     * Inflating with rootLayout as parent attaches the toolbar layout and returns rootLayout
     * itself, so the id lookup searches the whole root.
     */
    private void initToolbar() {
        // 填充标题栏部分
        View view = inflater.inflate(com.quavinex.jjrzj.R.layout.tb_base, rootLayout);
        // 生成标题栏
        toolbar = (Toolbar) view.findViewById(com.quavinex.jjrzj.R.id.id_tool_bar);
    }

    private void initContainer() {
        // 填充内容区layout
        View view = inflater.inflate(com.quavinex.jjrzj.R.layout.base_frag, rootLayout);
        // As with the toolbar, view here is rootLayout, so the cast needs fl_container to be a
        // FrameLayout somewhere inside the root.
        container = (FrameLayout) view.findViewById(com.quavinex.jjrzj.R.id.fl_container);
    }

    /**
     * 添加内容区
     *
     * @param layoutId 子类传入的内容界面layout Id
     */
    private void addContentView(int layoutId) {
        // Inflating with no parent drops the layout params of the XML root; the match-parent
        // params built below are used instead.
        View view = inflater.inflate(layoutId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 未启用ActionBar覆盖时，给内容区添加MarginTop
        TypedArray typedArray = this.context.getTheme().obtainStyledAttributes(themeAttrs);
        // windowActionBarOverlay
        boolean overlay = typedArray.getBoolean(0, false);
        // 标题栏高度
        int toolBarSize = DensityUtils.dp2px(this.context, 44);
        // 用完后要recycle
        typedArray.recycle();
        // Without overlay the page starts below the toolbar: if dp2px turns 44 into 132 pixels,
        // topMargin is 132. With overlay it is 0 and the toolbar draws over the top of the page.
        params.topMargin = overlay ? 0 : toolBarSize;
        rootLayout.addView(view, params);
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public FrameLayout getContainer() {
        return container;
    }
}
