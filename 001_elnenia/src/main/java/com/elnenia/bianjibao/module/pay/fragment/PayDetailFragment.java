/*
 * Shows one purchasable package, lets the user pick a quantity and a payment method, and hands the
 * order to PaymentHelper. The package arrives serialized in the arguments from newInstance, and
 * parseArguments reads it and its unit price before initViews fills the labels. The quantity lives
 * only as the text of mTextNum: getNumber reads it back and updateNumber rewrites it along with
 * the total. Both reload and a zero-count EventBus event close the screen.
 */
package com.elnenia.bianjibao.module.pay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.event.IntHolder;
import com.elnenia.bianjibao.model.PackageInfo;
import com.elnenia.bianjibao.module.pay.callback.PayDetailCallback;
import com.elnenia.bianjibao.module.pay.payment.PaymentHelper;
import com.elnenia.bianjibao.util.DateUtil;
import com.elnenia.bianjibao.widget.StateButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买
 */
public class PayDetailFragment extends BaseTitleFragment implements PayDetailCallback {

    @Bind(R.id.tv_account_name)
    TextView tvAccountName;
    @Bind(R.id.rb_pay_wxpay)
    RadioButton rbPayWxpay;
    @Bind(R.id.rb_pay_zfpay)
    RadioButton rbPayZfpay;
    @Bind(R.id.tv_package_money)
    TextView tvPackageMoneyUnit;
    @Bind(R.id.btn_pay)
    StateButton btnPay;
    @Bind(R.id.tv_package_name)
    TextView mTextPackageName;
    @Bind(R.id.btn_sub)
    ImageButton mBtnSub;
    @Bind(R.id.btn_add)
    ImageButton mBtnAdd;
    @Bind(R.id.tv_num)
    TextView mTextNum;
    @Bind(R.id.rl_pay_wx)
    RelativeLayout mRlPayWx;
    private long defaultNumber = 1;
    /**
     * Unit price as a whole number, parsed once from the package's money string; updateNumber
     * multiplies it by the quantity.
     */
    private long packagePrice;
    private PackageInfo packageInfo;
    private PaymentHelper payPresenter;

    /**
     * The argument key must match the one parseArguments reads back.
     */
    public static PayDetailFragment newInstance(PackageInfo packageInfo) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("extra_package_info", packageInfo);
        PayDetailFragment fragment = new PayDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        if (arguments != null) {
            packageInfo = (PackageInfo) arguments.getSerializable("extra_package_info");
            // A money string that does not parse as a whole number, such as "9.9", or a null
            // package makes the unit price 1.
            try {
                packagePrice = Long.parseLong(packageInfo.getMoney());
            } catch (Exception e) {
                packagePrice = 1;
            }
        } else {
            // No arguments means no package, so the screen closes itself.
            popFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the subscription spans the view's
        // lifetime and a recreated view does not register twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_buy_package;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleDefault("套餐购买");
        if (packageInfo == null) {
            popFragment();
            return;
        }
        if (!TextUtils.isEmpty(packageInfo.getName())) {
            mTextPackageName.setText(packageInfo.getName());
        }
        // The price label starts at the raw money string, which is the total for a quantity of 1.
        if (!TextUtils.isEmpty(packageInfo.getMoney())) {
            tvPackageMoneyUnit.setText(packageInfo.getMoney());
        }
        // The helper is handed this fragment, which implements PayDetailCallback.
        payPresenter = new PaymentHelper(getActivity(), this);
        // Quantity starts at 1, so decrement starts disabled; updateNumber re-enables it for any
        // other quantity.
        mBtnSub.setEnabled(false);
        // When DateUtil.isWeChatInstalled reports false, the WeChat row is hidden and rb_pay_zfpay
        // is checked instead.
        if (!DateUtil.isWeChatInstalled(getActivity())) {
            mRlPayWx.setVisibility(View.GONE);
            rbPayWxpay.setChecked(false);
            rbPayZfpay.setChecked(true);
        }
    }

    @Override
    public void reload() {
        popFragment();
    }

    @Override
    public void onPayCancel() {

    }

    @OnClick({R.id.tv_change_package, R.id.btn_pay, R.id.rl_pay_wx, R.id.rb_pay_wxpay, R.id.rl_pay_alipay, R.id.rb_pay_zfpay, R.id.btn_sub, R.id.btn_add})
    public void onViewClicked(View view) {
        // Each payment branch checks its own option and unchecks the other, so the choice stays
        // exclusive. rl_pay_wx acts like rb_pay_wxpay, and rl_pay_alipay acts like rb_pay_zfpay.
        switch (view.getId()) {
            case R.id.tv_change_package: {
                popFragment();
            }
            break;
            // Decrement is disabled at 1, so this branch does not normally take the quantity below
            // 1.
            case R.id.btn_sub: {
                updateNumber(getNumber() - 1);
            }
            break;
            case R.id.btn_add: {
                updateNumber(getNumber() + 1);
            }
            break;
            case R.id.rl_pay_wx:
            case R.id.rb_pay_wxpay: {
                rbPayWxpay.setChecked(true);
                rbPayZfpay.setChecked(false);
            }
            break;
            case R.id.rl_pay_alipay:
            case R.id.rb_pay_zfpay: {
                rbPayZfpay.setChecked(true);
                rbPayWxpay.setChecked(false);
            }
            break;
            case R.id.btn_pay: {
                // Payment type is "1" when rbPayWxpay is checked and "2" otherwise; the quantity
                // is sent as the label's text.
                String payType = "2";
                if (rbPayWxpay.isChecked()) {
                    payType = "1";
                }
                payPresenter.requestPayInfo(payType, packageInfo.getId(), mTextNum.getText().toString());
            }
            break;
            default:
                break;
        }
    }

    /**
     * Falls back to 1 when the label does not hold a valid long.
     */
    private long getNumber() {
        long number;
        try {
            number = Long.parseLong(mTextNum.getText().toString());
        } catch (Exception e) {
            number = 1;
        }
        return number;
    }

    private void updateNumber(long number) {
        // The displayed total is unit price times quantity; for example, a price of 30 and a
        // quantity of 3 shows 90.
        long totalPrice = packagePrice * number;
        tvPackageMoneyUnit.setText(totalPrice + "");
        // Decrement is enabled only when the new quantity differs from 1.
        if (number == 1) {
            mBtnSub.setEnabled(false);
        } else {
            mBtnSub.setEnabled(true);
        }
        mTextNum.setText(number + "");
    }

    /**
     * 收到值为0的事件时关闭当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder intHolder) {
        if (intHolder.count == 0) {
            reload();
        }
    }
}
