/*
 * Lets the user set price alerts for one coin or one trading pair: a rise target price, a fall
 * target price and a percentage-change threshold. The page starts either with the detail entity
 * passed in as JSON, or with only ids, in which case the presenter fetches the detail first and
 * handleCoinDetail or handlePairDetail does the rest of the start-up. Once an entity exists,
 * getData or the detail callback asks the presenter for the saved alert (handed back to
 * handleInfo) and subscribes to live socket prices, which onAppEvent folds into the entity and
 * redraws. The one shared unit in mPriceUnit drives the displayed price, the unit labels, the
 * dialog highlight and the USD conversion used to check targets on save. A successful save comes
 * back through handleSet, which closes the page.
 */
package com.torsalix.x_token.ui.view.coin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.EditTextUtil;
import com.torsalix.framework.utils.LogUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ActivityPriceWarningBinding;
import com.torsalix.x_token.databinding.DialogBottomUnitSelectBinding;
import com.torsalix.x_token.entity.CoinDetailEntity;
import com.torsalix.x_token.entity.PairDetailEntity;
import com.torsalix.x_token.entity.PriceWarnEntity;
import com.torsalix.x_token.entity.SocketPairEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.coin.contract.PriceWarningContract;
import com.torsalix.x_token.ui.view.coin.presenter.PriceWarningPresenter;
import com.torsalix.x_token.util.NotificationsUtils;
import com.torsalix.x_token.util.bus.AppEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the contract's View, so the injected presenter reports back through handleInfo,
 * handleSet, handleCoinDetail and handlePairDetail. One onClick serves both the page binding and
 * the unit dialog binding.
 */
public class PriceWarningActivity extends BaseActivity implements View.OnClickListener, PriceWarningContract.View {

    /**
     * Filled by initInject through the activity component, then handed to the base class by
     * getPresenter.
     */
    @Inject
    PriceWarningPresenter mPresenter;

    private ActivityPriceWarningBinding mBinding;

    /**
     * TYPE_COIN is also what initParams falls back to when the intent has no "type" extra.
     */
    public static final int TYPE_COIN = 0;
    public static final int TYPE_PAIR = 1;

    /**
     * Each launch() puts it in the intent as "type", and initParams() reads it from there, so
     * every instance keeps the type of its own extras.
     */
    private int mType;

    /**
     * Inflated in initViews with no parent and reused as the unit dialog's content, so its views
     * exist even before the dialog is first shown.
     */
    private DialogBottomUnitSelectBinding mUnitSelectBinding;
    /**
     * Compared by exact string in getPriceUsd, getPriceWithUnit, updateUnitView and initDialogView
     * against "USD", "CNY" and "original". A value matching none of them leaves prices unconverted
     * and the unit labels untouched.
     */
    private String mPriceUnit;//单位 CNY\USD\original
    /**
     * Built lazily by showMultiLanguageDialog. The tv_usd, tv_cny and tv_original buttons live
     * inside it, so they can only be tapped after it exists.
     */
    private Dialog mUnitSelectDialog;

    /**
     * Only one of the two entities is used, chosen by mType. Both stay null on the fetch path
     * until the detail callback arrives, which is why the socket and restart handlers check them
     * first.
     */
    private CoinDetailEntity mCoinEntity;
    private PairDetailEntity mPairEntity;

    /**
     * Most recent saved alert from the presenter. The fields are prefilled from it.
     */
    private PriceWarnEntity mNoticeInfo;

    /**
     * Read from the public preferences under key "16", with default 1, each time socket
     * subscription starts.
     */
    private int mSocketRate;

    //是否强制需要他自己拿数据
    private boolean mNeedGetData = false;

    //是否正在展示  用于标记当前界面是否正在展示
    private boolean mIsShowing = false;

    //coin使用
    private String mCoinId;

