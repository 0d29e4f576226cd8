/*
 * Shows a dialog fragment without a title bar whose content is inflated from item_detail_list.
 * onCreateView strips the title and inflates the layout, then onViewCreated runs initView before
 * initData. show(FragmentManager) adds the dialog under the fixed TAG, so callers need not supply
 * a tag.
 */
package com.zalrerix.ZalreRix.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalrerix.ZalreRix.R;

public class DetailDialog extends DialogFragment
{

    /**
     * Tag used by show(FragmentManager) when the dialog is added to the fragment manager.
     */
    private String TAG = "Detaildialog";

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The no-title feature has to be requested before the dialog window gets its content, and
        // onCreateView runs before that happens.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.item_detail_list, container, false);
    }

    public void show(FragmentManager fragmentManager)
    {
        this.show(fragmentManager, TAG);
    }

    private void initView(View view)
    {

    }

    private void initData()
    {

    }

}
