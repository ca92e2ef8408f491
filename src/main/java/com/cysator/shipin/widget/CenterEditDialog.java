/*
 * Shows a dialog with a title and one text field, 85% of the display wide and centred. OK passes
 * the trimmed, non-empty text and the dialog to the listener without closing. Cancel notifies the
 * listener and then dismisses. show raises the keyboard after 100 ms, and dismiss hides it before
 * closing after 100 ms. The binding exists only after onCreate, which runs during the first
 * show().
 */
package com.cysator.shipin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.shipin.R;
import com.cysator.shipin.databinding.DialogEditNameBinding;

public class CenterEditDialog extends Dialog {
    private DialogEditNameBinding binding;
    private final Activity activity;
    private String title;
    private String content;
    private OnButtonClickListener mOnButtonClickListener;

    public CenterEditDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // The context is cast, so it must be an Activity; any other context throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    public CenterEditDialog(Context context, String title, String content) {
        super(context, R.style.MyDialogStyle);
        activity = (Activity) context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogEditNameBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        // A 1080-pixel-wide display gives a 918-pixel dialog.
        params.width = (int) (size.x * 0.85);
        window.setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
        initView(activity);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private void initView(Activity context) {
        if (!TextUtils.isEmpty(title)) {
            binding.dialogTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.dialogEtText.setText(content);
            // Places the cursor after the preset text.
            binding.dialogEtText.setSelection(content.length());
            binding.dialogEtText.requestFocus();
        }

        binding.dialogBtDis.setOnClickListener(v -> {
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onCancelBtnClick();
            }
            this.dismiss();
        });

        // OK does not dismiss, so the listener must call dismiss on the dialog it receives. Blank
        // or whitespace-only input shows a toast instead.
        binding.dialogBtOk.setOnClickListener(v -> {
            String text = binding.dialogEtText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("输入不能为空");
                return;
            }

            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onOkBtnClick(CenterEditDialog.this, text);
            }
        });

    }

    @NonNull
    public EditText getEditText() {
        // binding is set only in onCreate, which show() triggers.
        if (binding == null) {
            throw new IllegalStateException("请先调用show(),再调用此方法");
        }
        return binding.dialogEtText;
    }


    public interface OnButtonClickListener {
        void onOkBtnClick(CenterEditDialog dialog, String content);

        /**
         * Default no-op, so a lambda can serve as the listener when only OK matters.
         */
        default void onCancelBtnClick() {

        }
    }

    /**
     * Returns this so it can be chained with creation and show().
     */
    public CenterEditDialog setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
        return this;
    }


    @Override
    public void show() {
        super.show();
        setCanceledOnTouchOutside(true);

        // Delayed so focus and the keyboard request happen after the window is shown.
        binding.dialogEtText.postDelayed(() -> {
            binding.dialogEtText.requestFocus();
            KeyboardUtils.showSoftInput(binding.dialogEtText);
        }, 100);
    }

    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(binding.dialogEtText);
        // The close is delayed 100 ms so the keyboard hides before the window goes away.
        binding.dialogEtText.postDelayed(() -> super.dismiss(), 100);
    }
}
