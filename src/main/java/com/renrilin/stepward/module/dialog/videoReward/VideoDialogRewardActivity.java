package com.renrilin.stepward.module.dialog.videoReward;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrilin.stepward.R;
import com.renrilin.stepward.base.activity.BaseSimpleActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiang.yun.common.base.common.ad.XYAdRequest;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLoaderFactory;
import unnamed.AdPreloader;
import unnamed.AdViewHelper;
import unnamed.AdWorker;
import unnamed.DisplayUtils;
import unnamed.InterstitialAdCallback;
import unnamed.StatisticsHelper;
import unnamed.StatusBarUtils;
import unnamed.StringDecoder;
import unnamed.UserManager;
import unnamed.VideoAdCallback;
import unnamed.VideoDialogPresenter;
import unnamed.VideoDialogView;

@Route(path = "/main/Dialog/VideoDialogPage")
public class VideoDialogRewardActivity extends BaseSimpleActivity<VideoDialogPresenter> implements VideoDialogView {

    @Autowired
    public int displayCoin;
    @Autowired
    public int rewardAmount;
    @Autowired
    public int rewardSource;
    @Autowired
    public int taskId;
    @Autowired
    public boolean rewardEnabled;
    @Autowired
    public String eventParam;


    public TextView awardCoinText;
    public ImageView closeButton;
    public FrameLayout adContainer;
    public LinearLayout rewardButton;
    public TextView myCoinsText;
    public ImageView lightView;
    public RelativeLayout containerLayout;
    public ImageView anchorView;
    public AdWorker videoAd;
    public AdWorker interstitialAd;
    public boolean rewardReady;

    public ValueAnimator bounceAnimator;
    public ValueAnimator coinFlyAnimator;
    public ScaleAnimation pulseAnimation;
    public Animation rotateAnimation;
    public boolean animationDone = false;
    public boolean adPending = false;
    public boolean showOnResume = true;



