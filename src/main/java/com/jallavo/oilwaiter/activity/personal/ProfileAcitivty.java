/*
 * Lets the user edit their profile. It fills the fields from the cached user info and keeps the
 * invoice text only in shared preferences. A new head picture comes from the camera or the
 * gallery, is cropped square by Crop, and its file path is held in headPicPath. On submit, the
 * presenter gets that path together with a Profile built from the fields. The presenter's
 * callbacks update the cached UserInfo and post an ERefreshView so the personal center redraws.
 * The screen registers on EventBus in init and unregisters in onDestroy; a PROFILE_ACTIVITY event
 * reloads the fields.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.Profile;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.util.FileUtils;
import com.jallavo.oilwaiter.util.jump.ActivityJumpUtils;
import com.common.base.BaseActivity;
import com.common.util.SharePreUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;
import com.widget.lib.upload.pic.crop.Crop;
import com.widget.lib.upload.pic.widget.PicTypeChoose;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import mvp.appsoftdev.oilwaiter.presenter.personal.profile.IProfilePresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.profile.impl.ProfilePresenter;
import mvp.appsoftdev.oilwaiter.view.personal.profile.IProfileView;

/**
 * 个人信息
 *
 */
public class ProfileAcitivty extends BaseActivity implements View.OnClickListener, IProfileView, RippleView.OnRippleCompleteListener
{
    @ViewInject(R.id.profile_title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.rv_change_mobile_no)
    private RippleView mRvChangeMobileBtn;
    @ViewInject(R.id.btn_submit)
    private RippleView mRvSubmitProfile;
    @ViewInject(R.id.profile_head_pic)
    private ImageView mHeadPic;
    @ViewInject(R.id.edit_text_nickname)
    private EditText mNickname;
    @ViewInject(R.id.edit_text_email)
    private EditText mEmail;
    @ViewInject(R.id.et_invoice)
    private EditText mEtInvoice;
    @ViewInject(R.id.edit_text_mobile_no)
    private TextView mMobileNo;
    @ViewInject(R.id.ll_reset_pic)
    private LinearLayout mLLResetPic;
    @ViewInject(R.id.tv_auth_info)
    private TextView mTvAuthInfo;
    @ViewInject(R.id.rv_auth_info)
    private RippleView mRvAuthInfo;

    private PicTypeChoose mPicTypeChoose;
    private IProfilePresenter mProfilePresenter;
    /**
     * Path of the last successfully cropped image. It stays null until a crop succeeds and is
     * passed to submitUserInfo as it is.
     */
    private String headPicPath;
    private FileUtils mFileUtil;
    /**
     * Set in loadData. The submit and upload success callbacks write the returned nickname, email
     * and head path back into it.
     */
    private UserInfo mUserInfo;
    /**
     * Name of the file that uploadHeadPicSuccess deletes from the image storage directory.
     */
    private final String PIC_NAME = "headPic.png";
    /**
     * The file URI handed to the camera. It is kept here because the camera result may carry no
     * data URI, and then this URI is used as the crop source.
     */
    private Uri photoUri;
    private SharePreUtil mSpUtil;

    /**
     * Request code for ChangeMobileNoActivity, which answers ChangeMobileNoActivity.CHANGE_SUC
     * when the number was changed.
     */
    private static final int CODE_TO_CHANGE_MOBILE = 1;

    /**
     * Request code for the camera capture started in takePic.
     */
    private static final int TAKE_PICTURE_SINGLE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // As in other screens, the layout is set before super.onCreate so it exists for the base
        // setup.
        setContentView(R.layout.activity_profile);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init()
    {
        // Required for onEventMainThread to receive events. It is paired with unRegisterEventBus
        // in onDestroy.
        registerEventBus();
        mSpUtil = SharePreUtil.getAppInstance(this);
        mPicTypeChoose = new PicTypeChoose(this, null);
        mProfilePresenter = new ProfilePresenter(this);
        mFileUtil = new FileUtils(getApplication());
    }

    @Override
    public void findViewById()
    {
        ViewUtils.inject(this);
    }

    @Override
    public void initView()
    {
        mTitleBar.setCenterText(R.string.personal_info);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(
                R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(
                R.color.txt_normal_white));
    }

