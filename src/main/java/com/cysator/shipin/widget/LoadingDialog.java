package com.cysator.shipin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.cysator.shipin.R;
import com.cysator.shipin.databinding.DialogLoadingBinding;

/**
 * A centred progress spinner with a line of text; setContent changes the text while it shows.
 */
public class LoadingDialog extends Dialog {
    private DialogLoadingBinding binding;
    private final Activity activity;
    private String content;

    public LoadingDialog(Context context, String content) {
        super(context, R.style.MyDialogStyle);
        // The context must be an Activity, as for CenterEditDialog.
        this.activity = (Activity) context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLoadingBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        getWindow().setGravity(Gravity.CENTER);
        binding.tipTextView.setText(content);
    }

    /**
     * Call on the main thread; before the first show() the text is kept for it.
     */
    public void setContent(String content) {
        this.content = content;
        if (binding != null) {
            binding.tipTextView.setText(content);
        }
    }
}