    @Override
    public boolean shouldHideStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_dialog;
    }

    @Override
    public void initView() {
        awardCoinText = findViewById(R.id.tv_award_coin);
        closeButton = findViewById(R.id.iv_close);
        adContainer = findViewById(R.id.fl_ad_container);
        rewardButton = findViewById(R.id.ll_get_reward_btn);
        myCoinsText = findViewById(R.id.tv_my_coins);
        lightView = findViewById(R.id.iv_light);
        containerLayout = findViewById(R.id.rl_container);
        anchorView = findViewById(R.id.anchor);
        TextView tvTag = findViewById(R.id.tv);
        tvTag.setText(StringDecoder.decode(""));

        TextView tvReward = findViewById(R.id.step_tv_reward);
        tvReward.setText(StringDecoder.decode(""));
        bindClickListeners();


        awardCoinText.setText(String.valueOf(displayCoin));

        if (UserManager.getUserInfo() != null) {
            int coin = UserManager.getUserInfo().getCoin();
            float cashValue = coin * 1.0F / 10000;
            String cashStr = String.format(StringDecoder.decode(""), cashValue);
            String fullText = StringDecoder.decode("") + coin + StringDecoder.decode("") + cashStr + StringDecoder.decode("");

            SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);

            int rmbStart = fullText.indexOf(StringDecoder.decode("")) + 1;
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), rmbStart, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new ImageSpan(this,R.mipmap.video_dialog_coin), fullText.indexOf(StringDecoder.decode("")) + 1 ,   fullText.indexOf(StringDecoder.decode("")) + 4,    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            myCoinsText.setText(spannable);
        }
        loadVideoAd();
        loadInterstitialAd();
        reportEvent();
    }

    public final void bindClickListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
        rewardButton.setOnClickListener(this::onRewardClick);
    }


    public final void loadVideoAd() {
        videoAd = AdLoaderFactory.create(this, StringDecoder.decode(""), adContainer, new VideoAdCallback(this));
        videoAd.load();
    }


    public final void loadInterstitialAd() {
        interstitialAd = AdLoaderFactory.create(this, StringDecoder.decode(""), null, new InterstitialAdCallback(this));
        interstitialAd.load();
    }

    public Unit onAdShowRequest() {
        showVideoAd();
        return null;
    }

    public Unit onRewardCompleted() {
        reportReward();
        return null;
    }

    public final void reportEvent() {
        if(!TextUtils.isEmpty(eventParam)){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""),eventParam);
                StatisticsHelper.track(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdPreloader.getInstance().preload(this, new XYAdRequest(StringDecoder.decode("")));
    }

    private Unit reportReward() {
        rewardReady = true;
        if (destroyed) return null;
        presenter.requestReward(rewardSource, rewardAmount, taskId);
        return null;
    }

    private void restartAnimations() {
        startAnimations();
    }

    private void runCoinFly() {
        showCoinFlyView();
    }

    public final void startAnimations() {
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotaterepeat);

        pulseAnimation = new ScaleAnimation(0.97f, 1.01f, 0.97f, 1.01f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(300);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setRepeatMode(Animation.REVERSE);

        // 缩放动画
        bounceAnimator = ValueAnimator.ofFloat(1.0f, 0.7f, 1.0f);
        bounceAnimator.setDuration(300);
        bounceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                containerLayout.setPivotX(containerLayout.getWidth() * 0.5f);
                containerLayout.setPivotY(containerLayout.getHeight() * 0.8f);
                containerLayout.setScaleY(scale);
                containerLayout.setScaleX(1.0f + 0.15f - 0.15f * scale);

                // 当弹跳动画完全结束时触发
                if (animation.getAnimatedFraction() == 1f && !destroyed) {
                    animationDone = true;
                    if (adPending) {
                        if (videoAd != null) {
                            videoAd.show(VideoDialogRewardActivity.this);
                        }
                        if (adContainer != null) {
                            AdViewHelper.onAdShown(adContainer.findViewById(R.id.adMarqueeView));
                        }
                    }

                    lightView.startAnimation(rotateAnimation);
                    rewardButton.startAnimation(pulseAnimation);
                    showOnResume = false;
                }
            }
        });
        bounceAnimator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showOnResume) {
            containerLayout.postDelayed(() -> runCoinFly(), 80);
        }

    }

    private Unit showVideoAd() {
        if (videoAd != null) {
            if (animationDone) {
                videoAd.show(this);
                AdViewHelper.onAdShown(adContainer.findViewById(R.id.adMarqueeView));
            } else {
                adPending = true;
            }
        }
        return null;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRewardClick(View view) {
        StatisticsHelper.trackEvent(StringDecoder.decode(""),StringDecoder.decode(""));
        if (interstitialAd != null && rewardReady) {
            interstitialAd.show(this);
        } else {
            Toast.makeText(getApplicationContext(),  StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Drops a coin image from above the anchor view down onto it, then starts the dialog animations.
    public final void showCoinFlyView() {
        int moveYDistance = DisplayUtils.dp2px(80f);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        WindowManager windowManager = (WindowManager) getSystemService(StringDecoder.decode(""));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        ImageView imgCoin = new ImageView(this);
        imgCoin.setImageResource(R.drawable.icon_video_reward_coin);

        params.gravity = Gravity.START | Gravity.TOP;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.RGBA_8888;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.x = location[0];
        params.y = location[1] - StatusBarUtils.getStatusBarHeight(getResources()) - moveYDistance;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        imgCoin.setLayoutParams(params);
        windowManager.addView(imgCoin, params);

        coinFlyAnimator = ValueAnimator.ofInt(params.y, location[1] - StatusBarUtils.getStatusBarHeight(getResources()));
        coinFlyAnimator.setDuration(200);
        coinFlyAnimator.setInterpolator(new AccelerateInterpolator());
        coinFlyAnimator.addUpdateListener(animation -> updateCoinFly(params, imgCoin, windowManager, animation));
        coinFlyAnimator.start();
    }

    private void updateCoinFly(WindowManager.LayoutParams params, ImageView imgCoin, WindowManager manager, ValueAnimator animation) {
        if(destroyed){
            manager.removeView(imgCoin);
            return;
        }
        params.y = (int) animation.getAnimatedValue();

        imgCoin.setAlpha(0.6f + 0.4f * animation.getAnimatedFraction());
        manager.updateViewLayout(imgCoin, params);

        if (animation.getAnimatedFraction() == 1f) {
            manager.removeView(imgCoin);
            imgCoin.postDelayed(this::restartAnimations, 100);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }
        if (interstitialAd != null){
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (bounceAnimator != null && bounceAnimator.isRunning()) bounceAnimator.cancel();
        if (coinFlyAnimator != null && coinFlyAnimator.isRunning()) coinFlyAnimator.end();
        if (pulseAnimation != null) pulseAnimation.cancel();
        if (rotateAnimation != null) rotateAnimation.cancel();
    }

    @Override
    public VideoDialogPresenter createPresenter() {
        return new VideoDialogPresenter(this, this);
    }

    @Override
    public void closeActivity() {
        finish();
    }
}
