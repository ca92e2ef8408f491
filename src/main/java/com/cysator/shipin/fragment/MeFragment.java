/*
 * Shows the profile tab: login state, nickname, avatar and membership status from the
 * sp_name_login preferences store, plus shortcuts to membership purchase, the two work lists,
 * customer contact, about and app-store rating. updateUI is the one place that renders the account
 * area. It runs once in initView, again in every onResume, and whenever a UserInfoUpdate event
 * arrives. The fragment registers with the default EventBus in initData and unregisters in
 * onDestroy, so those two calls must stay paired.
 */
package com.cysator.shipin.fragment;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.cysator.shipin.R;
import com.cysator.shipin.activities.AboutActivity;
import com.cysator.shipin.activities.LoginActivity;
import com.cysator.shipin.activities.VipActivity;
import com.cysator.shipin.activities.WorkListActivity;
import com.cysator.shipin.base.BaseFragment;
import com.cysator.shipin.databinding.FragmentMeBinding;
import com.cysator.shipin.event.UserInfoUpdate;
import com.cysator.shipin.utils.MarketUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<FragmentMeBinding> {

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.btnJoinVip.setOnClickListener(v -> VipActivity.start(mActivity));
        // Both work lists open the same activity and differ only in their title and third
        // argument, 0 here and 1 on the next line.
        binding.btnVideo.setOnClickListener(v -> WorkListActivity.start(mActivity, "视频作品", 0));
        binding.btnAudio.setOnClickListener(v -> WorkListActivity.start(mActivity, "音频作品", 1));
        binding.btnShare.setOnClickListener(v -> {
        });
        binding.tvQq.setText(String.format("客服QQ：%s", "123456789"));
        binding.btnContact.setOnClickListener(v -> {
            // This copies the same number that tvQq displays, so the two literals must change
            // together.
            ClipboardUtils.copyText("123456789");
            ToastUtils.showShort("QQ号已复制到剪切板");
        });
        binding.btnAbout.setOnClickListener(v -> AboutActivity.start(mActivity));
        // These listeners stay attached, but updateUI disables both views once a user is logged
        // in, so login can only be opened while logged out.
        binding.tvName.setOnClickListener(v -> LoginActivity.start(mActivity));
        binding.ivHead.setOnClickListener(v -> LoginActivity.start(mActivity));
        binding.btnPraise.setOnClickListener(v -> {
            MarketUtils.getTools().startMarket(mActivity, "com.cysator.shipin");
        });
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes written to the preferences while this fragment was
        // paused.
        updateUI();
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        SPUtils spUtils = SPUtils.getInstance("sp_name_login");
        // A null or empty stored uuid means logged out; the nickname, avatar and VIP keys are read
        // only when a uuid is present.
        boolean noLogin = TextUtils.isEmpty(spUtils.getString("key_user_uuid"));
        if (noLogin) {
            binding.tvName.setEnabled(true);
            binding.ivHead.setEnabled(true);
            binding.tvName.setText("登录");
            binding.ivHead.setImageResource(R.mipmap.ic_head);
            binding.ivVip.setVisibility(View.INVISIBLE);
            binding.tvVip.setText("您还未开通会员");
            binding.tv1.setText("您还未开通会员");
        } else {
            binding.tvName.setEnabled(false);
            binding.ivHead.setEnabled(false);
            String nickName = spUtils.getString("key_user_nick_name");
            binding.tvName.setText(nickName);
            String imgUrl = spUtils.getString("key_user_head_img");
            Glide.with(this).load(imgUrl).into(binding.ivHead);
            int vipLevel = spUtils.getInt("key_user_vip_level");
            String timeLeft = spUtils.getString("key_user_vip_time_left");
            // vipLevel picks the status text: 0 means no membership, -1 a trial and any other
            // value a membership, with timeLeft formatted in. For example, -1 with timeLeft 3天
            // gives 试用3天后过期, yet ivVip stays hidden and tv1 still reads 您还未开通会员, because those two
            // check vipLevel > 0.
            switch (vipLevel) {
                case 0:
                    binding.tvVip.setText("您还未开通会员");
                    break;
                case -1:
                    binding.tvVip.setText(String.format("试用%s后过期", timeLeft));
                    break;
                default:
                    binding.tvVip.setText(String.format("您已是会员，%s后过期", timeLeft));
                    break;
            }
            binding.ivVip.setVisibility(vipLevel > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.tv1.setText(vipLevel > 0 ? "您已是会员" : "您还未开通会员");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserInfoUpdate userInfoUpdate) {
        updateUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in initData; without it, EventBus would keep a reference
        // to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }
}