    //pair使用
    private String mExchangeId;
    /**
     * On the fetch path these two, with mExchangeId, identify the pair for getPairDetail.
     */
    private String mBaseSymbol;
    private String mQuoteSymbol;
    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        // Casts the base class's generic binding to this layout's binding. setClick routes the
        // layout's click bindings to onClick.
        mBinding = (ActivityPriceWarningBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    /**
     * For a caller that already holds the detail serialized as JSON. With no "mNeedGetData" extra,
     * initParams takes false and parses entityStr instead of fetching.
     */
    public static void launch(Activity activity, String entityStr, String unit, int type) {
        Intent intent = new Intent(activity, PriceWarningActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("entityStr", entityStr);
        intent.putExtra("priceUnit", unit);
        activity.startActivity(intent);
    }

    /**
     * Coin opened by id only. The detail is fetched first, and the unit comes from the app-wide
     * AppCfg.mPriceUnit.
     */
    public static void launch(Activity activity, String coinId) {
        Intent intent = new Intent(activity, PriceWarningActivity.class);
        intent.putExtra("type", TYPE_COIN);
        intent.putExtra("coinId", coinId);
        intent.putExtra("mNeedGetData", true);
        intent.putExtra("priceUnit", AppCfg.mPriceUnit);
        activity.startActivity(intent);
    }

    /**
     * Pair opened by exchange and symbols only. Like the coin overload, it fetches the detail and
     * takes the app-wide unit.
     */
    public static void launch(Activity activity, String exchangeId, String baseSymbol, String quoteSymbol) {
        Intent intent = new Intent(activity, PriceWarningActivity.class);
        intent.putExtra("type", TYPE_PAIR);
        intent.putExtra("exchangeId", exchangeId);
        intent.putExtra("mNeedGetData", true);
        intent.putExtra("baseSymbol", baseSymbol);
        intent.putExtra("quoteSymbol", quoteSymbol);
        intent.putExtra("priceUnit", AppCfg.mPriceUnit);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_price_warning;
    }

    @Override
    public void initParams() {
        // Every extra is read here, before initViews and getData, which both branch on mType and
        // mNeedGetData.
        mType = getIntent().getIntExtra("type", TYPE_COIN);
        mNeedGetData = getIntent().getBooleanExtra("mNeedGetData", false);
        mPriceUnit = getIntent().getStringExtra("priceUnit");
        // The fetch path keeps only identifiers. The entity fields stay null until the presenter's
        // detail callback.
        if (mNeedGetData) {
            //获取数据
            if (mType == TYPE_COIN) {
                mCoinId = getIntent().getStringExtra("coinId");
            } else {
                mExchangeId = getIntent().getStringExtra("exchangeId");
                mBaseSymbol = getIntent().getStringExtra("baseSymbol");
                mQuoteSymbol = getIntent().getStringExtra("quoteSymbol");
            }
        } else {
            // The direct path needs the parsed entity right away. A null result closes the page,
            // and later steps check isFinishing to skip their work.
            String entityStr = getIntent().getStringExtra("entityStr");
            if (mType == TYPE_COIN) {
                mCoinEntity = JSON.parseObject(entityStr, CoinDetailEntity.class);
                if (mCoinEntity == null) {
                    finish();
                    LogUtil.e(" PriceWarningActivity  mCoinEntity  is null");
                    finish();
                }
            } else {
                mPairEntity = JSON.parseObject(entityStr, PairDetailEntity.class);
                if (mPairEntity == null) {
                    finish();
                    LogUtil.e(" PriceWarningActivity  mPairEntity  is null");
                    finish();
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // Inflated on both paths so that updateView, run later from a detail callback, can still
        // hide the original-unit row on this binding.
        mUnitSelectBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.dialog_bottom_unit_select, null, false);
        mUnitSelectBinding.setClick(this);

        // The views and the notification prompt wait for the detail data, so on this path the
        // prompt is not shown here. The save button still asks for it. A page that initParams()
        // closed for a missing entity draws nothing.
        if (mNeedGetData || isFinishing()) {
            //需要获取数据，拿到详情后再更新界面
            return;
        }
        // Fills the names, the live price and the unit labels from the entity parsed in
        // initParams.
        updateView();

        //询问推送
        if(!NotificationsUtils.isNotificationEnabled(mActivity)){
            NotificationsUtils.showDialog(mActivity);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateView() {
        // A coin has only a USD-based price, so the original-unit option and its divider are
        // hidden. A pair keeps all three units.
        if (mType == TYPE_COIN) {
            mBinding.tvCoinName.setText(mCoinEntity.getCoin_name());
            mBinding.tvCoinSymbol.setText(mCoinEntity.getSymbol());
            mUnitSelectBinding.tvOriginal.setVisibility(View.GONE);
            mUnitSelectBinding.dividerOriginal.setVisibility(View.GONE);
        } else {
            // A language setting other than 0 shows the English exchange name. Setting 0 prefers
            // the Chinese name and falls back to English when it is empty.
            if (ConfigManager.getLanguageSetting() != 0) {
                mBinding.tvCoinSymbol.setText(mPairEntity.getExchangeNameEn());
            } else {
                //mult语言 0 中;1 英
                mBinding.tvCoinSymbol.setText(TextUtils.isEmpty(mPairEntity.getExchangeNameCn()) ? mPairEntity.getExchangeNameEn() : mPairEntity.getExchangeNameCn());
            }
            // The pair reads as two parts: the base symbol in tvCoinName and "/" plus the quote in
            // tvName1, for example "BTC" and "/USDT".
            mBinding.tvCoinName.setText(mPairEntity.getSymbol());
            mBinding.tvName1.setText("/" + mPairEntity.getQuoteSymbol());
        }
        // The price is redrawn before the unit labels. Both read mPriceUnit, so a unit change must
        // be stored before this method runs.
        updateNewPrice();
        updateUnitView();
    }

    @Override
    public void initListeners() {
        EditTextUtil.checkEditText(new EditText[]{mBinding.edPercent, mBinding.edPriceRise, mBinding.edPriceFall},
                new String[]{"", "", ""}, mBinding.tvSave);

        // The one watcher is shared by all three fields, so a change in any of them re-checks all
        // three through setSaveListener.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSaveListener();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        mBinding.edPriceRise.addTextChangedListener(textWatcher);
        mBinding.edPriceFall.addTextChangedListener(textWatcher);
        mBinding.edPercent.addTextChangedListener(textWatcher);
    }

    @Override
    public void getData() {
        // Guards the direct path, where initParams may have closed the page over a null entity
        // that the code below would dereference.
        if (isFinishing()) return;
        // With an entity already parsed, this loads the saved alert and starts live prices right
        // away. The fetch path does the same later in the detail callbacks.
        if (!mNeedGetData) {
            //已有实体，直接获取提醒信息并订阅
            mSocketRate = SPUtil.getIntPub("16", 1);
            if (mType == TYPE_COIN) {
                mPresenter.getCoinNoticeInfo(
                        mCoinEntity.getCoin_id()
                );
                List<String> coinIds = new ArrayList<>();
                coinIds.add(mCoinEntity.getCoin_id());
                SocketManager.subscribeCoinList(coinIds);
            } else {
                mPresenter.getPairNoticeInfo(
                        mPairEntity.getExchangeId(),
                        mPairEntity.getSymbol(),
                        mPairEntity.getQuoteSymbol()
                );
                List<SocketPairEntity> pairEntities = new ArrayList<>();
                pairEntities.add(new SocketPairEntity(
                        mPairEntity.getSymbol(),
                        mPairEntity.getQuoteSymbol(),
                        mPairEntity.getExchangeId()
                ));
                SocketManager.subscribePairList(pairEntities);
            }
        } else {
            //需要获取数据
            if (mType == TYPE_COIN) {
                mPresenter.getCoinDetail(
                        mCoinId
                );
            } else {
                mPresenter.getPairDetail(
                        mExchangeId,
                        mBaseSymbol,
                        mQuoteSymbol
                );
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backAction();
                break;
            // Both unit labels open the same dialog, because one unit applies to the rise and fall
            // fields together.
            case R.id.tv_unit_up:
                showMultiLanguageDialog();
                break;
            case R.id.tv_unit_down:
                showMultiLanguageDialog();
                break;
            case R.id.tv_usd:
                // Each unit button closes the dialog, stores the unit and redraws, then
                // re-highlights. initDialogView runs after updateUnitChange so the highlight
                // follows the new unit.
                mUnitSelectDialog.dismiss();
                updateUnitChange(getString(R.string.unit_usd));
                initDialogView(mPriceUnit);
                break;
            case R.id.tv_cny:
                mUnitSelectDialog.dismiss();
                updateUnitChange(getString(R.string.unit_cny));
                initDialogView(mPriceUnit);
                break;
            case R.id.tv_original:
                mUnitSelectDialog.dismiss();
                updateUnitChange("original");
                initDialogView(mPriceUnit);
                break;
            case R.id.tv_save:
                //询问推送
                if(!NotificationsUtils.isNotificationEnabled(mActivity)){
                    NotificationsUtils.showDialog(mActivity);
                    return;
                }
                // Without a login, the page shows the expiry toast and closes instead of saving.
                if (!mApp.isLogin()) {
                    showToast(getString(R.string.token_expire_tip));
                    finish();
                    return;
                }
                // A value of 0 in any of these counts as not set, and the checks below skip it.
                double mPGreaterThan = TextUtil.getDouble(mBinding.edPercent.getText().toString().trim());
                double mPriceUp = TextUtil.getDouble(mBinding.edPriceRise.getText().toString().trim());
                double mPriceDown = TextUtil.getDouble(mBinding.edPriceFall.getText().toString().trim());

                // Both targets are converted to USD so they can be compared with the entity's USD
                // price whatever the unit. For example, with a CNY rate of 7, an entry of 700 CNY
                // becomes 100 USD.
                double oldPriceUsd = getPriceUsd(mPriceUp, mPriceUnit);
                double oldPriceUsdDown = getPriceUsd(mPriceDown, mPriceUnit);

                // The field holds a percentage, such as 5, and the entity keeps fractions. So 5
                // becomes 0.05, on the same scale updateNewPrice multiplies by 100 for display.
                mPGreaterThan /= 100;

                // The converted USD values are used only for the checks. The presenter receives
                // the prices as entered, tagged with the unit currently selected.
                String mPriceUpUnit = mPriceUnit;
                String mPriceDownUnit = mPriceUnit;

                if (mType == TYPE_COIN) {


                    // A rise target below the current price is rejected. For example, with a
                    // current price of 100 USD, a target of 90 shows the error and nothing is
                    // saved.
                    if (oldPriceUsd != 0 && oldPriceUsd < mCoinEntity.getPrice_usd()) {
                        //目标涨价小于当前价
                        ToastUtil.showToast(getString(R.string.price_up_err));
                        return;
                    }

                    // A fall target above the current price is rejected in the same way. For
                    // example, with a current price of 100 USD, a target of 110 is refused.
                    if (oldPriceUsdDown != 0 && oldPriceUsdDown > mCoinEntity.getPrice_usd()) {
                        //目标降价比当前价高
                        ToastUtil.showToast(getString(R.string.price_down_err));
                        return;
                    }

                    // Compared by magnitude with the current 24h change. For example, with a
                    // current change of -0.08, an entry of 5 (0.05) is refused because 0.05 <
                    // 0.08.
                    if (mPGreaterThan != 0 && Math.abs(mPGreaterThan) < Math.abs(mCoinEntity.getPercent_change_24h())) {
                        //目标涨跌幅小于当前涨跌幅
                        ToastUtil.showToast(getString(R.string.price_percent_err));
                        return;
                    }

                    // On success, the presenter calls handleSet, which shows its message and
                    // closes the page.
                    mPresenter.setCoinNotice(
                            mCoinEntity.getCoin_id(),
                            mPGreaterThan,
                            mPriceUp,
                            mPriceUpUnit,
                            mPriceDown,
                            mPriceDownUnit
                    );

                } else {
                    // Same three rules as the coin branch, checked against the pair's USD price
                    // and its change for today.
                    if (oldPriceUsd != 0 && oldPriceUsd < mPairEntity.getPriceUsd()) {
                        //目标涨价小于当前价
                        ToastUtil.showToast(getString(R.string.price_up_err));
                        return;
                    }

                    if (oldPriceUsdDown != 0 && oldPriceUsdDown > mPairEntity.getPriceUsd()) {
                        //目标降价比当前价高
                        ToastUtil.showToast(getString(R.string.price_down_err));
                        return;
                    }

                    if (mPGreaterThan != 0 && Math.abs(mPGreaterThan) < Math.abs(mPairEntity.getPercentChangeToday())) {
                        //目标涨跌幅小于当前涨跌幅
                        ToastUtil.showToast(getString(R.string.price_percent_err));
                        return;
                    }

                    mPresenter.setPairNoticeInfo(
                            mPairEntity.getExchangeId(),
                            mPairEntity.getSymbol(),
                            mPairEntity.getQuoteSymbol(),
                            mPGreaterThan,
                            mPriceUp,
                            mPriceUpUnit,
                            mPriceDown,
                            mPriceDownUnit
                    );
                }
                break;
        }
    }


    @Subscribe
    public void onAppEvent(AppEvent event) {
        // Until the fetch path's detail arrives there is no entity; its callback subscribes then.
        if (mCoinEntity == null && mPairEntity == null) return;
        switch (event.getType()) {
            case WS_GET_MESSAGE:
                // Each socket message is a JSON array whose element 0 is a key naming the coin or
                // pair it belongs to.
                JSONArray jsonArray = JSON.parseArray(event.getDatas());
                String mC = jsonArray.getString(0);
                if (TextUtils.isEmpty(mC)) return;
                // A pair key contains ":" and has the form exchangeId:symbol/quote. Its elements 1
                // to 4 are the price in the quote currency, the USD price, the 24h change and the
                // 24h volume.
                if (mC.contains(":") && mType == TYPE_PAIR) {
                    //币对
                    double prices = jsonArray.getDoubleValue(1);
                    double pricesUsd = jsonArray.getDoubleValue(2);
                    double percent_change_24h = jsonArray.getDoubleValue(3);
                    double exchange_24_vol = jsonArray.getDoubleValue(4);
                    //只处理当前币对的数据
                    if (mC.equals(mPairEntity.getExchangeId() + ":" + mPairEntity.getSymbol() + "/" + mPairEntity.getQuoteSymbol())) {
                        mPairEntity.setPrice(prices);
                        // Must run before setPriceUsd, because the change is the new USD price
                        // minus the old one. For example, 105 - 100 gives 5.
                        mPairEntity.setChangeValue(pricesUsd - mPairEntity.getPriceUsd());
                        mPairEntity.setPriceUsd(pricesUsd);
                        mPairEntity.setPercentChangeToday(percent_change_24h);
                        // Volume in USD is the USD price times the volume. For example, 2 USD
                        // times 1,000 units gives 2,000.
                        mPairEntity.setVolumeUsd24h(pricesUsd * exchange_24_vol);
                        mPairEntity.setVolume24h(exchange_24_vol);
                    }
                } else if (mType == TYPE_COIN) {
                    //币种
                    if (!mC.equals(mCoinEntity.getCoin_id())) {
                        return;
                    }
                    mCoinEntity.setPrice_usd(TextUtil.getDouble(jsonArray.getString(1)));
                    mCoinEntity.setPercent_change_24h(TextUtil.getDouble(jsonArray.getString(2)));
                    mCoinEntity.setVolume_usd_24h(TextUtil.getDouble(jsonArray.getString(3)));
                    mCoinEntity.setPercent_change_1h(TextUtil.getDouble(jsonArray.getString(4)));
                    mCoinEntity.setPercent_change_7d(TextUtil.getDouble(jsonArray.getString(5)));
                }

                // The redraw touches views, so it goes through the base class's safeRun instead of
                // being called directly.
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        //更新
                        updateNewPrice();
                    }
                });
                break;
            case WS_OPEN:
                // After a reconnect, only a visible page subscribes again. A paused page waits for
                // onRestart to do it.
                if (mIsShowing) {
                    //正在展示的页面 重连后需要重新订阅
                    if (mType == TYPE_COIN) {
                        List<String> coinIds = new ArrayList<>();
                        coinIds.add(mCoinEntity.getCoin_id());
                        SocketManager.subscribeCoinList(coinIds);
                    } else {
                        List<SocketPairEntity> pairEntities = new ArrayList<>();
                        pairEntities.add(new SocketPairEntity(
                                mPairEntity.getSymbol(),
                                mPairEntity.getQuoteSymbol(),
                                mPairEntity.getExchangeId()));
                        SocketManager.subscribePairList(pairEntities);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsShowing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Drops the live-price subscription while the page is not visible. onRestart subscribes
        // again when the page returns.
        SocketManager.unSubscribeCoin();
        mIsShowing = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On the fetch path the detail may not have arrived yet. The detail callback will
        // subscribe once it does.
        if (mCoinEntity == null && mPairEntity == null) return;
        //重新订阅
        if (mType == TYPE_COIN) {
            List<String> coinIds = new ArrayList<>();
            coinIds.add(mCoinEntity.getCoin_id());
            SocketManager.subscribeCoinList(coinIds);
        } else {
            List<SocketPairEntity> pairEntities = new ArrayList<>();
            pairEntities.add(new SocketPairEntity(
                    mPairEntity.getSymbol(),
                    mPairEntity.getQuoteSymbol(),
                    mPairEntity.getExchangeId()));
            SocketManager.subscribePairList(pairEntities);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void handleInfo(PriceWarnEntity priceWarnEntity) {
        // The unit switches to the saved alert's currency. The fall currency is checked second, so
        // it wins when the rise and fall currencies are both set.
        mNoticeInfo = priceWarnEntity;
        if (!TextUtils.isEmpty(mNoticeInfo.getPriceUp().getCurrency())) {
            mPriceUnit = mNoticeInfo.getPriceUp().getCurrency();
        }
        if (!TextUtils.isEmpty(mNoticeInfo.getPriceDown().getCurrency())) {
            mPriceUnit = mNoticeInfo.getPriceDown().getCurrency();
        }

        // The stored fraction is shown as a percentage, for example 0.5 as "50.0". A stored 0
        // leaves the field empty.
        mBinding.edPercent.setText(mNoticeInfo.getPriceChange().getPercentChange() == 0 ? "" : (mNoticeInfo.getPriceChange().getPercentChange() * 100) + "");

        // Redraws the names, price and labels in the unit just taken from the alert, then
        // highlights that unit in the dialog.
        updateOriginalInfo();
        initDialogView(mPriceUnit);

        // Converts the stored price from its saved currency into mPriceUnit. This matters when the
        // rise and fall currencies differ, since the rise price is then shown in the fall price's
        // currency. Commas are stripped so the text parses back as a number on save.
        if (mNoticeInfo != null && mNoticeInfo.getPriceUp().getPrice() != 0 && !TextUtils.isEmpty(mNoticeInfo.getPriceUp().getCurrency())) {
            mBinding.edPriceRise.setText(
                    CoinPriceManager.formatNumber(
                            getPriceWithUnit(
                                    mNoticeInfo.getPriceUp().getPrice(),
                                    mNoticeInfo.getPriceUp().getCurrency(),
                                    mPriceUnit),
                            mPriceUnit).replaceAll(",", ""));
        }

        if (mNoticeInfo != null && mNoticeInfo.getPriceDown().getPrice() != 0 && !TextUtils.isEmpty(mNoticeInfo.getPriceDown().getCurrency())) {
            mBinding.edPriceFall.setText(
                    CoinPriceManager.formatNumber(
                            getPriceWithUnit(
                                    mNoticeInfo.getPriceDown().getPrice(),
                                    mNoticeInfo.getPriceDown().getCurrency(),
                                    mPriceUnit),
                            mPriceUnit).replaceAll(",", ""));
        }
    }

    @Override
    public void handleSet(String msg) {
        // Shows the presenter's message and closes the page after a save.
        this.showToast(msg);
        finish();
    }

    @Override
    public void handleCoinDetail(CoinDetailEntity coinDetailEntity) {
        // On the fetch path this does the start-up work the direct path did in initViews and
        // getData: draw the page, load the saved alert and subscribe to live prices.
        mCoinEntity = coinDetailEntity;

        updateView();
        mSocketRate = SPUtil.getIntPub("16", 1);

        if (mType == TYPE_COIN) {
            mPresenter.getCoinNoticeInfo(mCoinEntity.getCoin_id());
            List<String> coinIds = new ArrayList<>();
            coinIds.add(mCoinEntity.getCoin_id());
            SocketManager.subscribeCoinList(coinIds);
        } else {
            mPresenter.getPairNoticeInfo(
                    mPairEntity.getExchangeId(),
                    mPairEntity.getSymbol(),
                    mPairEntity.getQuoteSymbol()
            );
            List<SocketPairEntity> pairEntities = new ArrayList<>();
            pairEntities.add(new SocketPairEntity(
                    mPairEntity.getSymbol(),
                    mPairEntity.getQuoteSymbol(),
                    mPairEntity.getExchangeId()
            ));
            SocketManager.subscribePairList(pairEntities);
        }
    }

    @Override
    public void handlePairDetail(PairDetailEntity pairDetailEntity) {
        // Pair counterpart of handleCoinDetail. It stores the fetched pair, then draws, loads the
        // alert and subscribes.
        mPairEntity = pairDetailEntity;

        updateView();
        mSocketRate = SPUtil.getIntPub("16", 1);

        if (mType == TYPE_COIN) {
            mPresenter.getCoinNoticeInfo(mCoinEntity.getCoin_id());
            List<String> coinIds = new ArrayList<>();
            coinIds.add(mCoinEntity.getCoin_id());
            SocketManager.subscribeCoinList(coinIds);
        } else {
            mPresenter.getPairNoticeInfo(
                    mPairEntity.getExchangeId(),
                    mPairEntity.getSymbol(),
                    mPairEntity.getQuoteSymbol()
            );
            List<SocketPairEntity> pairEntities = new ArrayList<>();
            pairEntities.add(new SocketPairEntity(
                    mPairEntity.getSymbol(),
                    mPairEntity.getQuoteSymbol(),
                    mPairEntity.getExchangeId()
            ));
            SocketManager.subscribePairList(pairEntities);
        }
    }

    @Override
    protected void onTokenExpireCancel() {
        super.onTokenExpireCancel();
        // When the token-expiry prompt is cancelled the page closes, since saving needs a login.
        finish();
    }

    //更新最新的价格
    @SuppressLint("SetTextI18n")
    private void updateNewPrice() {
        // A coin's price is always the USD price times the unit's rate. A pair in "original" shows
        // its quote-currency price directly, and in any other unit uses the rate times its USD
        // price.
        double priceUnitEntity;
        double currentChange;
        if (mType == TYPE_COIN) {
            priceUnitEntity = CoinPriceManager.getRateByUnit(mPriceUnit) * mCoinEntity.getPrice_usd();
            currentChange = mCoinEntity.getPercent_change_24h();
        } else {
            if (mPriceUnit.equals("original")) {
                priceUnitEntity = mPairEntity.getPrice();
            } else {
                priceUnitEntity = CoinPriceManager.getRateByUnit(mPriceUnit) * mPairEntity.getPriceUsd();
            }
            currentChange = mPairEntity.getPercentChangeToday();
        }

        int color;
        // A change of exactly 0 counts as a rise. The price and the change line share one color.
        color = currentChange >= 0 ? ConfigManager.getRiseColor(mActivity) : ConfigManager.getFallColor(mActivity);
        mBinding.tvPriceNow.setTextColor(color);
        mBinding.tvPriceChange.setTextColor(color);
        if (mPriceUnit.equals("original")) {
            // In "original" the number is followed by the quote symbol. In every other unit the
            // unit's symbol comes in front of it.
            mBinding.tvPriceNow.setText(CoinPriceManager.formatNumber(priceUnitEntity, mPriceUnit) + " " + mPairEntity.getQuoteSymbol());
        } else {
            mBinding.tvPriceNow.setText(CoinPriceManager.getUnitSymbol(mPriceUnit) + CoinPriceManager.formatNumber(priceUnitEntity, mPriceUnit));
        }
        // The absolute change is worked out from the current price and the fractional change. The
        // previous price is price / (1 + change), and the difference is that times change. For
        // example, 110 / 1.1 * 0.1 gives 10.
        double changePrice = priceUnitEntity / (1 + currentChange) * currentChange;
        String changePrice2 = CoinPriceManager.formatNumber(changePrice, mPriceUnit);
        if (changePrice >= 0) {
            changePrice2 = "+" + changePrice2;
        }

        // The fraction is turned into a percentage for display. For example, 0.1 becomes "+10%".
        currentChange *= 100;
        String currentChangeStrValues = TextUtil.formatThousands(currentChange) + "%";
        if (currentChange >= 0) {
            currentChangeStrValues = "+" + currentChangeStrValues;
        }
        mBinding.tvPriceChange.setText(changePrice2 + "  " + currentChangeStrValues);
    }

    @SuppressLint("SetTextI18n")
    private void updateOriginalInfo() {
        // Redraws the whole page through updateView, so the name, price and unit labels all pick
        // up the current unit.
        updateView();
    }

    /**
     * Converts a price in the given unit to USD. USD is returned as is, and CNY is divided by the
     * CNY rate. "original" on a pair is scaled by USD price / quote price, so with a pair at 2 in
     * the quote and 4 USD, 10 becomes 20. A coin in "original", or an unknown unit, is returned
     * unchanged.
     */
    private double getPriceUsd(double unitPrice, String unit) {
        double priceUsd = unitPrice;

        switch (unit) {
            case "original":
                if (mType == TYPE_PAIR) {
                    priceUsd = unitPrice * (mPairEntity.getPriceUsd() / mPairEntity.getPrice());
                }
                break;
            case "CNY":
                priceUsd = unitPrice / CoinPriceManager.getRateByUnit("CNY");
                break;
            case "USD":
                break;
        }

        return priceUsd;
    }

    /**
     * Converts through USD, then into toUnit. When both units are the same, the input comes back
     * untouched instead of going through a round trip. For example, 700 CNY to USD at a rate of 7
     * gives 100.
     */
    private double getPriceWithUnit(double unitPrice, String fromUnit, String toUnit) {
        double priceUsd = getPriceUsd(unitPrice, fromUnit);
        double unitPriceEntity = unitPrice;

        switch (toUnit) {
            case "original":
                if (mType == TYPE_PAIR && !fromUnit.equals("original")) {
                    unitPriceEntity = priceUsd * (mPairEntity.getPrice() / mPairEntity.getPriceUsd());
                }
                break;
            case "CNY":
                if (!fromUnit.equals("CNY")) {
                    unitPriceEntity = priceUsd * CoinPriceManager.getRateByUnit("CNY");
                }
                break;
            case "USD":
                if (!fromUnit.equals("USD")) {
                    unitPriceEntity = priceUsd;
                }
                break;
        }

        return unitPriceEntity;
    }

    private void updateUnitView() {
        // The rise and fall labels always show the same unit. An unmatched unit leaves both labels
        // as they were.
        switch (mPriceUnit) {
            case "USD":
                mBinding.tvUnitUp.setText(getString(R.string.unit_usd));
                mBinding.tvUnitDown.setText(getString(R.string.unit_usd));
                break;
            case "CNY":
                mBinding.tvUnitUp.setText(getString(R.string.unit_cny));
                mBinding.tvUnitDown.setText(getString(R.string.unit_cny));
                break;
            case "original":
                mBinding.tvUnitUp.setText(getString(R.string.unit_original));
                mBinding.tvUnitDown.setText(getString(R.string.unit_original));
                break;
        }
    }

    /**
     * Every option is reset to the theme color first, so only the current unit is highlighted and
     * a previous highlight does not stay behind.
     */
    private void initDialogView(String priceUnitEntity) {
        mUnitSelectBinding.tvUsd.setTextColor(getResources().getColor(R.color.theme_color));
        mUnitSelectBinding.tvCny.setTextColor(getResources().getColor(R.color.theme_color));
        mUnitSelectBinding.tvOriginal.setTextColor(getResources().getColor(R.color.theme_color));

        switch (priceUnitEntity) {
            case "USD":
                mUnitSelectBinding.tvUsd.setTextColor(getResources().getColor(R.color.text_strong));
                break;
            case "CNY":
                mUnitSelectBinding.tvCny.setTextColor(getResources().getColor(R.color.text_strong));
                break;
            case "original":
                mUnitSelectBinding.tvOriginal.setTextColor(getResources().getColor(R.color.text_strong));
                break;
        }

    }

    /**
     * Save is enabled as soon as any one of the three fields holds non-blank text, and disabled
     * only when all three are blank.
     */
    private void setSaveListener() {
        if (!TextUtils.isEmpty(mBinding.edPriceRise.getText().toString().trim())) {
            mBinding.tvSave.setEnabled(true);
            return;
        }
        if (!TextUtils.isEmpty(mBinding.edPriceFall.getText().toString().trim())) {
            mBinding.tvSave.setEnabled(true);
            return;
        }
        if (!TextUtils.isEmpty(mBinding.edPercent.getText().toString().trim())) {
            mBinding.tvSave.setEnabled(true);
            return;
        }
        mBinding.tvSave.setEnabled(false);
    }

    /**
     * 更新设置价格单位
     */
    private void updateUnitChange(String unit) {
        // Only the unit changes. Numbers already typed stay as they are and are read in the new
        // unit when the user saves.
        mPriceUnit = unit;
        updateView();
    }

    /**
     * 显示单位选择
     */
    private void showMultiLanguageDialog() {
        // The dialog is built once and reused on later taps. It sits at the bottom of the screen
        // with full width and a height that wraps its content.
        if (mUnitSelectDialog == null) {
            mUnitSelectDialog = new Dialog(mActivity);
            mUnitSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mUnitSelectDialog.setContentView(mUnitSelectBinding.getRoot());
            mUnitSelectDialog.setCancelable(true);
            Window window = mUnitSelectDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        mUnitSelectDialog.show();
    }
}
