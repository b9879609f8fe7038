/*
 * Compound settings row that inflates R.layout.settingitem into itself, then applies LSettingView
 * XML attributes to the left text, right text, left icon, text size, colour and underline. A
 * stored right style picks what shows on the right: arrow icon, nothing, checkbox or switch. A
 * click on the inner root layout goes through clickOn, which flips the checkbox or switch for
 * styles 2 and 3 before calling the optional OnLSettingItemClick callback.
 */
package com.quavinex.jjrzj.core.v2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollatro.im.common.utils.ResUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;

public class LSettingItem extends RelativeLayout {

    /**
     * View.inflate with a non-null root returns that root, so this is the LSettingItem itself,
     * with the layout's children attached to it.
     */
    private View mView;
    private RelativeLayout mRootLayout;

    private TextView mTvLeftText;
    private TextView mTvRightText;
    private ImageView mIvLeftIcon;
    private ImageView mIvRightIcon;
    private FrameLayout mRightLayout;
    private AppCompatCheckBox mRightCheck;
    private SwitchCompat mRightSwitch;
    private View mUnderLine;

    private Drawable mLeftIcon;
    private Drawable mRightIcon;
    private String mLeftText;
    private String mRightText;
    /**
     * 0 shows the arrow, 1 hides the whole right area, 2 shows the checkbox and 3 the switch. Any
     * other value leaves the layout's own visibilities. It stays 0 when the attribute is absent.
     */
    private int mRightStyle = 0;//样式

    private boolean mShowLeftIcon;
    /**
     * Pixel size, applied only to the left label.
     */
    private int mTextSize;
    private int mTextColor;
    private OnLSettingItemClick mOnLSettingItemClick;

    /**
     * Called after clickOn has toggled any checkbox or switch, so the listener sees the new
     * checked state.
     */
    public interface OnLSettingItemClick {
        void click();
    }

    public void setOnLSettingItemClick(OnLSettingItemClick mOnLSettingItemClick) {
        this.mOnLSettingItemClick = mOnLSettingItemClick;
    }

    public LSettingItem(Context context) {
        this(context, null);
    }


