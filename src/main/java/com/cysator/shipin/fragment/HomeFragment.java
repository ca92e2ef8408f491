/*
 * Builds the app's home screen: a banner carousel at the top and a set of tool buttons, each
 * opening its own video-processing activity. initView does all the setup. It hides the header's
 * back button, puts the app name in the title, configures the banner through setBanner and wires
 * the button click listeners. getLayoutId names the layout that the inherited binding and rootView
 * come from. The fragment keeps no state of its own beyond the inherited binding, rootView and
 * mActivity.
 */
package com.cysator.shipin.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.MarginPageTransformer;

import com.bumptech.glide.Glide;
import com.cysator.shipin.R;
import com.cysator.shipin.activities.VideoAddWatermarkActivity;
import com.cysator.shipin.activities.VideoCompressActivity;
import com.cysator.shipin.activities.VideoCutActivity;
import com.cysator.shipin.activities.VideoExtractSoundActivity;
import com.cysator.shipin.activities.VideoFormatActivity;
import com.cysator.shipin.activities.VideoMd5Activity;
import com.cysator.shipin.activities.VideoMirrorActivity;
import com.cysator.shipin.activities.VideoResizeActivity;
import com.cysator.shipin.activities.VideoReverseActivity;
import com.cysator.shipin.activities.VideoRmWatermarkActivity;
import com.cysator.shipin.activities.VideoWaterMarkActivity;
import com.cysator.shipin.base.BaseFragment;
import com.cysator.shipin.databinding.FragmentHomeBinding;
import com.cysator.shipin.model.Ads;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    @Override
    public void initView() {
        // INVISIBLE rather than GONE keeps the button's space in the header layout.
        binding.btnBack.setVisibility(View.INVISIBLE);
        binding.tvTitle.setText(R.string.app_name);

        setBanner();

        // Each button starts a different activity, passing a title string as the second argument;
        // editing a string changes only that text, not which activity opens.
        binding.btnPickWatermark.setOnClickListener(v -> VideoWaterMarkActivity.start(mActivity, "视频提取水印"));
        binding.btnRmWatermark.setOnClickListener(v -> VideoRmWatermarkActivity.start(mActivity, "视频抹除水印"));
        binding.btnPickAudio.setOnClickListener(v -> VideoExtractSoundActivity.start(mActivity, "视频提取音频"));
        binding.btnRepublishVideo.setOnClickListener(v -> VideoMd5Activity.start(mActivity, "修改MD5"));
        binding.btnTimeVideo.setOnClickListener(v -> VideoCutActivity.start(mActivity, "视频时长"));
        binding.btnSizeVideo.setOnClickListener(v -> VideoResizeActivity.start(mActivity, "视频尺寸"));
        binding.btnBackVideo.setOnClickListener(v -> VideoReverseActivity.start(mActivity, "视频倒放"));
        binding.btnFormatVideo.setOnClickListener(v -> VideoFormatActivity.start(mActivity, "视频转GIF"));
        binding.btnCompressVideo.setOnClickListener(v -> VideoCompressActivity.start(mActivity, "视频压缩"));
        binding.btnAddWatermark.setOnClickListener(v -> VideoAddWatermarkActivity.start(mActivity, "视频加水印"));
        binding.btnMirrorVideo.setOnClickListener(v -> VideoMirrorActivity.start(mActivity, "视频镜像"));
    }

    /**
     * 设置轮播图
     */
    private void setBanner() {
        Banner banner = rootView.findViewById(R.id.banner);
        // Dots track the current page, and neighbouring pages are separated by a 16 dp margin
        // converted to pixels by BannerUtils.dp2px.
        banner.setIndicator(new CircleIndicator(mActivity));
        banner.addPageTransformer(new MarginPageTransformer(BannerUtils.dp2px(16)));
        // Auto-play waits 8000 ms on each page, and each page change animates over 1000 ms.
        banner.setLoopTime(8000);
        banner.setScrollTime(1000);

        List<Ads> adsList = new ArrayList<>();
        // The adapter gets a one-item list, so the carousel has a single page.
        adsList.add(new Ads(""));
        banner.setAdapter(new BannerImageAdapter<Ads>(adsList) {
            @Override
            public void onBindView(BannerImageHolder holder, Ads data, int position, int size) {
                // FIT_XY stretches the image to fill the page without keeping its aspect ratio;
                // ic_banner shows while the image loads and also if loading fails.
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mActivity)
                        .load(data.getImg())
                        .placeholder(R.mipmap.ic_banner)
                        .error(R.mipmap.ic_banner)
                        .into(holder.imageView);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain a view with id banner, because setBanner looks it up through
        // rootView rather than through the binding.
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {

    }
}
