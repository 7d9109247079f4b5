package com.renrilin.stepward.base.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the app's simple pages: fills the route's fields, lays out the page and makes its presenter.
 */
public abstract class BaseSimpleActivity<P> extends FragmentActivity {

    protected P presenter;
    protected boolean destroyed;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract P createPresenter();

    /**
     * Full screen unless a page says otherwise.
     */
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        if (shouldHideStatusBar()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        presenter = createPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