    @Override
    public void loadData()
    {
        // loadData also runs again on a PROFILE_ACTIVITY event. Each time it overwrites the
        // nickname, email, invoice and mobile fields, which drops any unsaved edits.
        mUserInfo = BaseApplication.getInstance().getUserInfo();
        BaseApplication.getInstance().loadImage(
                Api.IMAGE_BASEPATH + mUserInfo.getHeadpicPath(), mHeadPic,
                R.drawable.img_index_hesd, R.drawable.img_index_hesd);
        mNickname.setText(mUserInfo.getNickName());
        mEmail.setText(mUserInfo.getEmail());
        String invoice = mSpUtil.getStringPresByKey("invoice");
        // The invoice is stored only on this device, under the key "invoice". It is not part of
        // UserInfo or of the submitted Profile.
        mEtInvoice.setText(TextUtils.isEmpty(invoice) ? "" : invoice);
        mMobileNo.setText(mUserInfo.getAccount());
        // Only the value 1 counts as verified; any other value shows the not-verified text.
        if(mUserInfo.getIsVerification() == 1)
            mTvAuthInfo.setText(R.string.has_verified);
        else
            mTvAuthInfo.setText(R.string.has_not_verified);
        mRvAuthInfo.setOnRippleCompleteListener(this);
    }

