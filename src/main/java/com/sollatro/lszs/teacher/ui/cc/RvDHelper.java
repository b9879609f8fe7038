/*
 * Builds RecyclerView divider drawables and item decorations for the teacher screens, colored
 * teacher_bg_gray through WrapUtils.getColor, with one transparent layer in one case. The small
 * factories make GradientDrawable rectangles with a fixed intrinsic size, or LayerDrawables that
 * stack two such rectangles and inset the upper one. The decoration factories pass these drawables
 * to the ItemDecorations builders, keyed by first item, last item and integer view types. The view
 * types come from ViewType ordinals (DEFAULT 0, SPECIAL 1), SampleViewType ordinals and the
 * literals -1, -2 and -3. Each call creates fresh drawables, so decorations share no drawable
 * state.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;

import com.sollatro.im.common.utils.SampleViewType;
import com.github.magiepooh.recycleritemdecoration.ItemDecorations;
import com.github.magiepooh.recycleritemdecoration.VerticalItemDecoration;
import com.quavinex.jjrzj.R;

public class RvDHelper {

    /**
     * Returns a square of size by size pixels filled with teacher_bg_gray, and the decoration
     * factories pass 1 to get a one-pixel line. The color comes from WrapUtils, not from the
     * context.
     */
    public static GradientDrawable createGrayBox(Context context, int size) {
        GradientDrawable box = new GradientDrawable();
        box.setShape(GradientDrawable.RECTANGLE);
        box.setSize(size, size);
        box.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));
        return box;
    }

    /**
     * Same square as createGrayBox, but the color is any color resource id resolved through
     * WrapUtils.getColor. For example, size dp2px(12) with teacher_bg_gray gives a 12dp gray
     * block.
     */
    public static GradientDrawable createColorBox(Context context, int size, @ColorRes int color) {
        GradientDrawable box = new GradientDrawable();
        box.setShape(GradientDrawable.RECTANGLE);
        box.setSize(size, size);
        box.setColor(WrapUtils.getColor(color));
        return box;
    }

    /**
     * Stacks two rectangles, each 100dp wide and top px tall. Transparent layer 0 fills the
     * bounds, and gray layer 1 is inset by left px from the left edge, so the visible line starts
     * left px in with a see-through gap before it. For example, left = dp2px(16) leaves a 16dp
     * clear margin.
     */
    public static Drawable createTransparentDividerDrawable(Context context, int top, int left) {
        GradientDrawable box1 = new GradientDrawable();
        box1.setShape(GradientDrawable.RECTANGLE);
        box1.setSize(WrapUtils.dp2px(100.0F), top);
        box1.setColor(WrapUtils.getColor(android.R.color.transparent));

        GradientDrawable box2 = new GradientDrawable();
        box2.setShape(GradientDrawable.RECTANGLE);
        box2.setSize(WrapUtils.dp2px(100.0F), top);
        box2.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));
        Drawable[] drawables = new Drawable[]{box1, box2};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, left, 0, 0, 0);
        return layerDrawable;
    }

    /**
     * Both layers are teacher_bg_gray, so the 1px right and bottom inset on layer 1 only uncovers
     * layer 0 in the same color, and the result looks like one solid gray band top px tall.
     */
    public static Drawable createGrayDividerDrawable(Context context, int top) {
        GradientDrawable box1 = new GradientDrawable();
        box1.setShape(GradientDrawable.RECTANGLE);
        box1.setSize(WrapUtils.dp2px(100.0F), top);
        box1.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));

        GradientDrawable box2 = new GradientDrawable();
        box2.setShape(GradientDrawable.RECTANGLE);
        box2.setSize(WrapUtils.dp2px(100.0F), top);
        box2.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));
        Drawable[] drawables = new Drawable[]{box1, box2};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 1, 1);
        return layerDrawable;
    }

    /**
     * Uses the same two gray layers as createGrayDividerDrawable, but layer 1 is shifted down by
     * 1px. The padded and separated decorations use it as the first-item drawable.
     */
    public static Drawable createOffsetDividerDrawable(Context context, int top) {
        GradientDrawable box1 = new GradientDrawable();
        box1.setShape(GradientDrawable.RECTANGLE);
        box1.setSize(WrapUtils.dp2px(100.0F), top);
        box1.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));

        GradientDrawable box2 = new GradientDrawable();
        box2.setShape(GradientDrawable.RECTANGLE);
        box2.setSize(WrapUtils.dp2px(100.0F), top);
        box2.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));
        Drawable[] drawables = new Drawable[]{box1, box2};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 1, 0, 0);
        return layerDrawable;
    }
    /**
     * Layer 1 is inset 1px at the top and at the bottom. The padded and separated decorations
     * register this drawable for ViewType.DEFAULT with top = dp2px(12).
     */
    public static Drawable createInsetDividerDrawable(Context context, int top) {
        GradientDrawable box1 = new GradientDrawable();
        box1.setShape(GradientDrawable.RECTANGLE);
        box1.setSize(WrapUtils.dp2px(100.0F), top);
        box1.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));

        GradientDrawable box2 = new GradientDrawable();
        box2.setShape(GradientDrawable.RECTANGLE);
        box2.setSize(WrapUtils.dp2px(100.0F), top);
        box2.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));
        Drawable[] drawables = new Drawable[]{box1, box2};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 1, 0, 1);
        return layerDrawable;
    }


    /**
     * Supplies view-type keys through ordinal(), DEFAULT 0 and SPECIAL 1. The constructor argument
     * is not stored, so reordering the constants changes the keys.
     */
    public enum ViewType {
        DEFAULT(0), SPECIAL(1);

        ViewType(int value) {
        }
    }


    /**
     * 默认decoration
     *
     * @return decoration
     */
    public static RecyclerView.ItemDecoration createDefaultDecoration(Context context) {
        // Registers one-pixel gray lines for the first item, the last item, ViewType.DEFAULT and
        // both SampleViewType values.
        RecyclerView.ItemDecoration itemDecoration = ItemDecorations.vertical(context)
                .last(RvDHelper.createGrayBox(context, 1))
                .type(ViewType.DEFAULT.ordinal(), RvDHelper.createGrayBox(context, 1))
                .type(SampleViewType.SAMPLE2.ordinal(), RvDHelper.createGrayBox(context, 1))
                .type(SampleViewType.SAMPLE1.ordinal(), RvDHelper.createGrayBox(context, 1))
                .first(RvDHelper.createGrayBox(context, 1))
                .create();
        return itemDecoration;
    }

    public static RecyclerView.ItemDecoration createPlainDecoration(Context context) {
        // Builds the same one-pixel registrations as createDefaultDecoration.
        RecyclerView.ItemDecoration itemDecoration = ItemDecorations.vertical(context)
                .last(RvDHelper.createGrayBox(context, 1))
                .type(ViewType.DEFAULT.ordinal(), RvDHelper.createGrayBox(context, 1))
                .type(SampleViewType.SAMPLE2.ordinal(), RvDHelper.createGrayBox(context, 1))
                .type(SampleViewType.SAMPLE1.ordinal(), RvDHelper.createGrayBox(context, 1))
                .first(RvDHelper.createGrayBox(context, 1))
                .create();
        return itemDecoration;
    }

    /**
     * Uses ItemDecorations.grid instead of ItemDecorations.vertical. The drawables are the same 1 px gray
     * boxes.
     */
    public static RecyclerView.ItemDecoration createGridDecoration(Context context) {

        RecyclerView.ItemDecoration itemDecoration = ItemDecorations.grid(context)
                .last(RvDHelper.createGrayBox(context, 1))
                .type(ViewType.DEFAULT.ordinal(), RvDHelper.createGrayBox(context, 1))
                .type(SampleViewType.SAMPLE2.ordinal(), RvDHelper.createGrayBox(context, 1))
                .type(SampleViewType.SAMPLE1.ordinal(), RvDHelper.createGrayBox(context, 1))
                .first(RvDHelper.createGrayBox(context, 1))
                .create();
        return itemDecoration;
    }

    /**
     * Calls createPaddedDecoration with hasBottomPad true, so the first item gets the 12dp offset
     * drawable.
     */
    public static RecyclerView.ItemDecoration createDefaultPaddedDecoration(Context context) {
        return createPaddedDecoration(context, true);
    }

    /**
     * DEFAULT items get a 12dp inset divider. When hasBottomPad is true, the offset drawable is
     * added through first(), not last(), so the extra 12dp band is tied to the first item.
     */
    public static RecyclerView.ItemDecoration createPaddedDecoration(Context context, boolean hasBottomPad) {
        VerticalItemDecoration.Builder builder = ItemDecorations.vertical(context)
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), RvDHelper.createInsetDividerDrawable(context, WrapUtils.dp2px(12.0F)));
        if (hasBottomPad) {
            builder = builder.first(RvDHelper.createOffsetDividerDrawable(context, WrapUtils.dp2px(12.0F)));
        }
        return builder.create();
    }

    /**
     * Registers the same drawables as createPaddedDecoration for the same flag value.
     */
    public static RecyclerView.ItemDecoration createSimplePaddedDecoration(Context context, boolean hasBottomPad) {
        VerticalItemDecoration.Builder builder = ItemDecorations.vertical(context)
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), RvDHelper.createInsetDividerDrawable(context, WrapUtils.dp2px(12.0F)));
        if (hasBottomPad) {
            builder = builder.first(RvDHelper.createOffsetDividerDrawable(context, WrapUtils.dp2px(12.0F)));
        }
        return builder.create();
    }

    /**
     * hasTopPad adds the offset drawable with .first, and hasBottomPad adds the gray drawable with .last.
     * Both are 12dp tall.
     */
    public static RecyclerView.ItemDecoration createSeparatedDecoration(Context context, boolean hasTopPad, boolean hasBottomPad) {
        // DEFAULT rows always get the inset divider, and the two flags only add first and last
        // drawables. With both flags false, only the DEFAULT-type drawable is registered.
        VerticalItemDecoration.Builder builder = ItemDecorations.vertical(context)
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), RvDHelper.createInsetDividerDrawable(context, WrapUtils.dp2px(12.0F)));
        if (hasTopPad) {
            builder = builder.first(RvDHelper.createOffsetDividerDrawable(context, WrapUtils.dp2px(12.0F)));
        }
        if (hasBottomPad) {
            builder = builder.last(RvDHelper.createGrayDividerDrawable(context, WrapUtils.dp2px(12.0F)));
        }
        return builder.create();
    }


    /**
     * Every registration is a 12dp square of teacher_bg_gray from createColorBox, covering view
     * types -1, -2, -3, 0 (DEFAULT) and 1 (SPECIAL).
     */
    public static RecyclerView.ItemDecoration createColoredSeparatedDecoration(Context context, boolean hasTopPad, boolean hasBottomPad) {
        VerticalItemDecoration.Builder builder = ItemDecorations.vertical(context)
                .type(-1, RvDHelper.createColorBox(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(-2, RvDHelper.createColorBox(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(-3, RvDHelper.createColorBox(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), RvDHelper.createColorBox(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(ViewType.DEFAULT.ordinal(), RvDHelper.createColorBox(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(ViewType.DEFAULT.ordinal(), RvDHelper.createColorBox(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(ViewType.SPECIAL.ordinal(), RvDHelper.createColorBox(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray));

        // hasTopPad uses first() and hasBottomPad uses last(), each with another 12dp gray box.
        if (hasTopPad) {
            builder = builder.first(RvDHelper.createColorBox(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray));
        }
        if (hasBottomPad) {
            builder = builder.last(RvDHelper.createColorBox(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray));
        }
        return builder.create();
    }


    /**
     * Passes false for both flags, so only the per-type one-pixel lines are registered.
     */
    public static RecyclerView.ItemDecoration createDefaultGrayDecoration(Context context) {
        return createGrayDecoration(context, false, false);
    }

    /**
     * Uses the same view-type keys as createColoredSeparatedDecoration (-1, -2, -3, DEFAULT,
     * SPECIAL) but with 1px boxes. isFirst and isLast each add a 1px box for the first and the
     * last item.
     */
    public static RecyclerView.ItemDecoration createGrayDecoration(Context context, boolean isFirst, boolean isLast) {
        VerticalItemDecoration.Builder builder = ItemDecorations.vertical(context)
                .type(-1, RvDHelper.createColorBox(context, 1, R.color.teacher_bg_gray))
                .type(-2, RvDHelper.createColorBox(context, 1, R.color.teacher_bg_gray))
                .type(-3, RvDHelper.createColorBox(context, 1, R.color.teacher_bg_gray))
                .type(ViewType.DEFAULT.ordinal(), RvDHelper.createColorBox(context, 1, R.color.teacher_bg_gray))
                .type(RvDHelper.ViewType.SPECIAL.ordinal(), RvDHelper.createColorBox(context, 1, R.color.teacher_bg_gray));


        if (isFirst) {

            builder = builder.first(RvDHelper.createColorBox(context, 1, R.color.teacher_bg_gray));
        }
        if (isLast) {

            builder = builder.last(RvDHelper.createColorBox(context, 1, R.color.teacher_bg_gray));
        }

        return builder.create();
    }
}
