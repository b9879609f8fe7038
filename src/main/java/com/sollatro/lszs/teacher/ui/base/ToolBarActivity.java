/*
 * Activity base that wraps every layout set through setContentView(int) in a ToolBarHelper root
 * with a toolbar, installs that toolbar as the support action bar and then calls the
 * onCreateCustomToolBar hook. A tap on the home item finishes the activity.
 */
package com.sollatro.lszs.teacher.ui.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.yayandroid.theactivitymanager.TAMBaseActivity;

public abstract class ToolBarActivity extends TAMBaseActivity
{
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        ToolBarHelper helper = new ToolBarHelper(this, layoutResID);

        toolbar = helper.getToolbar();

        // This calls the setContentView(View) overload, not this override, so there is no
        // recursion.
        setContentView(helper.getRootLayout());
        setSupportActionBar(toolbar);
        // The hook runs only after the toolbar is the action bar, so subclasses can change it
        // here.
        onCreateCustomToolBar(toolbar);
    }

    public void onCreateCustomToolBar(Toolbar tb)
    {
        // Removes the start and end content insets, so custom toolbar content reaches both edges.
        tb.setContentInsetsRelative(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The home/up item finishes the activity instead of navigating to a parent.
            finish();
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }

}
