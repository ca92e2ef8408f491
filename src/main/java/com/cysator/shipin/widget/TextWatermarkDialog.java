package com.cysator.shipin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.shipin.R;
import com.cysator.shipin.databinding.DialogTextWatermarkBinding;

import java.util.Locale;

/**
 * Asks for a watermark text and its colour: an input, a row of colour swatches from
 * R.array.colorPickerColors (the first is selected at start) and cancel / OK buttons.
 */
public class TextWatermarkDialog extends Dialog {
    private DialogTextWatermarkBinding binding;
    private final Activity activity;
    private OnButtonClickListener mOnButtonClickListener;
    private int selectedColor;
    private View selectedSwatch;

    public TextWatermarkDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // The context must be an Activity, as for CenterEditDialog.
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogTextWatermarkBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        Point size = new Point();
        d.getSize(size);
        params.width = (int) (size.x * 0.85);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        initPalette();

        binding.dialogCancel.setOnClickListener(v -> dismiss());

        binding.btnOk.setOnClickListener(v -> {
            // Whitespace-only text counts as empty and is refused, as in CenterEditDialog.
            String trim = binding.dialogEtText.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showShort("输入不能为空");
                return;
            }
            // OK does not dismiss; the listener closes the passed dialog.
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onOkBtnClick(TextWatermarkDialog.this, trim, selectedColor);
            }
        });
    }

    /**
     * One square swatch per colour of R.array.colorPickerColors; a tap selects it and tints the
     * input text. The swatch's content description is its colour as #RRGGBB.
     */
    private void initPalette() {
        LinearLayout palette = binding.rteColorPalette;
        int side = dp(30);
        TypedArray colors = activity.getResources().obtainTypedArray(R.array.colorPickerColors);
        for (int i = 0; i < colors.length(); i++) {
            int color = colors.getColor(i, 0);
            View swatch = new View(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(side, side);
            lp.rightMargin = dp(8);
            lp.gravity = Gravity.CENTER_VERTICAL;
            swatch.setLayoutParams(lp);
            swatch.setContentDescription(String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF));
            swatch.setBackground(swatchDrawable(color, false));
            swatch.setOnClickListener(v -> select(v, color));
            palette.addView(swatch);
            if (i == 0) {
                select(swatch, color);
            }
        }
        colors.recycle();
    }

    private void select(View swatch, int color) {
        if (selectedSwatch != null) {
            selectedSwatch.setBackground(swatchDrawable(selectedColor, false));
        }
        selectedSwatch = swatch;
        selectedColor = color;
        swatch.setBackground(swatchDrawable(color, true));
        binding.dialogEtText.setTextColor(color);
    }

    private GradientDrawable swatchDrawable(int color, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(4));
        // Grey outline for all, a thick dark one for the selected swatch.
        drawable.setStroke(selected ? dp(3) : dp(1), selected ? 0xFF333333 : 0xFFCCCCCC);
        return drawable;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    public interface OnButtonClickListener {
        void onOkBtnClick(TextWatermarkDialog dialog, String text, int color);
    }

    public TextWatermarkDialog setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
        return this;
    }

    @Override
    public void dismiss() {
        if (binding != null) {
            KeyboardUtils.hideSoftInput(binding.dialogEtText);
        }
        super.dismiss();
    }
}
