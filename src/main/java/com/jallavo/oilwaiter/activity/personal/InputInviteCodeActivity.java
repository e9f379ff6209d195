/*
 * Lets the user type an invite code and submit it through an IInputPresenter, acting as that
 * presenter's view. Setup sets the layout and asks the presenter for the bean config. When
 * getBeanConfigSuc answers, the count from getInvitatJindou is kept in oilBeanNum and formatted
 * into three text views. A non-blank code shows a progress dialog and goes to the presenter, which
 * answers through errorTips, refreshUserInfo or inputCodeSuc. On success the stored count is
 * handed to InputCodeSucActivity and this screen closes.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.personal.BeanConfig;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.base.BaseActivity;
import com.common.util.lang.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.textview.UniTextView;
import com.widget.lib.titlebar.TitleBar;

import de.greenrobot.event.EventBus;

import mvp.appsoftdev.oilwaiter.presenter.personal.invite.IInputPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.invite.impl.InputPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.invite.IInputInviteView;

/**
 * 填写邀请码
 */
public class InputInviteCodeActivity extends BaseActivity implements IInputInviteView {

    /** 欧豆配置 */
    private BeanConfig oilBeanNum;

    @ViewInject(R.id.input_invite_commit)
    private RippleView mCommit;

    @ViewInject(R.id.input_title)
    private TitleBar mTitleBar;

    @ViewInject(R.id.input_invite_red)
    private UniTextView mRedBag;

    @ViewInject(R.id.invit_line2)
    private UniTextView mLine;

    @ViewInject(R.id.invit_line2_bg)
    private UniTextView mLineBg;

    @ViewInject(R.id.input_code)
    private MaterialEditText mInput;

    private IInputPresenter mInputPresenter;
    @Override
    public void init() {
        // ViewUtils.inject in findViewById resolves the @ViewInject ids against the current
        // content view, so the layout set here has to be in place before that call.
        setContentView(R.layout.activity_input_invite);
        mInputPresenter = new InputPresenter(this);
        // The config request starts here and its answer arrives later in getBeanConfigSuc or
        // errorTips; until then oilBeanNum stays null.
        mInputPresenter.getBeanConfig();
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.input_invite_code);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        mCommit.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String code = mInput.getText().toString();
                //判断输入框是否为空
                if (StringUtils.isBlank(code)) {
                    // A blank entry, including one made only of spaces, never reaches the
                    // presenter: the field shakes and a snackbar repeats the input hint.
                    Animation shake = AnimationUtils.loadAnimation(InputInviteCodeActivity.this, R.anim.shake);
                    mInput.startAnimation(shake);
                    showSnackbar(mTitleBar, R.string.input_invite_hint);
                } else {
                    // The dialog shown here is closed by errorTips on failure, while a successful
                    // submit leads to inputCodeSuc, which closes the whole screen.
                    showProgressDialog();
                    //上传邀请码至服务器
                    mInputPresenter.inputInviteCode(code);
                }
            }
        });
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClickListener() {

            }

            @Override
            public void onLeftClickListener() {
                finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });
    }

    @Override
    public void getBeanConfigSuc(BeanConfig beanConfig) {
        dismissProgressDialog();
        oilBeanNum = beanConfig;
        // All three texts get the same invite count; for example a getInvitatJindou of 5 is put
        // into input_invite_red once and into invite_line2_input for both line views.
        mRedBag.setText(String.format(BaseApplication.getInstance().getString(R.string.input_invite_red), oilBeanNum.getInvitatJindou()));
        mLine.setText(String.format(getResources().getString(R.string.invite_line2_input), oilBeanNum.getInvitatJindou()));
        mLineBg.setText(String.format(getResources().getString(R.string.invite_line2_input), oilBeanNum.getInvitatJindou()));
    }

    @Override
    public void errorTips(String errorMsg) {
        dismissProgressDialog();
        showSnackbar(mTitleBar, errorMsg);
    }

    @Override
    public void refreshUserInfo(UserInfo userInfo) {
        // The user info is stored before the refresh event is posted, so any receiver of the event
        // that reads BaseApplication gets the new values.
        BaseApplication.getInstance().setUserInfo(userInfo);
        EventBus.getDefault().post(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
    }

    @Override
    public void inputCodeSuc() {
        Intent intent = new Intent(this, InputCodeSucActivity.class);
        // oilBeanNum is null until getBeanConfigSuc has run; the success screen then fetches the
        // count itself.
        intent.putExtra("oilBeanNum", oilBeanNum == null ? null : String.valueOf(oilBeanNum.getInvitatJindou()));
        startActivity(intent);
        // finish removes this screen from the back stack, so leaving the success screen does not
        // come back to the code entry.
        finish();
    }
}
