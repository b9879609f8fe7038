/*
 * Builds a quantity stepper from the view_amount layout: a decrease button, an editable number and
 * an increase button that share one int amount checked against goods_storage. Clicks move amount
 * by one, decreasing only above 1 and increasing only below goods_storage. Typed text is parsed in
 * afterTextChanged and pulled down to goods_storage when larger, and setAmount writes the value
 * from code. Writes to the field from code detach this TextWatcher first, except the clamp. After
 * each change dealBtn recolors the buttons, and the listener hears about clicks and accepted typed
 * values.
 */
package com.dorsano.demo;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AmountView extends LinearLayout implements TextWatcher, View.OnClickListener {

    private static final String TAG = "AmountView";
    private TextView btnDecrease, btnIncrease;
    private EditText etAmount;
    private OnAmountChangeListener mListener;
    private int amount = 1;//默认数量为1
    private int goods_storage = 1000;//默认库存为1000

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root adds the layout's children to this LinearLayout, so the
        // findViewById lookups only work after it.
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (TextView) findViewById(R.id.btnDecrease);
        btnIncrease = (TextView) findViewById(R.id.btnIncrease);


        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
         etAmount.addTextChangedListener(this);

        //读取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        int tvWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        // Sizes come back in pixels. The default 0 means the attribute was not set, and the checks
        // below then keep the layout's own text size.
        int tvTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        typedArray.recycle();

        if (btnTextSize != 0) {
            // COMPLEX_UNIT_PX uses the value as is, since getDimensionPixelSize has already
            // converted it.
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        if (tvTextSize != 0)
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);

        dealBtn();
    }

    //数量达到库存时增加按钮显示为不可用，数量为1时减少按钮显示为不可用
    private void dealBtn() {

        // Only the text color changes. The buttons stay clickable, and onClick's own bounds checks
        // are what stop the steps.
        if(amount>= goods_storage){
            btnIncrease.setTextColor(getResources().getColor(R.color.av_text_color_disabled));
        }else{
            btnIncrease.setTextColor(getResources().getColor(R.color.av_text_color));
        }

        if(amount<=1){
            btnDecrease.setTextColor(getResources().getColor(R.color.av_text_color_disabled));
        }else{
            btnDecrease.setTextColor(getResources().getColor(R.color.av_text_color));
        }


    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }


    public void removeOnAmountChangeListener() {
        mListener = null;
    }

    //当传入新的库存时更新加减按钮的状态
    public void setGoods_storage(int goods_storage){
        // amount itself is not touched, so an amount above a lowered storage stays until the next
        // click or edit.
        this.goods_storage = goods_storage;
        dealBtn();
    }

    public void setAmount(int amount) {
        this.amount = amount;
        // Detaching the watcher around setText keeps afterTextChanged from reparsing or notifying.
        // The value is taken without bounds checks, and no listener call is made.
        etAmount.removeTextChangedListener(this);
        etAmount.setText(amount + "");
        etAmount.addTextChangedListener(this);
        etAmount.clearFocus();

        dealBtn();
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // When a bound blocks the step, amount stays the same but the listener is still called: a
        // decrease at 1 reports 1.
        if (id == R.id.btnDecrease) {
            if (amount > 1) {
                amount--;
                etAmount.removeTextChangedListener(this);
                etAmount.setText(amount + "");
                etAmount.addTextChangedListener(this);
            }
        } else if (id == R.id.btnIncrease) {
            if (amount < goods_storage) {
                amount++;
                etAmount.removeTextChangedListener(this);
                etAmount.setText(amount + "");
                etAmount.addTextChangedListener(this);
            }
        }
        etAmount.clearFocus();
        dealBtn();
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared text is ignored, so amount keeps its last value. Text outside int range counts as
        // above the storage.
        if (s.toString().isEmpty()) return;
        try {
            amount = Integer.valueOf(s.toString());
        } catch (NumberFormatException e) {
            amount = Integer.MAX_VALUE;
        }
        dealBtn();
        // The clamp calls setText with the watcher attached, so this method runs again. With
        // storage 1000, typing 1500 sets amount to 1500 and greys increase. The text then becomes
        // 1000, and the nested call parses 1000 and notifies the listener with 1000, never 1500.
        if (amount >goods_storage) {
            etAmount.setText(goods_storage + "");
        } else {
            if (mListener != null) {
                mListener.onAmountChange(this, amount);
            }
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
