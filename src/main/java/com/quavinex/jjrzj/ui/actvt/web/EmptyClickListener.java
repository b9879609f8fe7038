/*
 * A click listener that keeps a reference to its web activity and ignores every click.
 */
package com.quavinex.jjrzj.ui.actvt.web;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final WebActvt activity;
    EmptyClickListener(WebActvt activity) {

        this.activity =activity;
    }

    @Override
    public void onClick(View v) {

    }
}
