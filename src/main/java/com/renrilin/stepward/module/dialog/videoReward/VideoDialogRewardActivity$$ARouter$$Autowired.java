package com.renrilin.stepward.module.dialog.videoReward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.StringDecoder;

public class VideoDialogRewardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDialogRewardActivity substitute = (VideoDialogRewardActivity)target;
    substitute.displayCoin = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.displayCoin);
    substitute.rewardAmount = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.rewardAmount);
    substitute.rewardSource = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.rewardSource);
    substitute.taskId = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.taskId);
    substitute.rewardEnabled = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.rewardEnabled);
    substitute.eventParam = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
  }
}