    @Override
    public void setListener()
    {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener()
        {
            @Override
            public void onRightClickListener()
            {
            }

            @Override
            public void onLeftClickListener()
            {
                ProfileAcitivty.this.finish();
            }

            @Override
            public void onCenterClickListener()
            {

            }
        });
        mRvChangeMobileBtn.setOnRippleCompleteListener(this);
        mRvSubmitProfile.setOnRippleCompleteListener(this);
        mLLResetPic.setOnClickListener(this);
        mPicTypeChoose.setOnPopupClickListener(new PicTypeChoose.PopupClickListener()
        {
            @Override
            public void onCancel()
            {

            }

            @Override
            public void takePic(PicTypeChoose.Mode mode)
            {
                switch (mode)
                {
                    case SINGLE_MODE:
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // Uses a fixed file name. Any old file is deleted and an empty one is
                        // created so the camera writes into a fresh file. If creation fails, the
                        // stack trace is printed and the capture still starts.
                        File outputImage = new File(BaseApplication.getInstance().getPicPath(), "out_put_img");
                        try
                        {
                            if (outputImage.exists())
                            {
                                outputImage.delete();
                            }
                            outputImage.createNewFile();
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        photoUri = Uri.fromFile(outputImage);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, TAKE_PICTURE_SINGLE);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void takeLoacl(PicTypeChoose.Mode mode)
            {
                switch (mode)
                {
                    case SINGLE_MODE:
                        // Opens the gallery picker; the chosen image comes back under
                        // Crop.REQUEST_PICK.
                        Crop.pickImage(ProfileAcitivty.this);
                        break;

                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case CODE_TO_CHANGE_MOBILE://修改手机号码

                if(resultCode == ChangeMobileNoActivity.CHANGE_SUC){
                    // The new number is taken from the result intent only when the change screen
                    // returns CHANGE_SUC.
                    mMobileNo.setText(data.getStringExtra("mobileNo"));
                }

                break;
            // A picked image is sent straight to a square crop. Each crop writes to the same
            // "croped" file, replacing the previous one.
            case Crop.REQUEST_PICK:
                if (resultCode == RESULT_OK)
                {
                    Uri source = data.getData();
                    // 裁剪后保存到文件中
                    Uri destination = Uri.fromFile(new File(BaseApplication.getInstance().getPicPath(), "croped"));
                    Crop.of(source, destination).asSquare().start(ProfileAcitivty.this);
                }
                break;
            case Crop.REQUEST_CROP:
                if (resultCode == RESULT_OK)
                {
                    try
                    {
                        // Crop.getOutput is read twice: once to decode a preview bitmap and once
                        // for the path to upload. If decoding throws, headPicPath keeps its old
                        // value.
                        Bitmap bm = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), Crop.getOutput(data));
                        mHeadPic.setImageBitmap(bm);
                        headPicPath = Crop.getOutput(data).getPath();
                    } catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                } else if (resultCode == Crop.RESULT_ERROR)
                {
                    showSnackbar(mTitleBar, Crop.getError(data)
                            .getMessage());
                }
                break;
            case TAKE_PICTURE_SINGLE:
                // resultCode is not checked here. The data URI is preferred, and photoUri is the
                // fallback. With the fallback, an empty file means no photo was written. That file
                // is deleted and the method returns early, which also skips
                // super.onActivityResult.
                Uri source = null;
                if(null !=data && null != data.getData())
                    source = data.getData();
                if (null == source
                        && null != photoUri)
                {
                    source = photoUri;
                    File file = new File(source.getPath());
                    if (file.length() == 0)
                    {
                        file.delete();
                        return;
                    }
                }
                // Same square crop and destination as the gallery path, so both sources end up
                // under Crop.REQUEST_CROP.
                Uri destination = Uri.fromFile(new File(BaseApplication.getInstance().getPicPath(), "croped"));
                Crop.of(source, destination).asSquare().start(
                        ProfileAcitivty.this);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_reset_pic:
                mPicTypeChoose.setMode(PicTypeChoose.Mode.SINGLE_MODE);
                mPicTypeChoose.showPopupWindow(v);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void uploadHeadPicSuccess(Profile profile)
    {
        // The preview is reloaded from the server URL rather than the local crop. The personal
        // center is also told to refresh its head picture.
        dismissProgressDialog();
        mUserInfo.setHeadpicPath(profile.getHeadPicUrl());
        BaseApplication.getInstance().loadImage(Api.IMAGE_BASEPATH + profile.getHeadPicUrl(), mHeadPic);
        String path = mFileUtil.getImageStorageDirectory() + File.separator
                + PIC_NAME;
        File file = new File(path);
        file.delete();
        showSnackbar(mTitleBar, getResources().getString(
                R.string.upload_head_pic_success));
        EventBus.getDefault().post(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
    }

    @Override
    public void onSubmitSuccess(Profile profile)
    {
        dismissProgressDialog();
        // Only nickname and email are copied back; the mobile number and invoice are not touched
        // here.
        mUserInfo.setNickName(profile.getNickname());
        mUserInfo.setEmail(profile.getEmail());
        showSnackbar(mTitleBar, getResources().getString(
                R.string.submit_profile_success));
        EventBus.getDefault().post(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
    }

    @Override
    public void errorFormat(FormValidation type, String msg)
    {
        dismissProgressDialog();
        // Shakes the field that matches the validation type. Any other type only shows the
        // message.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        switch (type)
        {
            case NICKNAME_NULL_FORMAT:
                mNickname.startAnimation(animation);
                break;
            case ERROR_EMAIL_FORMAT:
                mEmail.startAnimation(animation);
                break;

            default:
                break;
        }
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void uploadHeadPicFail(String msg)
    {
        dismissProgressDialog();
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void onSubmitFail(String msg)
    {
        dismissProgressDialog();
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // On every touch-down, the keyboard of the focused view is hidden. The event is still
        // passed on through super, so taps behave as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null)
            {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onComplete(RippleView rippleView)
    {
        switch (rippleView.getId())
        {
            case R.id.rv_change_mobile_no:
                Intent intent = new Intent(this, ChangeMobileNoActivity.class);
                // Passes the current number. The change screen's answer is handled under
                // CODE_TO_CHANGE_MOBILE in onActivityResult.
                intent.putExtra("mobileNo",mMobileNo.getText().toString());
                startActivityForResult(intent, CODE_TO_CHANGE_MOBILE);
                break;

            case R.id.btn_submit:
                showProgressDialog();
                // The invoice is saved before the presenter runs, so it is kept even if the
                // submission fails.
                mSpUtil.saveStringPresByKey("invoice",mEtInvoice.getText().toString());
                // headPicPath is null when no new picture was cropped. The Profile carries the
                // head path the server already has, the field texts and the unchanged account.
                mProfilePresenter.submitUserInfo(
                        headPicPath,
                        new Profile(mUserInfo.getHeadpicPath(), mNickname
                                .getText().toString(), mEmail.getText()
                                .toString(), mUserInfo.getAccount()));
                break;

            case R.id.rv_auth_info:
                // Reads the verification flag from the application's user info at tap time rather
                // than from mUserInfo.
                if(BaseApplication.getInstance().getUserInfo().getIsVerification() == 1)//已认证
                {
                    goToActivity(VerifyInfoActivity.class);
                }else{//未认证
                    ActivityJumpUtils.jumpToNext(this, VerifyInfoActivity.class,true);
                }
                break;
        }
    }

    /**
     * EventBus calls methods with this name on the main thread, so loadData can touch views
     * directly.
     */
    public void onEventMainThread(ERefreshView event)
    {
        // Reacts only to events aimed at this screen. It rereads the user info and refills every
        // field.
        if (event != null
                && event.getClassName() == EClassEventPost.PROFILE_ACTIVITY)
        {
            loadData();
        }
    }
}