    public LSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSettingItem(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first because getCustomStyle writes into the views it finds.
        // switchRightStyle must come after getCustomStyle, which sets mRightStyle.
        initView(context);
        getCustomStyle(context, attrs);
        switchRightStyle(mRightStyle);
        // Clicks are caught on the inner root layout, not on this view, and routed through
        // clickOn.
        mRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOn();
            }
        });


    }

    /**
     * Walks only the attributes actually present in XML, so fields for absent attributes keep
     * their defaults. For example, without ls8_rightStyle the row keeps style 0 and shows the
     * arrow.
     */
    public void getCustomStyle(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.LSettingView);
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = array.getIndex(i);
            // LSettingView_ls4_rightIcon is not handled.
            if (index == R.styleable.LSettingView_ls0_leftText) {
                mLeftText = array.getString(index);
                mTvLeftText.setText(mLeftText);
            } else if (index == R.styleable.LSettingView_ls1_rightText) {
                mRightText = array.getString(index);
                mTvRightText.setText(mRightText);
            } else if (index == R.styleable.LSettingView_ls2_isShowLeftIcon) {
                mShowLeftIcon = array.getBoolean(index, false);
                if (mShowLeftIcon) {
                    mIvLeftIcon.setVisibility(VISIBLE);
                } else {
                    mIvLeftIcon.setVisibility(GONE);
                }
            } else if (index == R.styleable.LSettingView_ls3_leftIcon) {
                mLeftIcon = array.getDrawable(index);
                mIvLeftIcon.setImageDrawable(mLeftIcon);
            } else if (index == R.styleable.LSettingView_ls5_textSize) {
                // The value arrives already converted to pixels (14sp at a scale of 2 gives 28),
                // so COMPLEX_UNIT_PX stops setTextSize from scaling it a second time.
                mTextSize = array.getDimensionPixelOffset(index, 16);
                LogUtils.e("test-size" + mTextSize);
                mTvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                LogUtils.e("test-size" + mTvLeftText.getTextSize());
            } else if (index == R.styleable.LSettingView_ls6_leftTextColor) {
                mTextColor = array.getColor(index, ResUtils.getColor(R.color.v2_black, context));
                mTvLeftText.setTextColor(mTextColor);
            } else if (index == R.styleable.LSettingView_ls8_rightStyle) {
                // Only stored here; the constructor applies it through switchRightStyle once the
                // loop is done.
                mRightStyle = array.getInt(index, 0);

            } else if (index == R.styleable.LSettingView_ls7_isShowUnderLine) {
                // The underline keeps the layout's visibility unless the attribute is explicitly
                // false.
                boolean showUnderLine = array.getBoolean(index, true);
                if (!showUnderLine)
                    mUnderLine.setVisibility(GONE);
            }
        }
        // Returns the TypedArray to the shared pool; it must not be read after this point.
        array.recycle();
    }

    /**
     * 右图标样式切换
     *
     * @param rightStyle
     */
    private void switchRightStyle(int rightStyle) {
        // Cases 0, 2 and 3 set all three right widgets so that exactly one is visible. Case 1
        // hides their container instead and leaves the children untouched.
        switch (rightStyle) {
            case 0://箭头
                mIvRightIcon.setVisibility(VISIBLE);
                mRightCheck.setVisibility(GONE);
                mRightSwitch.setVisibility(GONE);
                break;
            case 1:
                mRightLayout.setVisibility(GONE);
                break;
            case 2://选择框
                mIvRightIcon.setVisibility(GONE);
                mRightCheck.setVisibility(VISIBLE);
                mRightSwitch.setVisibility(GONE);
                break;
            case 3://开关
                mIvRightIcon.setVisibility(GONE);
                mRightCheck.setVisibility(GONE);
                mRightSwitch.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Each lookup expects settingitem to contain that id with that view type. A wrong type throws
     * ClassCastException, and a missing id leaves the field null.
     */
    private void initView(Context context) {
        mView = View.inflate(context, R.layout.settingitem, this);
        mRootLayout = (RelativeLayout) mView.findViewById(R.id.rootLayout);
        mUnderLine = mView.findViewById(R.id.underline);
        mTvLeftText = (TextView) mView.findViewById(R.id.tv_lefttext);
        mTvRightText = (TextView) mView.findViewById(R.id.tv_righttext);
        mIvLeftIcon = (ImageView) mView.findViewById(R.id.iv_lefticon);
        mIvRightIcon = (ImageView) mView.findViewById(R.id.iv_righticon);

        mRightLayout = (FrameLayout) mView.findViewById(R.id.rightlayout);

        mRightCheck = (AppCompatCheckBox) mView.findViewById(R.id.rightcheck);
        mRightSwitch = (SwitchCompat) mView.findViewById(R.id.rightswitch);


    }

    /**
     * 暂时作用为自身点击事件
     */
    public void clickOn() {
        // Only styles 2 and 3 change state, each by flipping its control. With style 3 and the
        // switch off, a click turns the switch on, and then click() runs. Styles 0, 1 and unknown
        // values go straight to the callback.
        switch (mRightStyle) {
            case 0:


                break;
            case 1:


                break;
            case 2:

                mRightCheck.setChecked(!mRightCheck.isChecked());

                break;
            case 3:

                mRightSwitch.setChecked(!mRightSwitch.isChecked());

                break;
            default:
                break;
        }

        if (mOnLSettingItemClick != null)
            mOnLSettingItemClick.click();

    }


    /**
     * @param leftText
     * @desc:设置左侧文字
     */
    public void setLeftText(String leftText) {
        // Replaces any ls0_leftText value applied from XML.
        this.mLeftText = leftText;
        if (mTvLeftText != null)
            mTvLeftText.setText(this.mLeftText);
    }

    /**
     * @param rightText
     * @desc:设置右侧文字
     */
    public void setRightText(String rightText) {
        // Replaces any ls1_rightText value applied from XML.
        this.mRightText = rightText;
        if (mTvRightText != null)
            mTvRightText.setText(this.mRightText);
    }
}
