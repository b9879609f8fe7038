/*
 * Screen for creating or editing a delivery address. initStage reads the mode and the Address to
 * edit from the hosting activity's intent, fills the form and wires three flows. The submit button
 * runs Saripaar validation, whose success callback builds an Address and sends it through
 * OpenCenter. Tapping the area row opens a BottomDialog, built on first use, that writes the
 * chosen region codes. Bus events reach dealEvent, which ends the progress state and, on success,
 * returns RESULT_OK and finishes the activity. The region code fields are the state shared between
 * the picker and the submit callback.
 */
package com.quavinex.jjrzj.ui.actvt.portal.address;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.table.Address;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.rafakob.drawme.DrawMeTextView;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.db.manager.AddressDictManager;
import com.smarttop.library.utils.LogUtil;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.List;

/**
 * 添加地址
 */
public class AddressAddFrag extends BaseFragV2 {

    /**
     * Values for the "mode" intent extra. initStage compares only against MODE_ADD, so any other
     * value, MODE_EDIT included, opens edit mode.
     */
    public static final int MODE_ADD = 1;
    public static final int MODE_EDIT = 2;

    private boolean mIsAdd = true;
    /**
     * The record being edited, read from the "obj" extra; it may be null in add mode, and in edit
     * mode its id is copied into the request.
     */
    private Address mAddress;
    /**
     * The area row's et_input_value view, used only as display text and as the tap target that
     * opens the picker.
     */
    private TextView tvAreaValue;

    @InjectView(R.id.line_name)
    LinearLayout lineName;
    @InjectView(R.id.line_mobile)
    LinearLayout lineMobile;
    @InjectView(R.id.line_area)
    LinearLayout lineArea;
    @InjectView(R.id.line_detail)
    LinearLayout lineDetail;
    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;

    /**
     * Saripaar checks these three annotated fields when validate() runs; initStage assigns them
     * before the submit button is bound.
     */
    @NotEmpty(message = "收货人不能为空")
    private EditText etNameValue;
    @NotEmpty(message = "手机号码不能为空")
    private EditText etMobileValue;
    @NotEmpty(message = "详细地址不能为空")
    private EditText etDetailValue;


    /**
     * Region codes: the edited address's, then the picker's. A missing level is stored as "", and
     * the codes are parsed to numbers only on submit.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    /**
     * Set only by the picker; it is logged there but is not put into the submitted Address.
     */
    private String streetCode;

    /**
     * Created on the first tap of the area row and reused after that, so its listeners are
     * attached once.
     */
    private BottomDialog dialog;
    private AddressDictManager addressDictManager;
    private Validator validator;


    @Override
    public void initStage() {
        // A missing extra defaults to MODE_ADD; for example mode 2 gives false here, which selects
        // edit mode.
        mIsAdd = getActivity().getIntent().getIntExtra("mode", MODE_ADD) == MODE_ADD;
        mAddress = (Address) getActivity().getIntent().getSerializableExtra("obj");

        // Returning here skips the validator and every click binding, so the form stays inert
        // apart from the toast.
        if (!mIsAdd && mAddress == null) {
            SMsg.showToast("获取地址信息失败");
            return;
        }
        // Shows the keyboard on entry and resizes the window, so the focused field and the button
        // remain reachable above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setupTbA(R.mipmap.arrow_left, "添加收货地址");
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ButterKnife.findById(rootV, R.id.iv_left));
        ((TextView) ButterKnife.findById(lineName, R.id.tv_input_title)).setText("收货人\u3000");
        ((TextView) ButterKnife.findById(lineMobile, R.id.tv_input_title)).setText("手机号码");
        ((TextView) ButterKnife.findById(lineArea, R.id.tv_input_title)).setText("所在区域");
        ((TextView) ButterKnife.findById(lineDetail, R.id.tv_input_title)).setText("详细地址");
        // Each row layout reuses the ids tv_input_title and et_input_value, so views are found
        // inside each row. The name title set above ends in an ideographic space so its three
        // characters line up with the four-character titles.
        etNameValue = ButterKnife.findById(lineName, R.id.et_input_value);
        etMobileValue = ButterKnife.findById(lineMobile, R.id.et_input_value);
        tvAreaValue = ButterKnife.findById(lineArea, R.id.et_input_value);
        etDetailValue = ButterKnife.findById(lineDetail, R.id.et_input_value);
        etNameValue.setHint("填写收货人姓名");
        etMobileValue.setHint("填写手机号码");
        etDetailValue.setHint("填写详细信息");
        // Add mode starts with placeholder text in gray; the picker later switches it to black.
        if (mIsAdd) {
            tvAreaValue.setText("选择省市区");
            tvAreaValue.setTextColor(ResUtils.getColor(R.color.v2_darker_gray, getActivity()));
        } else {
            etNameValue.setText(mAddress.name);
            etMobileValue.setText(mAddress.mobile);
            etDetailValue.setText(mAddress.street);
            // The stored region stands until the picker replaces it.
            provinceCode = String.valueOf(mAddress.province);
            cityCode = String.valueOf(mAddress.city);
            countyCode = String.valueOf(mAddress.area);
            // Spaces are stripped for display, so a namepath of "A B C" shows as "ABC"; an empty
            // path falls back to the placeholder.
            if (!TextUtils.isEmpty(mAddress.namepath)) {
                tvAreaValue.setText(mAddress.namepath.replace(" ", ""));
                tvAreaValue.setTextColor(ResUtils.getColor(R.color.v2_black, getActivity()));
            } else {
                tvAreaValue.setText("选择省市区");
                tvAreaValue.setTextColor(ResUtils.getColor(R.color.v2_darker_gray, getActivity()));
            }
        }

        validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // A fresh Address is built from the form instead of mutating mAddress, so a failed
                // request leaves the original object unchanged.
                Address address = new Address();
                address.name = FormUtils.getText(etNameValue);
                address.mobile = FormUtils.getText(etMobileValue);
                address.street = FormUtils.getText(etDetailValue);
                // In edit mode the codes round-trip: a stored province of 44 became "44" in
                // initStage and parses back to 44 here.
                address.province = NumUtils.toLong(provinceCode);
                address.city = NumUtils.toLong(cityCode);
                address.area = NumUtils.toLong(countyCode);
                // The progress state stays on until dealEvent receives the matching result event.
                showPro(true);
                if (mIsAdd) {//添加模式
                    OpenCenter.addAddress(address);
                } else {//编辑模式
                    // Carrying the original id is what makes the request an edit of the existing
                    // record rather than a new one.
                    address.id = mAddress.id;
                    OpenCenter.editAddress(address);
                }
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // only the first error is shown
                for (ValidationError error : errors) {
                    error.getView();
                    String message = error.getCollatedErrorMessage(getActivity());
                    SMsg.showToast(message);
                    // The progress state is cleared so a failed validation does not leave the
                    // screen looking busy.
                    showPro(false);
                    break;
                }
            }
        });

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() reports the outcome through the listener set above.
                validator.validate();
            }
        }, btnMain);


        tvAreaValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Later taps only show the existing dialog, which keeps its previous selection and
                // listeners.
                if (dialog != null) {
                    dialog.show();
                } else {
                    dialog = new BottomDialog(getActivity());
                    dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                        @Override
                        public void onAddressSelected(Province province, City city, County county, Street street) {
                            // A level the picker did not supply is stored as "" rather than null.
                            provinceCode = (province == null ? "" : province.code);
                            cityCode = (city == null ? "" : city.code);
                            countyCode = (county == null ? "" : county.code);
                            streetCode = (street == null ? "" : street.code);
                            LogUtil.log("数据", "省份id=" + provinceCode);
                            LogUtil.log("数据", "城市id=" + cityCode);
                            LogUtil.log("数据", "乡镇id=" + countyCode);
                            LogUtil.log("数据", "街道id=" + streetCode);
                            // Names are concatenated without separators, and missing levels add
                            // nothing; for example province "X", city "Y" and no county or street
                            // give "XY".
                            String areaText = (province == null ? "" : province.name) + (city == null ? "" : city.name) + (county == null ? "" : county.name) + (street == null ? "" : street.name);
                            tvAreaValue.setText(areaText);
                            tvAreaValue.setTextColor(ResUtils.getColor(R.color.v2_black, getActivity()));
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    // Closing the selector dismisses the dialog without touching the stored codes
                    // or text.
                    dialog.setDialogDismisListener(new AddressSelector.OnDialogCloseListener() {
                        @Override
                        public void dialogclose() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    // The colour setters receive resource ids from R.color.
                    dialog.setTextSize(14);
                    dialog.setIndicatorBackgroundColor(R.color.v2_main);
                    dialog.setTextSelectedColor(R.color.v2_main);
                    dialog.setTextUnSelectedColor(R.color.v2_black);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_address_add;
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void dealEvent(MainEvent event) {
        // Both handled codes end the progress state; on success they differ only in the toast text
        // before returning RESULT_OK and finishing, and on failure they show the event's message
        // and keep the form open.
        switch (event.code) {
            case -40002:
                showPro(false);
                if (event.isSuccess()) {
                    SMsg.showToast("添加成功");
                    Intent i = new Intent();
                    i.putExtra("data", "");
                    // The caller receives RESULT_OK with an empty "data" extra; the result carries
                    // no address.
                    getActivity().setResult(Activity.RESULT_OK, i);
                    getActivity().finish();
                } else {
                    SMsg.showToast(event.message);
                }
                break;
            case -40003:
                showPro(false);
                if (event.isSuccess()) {
                    SMsg.showToast("编辑成功");
                    Intent i = new Intent();
                    i.putExtra("data", "");
                    getActivity().setResult(Activity.RESULT_OK, i);
                    getActivity().finish();
                } else {
                    SMsg.showToast(event.message);
                }
                break;
            // Events with other codes are ignored.
            default:
                break;
        }
    }


    /**
     * Left empty because initStage sets up the toolbar through setupTbA.
     */
    @Override
    public void setToolbar() {

    }

    @Override
    public int getToolbarId() {
        return R.layout.tb_normal;
    }

    @Override
    public void onDestroyView() {
        // Dismisses the picker so it is not left showing after the fragment's view is gone.
        super.onDestroyView();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
