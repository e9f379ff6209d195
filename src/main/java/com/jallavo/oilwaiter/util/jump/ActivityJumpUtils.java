/*
 * Routes a request to open a page through login and account checks before starting it. jumpToNext
 * first saves the target's class name under "targetClass" in shared preferences and sorts the
 * target into one of three groups. Finance pages need login, an account that is not frozen,
 * verification, a bound card and a trading password. The trading-password page needs all of these
 * except the password, and the other listed pages need only login and an account that is not
 * frozen. A failed check opens the login or setup page, or asks first in a dialog when needTips is
 * true. gotoActivity attaches the static bundle from setBundle and keeps it until the saved target
 * is reached, so setBundle must be called before jumpToNext.
 */
package com.jallavo.oilwaiter.util.jump;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.hugo.android.scanner.CaptureActivity;

import com.jallavo.oilwaiter.activity.finance.FinanceHistoryActivity;
import com.jallavo.oilwaiter.activity.finance.RechargeActivity;
import com.jallavo.oilwaiter.activity.finance.WithdrawActivity;
import com.jallavo.oilwaiter.activity.oil.OilOrderListActivity;
import com.jallavo.oilwaiter.activity.oil.SelectGunActivity;
import com.jallavo.oilwaiter.activity.personal.BindCardAcitivty;
import com.jallavo.oilwaiter.activity.personal.BoundCardsActivity;
import com.jallavo.oilwaiter.activity.personal.CapitalAccountActivity;
import com.jallavo.oilwaiter.activity.personal.FeedBackActivity;
import com.jallavo.oilwaiter.activity.personal.InputInviteCodeActivity;
import com.jallavo.oilwaiter.activity.personal.InviteActivity;
import com.jallavo.oilwaiter.activity.personal.LoginActivity;
import com.jallavo.oilwaiter.activity.personal.OilBeanActivity;
import com.jallavo.oilwaiter.activity.personal.ProfileAcitivty;
import com.jallavo.oilwaiter.activity.personal.SinaPasswordActivity;
import com.jallavo.oilwaiter.activity.personal.VerifyInfoActivity;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.customview.dialog.OilAlertDialog;
import com.common.util.SharePreUtil;
import com.common.util.lang.StringUtils;

/**
 * 页面跳转的工具类
 */
public class ActivityJumpUtils {

