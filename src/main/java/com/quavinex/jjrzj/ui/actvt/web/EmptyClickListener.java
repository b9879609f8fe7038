package com.quavinex.jjrzj.ui.actvt.web;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final WebActvt activity;
    EmptyClickListener(WebActvt fragment) {

        this.activity =fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