    /**
     * 根据是否登录及用户的认证情况跳入不同的页面
     *
     * @param activity            Context
     * @param targetClass         目标Activity
     * @param needTips            是跳过去还是弹框提示
     */
    public static void jumpToNext(Context activity, Class targetClass, boolean needTips) {
        // The name is saved before any check, so it stays recorded while the user is sent to login
        // or setup instead; it is reset to "" only right before the target itself opens.
        SharePreUtil sharePreUtil = SharePreUtil.getAppInstance(BaseApplication.getInstance());
        sharePreUtil.saveStringPresByKey("targetClass", targetClass.getName());
        boolean isLogin = BaseApplication.getInstance().isLogin();
        // A targetClass that is in none of the three groups only has its name saved; no page is
        // opened.
        if (targetClass == CapitalAccountActivity.class || targetClass == FinanceHistoryActivity.class || targetClass == WithdrawActivity.class || targetClass == RechargeActivity.class || targetClass == BoundCardsActivity.class || targetClass == VerifyInfoActivity.class) {
            if (isLogin) {
                int status = BaseApplication.getInstance().getUserInfo().getAccountStatus();
                // Account status 2 blocks every group with a toast, and the saved name is left in
                // place.
                if (status == 2) {
                    Toast.makeText(activity, "您的账户已冻结，请联系客服人员", Toast.LENGTH_LONG).show();
                } else {
                    // The checks run in this order: verification, then bound card, then trading
                    // password. The first flag that is not 1 decides where the user goes.
                    if (BaseApplication.getInstance().getUserInfo().getIsVerification() == 1) {
                        if (BaseApplication.getInstance().getUserInfo().getIsBindcard() == 1) {
                            if (BaseApplication.getInstance().getUserInfo().getIsSetSinaPassword() == 1) {
                                // Clearing the name first makes gotoActivity see a blank name, so
                                // it attaches the bundle for this launch and then drops it.
                                sharePreUtil.saveStringPresByKey("targetClass", "");
                                gotoActivity(activity, targetClass);
                            } else {
                                // With needTips true the user chooses in a dialog; with false the
                                // setup page opens at once.
                                if (needTips) {
                                    new OilAlertDialog.Builder(activity).setTitle("提示").setContent("您还未设置交易密码").setNegativeText(" 取消 ").setPositiveText("去设置").setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void OnPositiveButtonClick() {
                                            // The saved name still points to the original target,
                                            // so gotoActivity keeps the bundle for a later call.
                                            gotoActivity(activity, SinaPasswordActivity.class);
                                        }

                                        // Cancel only closes the dialog; the target name stays
                                        // saved.
                                        @Override
                                        public void OnNegativeButtonClick() {

                                        }
                                    }).create().show();
                                } else {
                                    gotoActivity(activity, SinaPasswordActivity.class);
                                }
                            }
                        } else {
                            if (needTips) {
                                new OilAlertDialog.Builder(activity).setTitle("提示").setContent("您还未绑定银行卡").setNegativeText("取消").setPositiveText("去绑定").setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void OnPositiveButtonClick() {
                                        gotoActivity(activity, BindCardAcitivty.class);
                                    }

                                    @Override
                                    public void OnNegativeButtonClick() {

                                    }
                                }).create().show();
                            } else {
                                gotoActivity(activity, BindCardAcitivty.class);
                            }
                        }
                    } else {
                        // Unverified users are sent to BindCardAcitivty, the same page as the
                        // unbound-card branch.
                        if (needTips) {
                            new OilAlertDialog.Builder(activity).setTitle("提示").setContent("您还未实名认证").setNegativeText(" 取消 ").setPositiveText("去认证").setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener() {
                                @Override
                                public void OnPositiveButtonClick() {
                                    gotoActivity(activity, BindCardAcitivty.class);
                                }

                                @Override
                                public void OnNegativeButtonClick() {

                                }
                            }).create().show();
                        } else {
                            gotoActivity(activity, BindCardAcitivty.class);
                        }
                    }
                }
            } else {
                // A logged-out user goes to the login page with the target name still saved.
                gotoActivity(activity, LoginActivity.class);
            }
        } else if (targetClass == SinaPasswordActivity.class) {
            if (isLogin) {
                int status = BaseApplication.getInstance().getUserInfo().getAccountStatus();
                if (status == 2) {
                    Toast.makeText(activity, "您的账户已冻结，请联系客服人员", Toast.LENGTH_LONG).show();
                } else {
                    if (BaseApplication.getInstance().getUserInfo().getIsVerification() == 1) {
                        if (BaseApplication.getInstance().getUserInfo().getIsBindcard() == 1) {
                            sharePreUtil.saveStringPresByKey("targetClass", "");
                            gotoActivity(activity, targetClass);
                        } else {
                            if (needTips) {
                                new OilAlertDialog.Builder(activity).setTitle("提示").setContent("您还未绑定银行卡").setNegativeText(" 取消 ").setPositiveText("去绑定").setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void OnPositiveButtonClick() {
                                        gotoActivity(activity, BindCardAcitivty.class);
                                    }

                                    @Override
                                    public void OnNegativeButtonClick() {

                                    }
                                }).create().show();
                            } else {
                                gotoActivity(activity, BindCardAcitivty.class);
                            }
                        }
                    } else {
                        if (needTips) {
                            new OilAlertDialog.Builder(activity).setTitle("提示").setContent("您还未实名认证").setNegativeText("取消").setPositiveText("去认证").setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener() {
                                @Override
                                public void OnPositiveButtonClick() {
                                    gotoActivity(activity, BindCardAcitivty.class);
                                }

                                @Override
                                public void OnNegativeButtonClick() {

                                }
                            }).create().show();
                        } else {
                            gotoActivity(activity, BindCardAcitivty.class);
                        }
                    }
                }
            } else {
                gotoActivity(activity, LoginActivity.class);
            }
        } else if (targetClass == ProfileAcitivty.class || targetClass == OilBeanActivity.class || targetClass == OilOrderListActivity.class || targetClass == InviteActivity.class || targetClass == FeedBackActivity.class || targetClass == SelectGunActivity.class || targetClass == CaptureActivity.class || targetClass == InputInviteCodeActivity.class) {
            if (isLogin) {
                int status = BaseApplication.getInstance().getUserInfo().getAccountStatus();
                if (status == 2) {
                    Toast.makeText(activity, "您的账户已冻结，请联系客服人员", Toast.LENGTH_LONG).show();
                } else {
                    sharePreUtil.saveStringPresByKey("targetClass", "");
                    gotoActivity(activity, targetClass);
                }
            } else {
                gotoActivity(activity, LoginActivity.class);
            }
        }
    }

    /**
     * A single static bundle is shared by every call. While it is non-null it is added to each
     * intent built by gotoActivity.
     */
    private static Bundle mBundle;

    public static void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * Starts targetClass and decides whether the pending bundle survives. Example: the target
     * CapitalAccountActivity is saved and the user is redirected to LoginActivity. The names
     * differ, so mBundle is kept. A later jumpToNext that reaches CapitalAccountActivity clears
     * the name first, and the blank-name branch then drops mBundle.
     */
    private static void gotoActivity(Context activity, Class targetClass) {
        Intent intent = new Intent();
        intent.setClass(activity, targetClass);
        if (mBundle != null) {
            intent.putExtras(mBundle);
            // the bundle is kept until the saved target page is actually opened
            String targetClassTemp = SharePreUtil.getAppInstance(activity).getStringPresByKey("targetClass", "");
            if (!StringUtils.isBlank(targetClassTemp)) {
                try {
                    // The bundle is released only when this launch is the saved target; a redirect
                    // elsewhere keeps it.
                    if (Class.forName(targetClassTemp) == targetClass) {
                        mBundle = null;
                    }
                } catch (ClassNotFoundException e) {
                    // If the saved name matches no class, the bundle is kept and only a stack
                    // trace is printed.
                    e.printStackTrace();
                }
            } else {
                mBundle = null;
            }
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so Android requires activity to be an Activity
        // context rather than an application context.
        activity.startActivity(intent);
    }
}
